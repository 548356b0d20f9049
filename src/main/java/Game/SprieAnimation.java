package Game;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class SprieAnimation {
	Sprite sprite;
	
	int endFram;
	int StaretFrame;
	int OneRepet=0;
int aniCount2=1;
int SpeedControler=5;
int xCord;
int yCord;
/*creates the sprite from an image split into FWn x FHn frames
 * and places it offset from the given position
 */
	public SprieAnimation(Image image,int pX,int pY,int FWn,int FHn) {
		sprite=new Sprite(image, image.getWidth()/FWn,image.getHeight()/FHn);
		
		xCord=  pX-sprite.getWidth()/4;
		yCord= pY+ sprite.getHeight()/4;
		
		sprite.setPosition(xCord, yCord);
	}
	public SprieAnimation(Sprite sprite) {
		this.sprite=sprite;
	}
/*set start frame end frame and speed of animation
 *
 */
	public void  setSnE_Fram(int sf,int ef,int speedC){
		SpeedControler=speedC;
		StaretFrame=sf;
				endFram=ef;
				
		// The frame is aniCount2/SpeedControler, so each frame lasts speedC calls; sf 6 with speed
		// 10 gives 60, which is frame 6. A start of 0 becomes 1, which is still frame 0.
		aniCount2=SpeedControler*StaretFrame;
		if(aniCount2==0){
		aniCount2=1;
		}
	}
	/*steps through the frames from start to end according to aniCount2 growing speed,
	 * sets OneRepet when the end frame is reached
     */
	public void animate(){
		int frame=aniCount2/SpeedControler;
		
		// The end frame is never shown; reaching it only sets OneRepet.
		if(frame!=endFram){
		if(StaretFrame<endFram)
		aniCount2++;
		else if(StaretFrame>endFram)
		aniCount2--;
		sprite.setFrame(frame);
		}else{
			OneRepet=1;
		}
		
		
	}
	/*when it happen once and need to repat it again then useed
	 */
	public void setRepet(int startFrame,int end){
		// Restarts only after a finished run, and keeps the current speed.
		if(OneRepet==1){
			OneRepet=0;
		if(startFrame!=0)
			aniCount2=SpeedControler*startFrame;
		else
			aniCount2=1;
			endFram=end;
			
			animate();
		}

	}

}
