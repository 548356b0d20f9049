package Game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Enemy_Car1 {

	public int xcord;
	public int ycord;
	public int imageno;
	private int imgw;
	private int imgh;
	public Sprite spriteimage;
	SprieAnimation Blastanimation;
	public int spriteIndex;
	GameController gc;

	public Enemy_Car1(GameController gc, Image carAimage, int x, int y) {
		this.gc = gc;
		spriteimage = new Sprite(carAimage);
		spriteimage.setPosition(x, y);
		ycord = y;
		xcord = x;

	}

	public void dopaint(Graphics g) {
		// After genrateAni, the car sprite is no longer moved or drawn; only the blast is shown.
		if (Blastanimation != null) {
			if (Blastanimation.OneRepet == 0) {
				Blastanimation.sprite.paint(g);
				Blastanimation.animate();
			}
		} else {
			// move and draw only while the game is running
			if (gc.isUpdat == gc.Updat) {
				// The position is set before ycord advances, so the drawn position trails ycord by
				// one step of gc.speed.
				spriteimage.setPosition(xcord, ycord);
				ycord = ycord + gc.speed;
				spriteimage.paint(g);
			}
		}
	}

	void genrateAni() {
		// The blast is placed a fifth of its image height above the car's y.
		Blastanimation = new SprieAnimation(gc.carBimage, xcord,
				(ycord - gc.carBimage.getHeight() / 5),3, 2);
		Blastanimation.setSnE_Fram(0, 6, 2);
	}

	/**
	 * * to get index*
	 * */
	public int getSpriteIndex() {
		return this.spriteIndex;
	}

	/** * to set the X position */
	public void setX(int x) {
		xcord = x;
	}

	/** * to set the Y Position */
	public void setY(int y) {
		ycord = y;
	}

	/** * to get X Position */
	public int getX() {
		return this.xcord;
	}

	/** * to get Y Position */
	public int getY() {
		return this.ycord;
	}

	/** * to get Image Width */
	public int getImageW() {
		return imgw;
	}

	/** * to get Image Height */
	public int getImageH() {
		return imgh;
	}

	/** * to get Sprite Image */
	public Sprite getSprite() {
		return spriteimage;
	}

	/** * to Set Sprite Index */
	public void setSpriteIndex(int index) {
		spriteIndex = index;
	}

}
