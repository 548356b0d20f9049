/*
 * Runs the application and switches the display between a full-screen ad screen, the menu canvas
 * and the game canvas, creating each canvas the first time it is shown. Ads load on a background
 * Download thread: it fetches a JSON campaign description for an image URL and a click URL, then
 * downloads the image into the shared static fulladdImage. A download started with n equal to 0
 * reports through showImage, which shows the ad on success or the menu on failure. Any other n
 * only stores the image for later.
 */
package Game;

import Menu.FullAddScreen;
import Menu.MenuCanvas;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import src.org.json.me.JSONException;
import src.org.json.me.JSONObject;

public class GameMidlet extends MIDlet implements Runnable {
	public Display display;
	public GameController gameController;
	public MenuCanvas menuCanvas;
	public static Image fulladdImage;
	public static int adddStates;
	public static String ImageUrl = null, ClickUrl = null, mazinURL;
	public int quitC = 0;
	public boolean quit = false;
	public Thread thread;

	public Download download;
	FullAddScreen fullAddScreen;

	/**
	 * Gates LaodAdd: while it is 1, a download starts whenever no ad image is held.
	 */
	int isNetON = 1;



	/**
	 * The first screen is always the ad screen built with -1.
	 */
	public void startApp() {

		CommanFunctions.isNokiaAsha501();
		display = Display.getDisplay(this);
		FulladdShow(-1);

	}
	/**
	 * Each call while no image is held starts a new Download thread at once.
	 */
	public void LaodAdd(int n) {
		if (fulladdImage == null && isNetON == 1) {
			download = new Download(this, n);
		}
	}

	

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
		notifyDestroyed();
	}

	public void GenrateGameObjecgt() {
		gameController = new GameController(this);

	}

	/**
	 * The game canvas is created once and reused, so its timer and loaded assets persist between
	 * displays.
	 */
	public void DisplayGame() {
		if (gameController == null)
			GenrateGameObjecgt();
		System.out.println("\n DisplayGame ");
		display.setCurrent(gameController);

	}

	public void GenrateMenuObjecgt() {
		menuCanvas = new MenuCanvas(this);
	}

	public void DisplayMenu() {

		if (menuCanvas == null)
			GenrateMenuObjecgt();
		display.setCurrent(menuCanvas);
		System.out.println("\n DisplayMenu ");
	}


	/**
	 * Exceptions from platformRequest are caught and not reported.
	 */
	public void iOpenUrl(String URL) {
		System.out.println("iOpenUrl " + URL);
		try {
			System.out.println("iOpenUrl " + URL);
			platformRequest(URL);
		} catch (Exception e) {
		}
	}
	public void showImage(boolean bln) {
		if (bln) {
			System.out.println("\nDownload Successful");
			FulladdShow(0);
		} else {
			System.out.println("\nDownload not Successful");
			DisplayMenu();
		}
	}


	/**
	 * With -1 a new ad screen is built and shown. With any other n the existing screen is reloaded
	 * and shown only if an image has already been downloaded.
	 */
	public void FulladdShow(int n) {
		if (n != -1) {
			if (fulladdImage != null) {
				fullAddScreen.LaodAdd(n);
				display.setCurrent(fullAddScreen);
			}
		} else {
			fullAddScreen = new FullAddScreen(this, n);
			display.setCurrent(fullAddScreen);
		}
	}

	/**
	 * Sleeps in 3-second steps; after the third step (about 9 seconds) it ends the loop, requests
	 * an ad with n = 1 and has the ad screen add its command.
	 */
	public void run() {
		while (!quit) {
			try {
				System.out.println("loding...");
				Thread.sleep(3000);
				quitC++;
				if (quitC == 3) {
					quit = true;
					LaodAdd(1);
					fullAddScreen.AddCommmad();
				}
			} catch (Exception e) {
			}

		}
	}

	/**
	 * The constructor starts its own thread, so creating a Download begins the network work.
	 */
	class Download implements Runnable {
		private GameMidlet midlet;
		int n;

		// Thread Constructor
		public Download(GameMidlet midlet, int n) {
			System.out.println("\ndownlodStart");
			this.midlet = midlet;
			this.n = n;
			start();

		}

		public void run() {
			System.out.println("\n run");
			try {
				// The campaign request runs only while both URLs are null; once they are known,
				// later downloads fetch the image directly.
				if (ImageUrl == null && ClickUrl == null) {
					getImageUrl("http://show.buzzcity.net/showads.php?partnerid=PARTNER_ID&get=rich&limit=1&browser=app_j2me&v=3&imgsize=250x250");
				}
				getImage(ImageUrl);
			} catch (Exception e) {
			}
		}

		public void start() {
			System.out.println("\nstartTherd");
			Thread hThread = new Thread(this);
			try {
				hThread.start();
			} catch (Exception e) {
			}

		}

		private void getImage(String url) throws IOException {
			HttpConnection httpConnection = (HttpConnection) Connector.open(url);
			httpConnection.setRequestMethod(HttpConnection.GET);
			httpConnection.setRequestProperty("User-Agent",
					"Profile/MIDP-2.0 Configuration/CLDC-1.1");

			// any other response is treated as a redirect
			int responseCode = httpConnection.getResponseCode();
			// Any status other than 200 is handled by opening the Location header value once with
			// the same GET setup.
			if (responseCode != HttpConnection.HTTP_OK) {
				String location = httpConnection.getHeaderField("location");
				httpConnection.close();
				System.gc();
				httpConnection = (HttpConnection) Connector.open(location);
				httpConnection.setRequestMethod(HttpConnection.GET);
				httpConnection.setRequestProperty("User-Agent",
						"Profile/MIDP-2.0 Configuration/CLDC-1.1");
				responseCode = httpConnection.getResponseCode();
			}

			DataInputStream inStream = httpConnection.openDataInputStream();
			ByteArrayOutputStream baos = null;
			Image img = null;
			try {
				byte[] imageData = null;
				final int len = (int) httpConnection.getLength();

				// A known Content-Length is read in one call; otherwise bytes are read one at a
				// time until the stream ends.
				if (len != -1) {
					// Read exactly Content-Length bytes
					imageData = new byte[len];
					inStream.readFully(imageData);
				} else {
					// Read until the connection is closed.
					baos = new ByteArrayOutputStream();
					int ch;
					while ((ch = inStream.read()) != -1) {
						baos.write(ch);
					}
					imageData = baos.toByteArray();
				}

				img = Image.createImage(imageData, 0, imageData.length);
			} finally {
				// Clean up
				if (httpConnection != null) {
					httpConnection.close();
				}
				if (inStream != null) {
					inStream.close();
				}
				if (baos != null) {
					baos.close();
				}
			}

			// adddStates records the outcome, 1 for a stored image and 0 otherwise, and n == 0
			// also tells the midlet which screen to show.
			if (img == null) {
				adddStates = 0;
				if (n == 0) {
					midlet.showImage(false);
				} else {
					System.out.println("not laod add");
				}
			} else {
				fulladdImage = img;
				adddStates = 1;
				if (n == 0) {
					midlet.showImage(true);
				} else {
					System.out.println("laod add");
				}
			}

		}

		/**
		 * Parses a response with no body only when its length is above 0. The "data" and
		 * "campaign" values are strings whose first and last characters are cut off before each is
		 * parsed as an object, so "[{...}]" yields its single object.
		 */
		void getImageUrl(String campURL) throws IOException,
				JSONException {
			HttpConnection httpConnection = null;
			DataInputStream inStream = null;
			try {
				httpConnection = (HttpConnection) Connector.open(campURL);
				httpConnection.setRequestMethod(HttpConnection.GET);

				inStream = httpConnection.openDataInputStream();

				final int len = (int) httpConnection.getLength();

				if (len > 0) {
					byte[] data = new byte[len];

					inStream.readFully(data);

					String jsondata = new String(data);
					JSONObject json = new JSONObject(jsondata);

					String dataArray = json.getString("data");

					String dataText = dataArray.substring(1, dataArray.length() - 1);

					JSONObject dataJson = new JSONObject(dataText);
					String campaignArray = dataJson.getString("campaign");

					String campaignText = campaignArray.substring(1, campaignArray.length() - 1);

					JSONObject campaignJson = new JSONObject(campaignText);

					ImageUrl = campaignJson.getString("url_img");
					System.out.println("" + ImageUrl);
					ClickUrl = campaignJson.getString("url_click");

					// New URLs clear any held image, so the next download replaces it.
					GameMidlet.fulladdImage = null;
				}

			} finally {
				System.out.println("\n net is vere slow");
				if (inStream != null) {
					inStream.close();
				}
				// Clean up
				if (httpConnection != null) {
					httpConnection.close();
				}
			}

		}

	}

}
