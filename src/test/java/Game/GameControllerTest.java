/*
 * Drives the menu into a race and checks that it loads paused, that OK starts it, and that the
 * sound switch sets both the menu icon and the race music.
 */
package Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.media.Player;

import org.junit.Test;

import Menu.MenuCanvas;
import Menu.Phone;

public class GameControllerTest {

	/** Opens play from the menu and waits for the paused race. */
	public static GameController race(GameMidlet midlet) {
		// Key -1 brings the selection to entry 0 and OK (-5) opens it, which starts loading the
		// race.
		Phone.key(-1);
		Phone.key(-5);
		Phone.waitUntil("the race shows", () -> Phone.current() == midlet.gameController);
		GameController gm = midlet.gameController;
		// isloding reaching 4 marks the end of loading, and the race waits there paused.
		Phone.waitUntil("the race is loaded", () -> gm.isloding == 4);
		return gm;
	}

	@Test
	public void playLoadsTheRacePausedAndOkStartsIt() {
		GameMidlet midlet = Phone.start();
		Phone.openMenu(midlet, -5);
		GameController gm = race(midlet);
		assertEquals(gm.GameScreen, gm.Screen);
		assertEquals(gm.NotUpdat, gm.isUpdat);
		int scroll = gm.scrollY;
		Phone.key(-5);
		Phone.waitUntil("the race runs", () -> gm.isUpdat == gm.Updat);
		Phone.waitUntil("cars come down", () -> gm.enemyVecter.size() > 1);
		// The road has scrolled since OK, so the race is updating.
		assertNotEquals(scroll, gm.scrollY);
	}

	@Test
	public void soundSwitchChangesTheIconAndTheRacePlaysMusic() throws Exception {
		GameMidlet midlet = Phone.start();
		Phone.openMenu(midlet, -5);
		// Screen colours are compared with the top-left pixel of each icon's art, read at the
		// icon's place on screen.
		assertEquals("sound starts off", Phone.colour("/res/no_sound.png"), Phone.pixel(120, 317));
		Phone.key(-2);
		Phone.key(-5);
		// -2 selects entry 2, the sound switch, and OK flips it; isSonud 0 means sound is on.
		Phone.waitUntil("sound is on", () -> MenuCanvas.isSonud == 0);
		assertEquals(Phone.colour("/res/sound.png"), Phone.pixel(120, 317));

		GameController gm = race(midlet);
		Phone.key(-5);
		Phone.waitUntil("the music starts", () -> gm.bgSound.sound.getState() == Player.STARTED);
		Phone.key(-7);
		Phone.waitUntil("pause stops it", () -> gm.bgSound.sound.getState() != Player.STARTED);
		assertEquals(gm.NotUpdat, gm.isUpdat);
	}
}
