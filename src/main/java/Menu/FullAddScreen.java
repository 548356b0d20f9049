/*
 * A full-screen canvas that shows either a loading image, when num is -1, or the image from
 * GameMidlet.fulladdImage with Skip and click labels. Its first paint calls midlet.LaodAdd(0) and
 * starts the midlet's thread. Touches and keys then open midlet.ClickUrl and leave to the menu for
 * num 0 or 1, or to the game for num 2. On the loading screen only Skip, enabled by AddCommmad,
 * returns to the menu.
 */
package Menu;

import Game.CommanFunctions;
import Game.GameMidlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class FullAddScreen extends Canvas implements CommandListener {
    GameMidlet midlet;
    Image fullimage;
    int addCommand;
    private Command backCommand = null;
    Image lodImage;
    int oneTime=0;
    int num = 0;
		
    public FullAddScreen(GameMidlet midlet,int n)
	{
		
		this.setFullScreenMode(true);
		this.midlet = midlet;
		num = n;
            try {
                lodImage=CommanFunctions.LodeNscale("/res/loding.png",
                       CommanFunctions.getPercentage(getWidth(), 170, 1),
                        CommanFunctions.getPercentage(getWidth(), 88, 1));
            } catch (Exception ex) {

            }
		System.out.println("\nFullAddScreen");
	}
 
	protected void paint(Graphics g) 
	{
		// Any num but -1 needs fullimage, which only LaodAdd assigns.
		if(num != -1){
                    g.setColor(37,51, 122);
		g.fillRect(0,0,getWidth(),getHeight());
			g.drawImage(fullimage,getWidth()/2-fullimage.getWidth()/2,0,0);
		g.setColor(255, 255, 255);
                    g.drawString("Skip", getWidth()-(getWidth()/5), getHeight()-30, 0);
                    g.drawString("click", (getWidth()/13), getHeight()-30, 0);
			
		}
		else{
			g.setColor(37,51, 122);
			g.fillRect(0,0,getWidth(),getHeight()); 
                    g.setColor(255, 255, 255);
                    g.drawImage(lodImage,getWidth()/2-lodImage.getWidth()/2,getHeight()/2-lodImage.getHeight()/2,0);

                    if(addCommand == 1){
                        g.drawString("Skip",getWidth() -(getWidth()/5), getHeight()-30, 0);
                    }

		}
		// oneTime becomes 1 only after start succeeds, so a failed start is tried again on the
		// next paint.
		if(oneTime==0){
            midlet.LaodAdd(0);
            midlet.thread = new Thread(midlet);
            try {
                midlet.thread.start();
                oneTime=1;
            } catch (Exception e) {
            }

        }
		
	}
	public void commandAction(Command c, Displayable d) 
	{
                if(c == backCommand){
                        // The back command is added only by LaodAdd, and only when the device flag
                        // is set.
                        if(num == 1 || num == 0){
				midlet.DisplayMenu();
			}else if(num == 2){
				midlet.DisplayGame();
			}
                }
	}

	public void AddCommmad() {
            addCommand = 1;
            repaint();
	}

	public void LaodAdd(int n) 
	{
		num = n;
			fullimage = GameMidlet.fulladdImage;
		// Scaled to the full width and to all but the bottom eleventh of the height: on a
		// 320-pixel screen that is 320 - 29 = 291 pixels.
		fullimage = CommanFunctions.scale(fullimage, getWidth(),getHeight()-getHeight()/11);
		// The null check creates and adds the back command once, however often LaodAdd runs.
		if(CommanFunctions._isNokiaAsha501 && backCommand == null){
			backCommand = new Command("BACK", Command.BACK, 1);
	        addCommand(backCommand);
	        setCommandListener(this);
		}
		repaint();
	}
         protected void pointerPressed(int x, int y) {
            if(num == -1){
                if(addCommand == 1){
                    // On the loading screen only a tap in the right half within 50 pixels of the
                    // bottom, where Skip is drawn, counts, and only after AddCommmad.
                    if(x>getWidth()/2){
                        if(y>getHeight()-50){
                            this.midlet.DisplayMenu();
                        }
                    }
                }
            }else if(num != -1){
                // On the image screen every tap leaves the screen, and every tap outside that Skip
                // corner first opens ClickUrl.
                if(x>getWidth()/2){
                    if(y>getHeight()-50){

                    }else{
                        midlet.iOpenUrl(midlet.ClickUrl);
                    }
                }else{
                    midlet.iOpenUrl(midlet.ClickUrl);
                }
                if(num == 1 || num == 0){
                    midlet.DisplayMenu();
                }else if(num == 2){
                    midlet.DisplayGame();
                }
            }
        }
        protected void keyPressed(int key){
        	if(num == -1){
        		// -7 is the right soft key code that EventListener also uses. On the image screen
        		// it skips without opening ClickUrl, while any other key opens it first.
        		if(key==-7){
                    if(addCommand == 1){
                        this.midlet.DisplayMenu();
                    }
                }

        }else
            if(num != -1){
            if(key !=-7 ){
            	midlet.iOpenUrl(midlet.ClickUrl);}
            if(num == 1 || num == 0){
            	midlet.DisplayMenu();
            }else if(num == 2){
            	midlet.DisplayGame();
            }
        }
    }	
}
