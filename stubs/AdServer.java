/*
 * Stand-in for the ad service (show.buzzcity.net) that GameMidlet.Download asks for a
 * full-screen ad. These machines reach no such service. It listens on 127.0.0.1 (port from
 * the first argument, 8089 by default); the game reaches it through the emulator JVM's
 * -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>, so the game's code is not changed.
 *
 * GET /showads.php?...&imgsize=WxH  the JSON the game reads: data[0].campaign[0] with
 *                                   url_img and url_click, addresses of this server
 * GET /ad.png?imgsize=WxH           a PNG of that size, drawn for the request
 * GET /click                        the page an ad click opens
 */
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class AdServer {

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		String self = "http://127.0.0.1:" + port;
		server.createContext("/showads.php", exchange -> {
			String json = "{\"data\":[{\"campaign\":[{\"url_img\":\"" + self + "/ad.png?imgsize=" + imgsize(exchange)
					+ "\",\"url_click\":\"" + self + "/click\"}]}]}";
			answer(exchange, "application/json", json.getBytes(StandardCharsets.UTF_8));
		});
		server.createContext("/ad.png", exchange -> {
			String[] size = imgsize(exchange).split("x");
			BufferedImage ad = new BufferedImage(Integer.parseInt(size[0]), Integer.parseInt(size[1]),
					BufferedImage.TYPE_INT_RGB);
			Graphics2D g = ad.createGraphics();
			g.setColor(new Color(230, 120, 20));
			g.fillRect(0, 0, ad.getWidth(), ad.getHeight());
			g.setColor(Color.WHITE);
			g.fillOval(ad.getWidth() / 4, ad.getHeight() / 4, ad.getWidth() / 2, ad.getHeight() / 2);
			g.dispose();
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(ad, "png", png);
			answer(exchange, "image/png", png.toByteArray());
		});
		server.createContext("/click", exchange ->
				answer(exchange, "text/plain", "ad clicked\n".getBytes(StandardCharsets.UTF_8)));
		server.start();
		System.out.println("ad service stand-in on " + self);
	}

	/** The imgsize the request asks for, 250x250 when it names none. */
	static String imgsize(HttpExchange exchange) {
		String query = exchange.getRequestURI().getRawQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			if (pair.matches("imgsize=\\d+x\\d+")) {
				return pair.substring("imgsize=".length());
			}
		}
		return "250x250";
	}

	static void answer(HttpExchange exchange, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
