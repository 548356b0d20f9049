/*
 * Turns key presses and touches on MenuCanvas into menu actions by changing mc.screen and
 * mc.slection directly and calling into mc.carMidlet. On the menu screen, OK or a tap starts the
 * game, opens help or about, toggles isSonud or exits. The right soft key or the back button
 * returns from help and about.
 */
package Menu;

import Game.CommanFunctions;

import javax.microedition.lcdui.game.Sprite;

class EventListener{
/**
 * Digit keys use their character codes, 48 for '0' up to 57 for '9', while navigation and soft
 * keys are negative.
 */
final int UP_KEY=-1;
final int DOWN_KEY=-2;
final int RIGHT_KEY=-4;
final int LEFT_KEY=-3;
final int OK_KEY=-5;
final int RIGHT_SOFT_KEY=-7;
final int LEFT_SOFT_KEY=-6;
final int ZERO_KEY=48;
final int ONE_KEY=49;
final int TWO_KEY=50;
final int THREE_KEY=51;
final int FOUR_KEY=52;

final int FIVE_KEY=53;
final int SIX_KEY=54;
final int SEVEN_KEY=55;
final int EIGHT_KEY=56;
final int NINE_KEY=57;
final int ASTERIC_KEY=117;
final int HASH_KEY=35;
final int CLEAR_KEY=-8;
MenuCanvas mc;
EventListener(MenuCanvas menuCanvas) {
				mc=menuCanvas;
}
			
protected void  keyPressed(int key){
	if(key==OK_KEY){
		if(mc.screen==mc.menuScreen){
			if(mc.slection==0)
			{
				mc.carMidlet.DisplayGame();
				// FulladdShow gets 2 after starting the game and 1 for the other menu actions.
				mc.carMidlet.LaodAdd(1);
				mc.carMidlet.FulladdShow(2);
			
			}
			else if(mc.slection==1){
				mc.screen=mc.helpScren;
				mc.carMidlet.LaodAdd(1);
				mc.carMidlet.FulladdShow(1);

			}
			else if(mc.slection==2){
				if(mc.isSonud==0){
					mc.isSonud=1;
				}
				else{
					mc.isSonud=0;
				}
					mc.carMidlet.LaodAdd(1);
					mc.carMidlet.FulladdShow(1);
			}

			else if(mc.slection==3){
				mc.screen=mc.aboutScrren;
				mc.carMidlet.LaodAdd(1);
				mc.carMidlet.FulladdShow(1);
			}
		}


	}else if(key==RIGHT_SOFT_KEY){
		if(mc.screen==mc.helpScren||mc.screen==mc.aboutScrren){
			mc.screen=mc.menuScreen;
		}else if(mc.screen==mc.menuScreen){
			mc.carMidlet.destroyApp(true);
		}
	}else if(key==RIGHT_KEY){
		// Right only moves from 1 or 2, so the row 1 to 3 ends at 3, and left stops at 1. Item 0
		// is reached only by UP, and DOWN from 0 jumps to 2.
		if(mc.screen==mc.menuScreen){
		if(mc.slection>0&&mc.slection<3)
		mc.slection++;
		}
	}else if(key==LEFT_KEY){
		if(mc.screen==mc.menuScreen){
		if(mc.slection>1)
		mc.slection--;
		}
	}else if(key==UP_KEY){
		if(mc.screen==mc.menuScreen)
		mc.slection=0;
	}else if(key==DOWN_KEY){
		if(mc.screen==mc.menuScreen){
		if(mc.slection==0)
		mc.slection=2;
		
		}
	
	}

}
protected void pointerPressed(int x, int y){
 if(mc.screen==mc.menuScreen){
	 if(isTuchOnSprite(mc.playB, x, y)){
			mc.carMidlet.DisplayGame();
			mc.carMidlet.LaodAdd(1);
			mc.carMidlet.FulladdShow(2);
	 }else if(isTuchOnSprite(mc.helpB, x, y)){
		 mc.screen=mc.helpScren;
		 mc.carMidlet.LaodAdd(1);
			mc.carMidlet.FulladdShow(1);
	 }else if(isTuchOnSprite(mc.aboutB, x, y)){
		 mc.screen=mc.aboutScrren;
		 mc.carMidlet.LaodAdd(1);
			mc.carMidlet.FulladdShow(1);
	 }else if(isTuchOnSprite(mc.exitB, x, y)){
		// Exit and back taps do nothing when this device flag in CommanFunctions is set.
		if(!CommanFunctions._isNokiaAsha501)
		mc.carMidlet.destroyApp(true);
	 }else if(isTuchOnSprite(mc.soundB, x, y)){
		if(mc.isSonud==0){
			mc.isSonud=1;
		}
		else{
			mc.isSonud=0;
		}

			mc.carMidlet.LaodAdd(1);
			mc.carMidlet.FulladdShow(1);

	 }

 }else if(mc.screen==mc.helpScren||mc.screen==mc.aboutScrren){
	 if(isTuchOnSprite(mc.backB, x, y)){
		 if(!CommanFunctions._isNokiaAsha501)
		 mc.screen=mc.menuScreen;
	 }
 }
 
 
 }



//this is checking  sprite clicked or not
boolean isTuchOnSprite(Sprite s, int x, int y) {
    // Edges are exclusive: for a sprite at x 10 with width 20, only x 11 to 29 count.
    if (x > s.getX() && x < s.getX() + s.getWidth() && y > s.getY() && y < s.getY() + s.getHeight())
        return true;
    return false;
 
}

}
