/*
 * With the default proxy on port 1 no ad service answers; the test checks that Skip works only
 * once it appears, and that it then opens the menu with no ad image kept.
 */
package Menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import Game.GameMidlet;

public class FullAddScreenTest {

	@Test
	public void withNoAdServiceSkipAppearsAndOpensTheMenu() throws Exception {
		GameMidlet midlet = Phone.start();
		FullAddScreen start = (FullAddScreen) Phone.current();
		assertEquals(-1, start.num);
		assertNotNull(start.lodImage);
		Phone.waitUntil("the ad service is asked", () -> midlet.download != null);
		Phone.key(-7);
		Thread.sleep(300);
		// A right soft key pressed before Skip appears leaves the ad screen up.
		assertSame("no Skip before it appears", start, Phone.current());
		Phone.waitUntil("Skip appears", () -> start.addCommand == 1);
		Phone.key(-7);
		Phone.waitUntil("the menu opens", () -> Phone.current() == midlet.menuCanvas);
		assertNull(GameMidlet.fulladdImage);
	}
}
