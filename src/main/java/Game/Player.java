/*
 * Places the player's car at the bottom of the screen, slides it sideways between fixed limits and
 * picks which frames of a nine-frame sheet SprieAnimation cycles: turning frames while moving,
 * straight frames after moveStop. The move flag, set by the move methods and cleared by moveStop,
 * tells dopaint whether to restart the straight loop.
 */
package Game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class Player {
	GameController gm;
	int  playerx;
	int playery;
	Sprite Car_Sprite;
	SprieAnimation sprieAnimation;
	int move=0;
	int moveingSpped=4;
	public Player(GameController gm){
		this.gm=gm;
		// One row of nine frames, so a 270-pixel-wide image gives 30-pixel frames.
		Car_Sprite=new Sprite(gm.carimage,gm.carimage.getWidth()/9,gm.carimage.getHeight());

		playerx=(GameController.ScreenW*40)/100;
		playery= gm.getHeight() - gm.carimage.getHeight();

		sprieAnimation =new SprieAnimation(Car_Sprite);
		Car_Sprite.setFrame(3);
		sprieAnimation.setSnE_Fram(3, 6, 6);

		Csprite =new Sprite(gm.carCimage,gm.carCimage.getWidth()/9,gm.carCimage.getHeight());
		Csprite.setFrame(3);


	}
	Sprite Csprite;//Crached Car
	public void dopaint(Graphics g){
		Car_Sprite.setPosition(playerx, playery);
		Csprite.setPosition(playerx, playery);
		Csprite.setFrame(Car_Sprite.getFrame());
		Car_Sprite.paint(g);

		if(gm.isUpdat==gm.Updat){
			if(move==0)
				sprieAnimation.setRepet(3, 6);
			sprieAnimation.animate();
		}

	}
/*moving left or right plays the turning frames,
 * stopping goes back to the straight frames
 *
 ************************* frmes******************************
 *frames positions 0,1,2,3,4,5,6,7,8
 *left frames 6,7,8
 *rigth frams 0,1,2
 *straight frames 3,4,5
 */
	void moveLeft(){
		if(playerx>=40){
			
			if(move==0){
				sprieAnimation.OneRepet=1;
				sprieAnimation.setSnE_Fram(6, 9, 10);
			
			}
				
			playerx-=moveingSpped;
			move=1;
			sprieAnimation.animate();
		}else{
			gm.onhold=0;
			moveStop();
		}
	}

	void moveRiht(){
		// The right limit is 70% of the screen width, 168 on a 240-pixel screen, while the left
		// limit is a fixed 40 pixels.
		if(playerx<(GameController.ScreenW*70)/100){
			if(move==0){
				sprieAnimation.OneRepet=1;
			sprieAnimation.setSnE_Fram(0, 3, 10);
			}
		
		
			playerx+=moveingSpped;
			move=1;
			sprieAnimation.animate();
		}else{
			gm.onhold=0;
			
			moveStop();
		}
	}


	void moveStop(){
		
		move=0;
				sprieAnimation.OneRepet=1;
		// OneRepet=1 lets dopaint, once move is 0, call setRepet(3, 6), restarting at aniCount2 =
		// 4*3 = 12.
		sprieAnimation.setSnE_Fram(3, 6,4);
	}


}
