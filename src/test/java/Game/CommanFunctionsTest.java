/*
 * Checks the static helpers on a running emulator: sizes scaled from a 240x400 design, the range
 * of random numbers, and image loading with and without scaling.
 */
package Game;

import static org.junit.Assert.assertEquals;

import java.util.TreeSet;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import Menu.Phone;

public class CommanFunctionsTest {

	@BeforeClass
	public static void startPhone() {
		Phone.start();
	}

	@Test
	public void sizesScaleAgainstTheWidthOrTheHeight() {
		// Worked values: 35 * 480 / 240 = 70 against the width, 66 * 800 / 400 = 132 and 166 * 400
		// / 400 = 166 against the height.
		assertEquals(70, CommanFunctions.getPercentage(480, 35, 1));
		assertEquals(132, CommanFunctions.getPercentage(800, 66, 2));
		assertEquals(166, CommanFunctions.getPercentage(400, 166, 2));
	}

	@Test
	public void randamStaysFromMinUpToMax() {
		TreeSet<Integer> seen = new TreeSet<>();
		for (int i = 0; i < 2000; i++) {
			// -3 plus nextInt(4) gives -3 to 0, so 2000 draws all but surely hit all four, and the
			// TreeSet prints them sorted.
			seen.add(CommanFunctions.randam(-3, 1));
		}
		assertEquals("[-3, -2, -1, 0]", seen.toString());
	}

	@Test
	public void imagesLoadUnscaledOrScaledKeepingTransparency() {
		Image bike = CommanFunctions.LodeNscale("/res/bike.png", 0, 0);
		assertEquals(306, bike.getWidth());
		Image half = CommanFunctions.LodeNscale("/res/bike.png", 153, 37);
		assertEquals(153, half.getWidth());
		assertEquals(37, half.getHeight());

		Image clear = Image.createRGBImage(new int[] { 0x00000000, 0xFF00FF00 }, 2, 1, true);
		int[] rgb = new int[8];
		// The source column is x * 2 / 4, which is 0 for x 0 and 1 and 1 for x 2 and 3, so the
		// left half of both rows stays fully transparent.
		CommanFunctions.scale(clear, 4, 2).getRGB(rgb, 0, 4, 0, 0, 4, 2);
		for (int i = 0; i < 8; i++) {
			assertEquals(i % 4 < 2 ? 0 : 0xFF00FF00, rgb[i]);
		}
	}
}
