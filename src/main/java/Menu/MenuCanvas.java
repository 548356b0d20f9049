/*
 * Shows a splash and loading screen and then the game's main menu, help and about screens on a
 * full-screen canvas. A timer repaints every 30 ms, and each paint on the loading screen advances
 * a frame counter; past 9 it loads and scales the menu images. Once the counter reaches 13, the
 * first key or pointer press moves to the menu, stops the timer and sets the counter to 14. After
 * that, all input goes to EventListener, which is handed this canvas and drives the screen and
 * selection fields. On the Asha 501 a BACK command replaces the painted exit and back buttons.
 */
package Menu;

import Game.CommanFunctions;
import Game.GameMidlet;
import Game.TextWriter;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class MenuCanvas extends Canvas implements CommandListener 
{

	GameMidlet carMidlet;

	/**
	 * Set to 1 when the menu is entered by a key press and 0 by a pointer press; only when it is 1
	 * does paint underline the selected button.
	 */
	public static int isNonTuch = 0;
	/**
	 * When 0, paint shows the sound-on button; any other value shows the sound-off button.
	 */
	public static int isSonud 	= 1;

	int ScreenH;
	int ScreenW;

	EventListener evnListener;

	public Image name;
	public Image Dbg;
	public Image helpImage;
	public Image aboutImage;
	public Image Splase;
	public Image logo;
	public Image loading;

	Sprite playB;
	Sprite soundB;
	Sprite soundOffB;
	Sprite aboutB;
	Sprite helpB;
	Sprite exitB;
	Sprite backB;

	/**
	 * Current screen, compared against the four screen ids that follow (0 loading, 1 menu, 2 help,
	 * 3 about).
	 */
	int screen 	= 0;
	int lodingScreen = 0;
	int menuScreen = 1;
	int helpScren	=2;
	int aboutScrren =3;
	/**
	 * Loading frame counter: rises once per paint up to 13, then is set to 14 on leaving the
	 * loading screen; input is forwarded only at 14.
	 */
	int isloding 	= 0;
	/**
	 * Selected button for key input: 0 play, 1 help, 2 sound, 3 about; other values draw no
	 * underline.
	 */
	int slection	= 0;

	public TextWriter textW;

	/**
	 * Drives repaints during loading only; it is cancelled when the menu opens.
	 */
	private Timer t;

	// Back command, only added on Nokia Asha 501
	private Command backCommand;

	public MenuCanvas(GameMidlet carMidlet) 
	{
		this.carMidlet = carMidlet;
		setFullScreenMode(true);

		ScreenW = getWidth();
		ScreenH = getHeight();

		evnListener = new EventListener(this);

		// Must run before the Asha 501 flag is read below and in paint.
		CommanFunctions.isNokiaAsha501();
		textW 		 = new TextWriter(15,15);
		startTimer();
		Splase       = CommanFunctions.LodeNscale("/res/splase.png", CommanFunctions.getPercentage(ScreenW, 240, 1), CommanFunctions.getPercentage(ScreenH, 400, 2));

		if(ScreenW==240){    // 240-wide screens use the image unscaled
			logo      = CommanFunctions.LodeNscale("/res/logo.png",0,0);
		}else{
			logo      = CommanFunctions.LodeNscale("/res/logo.png", CommanFunctions.getPercentage(ScreenW, 186, 1), CommanFunctions.getPercentage(ScreenW, 52, 1));
		}


		if(CommanFunctions._isNokiaAsha501)		// for backCommand
		{
			backCommand = new Command("BACK",Command.BACK, 1);
			addCommand(backCommand);
			setCommandListener(this);
		}
	}

	protected void paint(Graphics g) 
	{
		// The splash is drawn centred on every paint, so it also sits under the menu background.
		g.drawImage(Splase, ScreenW / 2 - Splase.getWidth() / 2,
				ScreenH / 2 - Splase.getHeight() / 2, 0);

		if (screen == lodingScreen) 
		{
			// From frame 10 on, the images are loaded again on every paint while this screen stays
			// up, so the menu sprites exist before any input can switch screens.
			if (isloding > 9) 
			{
				LodeImage();
				// The logo sits one sixth of the height above the bottom edge, e.g. y = 400 - 66 =
				// 334 on a 400-pixel-high screen.
				g.drawImage(logo, ScreenW / 2 - logo.getWidth() / 2, 
						ScreenH - ScreenH / 6, 0);
			}
			// Stopping at 13 leaves the counter at the value that the input handlers wait for.
			if(isloding!=13){
				isloding++;
			}

		}
		else
		{
			g.drawImage(Dbg, 0, 0, 0);
			g.drawImage(name, 0, 0, 0);
			playB.paint(g);
			aboutB.paint(g);
			if(isSonud==0)
				soundB.paint(g);
			else 
				soundOffB.paint(g);
			helpB.paint(g);
			if (screen == menuScreen) 
			{
				if(!CommanFunctions._isNokiaAsha501){
					exitB.paint(g);
				}

				g.setColor(39, 242, 137);
				if (isNonTuch == 1) 
				{

					if (slection == 0) 
					{
						// Underline is half the button's width, centred under it, 2 pixels tall
						// and 2 pixels below it; e.g. a button at x=100, width 80 gives a bar from
						// x=120, 40 wide.
						g.fillRect(playB.getX() + playB.getWidth() / 4,
								playB.getY() + playB.getHeight() + 2,
								playB.getWidth() / 2, 2);
					}
					if (slection == 1) 
					{
						g.fillRect(helpB.getX() + helpB.getWidth() / 4,
								helpB.getY() + helpB.getHeight() + 2,
								helpB.getWidth() / 2, 2);
					}

					if (slection == 2) 
					{
						g.fillRect(soundB.getX() + soundB.getWidth() / 4,
								soundB.getY() + soundB.getHeight() + 2,
								soundB.getWidth() / 2, 2);
					}
					if (slection == 3) 
					{
						g.fillRect(aboutB.getX() + aboutB.getWidth() / 4,
								aboutB.getY() + aboutB.getHeight() + 2,
								aboutB.getWidth() / 2, 2);
					}

				}

			} else if (screen == helpScren) 
			{
				// The background is drawn again, hiding the menu buttons behind the help image.
				g.drawImage(Dbg, 0, 0, 0);
				g.drawImage(helpImage,ScreenW/2-helpImage.getWidth()/2,ScreenH/2-helpImage.getHeight()/2,0);
				if(!CommanFunctions._isNokiaAsha501){
					backB.paint(g);
				}
			}else if (screen == aboutScrren) 
			{
				g.drawImage(Dbg, 0, 0, 0);
				g.drawImage(aboutImage,ScreenW/2-aboutImage.getWidth()/2,ScreenH/2-aboutImage.getHeight()/2,0);
				if(!CommanFunctions._isNokiaAsha501){
					backB.paint(g);
				}

			}
		}
	}


	protected void keyPressed(int key) 
	{
		// Input is ignored until loading has run to 13 frames, which keeps the sprites from being
		// used before they exist.
		if (screen == lodingScreen && isloding==13) 
		{
			screen = menuScreen;
			// Once cancelled, the canvas repaints only in response to input or commands.
			t.cancel();
			isloding = 14;
			isNonTuch 	= 1;
		}else if(isloding==14){
			evnListener.keyPressed(key);
		}
		repaint();
	}


	void LodeImage() {


		name      = CommanFunctions.LodeNscale("/res/name.png", CommanFunctions.getPercentage(ScreenW, 196, 1), CommanFunctions.getPercentage(ScreenW, 127, 1));
		playB     = new Sprite(CommanFunctions.LodeNscale("/res/play.png", CommanFunctions.getPercentage(ScreenH, 166, 2), CommanFunctions.getPercentage(ScreenH, 66, 2)));
		// A Sprite's reference pixel defaults to its top-left corner, so these calls place that
		// corner; play is centred horizontally with its top at mid-height.
		playB.setRefPixelPosition(ScreenW / 2 - playB.getWidth() / 2,ScreenH / 2);

		aboutB     = new Sprite(CommanFunctions.LodeNscale("/res/about.png",CommanFunctions.getPercentage(ScreenW, 35, 1), CommanFunctions.getPercentage(ScreenW, 35, 1)));
		// Help sits at one fifth of the width, sound is centred and about ends at four fifths;
		// e.g. on a 360-pixel-wide screen help starts at x=72 and about ends at x=288.
		aboutB.setRefPixelPosition((ScreenW -ScreenW/5)-aboutB.getWidth(),ScreenH / 2+ScreenH/4);

		soundB    = new Sprite(CommanFunctions.LodeNscale("/res/sound.png",CommanFunctions.getPercentage(ScreenW, 35, 1), CommanFunctions.getPercentage(ScreenW, 35, 1)));
		soundB.setRefPixelPosition(ScreenW/2-soundB.getWidth()/2,ScreenH / 2+ScreenH/4);

		soundOffB    = new Sprite(CommanFunctions.LodeNscale("/res/no_sound.png",CommanFunctions.getPercentage(ScreenW, 35, 1), CommanFunctions.getPercentage(ScreenW, 35, 1)));
		soundOffB.setRefPixelPosition(ScreenW/2-soundOffB.getWidth()/2,ScreenH / 2+ScreenH/4);

		helpB      = new Sprite(CommanFunctions.LodeNscale("/res/help.png",CommanFunctions.getPercentage(ScreenW, 35, 1), CommanFunctions.getPercentage(ScreenW, 35, 1)));
		helpB.setRefPixelPosition(ScreenW/5,ScreenH / 2+ScreenH/4);

		exitB      = new Sprite(CommanFunctions.LodeNscale("/res/exit.png",CommanFunctions.getPercentage(ScreenW, 35, 1), CommanFunctions.getPercentage(ScreenW, 35, 1)));
		// Exit and back share the bottom-right corner; they never appear on the same screen.
		exitB.setRefPixelPosition(ScreenW-exitB.getWidth(),ScreenH-exitB.getHeight());

		backB     = new Sprite(CommanFunctions.LodeNscale("/res/back.png",CommanFunctions.getPercentage(ScreenW, 35, 1), CommanFunctions.getPercentage(ScreenW, 35, 1)));
		backB.setRefPixelPosition(ScreenW-backB.getWidth(),ScreenH-backB.getHeight());

		Dbg       = CommanFunctions.LodeNscale("/res/Dbg.png", ScreenW, ScreenH);

		if(ScreenW==240){    // 240-wide screens use the images unscaled
			helpImage = CommanFunctions.LodeNscale("/res/helpImge.png",0,0);
			aboutImage = CommanFunctions.LodeNscale("/res/aboutIMage.png",0,0);
			loading   = CommanFunctions.LodeNscale("/res/loding.png",0,0);
		}else{
			loading   = CommanFunctions.LodeNscale("/res/loding.png", CommanFunctions.getPercentage(ScreenW, 170, 1), CommanFunctions.getPercentage(ScreenW, 88, 1));
			aboutImage = CommanFunctions.LodeNscale("/res/aboutIMage.png",CommanFunctions.getPercentage(ScreenW, 185, 1), CommanFunctions.getPercentage(ScreenW, 138, 1));
			helpImage = CommanFunctions.LodeNscale("/res/helpImge.png", CommanFunctions.getPercentage(ScreenW, 185, 1), CommanFunctions.getPercentage(ScreenW, 138, 1));
		}

	}

	protected void pointerPressed(int x, int y) 
	{

		if (screen == lodingScreen && isloding==13) 
		{
			screen = menuScreen;
			t.cancel();
			// A touch start hides the key-selection underline.
			isNonTuch	 = 0;
			isloding = 14;

		}else if(isloding==14){
			evnListener.pointerPressed(x, y);
		}

		repaint();
	}

	private void startTimer() {
		// The null check keeps repeated calls from starting a second timer.
		if (t == null) {
			t = new Timer();
			t.schedule(new GameAnimation(this), 0, 30);
		}
	}


	/**
	 * Timer task that only requests a repaint of the canvas it was given; the frame counting
	 * happens in paint.
	 */
	static class GameAnimation extends TimerTask {

		MenuCanvas mc;

		public GameAnimation(MenuCanvas m) 
		{
			mc = m;
		}

		public void run() 
		{
			mc.repaint();
		}
	}

	public void commandAction(Command c, Displayable d) {

		if(c == backCommand){

			// Outside the menu, BACK is treated as the right soft key so EventListener handles it
			// like the painted back button; on the menu it ends the MIDlet.
			if(screen != menuScreen){

				evnListener.keyPressed(evnListener.RIGHT_SOFT_KEY);

			}else{
				carMidlet.destroyApp(true);
			}
		}
		repaint();
	}
}
