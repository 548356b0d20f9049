package Game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Coin {
	public int xcord;
	public int ycord;
	private int imgw;
	private int imgh;
	public Sprite spriteimage;
	public int spriteIndex;
	SprieAnimation sprieAnimation;
	SprieAnimation CoineTanimation;
	public GameController gc;
	int angle;

	public Coin(GameController gc, Image coinMimage,int x,int y) {
		this.gc=gc;
		loadimages(coinMimage);
		ycord = y;
		xcord =  x;
		sprieAnimation=new SprieAnimation(spriteimage);
		 
		sprieAnimation.setSnE_Fram(0, 5,5);
		 
			
	}
	
 
	
public void dopaint(Graphics g) {
	// Once genrateAni has run, the coin stops falling and shows the collect animation. The "+1"
	// label drifts up and right by gc.speed on every paint, even while paused.
	if(CoineTanimation!=null){
		if(CoineTanimation.OneRepet==0){
			CoineTanimation.sprite.paint(g);
		CoineTanimation.animate();
		}
		
		ycord-=gc.speed;
		xcord+=gc.speed;
			g.setColor(39,242,137);
			g.drawString("+1", xcord, ycord, 0);
	}else{
		// move and animate only while the game is running
		if(gc.isUpdat==gc.Updat){
			ycord += gc.speed;
			// The position is set after moving so the sprite is drawn at the new y.
			spriteimage.setPosition(xcord, ycord);
			
			sprieAnimation.animate();
			sprieAnimation.setRepet(0, 5);
		}
		spriteimage.paint(g);
	}
	
}
       void genrateAni(){
    	   // The animation starts half its image height above the coin's y.
    	   CoineTanimation=new SprieAnimation(gc.coinTAniImage, xcord, ycord-gc.coinTAniImage.getHeight()/2, 4, 1);
    	 
    	   CoineTanimation.setSnE_Fram(0, 4,3);
    	 
       }
	public void loadimages(Image coinMimage) {
		// The sheet holds 5 equal frames side by side, so a 100 px wide image gives 20 px frames.
		// The Sprite constructor rejects widths that are not a multiple of the frame width.
		imgw = coinMimage.getWidth() / 5;
		imgh = coinMimage.getHeight();
		spriteimage = new Sprite(coinMimage, imgw, imgh);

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
