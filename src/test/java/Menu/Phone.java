package Menu;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

import Game.GameMidlet;

/** Starts the game in MicroEmulator's headless mode, as a phone's runtime does, and hands it keys and touches. */
public class Phone {

	/** Starts Game.GameMidlet on a 240x400 screen; with no proxy set, no ad service is reachable. */
	public static GameMidlet start(String... options) {
		// Any proxy set earlier, as AdTest does, is kept.
		if (System.getProperty("http.proxyHost") == null) {
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", "1");
		}
		// The game runs with the test's class loader, so tests read the same static fields the
		// game changes.
		List<String> args = new ArrayList<>(Arrays.asList("--appclassloader", "system"));
		// Given options replace the default screen size entirely.
		args.addAll(options.length > 0 ? Arrays.asList(options) : Arrays.asList("--resizableDevice", "240", "400"));
		args.add("Game.GameMidlet");
		Headless.main(args.toArray(new String[0]));
		// Waits until the MIDlet is current and has a screen.
		waitUntil("the game starts", () -> MIDletBridge.getCurrentMIDlet() instanceof GameMidlet
				&& current() != null);
		return (GameMidlet) MIDletBridge.getCurrentMIDlet();
	}

	/** Opens the menu as Skip does, waits for the splash and opens the main menu with a key, or with a touch when key is 0. */
	public static MenuCanvas openMenu(GameMidlet midlet, int key) {
		midlet.DisplayMenu();
		MenuCanvas menu = midlet.menuCanvas;
		waitUntil("the splash shows the logo", () -> menu.isloding == 13);
		if (key == 0) {
			touch(120, 200);
		} else {
			key(key);
		}
		waitUntil("the main menu opens", () -> menu.screen == menu.menuScreen);
		return menu;
	}

	/** Selects the BACK command of the current screen on the display's event thread, as the phone does. */
	public static void back() {
		Displayable screen = current();
		Command back = null;
		// If there are several BACK commands, the last one found is used.
		for (Object ui : display().getCurrentUI().getCommandsUI()) {
			Command c = ((CommandUI) ui).getCommand();
			if (c.getCommandType() == Command.BACK) {
				back = c;
			}
		}
		assertNotNull("a BACK command on " + screen, back);
		Command command = back;
		// The command is delivered on the event thread, as a phone delivers it.
		inGame(() -> display().commandAction(command, screen));
	}

	/** The colour at x, y of the screen as the current Displayable paints it. */
	public static int pixel(int x, int y) {
		// Paints into a 240x400 image; coordinates outside it make getRGB throw.
		Image screen = Image.createImage(240, 400);
		inGame(() -> display().paint(screen.getGraphics()));
		int[] rgb = new int[1];
		screen.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0];
	}

	/** The colour of the art's top left pixel. */
	public static int colour(String path) throws IOException {
		int[] rgb = new int[1];
		Image.createImage(path).getRGB(rgb, 0, 1, 0, 0, 1, 1);
		return rgb[0];
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	public static Displayable current() {
		return display().getCurrent();
	}

	public static void press(int key) {
		display().keyPressed(key);
	}

	public static void release(int key) {
		display().keyReleased(key);
	}

	public static void key(int key) {
		press(key);
		release(key);
	}

	public static void touch(int x, int y) {
		touchDown(x, y);
		touchUp(x, y);
	}

	public static void touch(Sprite s) {
		// Touches the centre of the sprite.
		touch(s.getX() + s.getWidth() / 2, s.getY() + s.getHeight() / 2);
	}

	public static void touchDown(int x, int y) {
		display().pointerPressed(x, y);
	}

	public static void touchUp(int x, int y) {
		display().pointerReleased(x, y);
	}

	/** Runs r on the display's event thread, between two paints, as the phone would. */
	public static void inGame(Runnable r) {
		CountDownLatch done = new CountDownLatch(1);
		// callSerially runs r after pending paints, on the display's event thread.
		display().getDisplay().callSerially(() -> {
			r.run();
			done.countDown();
		});
		try {
			// Fails the test if r has not run within 5 seconds.
			assertTrue(done.await(5, TimeUnit.SECONDS));
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	public static void waitUntil(String what, BooleanSupplier done) {
		// Polls from the test thread every 20 ms for up to 15 seconds.
		long end = System.currentTimeMillis() + 15000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting until " + what);
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
