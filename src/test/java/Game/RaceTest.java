/*
 * Drives running races on a 240x400 screen in touch mode: steering, coin pickups and the speed
 * rises they trigger, crashes that fill the health bar up to game over, pause and home, and a best
 * score kept across starts. Helpers place coins and cars at the bike on the event thread, then
 * poll fields until the game reacts.
 */
package Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import Menu.Phone;

public class RaceTest {

	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	/** A running race, opened from the menu in touch mode. */
	static GameController running(String... options) {
		GameMidlet midlet = Phone.start(options);
		Phone.openMenu(midlet, 0);
		GameController gm = GameControllerTest.race(midlet);
		// race() leaves the race paused, so OK is needed to start updates.
		Phone.key(-5);
		Phone.waitUntil("the race runs", () -> gm.isUpdat == gm.Updat);
		return gm;
	}

	static void assertStill(Player p) throws InterruptedException {
		// The first sleep lets any move already under way end, so only motion after it counts.
		Thread.sleep(100);
		int x = p.playerx;
		Thread.sleep(200);
		assertEquals(x, p.playerx);
	}

	/** Puts a coin where the bike will meet it and waits until it is collected. */
	static Coin collect(GameController gm) {
		int score = gm.Score;
		// A one-element array, since a lambda can only write through an effectively final holder.
		Coin[] coin = new Coin[1];
		Phone.inGame(() -> {
			gm.ConisVecter.removeAllElements();
			// Other coins are removed so none else can score, and the new coin sits one speed step
			// above the bike at its x, where the next move brings it onto the bike.
			gm.GenrateCoine(gm.player.playerx, gm.player.playery - gm.speed);
			coin[0] = (Coin) gm.ConisVecter.lastElement();
		});
		Phone.waitUntil("the coin is collected", () -> gm.Score == score + 1);
		// An empty call returns only after the calls queued before it on the event thread have
		// run.
		Phone.inGame(() -> { });
		return coin[0];
	}

	/** Puts a car on the bike, and the next one far above it, and waits until its blast is over. */
	static Enemy_Car1 crash(GameController gm) {
		int helth = gm.Helth;
		Enemy_Car1[] car = new Enemy_Car1[1];
		Phone.inGame(() -> {
			gm.enemyVecter.removeAllElements();
			car[0] = new Enemy_Car1(gm, gm.eImage[0], gm.player.playerx, gm.player.playery);
			gm.enemyVecter.addElement(car[0]);
			gm.enemyVecter.addElement(new Enemy_Car1(gm, gm.eImage[0], gm.minX, -1000));
		});
		Phone.waitUntil("the blast shows", () -> car[0].Blastanimation != null);
		// Each crash adds 2 to Helth; health counts up toward the game-over value.
		Phone.waitUntil("the health bar fills by 2", () -> gm.Helth == helth + 2);
		Phone.inGame(() -> { });
		return car[0];
	}

	@Test
	public void keysAndTouchesSteerWhileHeldInsideTheRoad() throws Exception {
		GameController gm = running();
		Player p = gm.player;
		int x = p.playerx;
		Phone.press(52);
		// 52 is the code of the 4 key; holding it moves the bike more than 8 pixels left.
		Phone.waitUntil("4 steers left", () -> p.playerx < x - 8);
		Phone.release(52);
		assertStill(p);
		Phone.press(-4);
		// Holding right stops at x 168 and stays there, so the road's edge caps steering.
		Phone.waitUntil("right steers to the road's edge", () -> p.playerx == 168);
		assertStill(p);
		Phone.release(-4);
		Phone.touchDown(20, 200);
		Phone.waitUntil("a touch on the left half steers left", () -> p.playerx < 150);
		Phone.touchUp(20, 200);
		assertStill(p);
	}

	@Test
	public void ridingIntoACoinScoresAndThePlusOneFliesOff() {
		GameController gm = running();
		Coin coin = collect(gm);
		assertNotNull(coin.CoineTanimation);
		int x = coin.xcord;
		Phone.waitUntil("+1 flies off", () -> coin.xcord > x + 3 * gm.speed);
	}

	@Test
	public void speedRisesAtFiveFifteenTwentyFiveSixtyAndEightyCoins() {
		GameController gm = running();
		int speed = gm.speed;
		// Each pair is the score set before one pickup and the expected rise over the starting
		// speed; the pickup adds one, so scores 2, 5, 15, 25, 41, 60, 80 and 81 give rises 0, 1,
		// 2, 3, 3, 4, 5 and 5.
		int[][] steps = { { 1, 0 }, { 4, 1 }, { 14, 2 }, { 24, 3 }, { 40, 3 }, { 59, 4 }, { 79, 5 }, { 80, 5 } };
		for (int[] step : steps) {
			Phone.inGame(() -> gm.Score = step[0]);
			collect(gm);
			assertEquals("speed after " + (step[0] + 1) + " coins", speed + step[1], gm.speed);
		}
	}

	@Test
	public void ridingIntoACarBlastsAndFillsTheHealthBar() {
		GameController gm = running();
		// Health starts at 15; one crash makes 17 without ending the race.
		assertEquals(15, gm.Helth);
		crash(gm);
		assertEquals(17, gm.Helth);
		assertEquals(gm.GameScreen, gm.Screen);
	}

	@Test
	public void theRaceIsOverWhenTheHealthReaches28() {
		GameController gm = running();
		// From 24 one crash gives 26 and the race goes on; the next gives 28, which shows the
		// game-over screen and stops updates.
		Phone.inGame(() -> gm.Helth = 24);
		crash(gm);
		assertEquals(gm.GameScreen, gm.Screen);
		crash(gm);
		assertEquals(gm.GameOverScreen, gm.Screen);
		assertEquals(gm.NotUpdat, gm.isUpdat);
	}

	@Test
	public void pauseResumeAndHomeWithTouchesAndKeys() {
		GameController gm = running();
		Phone.touch(gm.pauseB);
		Phone.waitUntil("the pause button pauses", () -> gm.isUpdat == gm.NotUpdat);
		Phone.key(-5);
		Phone.waitUntil("OK resumes", () -> gm.isUpdat == gm.Updat);
		Phone.key(-7);
		Phone.waitUntil("the right soft key pauses", () -> gm.isUpdat == gm.NotUpdat);
		Phone.touch(gm.playB);
		Phone.waitUntil("play resumes", () -> gm.isUpdat == gm.Updat);
		Phone.touch(230, 5);
		Phone.waitUntil("a touch at the top right pauses", () -> gm.isUpdat == gm.NotUpdat);
		Phone.inGame(() -> gm.Score = 4);
		Phone.touch(gm.HomeB);
		Phone.waitUntil("home opens the menu", () -> Phone.current() == gm.carMidlet.menuCanvas);
		// Going home resets score, health and cars for the next race.
		assertEquals(0, gm.Score);
		assertEquals(15, gm.Helth);
		assertTrue(gm.enemyVecter.isEmpty());
	}

	static void gameOver(GameController gm, int score) {
		Phone.inGame(() -> {
			// Coins are cleared so none can change the chosen score, and health 26 lets a single
			// crash reach 28.
			gm.ConisVecter.removeAllElements();
			gm.Score = score;
			gm.Helth = 26;
		});
		crash(gm);
		assertEquals(gm.GameOverScreen, gm.Screen);
	}

	@Test
	public void gameOverShowsTheScoresThenReplayRacesAndHomeLeaves() {
		GameController gm = running();
		gameOver(gm, 3);
		assertEquals(3, gm.BestScore);
		Phone.key(-5);
		Phone.waitUntil("replay starts a new race", () -> gm.Screen == gm.GameScreen && gm.isUpdat == gm.Updat);
		assertEquals(0, gm.Score);
		// Replay keeps the same controller on screen rather than opening another.
		assertSame(gm, Phone.current());
		gameOver(gm, 1);
		Phone.touch(gm.HomeB);
		Phone.waitUntil("home opens the menu", () -> Phone.current() == gm.carMidlet.menuCanvas);
	}

	@Test
	public void theBestScoreIsWrittenOnlyWhenBeatenAndLastsAfterAStart() {
		// user.home moves to the rule's fresh folder and --rms file picks a record store on disk,
		// so the best score written by the first start reaches the second.
		System.setProperty("user.home", home.getRoot().getPath());
		// Given options replace the defaults in Phone.start, so the screen size has to be passed
		// again.
		String[] fileStore = { "--rms", "file", "--resizableDevice", "240", "400" };
		gameOver(running(fileStore), 3);
		GameController gm = running(fileStore);
		// A score of 1 does not beat 3, so the stored best stays "3".
		gameOver(gm, 1);
		assertEquals(3, gm.BestScore);
		assertEquals("3", Configuration.Get("BestScore"));
		Phone.touch(gm.replayB);
		Phone.waitUntil("replay starts a new race", () -> gm.isUpdat == gm.Updat);
		gameOver(gm, 5);
		assertEquals(5, gm.BestScore);
	}
}
