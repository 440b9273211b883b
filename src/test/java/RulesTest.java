/*
 * Checks single rules of the game: font widths, colour conversion, camera snapshot keys, the level
 * lock store, scoring, level-select focus and the last level. Most tests build a fresh canvas with
 * freshCanvas, set its fields by hand and call its methods directly, with start() making the
 * MIDlet they need run first.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules the jobs rest on, each on a game as it is at a fresh start. */
public class RulesTest extends Game {

	@BeforeClass
	public static void startGame() {
		start();
	}

	static void key(HelloCanvas h, int gameAction, int times) {
		for (int i = 0; i < times; i++) {
			h.keyPressed(h.getKeyCode(gameAction));
			h.keyReleased(h.getKeyCode(gameAction));
		}
	}

	@Test
	public void fontWidthsCountSpacesAndSkipUnknownCharacters() {
		// Widths add up glyph by glyph: in font 1, A is 10, space 4 and B 9, making 23; in font 0
		// it is 9 + 4 + 8, and the euro sign adds nothing.
		assertEquals(10 + 4 + 9, Afont.stringWidth("A B", 1));
		assertEquals(9 + 4 + 8, Afont.stringWidth("A B", 0));
		assertEquals(10, Afont.stringWidth("A\u20ac", 1));
	}

	@Test
	public void colourRoundTripAndTransparency() {
		ColorManagement cm = new ColorManagement();
		int[] colours = { 0xFF20C040, 0xFFFF0000, 0xFF0000FF, 0xFFFFFF00, 0xFF808080, 0xFF000000, 0xFFC03080 };
		for (int i = 0; i < colours.length; i++) {
			float[] hsv = cm.RGBtoHSV(colours[i]);
			int back = cm.HSVtoRGB(hsv[0], hsv[1], hsv[2]);
			for (int shift = 0; shift <= 24; shift += 8) {
				// Each channel, alpha included at shift 24, may be off by 1 after going to HSV and
				// back.
				assertEquals(Integer.toHexString(colours[i]), (colours[i] >> shift) & 0xFF, (back >> shift) & 0xFF, 1);
			}
		}

		int[] picture = new int[400];
		Arrays.fill(picture, 0xFF3060C0);
		cm.getMaximumColor(Image.createRGBImage(picture, 20, 20, false));
		assertEquals("the picture's average colour", 0xFF3060C0, cm.mostUsedColor);
		// The pixels are transparent, opaque, half-transparent and opaque; both recolourings must
		// make the first and third wholly transparent and keep the others opaque.
		Image art = Image.createRGBImage(new int[] { 0x00000000, 0xFF40A0F0, 0x80FFFFFF, 0xFFFFFFFF }, 2, 2, true);
		Image[] recoloured = { cm.changeMultiColor(art, 0), cm.changeWallColor(art, 20) };
		for (int i = 0; i < recoloured.length; i++) {
			int[] rgb = new int[4];
			recoloured[i].getRGB(rgb, 0, 2, 0, 0, 2, 2);
			assertEquals(0, rgb[0]);
			assertEquals(0xFF, rgb[1] >>> 24);
			assertEquals(0, rgb[2]);
			assertEquals(0xFF, rgb[3] >>> 24);
		}
	}

	@Test
	public void snapshotKeysSizedFirstThenLargeThenSmallSizes() throws Exception {
		System.setProperty("video.snapshot.encodings",
				"encoding=jpeg&width=640&height=480 encoding=png encoding=jpeg&width=160&height=120 encoding=bmp"
				+ " encoding=jpeg&width=320&height=240&quality=80");
		CameraCanvas camera = new CameraCanvas(midlet(), canvas);
		Field keys = CameraCanvas.class.getDeclaredField("snapShotKeys");
		keys.setAccessible(true);
		// The three sized JPEG keys come first, narrowest first; PNG and BMP carry no size, so
		// each gets 640x480 and 480x640, then 320x240 and 240x320.
		assertEquals(Arrays.asList("encoding=jpeg&width=160&height=120",
				"encoding=jpeg&width=320&height=240&quality=80", "encoding=jpeg&width=640&height=480",
				"encoding=png&width=640&height=480", "encoding=png&width=480&height=640",
				"encoding=bmp&width=640&height=480", "encoding=bmp&width=480&height=640",
				"encoding=png&width=320&height=240", "encoding=png&width=240&height=320",
				"encoding=bmp&width=320&height=240", "encoding=bmp&width=240&height=320"),
				new Vector((Vector) keys.get(camera)));
	}

	@Test
	public void levelLockIsKeptPerLevelAndCanBeClosed() {
		new GameScore().setlevelLock(12, true);
		assertTrue(new GameScore().getLevelLock(12));
		assertFalse(new GameScore().getLevelLock(13));
		new GameScore().setlevelLock(12, false);
		assertFalse(new GameScore().getLevelLock(12));
	}

	@Test
	public void coinsAndCloudsScoreOnce() throws Exception {
		HelloCanvas h = freshCanvas();
		h.loadlevel(1);
		// All coins and clouds are cleared, then a type-1 coin at x 200, a type-2 coin at x 400
		// and a cloud at x 300 are placed, all at y 100.
		for (int i = 0; i < h.data_star.length; i++) {
			h.data_star[i][0] = 0;
			h.data_cloud[i][0] = 0;
		}
		h.data_star[1] = new int[] { 1, 200, 100 };
		h.data_star[2] = new int[] { 2, 400, 100 };
		h.data_cloud[2] = new int[] { 1, 300, 100 };

		h.fireBall.setPosition(210, 110);
		// Touching coin 1 scores 100 and marks it 3; the second call checks that it is not counted
		// anew.
		h.collisionStar(null);
		h.collisionStar(null);
		assertEquals(100, h.addScore);
		assertEquals(3, h.data_star[1][0]);
		h.fireBall.setPosition(300, 90);
		h.collisionStar(null);
		assertEquals("between the coins", 100, h.addScore);
		// addScore holds the last award rather than a total: the type-2 coin gives 50 and is
		// marked 4, and the cloud gives 150.
		h.fireBall.setPosition(410, 110);
		h.collisionStar(null);
		assertEquals(50, h.addScore);
		assertEquals(4, h.data_star[2][0]);

		h.fireBall.setPosition(310, 110);
		h.collisionCloud(null);
		h.collisionCloud(null);
		assertEquals(150, h.addScore);
		assertEquals(3, h.data_cloud[2][0]);
		// One world step after the cloud must move the character up, to a y below 110.
		h.world.step();
		assertTrue("the cloud lifts", h.fireBall.getPosition().getY() < 110);

		h.data_cloud[2][0] = 1;
		h.fail = true;
		h.collisionCloud(null);
		assertEquals("no score once the flight failed", 150, h.addScore);
	}

	@Test
	public void levelSelectFocusStopsAtTheGridsEdges() {
		HelloCanvas h = freshCanvas();
		h.currentState = h.STATE_LEVEL;
		// Focus starts on level 1 of a 5 by 5 grid: UP and LEFT stay there, six RIGHTs stop at 5
		// and six DOWNs stop at 25.
		key(h, Canvas.UP, 1);
		key(h, Canvas.LEFT, 1);
		assertEquals(1, h.val_level);
		key(h, Canvas.RIGHT, 6);
		assertEquals(5, h.val_level);
		key(h, Canvas.DOWN, 6);
		assertEquals(25, h.val_level);
		key(h, Canvas.FIRE, 1);
		assertEquals("level 25 is locked", h.STATE_LEVEL, h.currentState);
		h.lvl_lock[24] = true;
		key(h, Canvas.FIRE, 1);
		assertEquals(h.STATE_GAME, h.currentState);
		assertEquals(25, h.currentlevel);
	}

	@Test
	public void winningTheLastLevelEndsTheGame() {
		for (int level = 24; level <= 25; level++) {
			HelloCanvas h = freshCanvas();
			h.loadlevel(level);
			h.currentlevel = level;
			h.currentState = h.STATE_GAME;
			// One point above levels[level][0], with anim_cntr at 20, lets a single drawAnimation
			// end the level as won and store its lock.
			h.score = h.levels[level][0] + 1;
			h.anim_cntr = 20;
			h.drawAnimation(null);
			assertEquals(h.STATE_NEXTLEVEL, h.currentState);
			assertEquals(level, h.currentlevel);
			assertTrue(new GameScore().getLevelLock(level));
			// A touch at the bottom right sets back_to_level after level 24 but not after 25, the
			// last.
			h.pointerPressed(h.getWidth() - 5, h.getHeight() - 5);
			assertEquals("a next button only before the last level", level < 25, h.back_to_level);
		}
	}
}
