/*
 * Stand-in for the host's javax.microedition.lcdui.game.Sprite.
 *
 * MicroEmulator 2.0.4's Sprite.collidesWith(Sprite, true) throws IllegalArgumentException
 * whenever a sprite shows a frame other than 0 of an image cut into frames in one row, so
 * the bike never meets a coin or a car. The build compiles this class ahead of the
 * emulator's jar. It holds only what the game calls; the reference pixel stays at the
 * sprite's corner (0,0), where the game leaves it.
 */
package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite extends Layer {

	private final Image image;
	private final int columns;
	private int frame;

	public Sprite(Image image) {
		this(image, image.getWidth(), image.getHeight());
	}

	/** Frames are read left to right, then top to bottom. */
	public Sprite(Image image, int frameWidth, int frameHeight) {
		super(0, 0, frameWidth, frameHeight, true);
		this.image = image;
		columns = image.getWidth() / frameWidth;
	}

	/**
	 * Any frame number is accepted in this stub; MIDP's Sprite throws IndexOutOfBoundsException
	 * outside its frame sequence.
	 */
	public void setFrame(int frame) {
		this.frame = frame;
	}

	public final int getFrame() {
		return frame;
	}

	public void setRefPixelPosition(int x, int y) {
		setPosition(x, y);
	}

	/**
	 * Paints even when not visible, unlike MIDP's Sprite.
	 */
	public final void paint(Graphics g) {
		g.drawRegion(image, frameX(), frameY(), getWidth(), getHeight(), 0, getX(), getY(),
				Graphics.TOP | Graphics.LEFT);
	}

	/** With pixelLevel, true only where both sprites have a non-transparent pixel at one place on screen. */
	public final boolean collidesWith(Sprite other, boolean pixelLevel) {
		int left = Math.max(getX(), other.getX());
		int top = Math.max(getY(), other.getY());
		int w = Math.min(getX() + getWidth(), other.getX() + other.getWidth()) - left;
		int h = Math.min(getY() + getHeight(), other.getY() + other.getHeight()) - top;
		if (w <= 0 || h <= 0) {
			return false;
		}
		if (!pixelLevel) {
			return true;
		}
		int[] mine = pixels(left, top, w, h);
		int[] theirs = other.pixels(left, top, w, h);
		for (int i = 0; i < mine.length; i++) {
			if ((mine[i] >>> 24) != 0 && (theirs[i] >>> 24) != 0) {
				return true;
			}
		}
		return false;
	}

	/** The current frame's pixels under the screen area left, top, w, h. */
	private int[] pixels(int left, int top, int w, int h) {
		int[] rgb = new int[w * h];
		image.getRGB(rgb, 0, w, frameX() + left - getX(), frameY() + top - getY(), w, h);
		return rgb;
	}

	private int frameX() {
		return (frame % columns) * getWidth();
	}

	private int frameY() {
		return (frame / columns) * getHeight();
	}
}
