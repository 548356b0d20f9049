package Game;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Image;

/*common helpers: phone check, random numbers and image
 * loading and scaling for the screen size
 */
public class CommanFunctions {

	public static boolean _isNokiaAsha501 = false;

	static Random random = new Random();

	/*sets _isNokiaAsha501 from the platform name
	 */
	public static void isNokiaAsha501() {
		String platform = System.getProperty("microedition.platform");
		// The flag stays false when the property is unset, since getProperty then returns null.
		_isNokiaAsha501 = platform != null && platform.startsWith("Nokia501");
	}

	/*random number from min up to max, max not included
	 */
	public static int randam(int min, int max) {
		// max must be greater than min or nextInt throws; randam(-3, 1) gives -3, -2, -1 or 0.
		return min + random.nextInt(max - min);
	}

	/*scales a size given for a 240x400 screen to this screen,
	 * type 1 against the width, type 2 against the height
	 */
	public static int getPercentage(int screen, int size, int type) {
		if (type == 1) {
			// Integer division rounds down: size 35 on a 480 wide screen gives 35 * 480 / 240 =
			// 70.
			return (size * screen) / 240;
		}
		return (size * screen) / 400;
	}

	/*loads the image and scales it to w x h, unscaled when w and h are 0
	 */
	public static Image LodeNscale(String path, int w, int h) {
		Image img;
		try {
			img = Image.createImage(path);
		} catch (IOException e) {
			e.printStackTrace();
			// Callers get null when the file cannot be loaded.
			return null;
		}
		if (w == 0 && h == 0) {
			return img;
		}
		return scale(img, w, h);
	}

	public static Image LodeNscale(Image img, int w, int h) {
		return scale(img, w, h);
	}

	/*scales the image to w x h keeping its transparency
	 */
	public static Image scale(Image img, int w, int h) {
		int imgW = img.getWidth();
		int imgH = img.getHeight();
		int[] src = new int[imgW * imgH];
		img.getRGB(src, 0, imgW, 0, 0, imgW, imgH);
		int[] dst = new int[w * h];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				// Nearest pixel sampling: target x 3 of 4 from a 2 wide image reads source x 3 * 2
				// / 4 = 1.
				dst[y * w + x] = src[(y * imgH / h) * imgW + x * imgW / w];
			}
		}
		// true keeps the alpha that getRGB read, so transparent pixels stay transparent.
		return Image.createRGBImage(dst, w, h, true);
	}
}
