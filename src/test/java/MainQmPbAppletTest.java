/*
 * JUnit tests that host the applet in an AWT frame, then drive it through its launch and trigger
 * buttons and its h choice, painting frames into an image and checking pixel colours and game
 * fields. setUp wires the frame and grabs the game object that the tests read and overwrite.
 * measureNextIn rewinds the game time and fixes the random draw so the next paint lands the ball
 * in a chosen cell.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ItemEvent;
import java.awt.image.BufferedImage;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// Each test plays the applet as its host joins it.
public class MainQmPbAppletTest {

	Frame frame;
	MainQmPbApplet applet;
	QmGame game;

	@Before
	public void setUp() {
		applet = new MainQmPbApplet();
		frame = new Frame();
		frame.add(applet);
		// Makes the frame displayable without showing it, before init runs.
		frame.addNotify();
		applet.init();
		game = applet.qmGame;
	}

	@After
	public void tearDown() {
		frame.dispose();
	}

	//Paints one frame of the applet into an image
	BufferedImage paint() {
		BufferedImage image = new BufferedImage(380, 400, BufferedImage.TYPE_INT_RGB);
		applet.paint(image.getGraphics());
		return image;
	}

	Color colorAt(BufferedImage image, double x, double y) {
		return new Color(image.getRGB(game.x_scale(x), game.y_scale(y)));
	}

	//Replays the last frame's time with the draw fixed on cell (i, j) of the wave it computed
	void measureNextIn(int i, int j) {
		double total = 0, before = 0, after = 0;
		// Sums the 11 by 10 wave grid, one entry per 10-unit cell, to normalise the draw.
		for (int y = 0; y < 100; y += 10) {
			for (int x = 0; x < 110; x += 10) {
				total += game.wave[x/10][y/10];
			}
		}
		// Walks cells row by row up to (i, j). Afterwards, before holds the mass ahead of that
		// cell and after includes it. For example, (50, 0) covers x from 0 to 50 on row 0, which
		// is six cells.
		for (int y = 0; y <= j; y += 10) {
			for (int x = 0; x < 110 && (y < j || x <= i); x += 10) {
				before = after;
				after += game.wave[x/10][y/10] / total;
			}
		}
		// The cell must carry enough weight that its interval is not empty at float precision.
		assertTrue(after - before > 0.001);
		// Using the midpoint keeps the draw strictly inside the cell's cumulative interval.
		final float draw = (float) ((before + after) / 2);
		game.ballRand = new Random() {
			public float nextFloat() { return draw; }
		};
		// Steps back one 10-unit tick, so the next paint recomputes the same frame.
		game.time -= 10;
	}

	@Test
	public void startDrawsBoardDetectorsAndTitle() {
		long begin = System.nanoTime();
		BufferedImage image = paint();
		// A frame is painted on the event thread, so it must not hold it until the next one is due.
		assertTrue(System.nanoTime() - begin < 500000000L);

		assertEquals(Color.gray, colorAt(image, 20, 30));
		assertEquals(Color.red, colorAt(image, game.hole.x, game.hole.y));
		assertEquals(Color.red, colorAt(image, game.paddle1.x, game.paddle1.y));
		assertEquals(Color.red, colorAt(image, game.paddle2.x, game.paddle2.y));
		assertEquals(Color.green, colorAt(image, game.bumper1.x, game.bumper1.y));
		assertEquals(Color.green, colorAt(image, game.bumper2.x, game.bumper2.y));
		// At least 100 red pixels must appear in the band x 5 to 239, y 55 to 84.
		int red = 0;
		for (int x = 5; x < 240; x++) {
			for (int y = 55; y < 85; y++) {
				if (image.getRGB(x, y) == Color.red.getRGB()) red++;
			}
		}
		assertTrue(red > 100);
	}

	@Test
	public void launchPlaysABallOrStartsANewGame() {
		applet.launch.doClick(0);
		assertTrue(game.ballActive);
		assertEquals(4, game.ballNo);

		// A click while a ball is in play uses no further ball.
		applet.launch.doClick(0);
		assertEquals(4, game.ballNo);

		// With no balls left and none active, launch starts over: 4 balls and a score of 0.
		game.ballActive = false;
		game.ballNo = 0;
		game.score = 500;
		applet.launch.doClick(0);
		assertTrue(game.ballActive);
		assertEquals(4, game.ballNo);
		assertEquals(0, game.score);
	}

	@Test
	public void ballDrainsInTheUntriggeredHoleAndScoresOnABumper() {
		applet.launch.doClick(0);
		paint();

		measureNextIn(50, 0);
		BufferedImage image = paint();
		assertFalse(game.ballActive);
		assertEquals(0, game.score);
		assertEquals(Color.yellow, colorAt(image, 50, 2));

		applet.launch.doClick(0);
		// Forcing the draw into cell (50, 80) must add exactly bumper1's value.
		measureNextIn(50, 80);
		paint();
		assertTrue(game.ballActive);
		assertEquals(game.bumper1.val, game.score);
	}

	@Test
	public void triggerActivatesPaddlesAndHoleForOneFrameAfterTheWait() {
		Detector[] triggered = { game.paddle1, game.paddle2, game.hole };
		// Trigger clicks with no ball in play leave every detector inactive.
		game.time = 20;
		applet.trigger.doClick(0);
		game.time = 40;
		applet.trigger.doClick(0);
		for (Detector d : triggered) assertFalse(d.active);

		applet.launch.doClick(0);
		game.time = 80;
		paint();
		measureNextIn(50, 0);
		applet.trigger.doClick(0);
		for (Detector d : triggered) assertTrue(d.active);

		// One paint consumes the activation. The hole scores, and each detector is drawn green and
		// then reset.
		BufferedImage image = paint();
		assertTrue(game.ballActive);
		assertEquals(game.hole.val, game.score);
		for (Detector d : triggered) {
			assertEquals(Color.green, colorAt(image, d.x, d.y));
			assertFalse(d.active);
		}
	}

	@Test
	public void chosenHDrivesTheTimeEvolution() {
		applet.hC.select("h=1.0");
		// Choice.select fires no ItemEvent, so the event is dispatched by hand.
		applet.hC.dispatchEvent(new ItemEvent(applet.hC, ItemEvent.ITEM_STATE_CHANGED, "h=1.0", ItemEvent.SELECTED));
		assertEquals(1.0, game.h, 0);

		paint();
		double[][] first = new double[11][10];
		double largest = 0;
		for (int i = 0; i < 11; i++) {
			for (int j = 0; j < 10; j++) {
				first[i][j] = game.wave[i][j];
				largest = Math.max(largest, first[i][j]);
			}
		}
		paint();
		for (int i = 0; i < 11; i++) {
			for (int j = 0; j < 10; j++) {
				// Two successive frames must agree within 1% of the largest amplitude.
				assertEquals(first[i][j], game.wave[i][j], largest / 100);
			}
		}
	}
}
