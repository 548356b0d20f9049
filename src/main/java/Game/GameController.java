/*
 * Runs the driving game screen. A timer repaints the canvas every 30 ms, and paint both draws the
 * current screen and, through upDate, moves the scroll, spawns cars, checks collisions and applies
 * held-key movement, so all game logic runs on the paint path. The first paints show the loading
 * image. The second paint calls LodeImage, which loads and scales every asset, and then switches
 * to the game screen. Key and pointer presses only reach EventListener two game frames later.
 * Enemy cars and coins live in two Vectors capped at six entries, Helth counts damage upward, and
 * GameOver saves the best score through Configuration.
 */
package Game;

import Menu.MenuCanvas;

import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class GameController extends Canvas implements CommandListener {

	protected GameMidlet carMidlet;
	/**
	 * Counts paints: the value 2 triggers asset loading and the value 4 opens press input, and it
	 * stops rising at 4.
	 */
	protected int isloding;

	protected Image Dbg, bg, GameOverimage;
	protected Sprite replayB, playB, pauseB, HomeB;

	protected final int NotUpdat = 1;
	protected final int Updat = 0;
	/**
	 * Starts as NotUpdat, so the first game frames show the paused overlay and move nothing until
	 * Restat sets Updat.
	 */
	protected int isUpdat = NotUpdat;

	protected int BestScore, Score = 0, Screen = 0;
	protected final int LodingScreen = 0, GameScreen = 1, GameOverScreen = 3;

	static int ScreenW, ScreenH;

	protected TextWriter textW;

	protected SoundHandler bgSound, GameOverSound;

	private Command backCommand;

	private EventListener eventListener;

	private Timer timer;
	/**
	 * Grows by one at each coin milestone, and each frame scrolls the background by speed plus
	 * half of speed.
	 */
	protected int speed;

	// for game
	protected Image carimage, carCimage, carBimage, coinIMage, coinTAniImage;
	Sprite HelthBar, HelthBar2;
	Player player;

	Vector enemyVecter;
	Vector ConisVecter;

	Image[] eImage = new Image[4];

	/**
	 * Helth is damage, not health: it starts at 15, each crash adds 2, and 28 or more ends the
	 * run, so the seventh crash (15 + 14 = 29) triggers GameOver.
	 */
	int Helth = 15, maxX, minX, coinMinX, coinMaxX;

	int scrollY = 0;

	/**
	 * Set to 1 right after a car is placed beside the previous one, so two side-by-side spawns
	 * never happen in a row.
	 */
	int sideSpawn = 0;

	/**
	 * The timer starts before any asset exists, which is why paint must draw the loading screen
	 * from the menu canvas images until LodeImage has run.
	 */
	public GameController(GameMidlet carMidlet) {
		this.carMidlet = carMidlet;
		setFullScreenMode(true);
		ScreenW = getWidth();
		ScreenH = getHeight();
		startTimer();
	}

	protected void paint(Graphics g) {
		if (Screen == LodingScreen) {
			g.drawImage(carMidlet.menuCanvas.Splase, 0, 0, 0);
			g.drawImage(carMidlet.menuCanvas.Dbg, 0, 0, 0);
			g.drawImage(carMidlet.menuCanvas.loading,
					ScreenW / 2 - carMidlet.menuCanvas.loading.getWidth() / 2,
					ScreenH / 2 - carMidlet.menuCanvas.loading.getHeight() / 2, 0);
			isloding++;
			// This is the second loading paint, so the loading image has been shown once before
			// the slow image scaling blocks the paint thread.
			if (isloding == 2) {
				LodeImage(); // all image
									// Scaling and init
				Screen = GameScreen;
			}

		} else {
			if (isloding < 4) isloding++;
			g.drawImage(bg, 0, scrollY, 0);
			// Two copies of the background, one placed a full image height above the other, keep
			// the screen covered while scrollY wraps back to 0.
			g.drawImage(bg, 0, scrollY - bg.getHeight(), 0);
			DrawEnmey(g);
			DrawCoine(g);
			player.dopaint(g);
			HelthBar.paint(g);
			int i = 1;
			// HelthBar2 has 30 frames (0 to 29), and one segment is drawn from frame 29 downward
			// for each point of damage, right to left. At Helth 15 that gives 14 segments; at
			// Helth 21 it gives 8.
			for (int f = 29; f > Helth; f--) {
				HelthBar2.setFrame(f);
				HelthBar2.setPosition(
						ScreenW - HelthBar2.getWidth() * (i),
						HelthBar.getHeight());
				HelthBar2.paint(g);
				i++;
			}

			// Runs after drawing, so changes made here show on the next timer tick.
			upDate(); // all update call of game screen
		}
		if (Screen == GameScreen) {
			// score
			if (isUpdat == Updat) {
				pauseB.paint(g);
			} else {
				g.drawImage(Dbg, 0, 0, 0);
				playB.paint(g);
				HomeB.paint(g);
			}
			textW.paint(g, 2, "" + Score, ScreenW - ScreenW / 5,
					HelthBar.getY() + HelthBar.getHeight(), TextWriter.HCENTER, TextWriter.TOP);

		} else if (Screen == GameOverScreen) {
			g.drawImage(Dbg, 0, 0, 0);
			g.drawImage(GameOverimage, 0, 0, 0);
			g.setColor(19, 143, 72);
			g.fillRect(ScreenW / 2 - ScreenW / 5, GameOverimage.getHeight() + ScreenW / 9,
					ScreenW / 2 + ScreenW / 5, ScreenW / 9);
			replayB.paint(g);
			HomeB.paint(g);
			textW.paint(g, 2, "BEST:" + BestScore, ScreenW - ScreenW / 18,
					GameOverimage.getHeight() + textW.ImgH / 4 + ScreenW / 9, TextWriter.RIGHT, TextWriter.TOP);
			textW.paint(g, 2, "S:" + Score, ScreenW - ScreenW / 10, ScreenH / 25, TextWriter.RIGHT, TextWriter.TOP);
		}
	}

	/**
	 * Adds at most one car per frame until the Vector reaches its capacity of six. The first car
	 * spawns just above the screen at a random x in the range set in LodeImage, and each later car
	 * is placed relative to the last car added.
	 */
	void GenrateEnmeny() {
		if (enemyVecter.size() == 0) {
			enemyVecter.addElement(new Enemy_Car1(this,
					eImage[0], CommanFunctions.randam(minX, maxX), -eImage[0]
							.getHeight()));
		} else if (enemyVecter.size() < enemyVecter.capacity()) {
			int i = CommanFunctions.randam(0, 4);
			Enemy_Car1 lastCar = (Enemy_Car1) enemyVecter.lastElement();
			// Places the new car 2 to 5 car heights above the last one, using the height of the
			// newly chosen image.
			int y = CommanFunctions.randam(lastCar.getY() - eImage[i].getHeight()
					* 5, lastCar.getY() - eImage[i].getHeight() * 2);
			int x = 0;

			// A side-by-side spawn puts the new car on the same row as the last car, shifted 2 to
			// 4 widths toward the other half of the screen and clamped to fixed pixel bounds.
			if (CommanFunctions.randam(0, 2) != 0
					&& sideSpawn != 1) {
				sideSpawn = 1;
				int lastX = lastCar.spriteimage.getX();
				if (lastX < ScreenW / 2) {
					x = CommanFunctions.randam(lastX + eImage[i].getWidth()
													* 2, lastX + eImage[i].getWidth()
													* 4);
					if (x > 175)
						x = 175;
				} else {
					x = CommanFunctions.randam(lastX - eImage[i].getWidth()
													* 4, lastX - eImage[i].getWidth()
													* 2);
					if (x < 37)
						x = 37;
				}
				y = lastCar.spriteimage.getY();
				
			} else {
				// A normal spawn picks a free x and also drops a coin one to two car heights below
				// the new car's row.
				x = CommanFunctions.randam(minX, maxX);

			GenrateCoine(CommanFunctions.randam(coinMinX, coinMaxX), CommanFunctions.randam(
						y + lastCar.spriteimage.getHeight(),
						y + lastCar.spriteimage.getHeight()
								* 2));
			sideSpawn = 0;
			}
			// keep new cars above the visible area
			if (y > -eImage[i].getHeight()) {
				y = -eImage[i].getHeight();
			}
			enemyVecter.addElement(new Enemy_Car1(this, eImage[i], x, y));

		}
	}

	/**
	 * Coins are silently dropped once six are alive.
	 */
	void GenrateCoine(int x, int y) {
		if (ConisVecter.size() < ConisVecter.capacity()) {
			ConisVecter.addElement(new Coin(this, coinIMage, x, y));
		}
	}

	/**
	 * Draws every car first, then removes cars whose top edge has passed the bottom of the screen.
	 */
	void DrawEnmey(Graphics g) {
		for (int n = 0; n < enemyVecter.size(); n++) {
			Enemy_Car1 ec = (Enemy_Car1) enemyVecter.elementAt(n);
			ec.dopaint(g);
		}
		for (int n = 0; n < enemyVecter.size(); n++) {
			Enemy_Car1 ec = (Enemy_Car1) enemyVecter.elementAt(n);
			if (ec.spriteimage.getY() >= ScreenH) {
				enemyVecter.removeElementAt(n);
			}
		}

	}

	void DrawCoine(Graphics g) {
		for (int n = 0; n < ConisVecter.size(); n++) {
			Coin cc = (Coin) ConisVecter.elementAt(n);
			cc.dopaint(g);
		}
		for (int n = 0; n < ConisVecter.size(); n++) {
			Coin cc = (Coin) ConisVecter.elementAt(n);
			if (cc.spriteimage.getY() >= ScreenH) {
				ConisVecter.removeElementAt(n);
			}
		}

	}

	/**
	 * The first contact with the player starts the car's blast animation. On a later frame, once
	 * that animation reports OneRepet == 1, the car is removed and the damage is charged, so each
	 * crash costs 2 only once.
	 */
	void EnmeyCollition() {
		for (int n = 0; n < enemyVecter.size(); n++) {
			Enemy_Car1 e = (Enemy_Car1) enemyVecter.elementAt(n);
			if (e.Blastanimation == null
					&& e.spriteimage.collidesWith(player.Csprite, true)) {
				e.genrateAni();
			} else if (e.Blastanimation != null
					&& e.Blastanimation.OneRepet == 1) {
				enemyVecter.removeElementAt(n);
				Helth += 2;
				if (Helth >= 28)
					GameOver();
			}
		}
	}

	/**
	 * Collecting a coin starts its animation and adds one point; the coin is removed only after
	 * its animated x position passes the canvas width.
	 */
	void CoineCollition() {
		for (int n = 0; n < ConisVecter.size(); n++) {
			Coin c = (Coin) ConisVecter.elementAt(n);
			if (c.CoineTanimation == null
					&& c.spriteimage.collidesWith(player.Car_Sprite,
							true)) {
				c.genrateAni();
				Score++;
				// Speed rises once at each of these five scores, so a run gains at most five
				// steps.
				if (Score == 5 || Score == 15 || Score == 25 || Score==60|| Score == 80) {
					speed++;
				}
			} else if (c.CoineTanimation != null && c.xcord > getWidth()) {
				ConisVecter.removeElementAt(n);
			}
		}
	}

	void upDate() {
		if (isUpdat == Updat) {
			// With speed 4, the scroll moves 4 + 2 = 6 pixels per frame.
			scrollY += speed + speed/2;
			if (scrollY >= bg.getHeight()) {
				scrollY = 0;
			}
			GenrateEnmeny();
			CoineCollition();
			onholdPress();
			EnmeyCollition();
		}
	}
	
	int onhold;
	/**
	 * onhold is 1 for left, 2 for right and anything else for no movement; it is applied once per
	 * running frame.
	 */
	public void onholdPress() {
		if (this.onhold == 1) {
			player.moveLeft();
		}
		if (this.onhold == 2)
			player.moveRiht();

	}

	/**
	 * Freezes updates and shows the game-over screen. The stored best score is replaced only when
	 * this run beats it, then read back for display.
	 */
	public void GameOver() {
		Screen = GameOverScreen;
		isUpdat = NotUpdat;
		// total score
		if (Integer.parseInt(Configuration.Get("BestScore")) < Score) {
			Configuration.Set("BestScore", "" + Score);
		}
		BestScore = Integer.parseInt(Configuration.Get("BestScore"));
		if (MenuCanvas.isSonud == 0)
			bgSound.stopSound();
	}

	/**
	 * EventListener is created in LodeImage, and it takes until isloding reaches 4 before presses
	 * are forwarded, so early taps are dropped.
	 */
	protected void pointerPressed(int x, int y) {
		// Record the pointer press state
		if (isloding == 4)
			eventListener.pointerPressed(x, y);
	}

	protected void keyPressed(int i) {
		if (isloding == 4)
			eventListener.keyPressed(i);
	}

	/**
	 * Releases are forwarded as soon as the listener exists, so a press held across loading can
	 * still be released.
	 */
	protected void pointerReleased(int x, int y) {
		// Record the pointer release state
		if (eventListener != null)
			eventListener.pointerReleased(x, y);
	}

	protected void keyReleased(int i) {
		if (eventListener != null)
			eventListener.keyReleased(i);


	}

	/**
	 * Every image is scaled from the screen size. Buttons, the sound handlers, the text writer,
	 * the player and the spawn bounds are also created here, so nothing that reads them may run
	 * before the second loading paint.
	 */
	void LodeImage() {
		bg = CommanFunctions.LodeNscale("/res/bg.png", ScreenW, ScreenH);
		Dbg = CommanFunctions.LodeNscale("/res/Dbg.png", ScreenW, ScreenH);

		// game Over
		GameOverimage = CommanFunctions.LodeNscale("/res/GameOver.png", CommanFunctions.getPercentage(
				ScreenW, 196, 1), CommanFunctions.getPercentage(ScreenW, 127, 1));
		replayB = new Sprite(CommanFunctions.LodeNscale("/res/replay.png",CommanFunctions.getPercentage(
				ScreenH, 166, 2), CommanFunctions.getPercentage(ScreenH, 66, 2)));
		replayB.setRefPixelPosition(ScreenW / 2 - replayB.getWidth() / 2,
				ScreenH / 2 + replayB.getHeight() / 2);
		playB = new Sprite(CommanFunctions.LodeNscale("/res/play.png", CommanFunctions.getPercentage(
				ScreenH, 166,2), CommanFunctions.getPercentage(ScreenH, 66,2)));
		playB.setRefPixelPosition(ScreenW / 2 - playB.getWidth() / 2,
				ScreenH / 2 - playB.getHeight() / 2);
		HomeB = new Sprite(CommanFunctions.LodeNscale("/res/Home.png", CommanFunctions.getPercentage(ScreenW, 35, 1),
				CommanFunctions.getPercentage(ScreenW, 35, 1)));
		HomeB.setRefPixelPosition(ScreenW - HomeB.getWidth(),
				ScreenH - HomeB.getHeight());
		pauseB = new Sprite(CommanFunctions.LodeNscale("/res/pauseImage.png",
				CommanFunctions.getPercentage(ScreenW, 15, 1), CommanFunctions.getPercentage(ScreenW, 15, 1)));
		// The pause button goes at the top for touch input and near the bottom otherwise.
		if (MenuCanvas.isNonTuch == 0) {
			pauseB.setRefPixelPosition(ScreenW - pauseB.getWidth() * 2,
					(pauseB.getHeight()) / 2);
		} else {
			pauseB.setRefPixelPosition(ScreenW - pauseB.getWidth() * 2,
					ScreenH - pauseB.getHeight() * 2);
		}

		if (CommanFunctions._isNokiaAsha501) {

			backCommand = new Command("BACK", Command.BACK, 1);
			addCommand(backCommand);
			setCommandListener(this);
		}
		// Seeds the stored best score with "0" so GameOver can parse it as an integer.
		if (Configuration.Get("BestScore") == "") {

			Configuration.Set("BestScore", "0");

		}

		GameOverSound = new SoundHandler(carMidlet);
		GameOverSound.loadSound("/res/Explosion3.wav", 1);

		bgSound = new SoundHandler(null);
		bgSound.loadSound("/res/bg.mid", 2);
		
		
		textW = new TextWriter(20, 20);
		eventListener = new EventListener(this);
		speed = CommanFunctions.getPercentage(ScreenH, 6,2);
		
		

		// Each car image is loaded at its own size first, so its width and height can be used to
		// compute its scaled size.
		for (int i = 0; i < 4; i++) {
			eImage[i] = CommanFunctions
					.LodeNscale("/res/car/" + i + ".png", 0, 0);
			eImage[i] = CommanFunctions
					.LodeNscale(eImage[i], CommanFunctions.getPercentage(ScreenW,
							eImage[i].getWidth(),1),
							CommanFunctions.getPercentage(ScreenW,
									eImage[i].getHeight(),1));
		}
		carimage = CommanFunctions
				.LodeNscale("/res/bike.png", CommanFunctions.getPercentage(ScreenW,34,1) * 9,
						CommanFunctions.getPercentage(ScreenW,74,1));
		carCimage = CommanFunctions.LodeNscale("/res/bike1.png", CommanFunctions.getPercentage(ScreenW,34,1) * 9,
				CommanFunctions.getPercentage(ScreenW,74,1));
		carBimage = CommanFunctions.LodeNscale("/res/blast.png",
				CommanFunctions.getPercentage(ScreenW,80,1) * 3, CommanFunctions.getPercentage(ScreenW,80,1) * 2);
		coinIMage = CommanFunctions
				.LodeNscale("/res/coin.png", CommanFunctions.getPercentage(ScreenW,25,1) * 5,
						CommanFunctions.getPercentage(ScreenW,27,1));
		coinTAniImage = CommanFunctions.LodeNscale("/res/coinAni.png", CommanFunctions.getPercentage(ScreenW,56,1) * 4,
				CommanFunctions.getPercentage(ScreenW,56,1));
		// The image is 15 units wide and 2 units high. HelthBar shows one of two full-width rows,
		// and HelthBar2 cuts it into 15 by 2 cells, giving the 30 frames that paint selects.
		Image img = CommanFunctions.LodeNscale("/res/helthBar.png",
				CommanFunctions.getPercentage(ScreenW,13,1) * 15,
				(CommanFunctions.getPercentage(ScreenW,31,1)) * 2);
		HelthBar = new Sprite(img, img.getWidth(), img.getHeight() / 2);
		HelthBar.setPosition(ScreenW - img.getWidth(), img.getHeight() / 2);
		HelthBar2 = new Sprite(img, img.getWidth() / 15, img.getHeight() / 2);
		
		
		
		player= new Player(this); 

		// Capacity 6 is the spawn limit, because the spawn methods add only while size is below
		// capacity, so the Vectors never grow.
		enemyVecter = new Vector (6);
		ConisVecter = new Vector (6);
		
		
		maxX =CommanFunctions.getPercentage(ScreenW,170,1) ;
		coinMaxX =CommanFunctions.getPercentage(ScreenW,160,1) ;
		minX =CommanFunctions.getPercentage(ScreenW,37,1) ;
		coinMinX =CommanFunctions.getPercentage(ScreenW,50,1) ;

	}

	/**
	 * Starts a fresh running game but keeps BestScore and the loaded assets; speed goes back to
	 * its value from LodeImage.
	 */
	void Restat() {
		Screen = GameScreen;
		isUpdat = Updat;
		onhold= 0;
		Score = 0;
		ConisVecter.removeAllElements();
		enemyVecter.removeAllElements();
		sideSpawn = 0;
		Helth = 15;
		speed = CommanFunctions.getPercentage(ScreenH, 6,2);
	}
	
	
	
	public void increaseSpeed() {
		if (Score != 5) {
			if (Score == 15) {
				
			} else if (Score == 25) {
				
			} else if(Score==40){
				
			}else if(Score==60){
				
			}
		} else {
			
		}
	}

	/**
	 * Only one timer is ever created; it repaints immediately and then every 30 ms, about 33
	 * frames per second.
	 */
	private void startTimer() {
		if (timer == null) {
			timer = new Timer();
			
			timer.schedule(new GameAnimation(this), 0, 30);
		}
	}

	/**
	 * The back command is handled as a right soft key press, and the background music stops when
	 * MenuCanvas.isSonud is 0.
	 */
	public void commandAction(Command command, Displayable disp) {
		if (command == backCommand) {
			eventListener.keyPressed(eventListener.RIGHT_SOFT_KEY);
			if (MenuCanvas.isSonud == 0)
				bgSound.stopSound();
		}
	}

	/**
	 * Holds the controller and only requests a repaint, so each tick's work happens inside paint.
	 */
	static class GameAnimation extends TimerTask {
		GameController gameController;

		public GameAnimation(GameController gameController) {
			this.gameController = gameController;
		}

		public void run() {
			gameController.repaint();

		}

	}

}
