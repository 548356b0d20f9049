/*
 * Starts the game with a device description that sets _isNokiaAsha501, and checks that the exit
 * and back buttons are neither drawn nor active while the BACK command leaves help, pauses the
 * race, returns to the menu and ends the game.
 */
package Menu;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

import Game.CommanFunctions;
import Game.GameControllerTest;
import Game.GameMidlet;

public class Asha501Test {

	@Test
	public void backCommandsStandForTheExitAndBackButtons() throws Exception {
		GameMidlet midlet = Phone.start("--device", "nokia501/device.xml");
		assertTrue(CommanFunctions._isNokiaAsha501);
		MenuCanvas menu = Phone.openMenu(midlet, 0);
		// Each button check compares the pixel at the button's place with the top-left colour of
		// its art.
		assertNotEquals("no exit button", Phone.colour("/res/exit.png"), Phone.pixel(222, 382));
		Phone.touch(menu.exitB);
		Phone.touch(menu.helpB);
		Phone.waitUntil("help opens", () -> menu.screen == menu.helpScren);
		// Touching exitB did not end the game, since help still opens in the same MIDlet.
		assertSame("the game goes on", midlet, MIDletBridge.getCurrentMIDlet());
		assertNotEquals("no back button", Phone.colour("/res/back.png"), Phone.pixel(222, 382));
		Phone.touch(menu.backB);
		Thread.sleep(200);
		assertSame(menu.helpScren, menu.screen);
		Phone.back();
		Phone.waitUntil("BACK takes help to the menu", () -> menu.screen == menu.menuScreen);

		GameControllerTest.race(midlet);
		int play = Phone.colour("/res/play.png");
		Phone.touch(120, 200);
		int road = Phone.colour("/res/bg.png");
		// The touch at the middle starts the race; the road then shows at x 5, y 250.
		Phone.waitUntil("the race runs", () -> Phone.pixel(5, 250) == road);
		Phone.back();
		// Pausing draws the play art at the middle of the screen.
		Phone.waitUntil("BACK pauses the race", () -> Phone.pixel(120, 200) == play);
		Phone.back();
		Phone.waitUntil("BACK again opens the menu", () -> Phone.current() == menu);
		Phone.back();
		Phone.waitUntil("BACK on the menu ends the game", () -> !(MIDletBridge.getCurrentMIDlet() instanceof GameMidlet));
	}
}
