/*
 * Checks SprieAnimation stepping through sprite frames, and cutting a grid image into frames
 * placed from a given position.
 */
package Game;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import org.junit.BeforeClass;
import org.junit.Test;

import Menu.Phone;

public class SprieAnimationTest {

	static Image bike;

	@BeforeClass
	public static void startPhone() {
		Phone.start();
		bike = CommanFunctions.LodeNscale("/res/bike.png", 0, 0);
	}

	/** Frames shown by n calls of animate. */
	static String run(SprieAnimation a, int n) {
		StringBuilder frames = new StringBuilder();
		for (int i = 0; i < n; i++) {
			a.animate();
			frames.append(a.sprite.getFrame());
		}
		return frames.toString();
	}

	@Test
	public void stepsFromStartToEndThenRepeats() {
		SprieAnimation a = new SprieAnimation(new Sprite(bike, 34, 74));
		a.setSnE_Fram(3, 6, 2);
		// From 3 toward 6 with each frame held two calls, frames 3, 4 and 5 show twice each, then
		// 5 stays and OneRepet becomes 1.
		assertEquals("334455555", run(a, 9));
		assertEquals(1, a.OneRepet);
		// setRepet clears OneRepet, and stepping starts again at frame 3.
		a.setRepet(3, 6);
		assertEquals(0, a.OneRepet);
		assertEquals("3445", run(a, 4));

		a.setSnE_Fram(8, 6, 1);
		// A start above the end steps down: 8, then 7, which stays.
		assertEquals("877", run(a, 3));
		assertEquals(1, a.OneRepet);
	}

	@Test
	public void cutsTheImageIntoFramesBesideThePosition() {
		SprieAnimation a = new SprieAnimation(Image.createImage(240, 160), 100, 50, 3, 2);
		// 240 by 160 cut into 3 columns and 2 rows gives 80 by 80 frames; the position 100, 50
		// puts the sprite at 80, 70.
		assertEquals(80, a.sprite.getWidth());
		assertEquals(80, a.sprite.getHeight());
		assertEquals(80, a.sprite.getX());
		assertEquals(70, a.sprite.getY());
		a.setSnE_Fram(0, 6, 2);
		assertEquals("011223344555", run(a, 12));
	}
}
