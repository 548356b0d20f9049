/*
 * Runs the game against a local ad service reached through a relay that splits each answer in two,
 * and checks that the ad shows at screen width, that a touch opens its click address, that play
 * shows the ad again and that Skip opens nothing.
 */
package Menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.net.URL;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.microemu.app.ui.Message;

import com.sun.net.httpserver.HttpServer;

import Game.GameMidlet;

public class AdTest {

	@Test
	public void theAdIsShownItsClickOpensAndPlayShowsItAgain() throws Exception {
		int port;
		// Binding port 0 and closing the socket again yields a free port for the service.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		// AdServer sits in the unnamed package, which a named package cannot import, so it is
		// started by reflection.
		Class.forName("AdServer").getMethod("main", String[].class).invoke(null, (Object) new String[] { "" + port });
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + inParts(port));
		List<String> requests = new CopyOnWriteArrayList<>();
		// Every message the emulator reports is recorded; opening the click address shows up as
		// one ending in ": " and that address.
		Message.addListener((level, title, text, e) -> requests.add(text));

		GameMidlet midlet = Phone.start();
		FullAddScreen ad = (FullAddScreen) Phone.current();
		Phone.waitUntil("the ad shows, as wide as the screen", () -> ad.num == 0 && Phone.current() == ad
				&& ad.fullimage != null && ad.fullimage.getWidth() == 240);
		assertEquals("http://127.0.0.1:" + port + "/click", GameMidlet.ClickUrl);
		Phone.touch(120, 150);
		Phone.waitUntil("the menu follows", () -> Phone.current() == midlet.menuCanvas);
		assertTrue(requests.toString(), requests.get(0).endsWith(": " + GameMidlet.ClickUrl));

		Phone.openMenu(midlet, -5);
		Phone.key(-5);
		Phone.waitUntil("play shows the ad", () -> Phone.current() == ad && ad.num == 2);
		Phone.key(-7);
		Phone.waitUntil("Skip leads into the race", () -> Phone.current() == midlet.gameController);
		// Only the click's message is recorded, so Skip opened no address.
		assertEquals("Skip opens nothing", 1, requests.size());
	}

	/** A network in front of the ad service that hands the game each answer in two parts, the second a little later. */
	static int inParts(int port) throws Exception {
		HttpServer network = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		network.createContext("/", exchange -> {
			URI asked = exchange.getRequestURI();
			// The path and query asked of the relay are passed on unchanged to the service.
			URL service = new URL("http://127.0.0.1:" + port + asked.getRawPath() + "?" + asked.getRawQuery());
			byte[] answer;
			try (Scanner in = new Scanner(service.openStream(), "UTF-8")) {
				answer = in.useDelimiter("\\A").next().getBytes("UTF-8");
			}
			// The full length is declared first, then half the bytes are sent and flushed and the
			// rest follows 300 ms later, so a reader that stops after its first read gets half an
			// answer.
			exchange.sendResponseHeaders(200, answer.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(answer, 0, answer.length / 2);
				out.flush();
				Thread.sleep(300);
				out.write(answer, answer.length / 2, answer.length - answer.length / 2);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		});
		network.start();
		return network.getAddress().getPort();
	}
}
