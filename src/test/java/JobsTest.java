/*
 * Plays the game's jobs in test-name order on one MIDlet, started once and shared through c. The
 * order matters: job01 sees the logo only because it runs first and backToMenu leaves the logo
 * alone. Every other test begins at the main menu, drives the canvas with Game's key and touch
 * helpers, and checks its public fields. Fields that the running game changes by itself are
 * awaited with waitFor rather than read at once.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** One test a job of the game, played in order on one running MIDlet. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class JobsTest extends Game {

	static HelloCanvas c;

	@BeforeClass
	public static void startGame() {
		c = start();
	}

	@Before
	public void backToMenu() {
		// At the logo, toMenu would wait the splash out; skipping it here lets job01, the first
		// test, watch the logo itself.
		if (c.currentState != c.STATE_LOGO) {
			toMenu();
		}
	}

	/**
	 * The top-left pixel as ARGB is compared before and after to tell whether bg1 was recoloured.
	 */
	static int pixel(Image image) {
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, 0, 0, 1, 1);
		return rgb[0];
	}

	@Test
	public void job01StartShowsLogoSplashThenMenu() {
		assertEquals(c.STATE_LOGO, c.currentState);
		// A timer above 40 means the splash is showing while the state is still the logo.
		waitFor("the splash", () -> c.timer > 40);
		assertEquals(c.STATE_LOGO, c.currentState);
		waitFor("the menu", () -> c.currentState == c.STATE_MENU);
		int frame = c.menu_back_move;
		waitFor("the menu to move", () -> c.menu_back_move > frame);
	}

	@Test
	public void job02MainMenuMovesAndChooses() {
		// Focus starts on New Game and wraps around: DOWN gives Instructions, UP twice from there
		// gives Exit, and DOWN from Exit comes back to New Game.
		action(Canvas.DOWN);
		assertEquals(c.InstructionMenu, c.SubMenuState);
		action(Canvas.UP);
		action(Canvas.UP);
		assertEquals(c.ExitMenu, c.SubMenuState);
		action(Canvas.DOWN);
		assertEquals(c.NewGameMenu, c.SubMenuState);
		press(KeyEvent.KEY_SOFT_LEFT);
		assertEquals(c.STATE_CHANGECOLOR, c.currentState);
		toMenu();
		// bary is filled only once the menu is drawn; 5 pixels below bary[2] is where the touch
		// must open Instructions.
		waitFor("the menu drawn", () -> c.bary[2] > 0);
		touch(c.getWidth() / 3, c.bary[2] + 5);
		assertEquals(c.STATE_INSTRUCTION, c.currentState);
	}

	@Test
	public void job03InstructionsTurnPages() {
		toMenu();
		action(Canvas.DOWN);
		action(Canvas.FIRE);
		assertEquals(c.STATE_INSTRUCTION, c.currentState);
		action(Canvas.RIGHT);
		assertEquals(2, c.helpId);
		action(Canvas.RIGHT);
		assertEquals(3, c.helpId);
		action(Canvas.LEFT);
		action(Canvas.LEFT);
		assertEquals(1, c.helpId);
		press(KeyEvent.KEY_SOFT_LEFT);
		assertEquals(c.STATE_MENU, c.currentState);
		action(Canvas.DOWN);
		action(Canvas.FIRE);
		touch(5, c.getHeight() - 5);
		assertEquals(c.STATE_MENU, c.currentState);
	}

	@Test
	public void job04ColourChoiceDefaultOpensLevelSelect() throws Exception {
		action(Canvas.FIRE);
		assertEquals(c.STATE_CHANGECOLOR, c.currentState);
		action(Canvas.DOWN);
		action(Canvas.FIRE);
		assertEquals(c.STATE_LEVEL, c.currentState);
		assertEquals(pixel(Image.createImage("/bg1.png")), pixel(c.bg1));
	}

	@Test
	public void job05CameraRecoloursTheGame() throws Exception {
		// A 64 by 48 PNG in two greens, split at x = 32, serves as the camera's picture.
		File picture = File.createTempFile("camera", ".png");
		BufferedImage green = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 64; x++) {
			for (int y = 0; y < 48; y++) {
				green.setRGB(x, y, x < 32 ? 0x20c040 : 0x60e080);
			}
		}
		ImageIO.write(green, "png", picture);
		// The camera.image path first names a file that does not exist, so the first snapshot
		// finds no picture.
		System.setProperty("camera.image", picture.getPath() + ".missing");
		int sky = pixel(c.bg1);

		// From the menu, FIRE opens the colour screen and FIRE again opens the camera screen.
		action(Canvas.FIRE);
		action(Canvas.FIRE);
		CameraCanvas camera = c.cameraCanvas;
		waitFor("the camera screen", () -> shown() == camera);
		waitFor("the camera", () -> camera.player != null && camera.player.getState() == Player.STARTED);
		camera.keyPressed(camera.getKeyCode(Canvas.FIRE));
		sleep(500);
		assertSame("no picture, no change", camera, shown());

		System.setProperty("camera.image", picture.getPath());
		camera.keyPressed(camera.getKeyCode(Canvas.FIRE));
		waitFor("recoloured level select", () -> c.processState && c.currentState == c.STATE_LEVEL);
		waitFor("the game shown again", () -> shown() == c);
		assertEquals(c.getWidth(), c.processInputImage.getWidth());
		assertNotEquals(sky, pixel(c.bg1));

		// the default colours bring the game's own images back
		toMenu();
		action(Canvas.FIRE);
		action(Canvas.DOWN);
		action(Canvas.FIRE);
		assertEquals(sky, pixel(c.bg1));
	}

	@Test
	public void job06LevelSelectPlaysOnlyUnlockedLevels() {
		toLevelSelect();
		assertEquals(c.STATE_LEVEL, c.currentState);
		waitFor("the buttons drawn", () -> c.LVL_X[2] > 0);
		// The touch on locked level 2 must move nothing: focus on 1, RIGHT makes it 2, FIRE is
		// refused, and LEFT gives 1 again.
		touch(c.LVL_X[2] + 2, c.LVL_Y[2] + 2);
		action(Canvas.RIGHT);
		action(Canvas.FIRE);
		assertEquals("level 2 is locked", c.STATE_LEVEL, c.currentState);
		action(Canvas.LEFT);
		assertEquals(1, c.val_level);
		press(KeyEvent.KEY_SOFT_LEFT);
		assertEquals(c.STATE_MENU, c.currentState);

		toLevelSelect();
		touch(c.LVL_X[1] + 2, c.LVL_Y[1] + 2);
		assertEquals(c.STATE_GAME, c.currentState);
		assertEquals(1, c.currentlevel);
	}

	@Test
	public void job07PlayThrowPauseTiltLand() {
		toLevelSelect();
		action(Canvas.FIRE);
		int arm = c.catapultAngle;
		waitFor("the arm to swing", () -> c.catapultAngle != arm);
		waitFor("a full power bar", () -> c.forceBall == 9);
		touch(c.getWidth() - 10, c.getHeight() / 4);
		assertEquals(c.FIREBALL_DYNAMIC, c.currentFireballState);
		waitFor("the flight", () -> c.fireBall.getPosition().getX() > 120);

		// The right soft key pauses; x is read after the frame under way and must hold for 400 ms,
		// then a second press resumes the flight.
		press(KeyEvent.KEY_SOFT_RIGHT);
		sleep(150); // the frame under way ends
		float x = c.fireBall.getPosition().getX();
		sleep(400);
		assertEquals(x, c.fireBall.getPosition().getX(), 0f);
		press(KeyEvent.KEY_SOFT_RIGHT);
		waitFor("the flight to go on", () -> c.fireBall.getPosition().getX() > x);

		// UP is tried only between 30 and 150 degrees; each press must turn the character by -10
		// degrees, give or take 1.
		waitFor("an angle that can be tilted", () -> angle() > 30 && angle() < 150);
		float before = c.fireBall.getRotation();
		action(Canvas.UP);
		assertEquals(-10, Math.toDegrees(c.fireBall.getRotation() - before), 1);

		waitFor("the landing", () -> c.collide);
		waitFor("the result", () -> c.currentState != c.STATE_GAME);
		assertTrue(c.score > 100);
	}

	@Test
	public void job08LevelResultWonThenFailed() {
		toLevelSelect();
		action(Canvas.FIRE);
		throwAtFullPower();
		// glide: keep the character pointing between 50 and 65 degrees until past the target
		int target = c.levels[1][0];
		while (!c.collide) {
			if (c.adjustX < target + 300 && angle() > 20 && angle() < 50) {
				action(Canvas.DOWN);
			}
			if (c.adjustX < target + 300 && angle() >= 62) {
				action(Canvas.UP);
			}
			sleep(10);
		}
		waitFor("the result", () -> c.currentState != c.STATE_GAME);
		assertEquals(c.STATE_NEXTLEVEL, c.currentState);
		assertEquals(1, c.currentlevel);
		// lvl_lock is indexed one below the level's number, so lvl_lock[1] true means level 2 is
		// now open.
		assertTrue(c.lvl_lock[1]);
		press(KeyEvent.KEY_SOFT_RIGHT);
		assertEquals(c.STATE_LEVEL, c.currentState);

		// FIRE replays level 1; the throw at zero power must end in game over, and the right soft
		// key then retries level 1 with the character back on the catapult.
		action(Canvas.FIRE);
		waitFor("the least power", () -> c.forceBall == 0);
		action(Canvas.FIRE);
		waitFor("the result", () -> c.currentState != c.STATE_GAME);
		assertEquals(c.STATE_GAMEOVER, c.currentState);
		press(KeyEvent.KEY_SOFT_RIGHT);
		assertEquals(c.STATE_GAME, c.currentState);
		assertEquals(1, c.currentlevel);
		assertEquals(c.FIREBALL_STATIC, c.currentFireballState);
	}

	@Test
	public void job09ProgressKeptForTheNextStart() {
		// The byte written at index 4 must appear as lvl_lock[4] in a new canvas reading the kept
		// record store, while index 5 stays closed.
		new GameScore().setlevelLock(4, true);
		HelloCanvas next = freshCanvas();
		assertTrue(next.lvl_lock[4]);
		assertFalse(next.lvl_lock[5]);
	}

	@Test
	public void job11LoopStopsWhileHidden() {
		Display display = Display.getDisplay(midlet());
		// Showing another screen sets pause; after 100 ms for the last frame, the menu offset must
		// not move for 500 ms, and it moves again once c is shown.
		display.setCurrent(new Form("Call"));
		waitFor("the game hidden", () -> c.pause);
		sleep(100);
		int frame = c.menu_back_move;
		sleep(500);
		assertEquals(frame, c.menu_back_move);
		display.setCurrent(c);
		waitFor("the loop to go on", () -> c.menu_back_move > frame);
	}
}
