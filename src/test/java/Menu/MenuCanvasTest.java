/*
 * Checks the menu: a key or a touch on the splash chooses the input mode, keys move the selection,
 * help and about show their art and return, and the exit button or right soft key ends the game.
 */
package Menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.microemu.MIDletBridge;

import Game.GameMidlet;

public class MenuCanvasTest {

	@Test
	public void splashOpensTheMenuInKeyOrTouchMode() {
		MenuCanvas menu = Phone.openMenu(Phone.start(), -5);
		assertNotNull(menu.logo);
		// isNonTuch is static, so each start overwrites it: 1 after a key, 0 after a touch.
		assertEquals(1, MenuCanvas.isNonTuch);
		int underPlay = Phone.pixel(120, menu.playB.getY() + menu.playB.getHeight() + 2);
		// In key mode the selected play button has an underline of a fixed colour two pixels below
		// it.
		assertEquals("the selected button is underlined", 0xFF27F289, underPlay);

		Phone.openMenu(Phone.start(), 0);
		assertEquals(0, MenuCanvas.isNonTuch);
	}

	@Test
	public void keysMoveTheSelectionAndOkOpensIt() {
		MenuCanvas menu = Phone.openMenu(Phone.start(), -5);
		// Each pair is a key code and the selection expected after it; each step starts from the
		// last one, so the order matters.
		int[][] steps = { { -2, 2 }, { -3, 1 }, { -4, 2 }, { -4, 3 }, { -1, 0 }, { -2, 2 }, { -4, 3 } };
		for (int[] step : steps) {
			Phone.key(step[0]);
			Phone.waitUntil("key " + step[0] + " selects " + step[1], () -> menu.slection == step[1]);
		}
		Phone.key(-5);
		// The last step left selection 3, which OK opens as the about screen.
		Phone.waitUntil("about opens", () -> menu.screen == menu.aboutScrren);
	}

	@Test
	public void helpShowsItsImageAndBackReturns() throws Exception {
		MenuCanvas menu = Phone.openMenu(Phone.start(), 0);
		Phone.touch(menu.helpB);
		Phone.waitUntil("help opens", () -> menu.screen == menu.helpScren);
		assertEquals(Phone.colour("/res/helpImge.png"), Phone.pixel(120, 200));
		Phone.key(-7);
		Phone.waitUntil("the menu comes back", () -> menu.screen == menu.menuScreen);
	}

	@Test
	public void aboutShowsItsImageAndBackReturns() throws Exception {
		MenuCanvas menu = Phone.openMenu(Phone.start(), 0);
		Phone.touch(menu.aboutB);
		Phone.waitUntil("about opens", () -> menu.screen == menu.aboutScrren);
		assertEquals(Phone.colour("/res/aboutIMage.png"), Phone.pixel(120, 200));
		Phone.touch(menu.backB);
		Phone.waitUntil("the menu comes back", () -> menu.screen == menu.menuScreen);
	}

	@Test
	public void exitButtonAndRightSoftKeyEndTheGame() {
		MenuCanvas menu = Phone.openMenu(Phone.start(), 0);
		Phone.touch(menu.exitB);
		Phone.waitUntil("the game ends", () -> !(MIDletBridge.getCurrentMIDlet() instanceof GameMidlet));

		Phone.openMenu(Phone.start(), -5);
		Phone.key(-7);
		Phone.waitUntil("the game ends", () -> !(MIDletBridge.getCurrentMIDlet() instanceof GameMidlet));
	}
}
