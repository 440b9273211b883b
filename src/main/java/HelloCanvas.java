import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.midlet.MIDlet;

import net.phys2d.math.ROVector2f;
import net.phys2d.math.Vector2f;
import net.phys2d.raw.Body;
import net.phys2d.raw.BodyList;
import net.phys2d.raw.CollisionEvent;
import net.phys2d.raw.CollisionListener;
import net.phys2d.raw.World;
import net.phys2d.raw.mMath;
import net.phys2d.raw.shapes.Box;
import net.phys2d.raw.shapes.Circle;
import net.phys2d.raw.shapes.Line;
import net.phys2d.raw.strategies.QuadSpaceStrategy;

/**
 * Registered as the World's collision listener in loadlevel, so collisionOccured is called from
 * world.step() on the game thread.
 */
public class HelloCanvas extends Canvas implements Runnable, CollisionListener,
CommandListener
{
	Display disp;
	/**
	 * Replaced by each loadlevel call; run() steps it only inside synchronized(this), only in
	 * STATE_GAME and only while collide is false.
	 */
	World world;
	/**
	 * Bodies that GamePlay draws each frame; filled by loadlevel and cleared by the release
	 * handlers when a level is left or retried.
	 */
	BodyList bodylist;
	/**
	 * Immovable ground box; contact with the fireball is what ends a flight in collisionOccured.
	 */
	Body base;
	Body fireBall;
	/**
	 * Sleep per loop iteration in milliseconds; run() puts it back to 80 on each STATE_GAME
	 * iteration and raises it to 120 for a few iterations after a pickup.
	 */
	int REFRESH = 80;
	int MenuLength = 3;
	/**
	 * Counts loop iterations in STATE_MENU and STATE_CHANGECOLOR; half of it, wrapped by the image
	 * width, is the scroll offset of the menu backgrounds.
	 */
	int menu_back_move = 0;	
	/**
	 * Horizontal camera offset: distance of the fireball from START_FIREBALL_X, recomputed every
	 * loop and 0 while sitting on the catapult. It is the base of the score and the start of the
	 * coin and cloud index windows.
	 */
	int adjustX = 0;
	/**
	 * The fireball's world y, or INIT_START_FIREBALL_Y (170) while on the catapult; it drives
	 * vertical parallax and decides in GamePlay whether the view is translated.
	 */
	int adjustY = 0;
	/**
	 * HEIGHT - adjustY, refreshed only while the fireball is in the top third; HUD items in the
	 * translated view subtract translateY - HEIGHT / 1.5 to cancel the shift.
	 */
	int translateY = 0;
	int translateX = 0;
	int score = 0; // Current players total score
	/**
	 * jump_element and block_element come from the levels row in loadlevel; helpId is the
	 * instruction page, 1 to 3; pointx and pointy keep the last press position.
	 */
	int jump_element, block_element, helpId = 1, pointx, pointy;
	/**
	 * Level in play, 1 to 25 through the shown selection code; it indexes levels, JUMPER_MAP and
	 * CLOUD_MAP directly.
	 */
	int currentlevel = 1;
	/**
	 * Catapult frame index, swung between 2 and 14 by run() while aiming; it selects
	 * catapultImageXY[catapultAngle] and sitting[catapultAngle - 2] and fixes the key launch
	 * angle.
	 */
	int catapultAngle = 2;
	/**
	 * One of the STATE_ values; read by run(), paint() and every input handler, and changed mostly
	 * by the release handlers.
	 */
	int currentState = 0;
	/**
	 * Launch power 0 to 9, cycled by run() until a key launch sets gameplay; launch forces scale
	 * with forceBall + 2 and the power bar shows forceBall + 1 segments.
	 */
	int forceBall = 0;
	/**
	 * img_count_r and img_count_g are the shared spin counters of red and gold coins, each running
	 * 0 to 6 in drawCoin.
	 */
	int img_count_r = 0, img_count_g = 0, delay = 0;
	/**
	 * Level number (1 to 25) drawn with the blinking focus button in Select_level; 0 focuses none.
	 */
	int val_level = 0;
	/**
	 * FIREBALL_STATIC while sitting on the catapult, FIREBALL_DYNAMIC after launch; preInitialized
	 * puts it back to static.
	 */
	int currentFireballState = 0;
	/**
	 * Rows kept in TAIL_DATA; TAIL_PIXEL below is how many loop iterations pass between tail
	 * samples.
	 */
	int TAIL_LENGTH = 10;
	int TAIL_PIXEL = 2;
	/**
	 * Recent fireball positions in world coordinates, oldest first, each row {x, y}; TAIL_LOC is
	 * the next row to fill and stops at TAIL_LENGTH - 1, after which rows shift down.
	 */
	int[][] TAIL_DATA;
	int TAIL_LOC;
	/**
	 * Sky colour GamePlay uses instead of the built-in blue once processState is set.
	 */
	int bgColor = 0;
	/**
	 * dancingcount alternates the two frames in drawAnimation; home_level_id equal to GREEN draws
	 * the bottom-left button pressed.
	 */
	int dancingcount = 0, home_level_id;
	/**
	 * Armed by press handlers and consumed and cleared by release handlers; option, instr,
	 * exitGame, camera, default_color, gameOver, back_to_level and the three help flags follow the
	 * same pairing.
	 */
	boolean back_to_menu = false;
	boolean gameplay = false;
	/**
	 * touch is set when the device reports pointer events and type when it reports key repeat;
	 * preInitialized uses them to decide whether a menu item starts highlighted.
	 */
	boolean touch = false;
	boolean type = false;
	/**
	 * true while catapultAngle is counting down, false while counting up.
	 */
	boolean catapultAngleRotation = false;
	/**
	 * Enables the catapult swing in run().
	 */
	boolean catapultRotation = true;
	/**
	 * Set when the fireball lands; it freezes the score in the normal view, stops cloud hits from
	 * adding points and skips the white clear in paint.
	 */
	boolean fail = false;
	/**
	 * Written by hideNotify, showNotify and the input handlers, read by the run() loop; while set,
	 * the loop only counts n, without sleeping, stepping or repainting.
	 */
	volatile boolean pause = false;
	boolean mainMenu = false;
	/**
	 * Set on landing; it stops world.step, blocks pause toggling and makes GamePlay draw
	 * drawAnimation instead of the character.
	 */
	boolean collide = false;
	boolean exit = false;
	boolean replayGame = false;
	/**
	 * calledProcess records that the images were recoloured, so defaultImages and processImages
	 * reload originals first; processState tells GamePlay to paint the sky with bgColor.
	 */
	boolean processState = false, calledProcess = false;
	boolean option = false;
	boolean instr = false;
	boolean exitGame = false;
	boolean camera = false;
	boolean default_color = false;
	boolean gameOver = false;
	boolean dancing_man = false;
	boolean back_to_level = false;
	boolean previousHelp = false;
	boolean nextHelp = false;
	boolean nextNextHelp = false;

	Image bg1, bg2, bg3, bg5, ball, box1, logo, splash, char_cry, cam_img,
		replay, next_level, glowup, glowdown;
	Image redCoin, forceBar, forceFill, arrow;
	Image character, goldCoin, default_strip, menustrip, button_strip, popup,
		congrats;
	Image menutree, catapultImage, processInputImage;
	Image sittingman, dancingman, levelcharacter, lock, help,
		levelbutton,
		selectlevel, focuslevelbutton;
	/**
	 * Three tail sprites drawn by drawTail, glow[0] on the oldest of the last three samples and
	 * glow[2] on the newest.
	 */
	Image[] glow;
	// Screen Width and Height
	int WIDTH, HEIGHT;

	/**
	 * Launch point. The launch handlers overwrite the START_ values with the fireball's seated
	 * position, preInitialized restores them from the INIT_ values, and adjustX is measured from
	 * START_FIREBALL_X.
	 */
	int START_FIREBALL_X = 50, START_FIREBALL_Y = 170, INIT_START_FIREBALL_X = 50, INIT_START_FIREBALL_Y = 170;

	int adjustBg5 = 340;
	/**
	 * catapultStartX is the catapult's left edge in world x; GAP is the vertical space between
	 * menu strips.
	 */
	int catapultStartX = 50, GAP = 15;

	// per level: target distance, element count, jump %, obstacle %
	int[][] levels =
	{
	{ 1000, 10, 80, 20 },
	{ 2000, 15, 80, 20 },
	{ 3000, 20, 80, 20 },
	{ 4000, 20, 80, 20 },
	{ 4500, 20, 80, 20 },
	{ 5000, 20, 80, 20 },
	{ 5500, 20, 80, 20 },
	{ 6000, 20, 80, 20 },
	{ 6500, 20, 80, 20 },
	{ 7000, 20, 80, 20 },
	{ 7500, 35, 80, 20 },
	{ 8000, 35, 80, 20 },
	{ 8500, 35, 80, 20 },
	{ 9000, 35, 70, 30 },
	{ 9500, 35, 70, 30 },
	{ 10000, 35, 70, 30 },
	{ 10500, 35, 70, 30 },
	{ 11000, 35, 70, 30 },
	{ 11500, 35, 70, 30 },
	{ 12000, 35, 70, 30 },
	{ 12500, 50, 70, 30 },
	{ 13000, 50, 70, 30 },
	{ 17000, 50, 70, 30 },
	{ 13500, 50, 50, 50 },
	{ 14000, 60, 40, 60 },
	{ 15000, 50, 30, 70 }, };

	// Hero sprite frames: {x offset, width}
	int[][] character_pos =
	{
	{ 0, 20 },
	{ 21, 16 },
	{ 37, 19 },
	{ 57, 18 },
	{ 75, 18 },
	{ 94, 19 },
	{ 113, 19 },
	{ 133, 20 },
	{ 153, 20 },
	{ 174, 21 },
	{ 196, 21 },
	{ 217, 23 },
	{ 241, 21 },
	{ 262, 24 },
	{ 286, 23 },
	{ 309, 24 },
	{ 334, 23 },
	{ 357, 25 },
	{ 383, 25 },
	{ 408, 24 },
	{ 432, 24 },
	{ 458, 24 },
	{ 483, 25 },
	{ 509, 23 },
	{ 533, 25 },
	{ 558, 23 },
	{ 582, 25 },
	{ 608, 21 },
	{ 630, 24 },
	{ 655, 20 },
	{ 676, 23 },
	{ 700, 19 },
	{ 720, 21 },
	{ 742, 21 },
	{ 764, 18 },
	{ 782, 18 }, };

	// {x offset, width}
	int[][] red_strip =
	{
	{ 158, 53 },
	{ 214, 44 },
	{ 261, 32 },
	{ 296, 17 }, };

	// Congrats strip frames: {x offset, width}
	int[][] congrats_pos =
	{
	{ 0, 80 },
	{ 83, 54 }, };

	// Button strip frames: {x offset, width}
	int[][] button_strip_pos =
	{
	{ 0, 24 },
	{ 27, 24 },
	{ 54, 17 },
	{ 75, 16 },
	{ 94, 11 },
	{ 109, 13 },
	{ 126, 9 },
	{ 139, 14 },
	{ 157, 11 },
	{ 171, 13 }, };

	// Arrow strip frames: {x offset, width}
	int[][] arrow_strip_pos =
	{
	{ 0, 13 },
	{ 13, 12 },
	{ 27, 13 },
	{ 42, 15 },
	{ 59, 18 },
	{ 78, 20 },
	{ 100, 22 },
	{ 124, 23 },
	{ 149, 24 },
	{ 176, 24 }, };

	// Catapult strip frames: {x offset, width}
	int[][] catapultImageXY =
	{
	{ 0, 45 },
	{ 48, 44 },
	{ 95, 69 },
	{ 167, 74 },
	{ 244, 75 },
	{ 322, 75 },
	{ 400, 72 },
	{ 475, 68 },
	{ 546, 61 },
	{ 610, 54 },
	{ 667, 46 },
	{ 716, 39 },
	{ 758, 30 },
	{ 791, 20 },
	{ 814, 14 }, };

	// Coin strip frames: {x offset, width}
	int[][] coin_pos =
	{
	{ 0, 20 },
	{ 23, 13 },
	{ 40, 4 },
	{ 48, 14 }, };

	// Sitting man frames: {x offset, width}
	int[][] sittingmanXY =
	{
	{ 0, 14 },
	{ 17, 19 }, };

	// Sitting position per catapult frame: {x offset, y offset}
	int[][] sitting =
	{
	{ 1, 51 },
	{ 0, 46 },
	{ -4, 39 },
	{ -1, 32 },
	{ -1, 25 },
	{ 0, 18 },
	{ -1, 14 },
	{ -1, 10 },
	{ 0, 7 },
	{ 0, 4 },
	{ 0, 2 },
	{ 1, 1 },
	{ 8, 0 }, };

	// Level character frames: {x offset, width}
	int[][] levelchar_pos =
	{
	{ 0, 33 },
	{ 36, 35 }, };

	// Dancing man frames: {x offset, width}
	int[][] dancingman_pos =
	{
	{ 0, 24 },
	{ 27, 23 }, };

	// Help strip frames: {x offset, width}
	int[][] help_pos =
	{
	{ 0, 40 },
	{ 43, 29 },
	{ 76, 9 },
	{ 90, 19 },
	{ 112, 20 }, };

	// Crying character frames: {x offset, width}
	int[][] char_cry_pos =
	{
	{ 0, 26 },
	{ 29, 30 }, };

	// Horizontal gap between level buttons
	int LVL_DIFF = 30;

	// Default strip frames: {x offset, width}
	int[][] default_strip_pos =
	{
	{ 0, 140 },
	{ 143, 140 },
	{ 287, 119 },
	{ 410, 67 }, };

	// Menu strip frames: {x offset, width}
	int[][] menustrips =
	{
	{ 0, 86 },
	{ 89, 86 },
	{ 178, 73 },
	{ 254, 78 },
	{ 335, 56 }, };

	void setFace(Image img)
	{
		// Stores the image that processImages passes to getMaximumColor; nothing changes until
		// processImages runs.
		processInputImage = img;
	}

	int getScreenWidth()
	{
		return getWidth();
	}

	// Reloads the original images if they were recoloured before
	void defaultImages()
	{
		// Acts only after processImages has recoloured: reloads the nine affected images from
		// their resources and sets bgColor back to its default value. Load errors are dropped
		// without a message, leaving the images already loaded. calledProcess is cleared in every
		// case.
		if (calledProcess)
		{
			try
			{
				bg1 = Image.createImage("/bg1.png");
				bg2 = Image.createImage("/bg2.png");
				bg3 = Image.createImage("/bg3.png");
				catapultImage = Image.createImage("/catapultstripe.png");
				button_strip = Image.createImage("/buttonstrip.png");
				popup = Image.createImage("/popup.png");
				forceBar = Image.createImage("/powerslider.png");
				forceFill = Image.createImage("/fill.png");
				char_cry = Image.createImage("/charactercry.png");
				bgColor = -16277514;
			}
			catch (Exception e)
			{
			}
		}
		calledProcess = false;
	}

	// Recolours the game images from the colours of the captured image
	void processImages()
	{
		// Does nothing until setFace has supplied an image. The colour step receives an immutable
		// copy made by Image.createImage(Image); any exception prints and returns before
		// processState is set.
		if (processInputImage != null)
		{
			try
			{
				ColorManagement cm = new ColorManagement();
				cm.getMaximumColor(Image.createImage(processInputImage));
				// After an earlier run the fields already hold recoloured images, so fresh copies
				// are loaded first; without this each new capture would be applied over the
				// previous result.
				if (calledProcess)
				{
					bg1 = Image.createImage("/bg1.png");
					bg2 = Image.createImage("/bg2.png");
					bg3 = Image.createImage("/bg3.png");
					catapultImage = Image.createImage("/catapultstripe.png");
					button_strip = Image.createImage("/buttonstrip.png");
					popup = Image.createImage("/popup.png");
					forceBar = Image.createImage("/powerslider.png");
					forceFill = Image.createImage("/fill.png");
					char_cry = Image.createImage("/charactercry.png");
				}
				// Each field is replaced by the image the cm call returns, so later draws use the
				// new images.
				bg1 = cm.changeMultiColor(bg1, 1);
				bg2 = cm.changeWallColor(bg2, 20);
				bg3 = cm.changeWallColor(bg3, 0);
				catapultImage = cm.changeWallColor(catapultImage, 30);
				button_strip = cm.changeMultiColor(button_strip, 0);
				popup = cm.changeMultiColor(popup, 0);
				bgColor = cm.getBGColor();
				forceBar = cm.changeMultiColor(forceBar, 0);
				forceFill = cm.changeMultiColor(forceFill, 0);
				// calledProcess makes the next processImages or defaultImages reload originals;
				// processState is set just after the try, so GamePlay then paints the sky with
				// bgColor.
				calledProcess = true;
				processState = false;
			}
			catch (Exception e)
			{
				e.printStackTrace();
				return;
			}
			processState = true;
		}
	}

	//*******************************CONDITION VARIABLES******************************//

	//define main game states
	final int STATE_LOGO = 0;
	/**
	 * Values of currentState; run(), paint() and the input handlers switch on them, and
	 * STATE_SPLASH draws only the white clear in paint.
	 */
	final int STATE_SPLASH = 1;
	final int STATE_MENU = 2;
	final int STATE_CHANGECOLOR = 3;
	final int STATE_CHANGECOLOR_PROCESSING = 13;
	final int STATE_CAMERA = 4;
	final int STATE_DEFAULT = 5;
	final int STATE_GAME = 6;
	final int STATE_COMPLETE = 7;
	final int STATE_GAMEOVER = 8;
	final int STATE_HIGHSCORE = 9;
	final int STATE_NEXTLEVEL = 10;
	final int STATE_INSTRUCTION = 11;
	/**
	 * Values of currentFireballState.
	 */
	final int FIREBALL_STATIC = 0;
	final int FIREBALL_DYNAMIC = 1;
	final int FIREBALL_DEATH = 2;
	final int STATE_LEVEL=12;
	
	int[] jumper_x = new int[50];
	int[] jumper_y = new int[50];
	int[] obstacle_x = new int[50];
	int[] obstacle_y = new int[50];
	/**
	 * Spacing of data_star entries in world x: coin i sits at x = 200 * i, so adjustX / 200 is the
	 * first coin index worth testing.
	 */
	int LENGTH_OF_COIN = 200;
	/**
	 * LENGTH_OF_CLOUD is the spacing of data_cloud entries and also the number of entries
	 * moveCloud drifts.
	 */
	int LENGTH_OF_CLOUD = 150, LENGTH_OF_CLOUD0 = 150, LENGTH_OF_CLOUD1 = 200, LENGTH_OF_CLOUD3 = 250;
	/**
	 * Rows are {type, x, y} in world coordinates, built by loadlevel. Coin types: 0 empty, 1 gold,
	 * 2 red, 3 taken gold, 4 taken red; cloud types 1 to 3 pick the image and drift speed.
	 */
	int[][] data_star, data_cloud;
	/**
	 * Count of leading data_star entries that loadlevel empties, so no coin lies before x = 10 *
	 * 200 = 2000.
	 */
	int JUMPER_MAP_ELEMENT = 10;
	int CLOUD_MAP_ELEMENT = 10;

	// Coin pattern per level, indexed by level number
	int[][] JUMPER_MAP =
	{
	{ 1, 0, 0, 2, 0, 1, 0, 1, 0, 2, },
	{ 1, 0, 0, 2, 1, 0, 0, 1, 0, 2, },
	{ 1, 0, 1, 2, 0, 1, 0, 1, 0, 2, },
	{ 1, 0, 1, 2, 0, 1, 0, 1, 0, 2, },
	{ 1, 0, 1, 2, 0, 1, 0, 1, 0, 2, },
	{ 1, 0, 1, 2, 0, 1, 0, 1, 0, 2, },
	{ 1, 0, 1, 2, 0, 0, 0, 1, 0, 2, },
	{ 1, 0, 1, 2, 0, 1, 0, 1, 0, 2, },
	{ 1, 0, 1, 2, 0, 1, 0, 1, 0, 2, },
	{ 1, 0, 1, 2, 0, 1, 0, 1, 0, 2, },
	{ 1, 0, 0, 0, 0, 0, 0, 2, 0, 0, },
	{ 1, 0, 0, 2, 0, 0, 0, 1, 0, 2, },
	{ 1, 0, 1, 2, 0, 1, 0, 0, 0, 2, },
	{ 0, 0, 1, 2, 0, 1, 0, 1, 0, 2, },
	{ 0, 0, 1, 0, 0, 1, 0, 1, 0, 2, },
	{ 1, 0, 0, 2, 0, 1, 0, 1, 0, 2, },
	{ 1, 0, 1, 0, 0, 1, 0, 1, 0, 2, },
	{ 1, 0, 1, 0, 0, 1, 0, 2, 0, 2, },
	{ 1, 0, 2, 2, 0, 1, 0, 1, 0, 2, },
	{ 1, 0, 1, 2, 0, 1, 0, 2, 0, 2, },
	{ 1, 0, 1, 2, 0, 1, 0, 1, 0, 2, },
	{ 1, 0, 1, 2, 0, 1, 0, 1, 0, 2, },
	{ 1, 0, 1, 2, 0, 1, 0, 1, 0, 2, },
	{ 1, 0, 1, 2, 0, 1, 0, 1, 0, 2, },
	{ 1, 0, 1, 2, 0, 1, 0, 1, 0, 2, },
	{ 1, 0, 1, 2, 0, 1, 0, 1, 0, 2, },
	};

	// Cloud pattern per level, indexed by level number
	int[][] CLOUD_MAP =
	{
	{ 1, 0, 3, 2, 0, 0, 0, 1, 0, 2, },
	{ 1, 0, 3, 2, 0, 0, 0, 1, 3, 2, },
	{ 1, 0, 0, 2, 3, 0, 0, 1, 0, 2, },
	{ 1, 0, 0, 2, 0, 3, 0, 1, 0, 2, },
	{ 1, 3, 0, 2, 0, 1, 3, 0, 0, 2, },
	{ 1, 0, 0, 2, 0, 1, 0, 3, 0, 2, },
	{ 1, 0, 0, 2, 0, 0, 0, 1, 0, 2, },
	{ 1, 3, 0, 2, 0, 1, 0, 0, 0, 2, },
	{ 1, 0, 0, 2, 0, 3, 0, 1, 0, 2, },
	{ 1, 0, 0, 2, 3, 0, 0, 1, 0, 2, },
	{ 1, 0, 0, 2, 3, 0, 0, 1, 0, 2, },
	{ 1, 0, 0, 2, 0, 0, 0, 3, 0, 2, },
	{ 1, 0, 0, 2, 0, 1, 0, 3, 0, 0, },
	{ 1, 0, 0, 2, 0, 0, 3, 0, 0, 2, },
	{ 1, 3, 0, 2, 0, 1, 0, 3, 0, 1, },
	{ 1, 0, 0, 2, 0, 0, 0, 1, 0, 3, },
	{ 1, 0, 0, 2, 0, 0, 0, 3, 0, 2, },
	{ 1, 0, 1, 2, 0, 0, 0, 3, 0, 1, },
	{ 1, 0, 0, 1, 0, 0, 0, 2, 0, 3, },
	{ 1, 0, 0, 0, 0, 0, 0, 3, 0, 2, },
	{ 1, 0, 0, 2, 0, 3, 0, 2, 0, 1, },
	{ 1, 0, 0, 2, 0, 0, 0, 3, 0, 2, },
	{ 1, 0, 0, 3, 0, 0, 0, 3, 0, 1, },
	{ 1, 0, 0, 1, 0, 0, 0, 3, 0, 1, },
	{ 1, 0, 0, 2, 0, 0, 0, 3, 0, 2, },
	{ 1, 0, 0, 2, 0, 0, 0, 3, 0, 2, },
	};

	/**
	 * GREEN marks a pressed button: home_level_id, game_id or instruct_id equal to GREEN draws
	 * button_strip frame 1 instead of frame 0.
	 */
	final int GREEN = 1;
	final int RED = 2;
	/**
	 * ID is the highlighted main-menu item (1 to 3, 0 for none) and id_changecolor the highlighted
	 * colour option (1 camera, 2 default, 0 none).
	 */
	int ID = 0, id_changecolor = 0;
	/**
	 * bary[1..3] and y_colorchange[1..2] hold each strip's y as last drawn; the pointer handlers
	 * hit-test against them, so a menu must be painted before a press on it can match.
	 */
	int[] bary = new int[4];
	int[] y_colorchange = new int[3];
	/**
	 * Filled with whitecloud1 to whitecloud3; drawCloud draws type 3 with cloud[0], type 2 with
	 * cloud[1] and type 1 with cloud[2], and cloud hit boxes use cloud[2]'s size.
	 */
	Image[] cloud = new Image[3];
	/**
	 * lvl_lock[k] true means level k + 1 can be played; the constructor forces index 0 true and
	 * drawAnimation sets lvl_lock[currentlevel] when a level is won.
	 */
	boolean[] lvl_lock = new boolean[26];
	/**
	 * lvl_focus[m] marks level m (1 to 25) as chosen by a press; the release handlers load each
	 * flagged level and clear its flag.
	 */
	boolean[] lvl_focus = new boolean[26];
	/**
	 * Top-left corner of each level button as drawn by Select_level, indexed by level number 1 to
	 * 25, used for pointer hit tests.
	 */
	int[] LVL_X = new int[26];
	int[] LVL_Y = new int[26];
	int levelWidth = 26;
	int instruct_id;
	MIDlet midlet;
	Afont font = new Afont();
	CameraCanvas cameraCanvas;
	GameScore gs;
	Image text;
	boolean isLockOpen = false;
	TwistCanvas tc;
	/**
	 * n counts run() loop iterations and paces the tail, cloud drift and pickup slowdown; pre_n is
	 * n at the last pickup; focusBlink toggles the focus outline; LVL_DIFF1 is the row spacing
	 * before the 1.1 divisor.
	 */
	int n = 0, pre_n = 0, LVL_DIFF1 = 30, focusBlink;
	/**
	 * Set by a coin or cloud pickup; run() keeps REFRESH at 120 while it is set and clears it a
	 * few iterations after pre_n.
	 */
	boolean collisionHappened = false;
	/**
	 * addScore is the pickup bonus added to adjustX for the score; finalAngle and finalAngleX/Y
	 * record the last touch launch; ang3 is the fireball rotation folded into 0 to 179 degrees;
	 * game_id equal to GREEN draws the bottom-right button pressed.
	 */
	int addScore = 0, cnt = 0, finalAngle = 0, finalAngleX = 0, finalAngleY = 0, ang3 = 0, game_id;
	/**
	 * Set when a press in STATE_GAME lands on the bottom-right button, so the same press does not
	 * also launch the fireball; preInitialized clears it.
	 */
	boolean thisloop = false;
	/**
	 * Main-menu item numbers; they index bary and are values of SubMenuState, as are
	 * camera_ChangeColor and default_ChangeColor for the colour screen.
	 */
	final int NewGameMenu = 1;
	final int InstructionMenu = 2;
	final int ExitMenu = 3;
	final int camera_ChangeColor = 4;
	final int default_ChangeColor = 5;
	/**
	 * Keyboard cursor: which menu or colour option Fire, 5 or the left soft key arms.
	 */
	int SubMenuState = 1;
	int SubGameMenu = 1;
	boolean sub_newGame = false;
	boolean sub_instr = false;
	boolean sub_exitgame = false;
	final int sub_fireballStatic = 1;
	final int sub_fireballdynamic = 2;
	/**
	 * Keyboard cursor in the level grid: Xlock_cnt is the column 0 to 4 and Ylock_cnt the row
	 * times NODE_DIFF, 0 to TOTAL_NODE, so the level is Xlock_cnt + Ylock_cnt + 1; column 2 of the
	 * third row gives 2 + 10 + 1 = 13.
	 */
	int Xlock_cnt = 0, Ylock_cnt = 0, NODE_DIFF = 5, TOTAL_NODE = 20;
	/**
	 * timer counts paints of the logo and splash sequence; processingDots is the dot count on the
	 * processing screen.
	 */
	int timer = 1, processingDots = 0;
	boolean flipAni = false;
	/**
	 * glowcnt alternates the two glow images around the flying hero; glow_constantX and
	 * glow_constantY offset them from the fireball position.
	 */
	int glowcnt = 0, glow_constantX = 14, glow_constantY = 29;
	int time = 0, anim_cntr = 0, jmp_cnt = 0, obs_cnt = 0,
			CLOUDGAP = 150;
	/**
	 * cat_x and cat_y shift the catapult arm frame; hgt_but_intrc and wdt_but_intrc are the
	 * instruction page's button position, set in gameInstruction and hit-tested in pointerPressed.
	 */
	int cat_x = 0, cat_y = 0, x_data, hgt_but_intrc, wdt_but_intrc;
	int adj_bg5_y = 5;

	/**
	 * Loads every image from the JAR, reads the stored level unlocks, picks the input style from
	 * the device's capabilities and starts at STATE_LOGO. Exceptions in the loading block are
	 * printed.
	 */
	HelloCanvas(MIDlet mid)
	{
		midlet = mid;
		// Full screen is set before the size is read, so WIDTH and HEIGHT cover the whole display.
		setFullScreenMode(true);
		tc = new TwistCanvas(midlet);
		try
		{
			logo = Image.createImage("/twist-logo.png");
			splash = Image.createImage("/Splash.png");
			bg1 = Image.createImage("/bg1.png");
			bg2 = Image.createImage("/bg2.png");
			bg3 = Image.createImage("/bg3.png");
			bg5 = Image.createImage("/bg5.png");
			glowup = Image.createImage("/glow01.png");
			glowdown = Image.createImage("/glow02.png");
			char_cry = Image.createImage("/charactercry.png");
			character = Image.createImage("/hero.png");
			congrats = Image.createImage("/congrats.png");
			popup = Image.createImage("/popup.png");
			menutree = Image.createImage("/menutree.png");
			button_strip = Image.createImage("/buttonstrip.png");
			catapultImage = Image.createImage("/catapultstripe.png");
			arrow = Image.createImage("/arrowstrip.png");
			help = Image.createImage("/helpimages.png");
			sittingman = Image.createImage("/sittingman.png");
			goldCoin = Image.createImage("/coinstrip.png");
			redCoin = Image.createImage("/redcoin.png");
			text = Image.createImage("/text.png");
			lock = Image.createImage("/lock.png");
			selectlevel = Image.createImage("/selectlevel.png");
			levelbutton = Image.createImage("/levelbutton.png");
			levelcharacter = Image.createImage("/levelcharacter.png");
			focuslevelbutton = Image.createImage("/focuslevelbutton.png");

			glow = new Image[3];
			glow[0] = Image.createImage("/smallglow.png");
			glow[1] = Image.createImage("/mediumglow.png");
			glow[2] = Image.createImage("/bigglow.png");
			dancingman = Image.createImage("/dancing.png");
			menustrip = Image.createImage("/menustrip.png");
			default_strip = Image.createImage("/defaultstrip.png");
			if (gs.rs == null)
				gs = new GameScore();

			// Stored unlock flags are read for the first 25 entries only when the store has
			// records; otherwise the locks keep their default false.
			if (gs.rs.getNumRecords() > 0)
			{
				for (int i = 0; i < 25; i++)
					lvl_lock[i] = gs.getLevelLock(i);
			}

			forceBar = Image.createImage("/powerslider.png");
			forceFill = Image.createImage("/fill.png");
			for (int ind = 0; ind < 3; ind++)
			{
				cloud[ind] = Image.createImage("/whitecloud" + (ind + 1)
						+ ".png");
			}

			calledProcess = false;
			// Set after the stored flags are read, so level 1 is playable whatever the store
			// holds.
			lvl_lock[0] = true;

			KeyEvent.init(this);
			WIDTH = getWidth();
			HEIGHT = getHeight();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// Pointer support alone sets touch. Key repeat support sets type and highlights the first
		// menu and colour items; with both, val_level 1 also focuses level 1 in the grid. The
		// repeat branch runs last and does not clear touch.
		boolean pointer = hasPointerEvents();
		boolean repeatEvents = hasRepeatEvents();

		if (pointer)
		{
			touch = true;
		}
		if (repeatEvents && pointer)
		{
			touch = true;
			type = true;
			ID = 1;
			id_changecolor = 1;
			val_level = 1;
		}
		if (repeatEvents)
		{
			type = true;
			ID = 1;
			id_changecolor = 1;
		}

		// The camera screen is given this canvas; starting at STATE_LOGO makes the first paints
		// show the logo and splash.
		cameraCanvas = new CameraCanvas(midlet, this);
		currentState = STATE_LOGO;
	}

	/**
	 * Pausing makes the run loop skip sleeping, stepping and repainting until showNotify clears
	 * it; resetting game_id drops a held bottom-right highlight, and cnt counts both hide and show
	 * calls.
	 */
	protected void hideNotify()
	{
		pause = true;
		cnt++;
		game_id = 0;
	}

	protected void showNotify()
	{
		pause = false;
		cnt++;
		game_id = 0;
	}

	/**
	 * Game thread body. Each iteration counts n and, unless paused, runs the per-state logic,
	 * sleeps REFRESH ms, derives the camera offsets from the fireball, steps the World under the
	 * canvas lock and requests a repaint. Exceptions from the state logic or the sleep are printed
	 * and the loop continues.
	 */
	public void run()
	{//GAME LOOP
		while (true)
		{
			n++;
			if (!pause)
			{
				try
				{
					switch (currentState)
					{
						case STATE_CHANGECOLOR_PROCESSING:
							break;
						case STATE_DEFAULT:
							break;
						case STATE_MENU:
							menu_back_move++;
							break;
						case STATE_CHANGECOLOR:
							menu_back_move++;
							break;

						case STATE_LEVEL:
							break;
						case STATE_GAME:
							//Game Logic

							if (currentFireballState == FIREBALL_STATIC)
							{
								if (catapultRotation == true)
								{
									// Ping-pongs catapultAngle between 2 and 14, keeping
									// catapultImageXY (15 frames) and sitting (13 rows, index
									// catapultAngle - 2) in range; from 2 the sequence is 3, 4,
									// ... 14, 13, ... 2, 3.
									if (catapultAngle > 13)
									{
										catapultAngleRotation = true;
									}
									if (catapultAngle < 3)
									{
										catapultAngleRotation = false;
									}
									if (catapultAngleRotation == false)
									{
										catapultAngle = catapultAngle + 1;
									}
									if (catapultAngleRotation == true)
									{
										catapultAngle = catapultAngle - 1;
									}
								}

								// Power keeps cycling 0 to 9 until a key launch sets gameplay;
								// after launch this branch is not reached because the state is no
								// longer static.
								if (!gameplay)
								{
									forceBall = forceBall + 1;
									if (forceBall > 9)
										forceBall = 0;
								}
							}
							else
							{
								// One tail sample every TAIL_PIXEL iterations, offset left by the
								// first hero frame's width (20) and up by the hero image height.
								if (n % TAIL_PIXEL == 0)
								{
									// Rows 0 to 8 are filled first; once TAIL_LOC reaches 9 it
									// stays there, each new sample moves rows 1 to 9 down one
									// place and writes the newest into row 9, so rows stay oldest
									// first.
									if (TAIL_LOC < TAIL_LENGTH - 1)
									{
										TAIL_DATA[TAIL_LOC][0] = (int) fireBall
												.getPosition().getX() - character_pos[0][1];
										TAIL_DATA[TAIL_LOC][1] = (int) fireBall
												.getPosition().getY() - character
												.getHeight();
										TAIL_LOC++;
									}
									else
									{
										for (int i = 1; i < TAIL_LENGTH; i++)
										{
											TAIL_DATA[i - 1][0] = TAIL_DATA[i][0];
											TAIL_DATA[i - 1][1] = TAIL_DATA[i][1];
											TAIL_DATA[TAIL_LOC][0] = (int) fireBall
													.getPosition().getX() - character_pos[0][1];
											TAIL_DATA[TAIL_LOC][1] = (int) fireBall
													.getPosition().getY() - character
													.getHeight();
										}

									}
								}
								// ang3 comes from GamePlay as the rotation in degrees modulo 180;
								// strictly between 50 and 65 the fireball floats without gravity,
								// at any other angle gravity applies.
								if (ang3 > 50 && ang3 < 65)
								{
									fireBall.setGravityEffected(false);
								}
								else
								{
									fireBall.setGravityEffected(true);
								}
							}
							REFRESH = 80;
							break;
					}
					// slow down for a few frames after picking something up
					if (collisionHappened)
					{
						REFRESH = 120;
						// The slowdown ends once more than 5 iterations have passed since pre_n;
						// with pre_n = 100, iterations 101 to 106 sleep 120 ms and 107 is back to
						// 80.
						if (n - pre_n > 5)
						{
							collisionHappened = false;
						}
					}
					Thread.sleep(REFRESH);

				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

				// adjustX is the distance from the launch point and adjustY the fireball's y; the
				// static branch below overrides both so the view stays still while aiming.
				if (fireBall != null)
				{
					adjustX = Math.abs((int) fireBall.getPosition().getX()
							- START_FIREBALL_X);
					adjustY = (int) fireBall.getPosition().getY();

				}
				if (currentFireballState == FIREBALL_STATIC)
				{
					adjustX = 0;
					adjustY = this.INIT_START_FIREBALL_Y;
				}

				// Stepped under the same lock as paint and the input handlers, so bodies do not
				// move during a draw or a launch; collide stops stepping once the fireball has
				// landed.
				synchronized (this)
				{
					if (currentState == STATE_GAME && !collide)
						world.step(); //Steps the simulation one step
				}
				repaint();
			}
		}// end while
	}// END RUN

	/**
	 * Draws the 5 by 5 level grid and records each button's corner for pointerPressed. Buttons
	 * start at x = WIDTH / 11, y = 50 and move right by LVL_DIFF (30); after each fifth button x
	 * resets and y grows by LVL_DIFF1 / 1.1 and is truncated, giving rows at 50, 77, 104, 131 and
	 * 158.
	 */
	public void Select_level(Graphics g)
	{// Start Level selection
		int lvl_y = 50, lvl_x = WIDTH / 11;

		g.drawImage(bg1, 0, 0, 0);
		g.drawImage(bg2, 0, getHeight() - bg2.getHeight(), 0);
		g.drawImage(selectlevel, getWidth() / 2 - selectlevel.getWidth() / 2,
				getHeight() / 2 - selectlevel.getHeight() / 2, 0);
		g.drawImage(text, getWidth() / 2 - text.getWidth() / 2, getHeight() / 2
				- selectlevel.getHeight() / 2 + text.getHeight() / 2,
				0);

		for (int m = 1; m < 26; m++)
		{
			if (m == val_level)
			{
				g.drawImage(focuslevelbutton, lvl_x, lvl_y, 0);
				// The focused button blinks: the black outline appears on every other paint as
				// focusBlink counts up.
				if (++focusBlink % 2 == 0)
				{
					g.setColor(0, 0, 0);
					g.drawRect((int) (lvl_x - 0.5),
							((int) (lvl_y - (0.5))),
							(int) (levelbutton.getWidth() + 0.5),
							(int) (levelbutton.getHeight() + 0.5));
					g.setColor(255, 255, 255);
				}
			}
			else
				g.drawImage(levelbutton, lvl_x, lvl_y, 0);
			// lvl_lock[m - 1] decides whether button m shows its number, centred with the font's
			// width, or the lock image.
			if (lvl_lock[m - 1])
			{
				font.drawString(
						g,
						"" + m,
						lvl_x
								+ (levelbutton.getWidth() - font
										.stringWidth("" + m, 1)) / 2,
						(int) (lvl_y + levelbutton.getHeight() / 2.5),
						0, 1);
			}
			else
				g.drawImage(lock, lvl_x, lvl_y, 0);

			// Stored after drawing so pointer hit tests match the positions of the last paint.
			LVL_X[m] = lvl_x;
			LVL_Y[m] = lvl_y;
			lvl_x += LVL_DIFF;

			if (m % 5 == 0)
			{
				lvl_x = WIDTH / 11;
				lvl_y = (int) (lvl_y + LVL_DIFF1 / 1.1f);
			}
		}
		//button strip drawing
		if (home_level_id == GREEN)
		{
			// The bottom-left button uses frame 1 while pressed (home_level_id GREEN) and frame 0
			// otherwise; frame 9 is then centred over it.
			g
					.drawRegion(button_strip, button_strip_pos[1][0], 0,
							button_strip_pos[1][1], button_strip.getHeight(),
							Sprite.TRANS_NONE, 0, getHeight()
									- button_strip.getHeight(),
							0);
		}
		else
		{
			g
					.drawRegion(button_strip, button_strip_pos[0][0], 0,
							button_strip_pos[0][1], button_strip.getHeight(),
							Sprite.TRANS_NONE, 0, getHeight()
									- button_strip.getHeight(),
							0);
		}
		g.drawRegion(button_strip, button_strip_pos[9][0], 0,
				button_strip_pos[9][1], button_strip.getHeight(),
				Sprite.TRANS_NONE, button_strip_pos[0][1] / 2
						- button_strip_pos[9][1] / 2, getHeight()
						- button_strip.getHeight(), 0);

	}// END Level selection

	// Drifts the clouds to the left
	public void moveCloud()
	{
		// Only the first LENGTH_OF_CLOUD (150) entries drift, and their world x itself changes, so
		// hit tests follow the drawn clouds. Speeds use the low bits of n, which run() advances,
		// while this method runs once per paint.
		for (int i = 0; i < LENGTH_OF_CLOUD; i++)
		{
			if (data_cloud[i][0] == 1)
			{
				data_cloud[i][1] -= (n & 3) == 0 ? 0 : 1; // 0.75 a frame
			}
			if (data_cloud[i][0] == 2)
			{
				data_cloud[i][1] -= n & 1; // 0.5 a frame
			}
			if (data_cloud[i][0] == 3)
			{
				data_cloud[i][1] -= (n & 3) == 0 ? 1 : 0; // 0.25 a frame
			}
		}
	}// END MOVE
	//*******************COLLISIONE WITH THE CLOUDS*****************************

	public void collisionCloud(Graphics g)
	{
		// Tests the 20 entries from adjustX / LENGTH_OF_CLOUD onward; adjustX = 3100 tests entries
		// 20 to 39. Only type 1 clouds react, when the fireball's position point lies in a box
		// 1.25 times cloud[2]'s size anchored at the cloud's top-left.
		int d = adjustX / LENGTH_OF_CLOUD;
		for (int i = d; i < (d + 20); ++i)
		{
			int a = data_cloud[i][0];
			if (a == 1)
			{
				int x2 = data_cloud[i][1];
				int y2 = data_cloud[i][2];
				int width = (int) (cloud[2].getWidth() * 1.25);
				int height = (int) (cloud[2].getHeight() * 1.25);
				int characterX = (int) fireBall.getPosition().getX();
				int characterY = (int) fireBall.getPosition().getY();

				if (characterX >= x2
						&& characterX <= (x2 + width)
						&& characterY >= y2
						&& characterY <= (y2 + height))
				{
					if (!fail)
					{
						addScore += 100;
					}
					// Turning the cloud into type 3 stops it from scoring again and draws it with
					// cloud[0] at the slowest drift.
					data_cloud[i][0] = 3;

					collisionHappened = true;
					// A very large upward force with a small forward part; pre_n starts the
					// slowdown window counted in run().
					fireBall.addForce(new Vector2f(50, -1000000));
					pre_n = n;
				}
			}
		}
	}

	//******************COLLISION WITH THE STARS AND OTHER OBJCTS*****************

	public void collisionStar(Graphics g) throws InterruptedException
	{
		// Tests 20 coins from adjustX / LENGTH_OF_COIN; adjustX = 4100 checks coins 20 to 39. The
		// hit box is twice the first coin frame's width (40) by twice the coin image height, from
		// the coin's x and y. Coin scores apply even after fail.
		int d = adjustX / LENGTH_OF_COIN;
		for (int i = d; i < (d + 20); ++i)
		{
			int a = data_star[i][0];
			int x0 = data_star[i][1];
			int y0 = data_star[i][2];
			int width = coin_pos[0][1] * 2;
			int height = goldCoin.getHeight() * 2;
			int characterX = (int) fireBall.getPosition().getX();
			int characterY = (int) fireBall.getPosition().getY();
			if (a == 1)
			{
				if (characterX >= x0
						&& characterX <= (x0 + width)
						&& characterY >= y0
						&& characterY <= (y0 + height))
				{
					{
						addScore += 100;
					}
					// Type 3 shows +100 at the spot and cannot be taken again; a red coin becomes
					// type 4 below and shows -50.
					data_star[i][0] = 3;
					collisionHappened = true;
					pre_n = n;

				}
			}
			if (a == 2)
			{
				if (characterX >= x0
						&& characterX <= (x0 + width)
						&& characterY >= y0
						&& characterY <= (y0 + height))
				{
					{
						addScore -= 50;
					}
					data_star[i][0] = 4;
					collisionHappened = true;
					pre_n = n;

				}
			}
		}
	}

	// Handles pointer release
	public synchronized void pointerReleased(int x, int y)
	{
		// Second half of each tap: applies the flags pointerPressed armed and switches screens. In
		// STATE_CHANGECOLOR the camera choice hands the display to cameraCanvas, and paint turns
		// STATE_CAMERA into STATE_LEVEL once this canvas draws again.
		switch (currentState)
		{
			case STATE_LEVEL:
				if (back_to_menu)
				{
					back_to_menu = false;
					home_level_id = 0;
					preInitialized();
					currentState = STATE_MENU;
				}
				// Loads the level flagged by pointerPressed; preInitialized runs first so the
				// launch point and element counters are reset before loadlevel builds the World
				// and fireball from them.
				for (int k = 1; k < 26; k++)
				{
					if (lvl_focus[k])
					{
						currentlevel = k;
						lvl_focus[k] = false;
						preInitialized();
						loadlevel(currentlevel);
						currentState = STATE_GAME;
					}
				}
				break;
			case STATE_DEFAULT:
				break;
			case STATE_COMPLETE:
				break;
			case STATE_HIGHSCORE:
				break;
			case STATE_LOGO:
				break;
			case STATE_SPLASH:
				break;
			case STATE_CHANGECOLOR_PROCESSING:
				break;
			case STATE_CHANGECOLOR:
				if (camera)
				{
					Display.getDisplay(midlet).setCurrent(cameraCanvas);
					cameraCanvas.StartPlayer();
					currentState = STATE_CAMERA;
					camera = false;
				}
				if (default_color)
				{
					// Restores the original images and goes straight to level selection.
					defaultImages();
					currentState = STATE_LEVEL;
					default_color = false;
					id_changecolor = 0;
				}
				if (back_to_menu)
				{
					currentState = STATE_MENU;
					back_to_menu = false;
					home_level_id = 0;
				}
				break;
			case STATE_MENU:
				if (option)
				{

					currentState = STATE_CHANGECOLOR;
					option = false;
					ID = 0;
				}
				if (instr)
				{
					currentState = STATE_INSTRUCTION;
					instr = false;
					ID = 0;
				}
				if (exitGame)
				{
					exit_game();
				}
				break;
			case STATE_INSTRUCTION:
				if (back_to_menu)
				{
					home_level_id = 0;
					back_to_menu = false;
					preInitialized();
					currentState = STATE_MENU;
					helpId = 1;
				}
				// Help paging: previous on page 2 goes to 1, next on 1 goes to 2, next on 2 goes
				// to 3, and the left button on page 3 arms nextHelp, returning to page 2.
				if (previousHelp)
				{
					helpId = 1;
					instruct_id = 0;
					previousHelp = false;
				}
				if (nextHelp)
				{
					helpId = 2;
					instruct_id = 0;
					nextHelp = false;
				}
				if (nextNextHelp)
				{
					helpId = 3;
					instruct_id = 0;
					nextNextHelp = false;
				}
				break;
			case STATE_NEXTLEVEL:
				// Only the drawn body list is emptied; the next loadlevel builds a new World when
				// a level is chosen on the grid.
				if (back_to_level)
				{
					bodylist.clear();
					game_id = 0;
					currentState = STATE_LEVEL;
					back_to_level = false;
				}
				if (back_to_menu)
				{
					home_level_id = 0;
					currentState = STATE_MENU;
					currentlevel = 1;
					bodylist.clear();
					preInitialized();
					back_to_menu = false;
				}
				break;

			case STATE_GAMEOVER:
				// Retry rebuilds the same level from scratch, so coin and cloud heights are drawn
				// again at random.
				if (gameOver)
				{
					currentState = STATE_GAME;
					game_id = 0;
					bodylist.clear();
					preInitialized();
					gameOver = false;
					loadlevel(currentlevel);
				}
				if (back_to_menu)
				{
					currentState = STATE_MENU;
					home_level_id = 0;
					currentlevel = 1;
					bodylist.clear();
					preInitialized();
					back_to_menu = false;
				}
				break;
			case STATE_GAME:
				game_id = 0;
				if (exit)
				{
					currentState = STATE_MENU;
					bodylist.clear();
					preInitialized();
				}
				if (replayGame)
				{
					bodylist.clear();
					preInitialized();
				}
				// Leaving mid-level also resets currentlevel to 1 and thisloop.
				if (back_to_menu)
				{
					currentState = STATE_MENU;
					back_to_menu = false;
					home_level_id = 0;
					currentlevel = 1;
					thisloop = false;
					preInitialized();
				}
				break;
		}
	}

	// Handles pointer press
	public synchronized void pointerPressed(int x, int y)
	{

		// Menu strips are hit-tested from x = width / 3 - 5, the same x drawMenu draws them at.
		int width_menu = (getWidth()) / 3 - 5;
		
		// Each state below tests rectangles that match where its paint code drew the buttons.
		pointx=x;
		pointy=y;
		switch (currentState)
		{
		case STATE_DEFAULT:
			break;
		case STATE_COMPLETE:
			break;
		case STATE_HIGHSCORE:
			break;
		case STATE_LOGO:
			break;
		case STATE_SPLASH:
			break;
		case STATE_CHANGECOLOR_PROCESSING:
			break;
		case STATE_MENU:
			for (int i = 1; i <= MenuLength; i++)
			{

				// bary holds each strip's y from the last drawMenu; the strip width comes from
				// menustrips[0].
				if (x > width_menu && x < width_menu + menustrips[0][1]
						&& y > bary[i] && y < bary[i] + menustrip.getHeight())
				{
					switch (i)
					{
						case NewGameMenu:
							option = true;

							exitGame = false;
							instr = false;

							ID = 1;
							break;
						case InstructionMenu:
							ID = 2;
							option = false;
							instr = true;
							exitGame = false;
							break;
						case ExitMenu:
							option = false;
							instr = false;
							exitGame = true;
							ID = 3;
							break;
					}
				}
			}
			break;

		case STATE_CHANGECOLOR:
			for (int i_change = 1; i_change <= 2; i_change++)
			{
				// Colour options span x from width / 3 for the width of default_strip frame 0, and
				// y from the stored y_colorchange value for one strip height.
				if (x >= getWidth() / 3
						&& x <= getWidth() / 3 + default_strip_pos[0][1]
						&& y >= y_colorchange[i_change]
						&& y <= y_colorchange[i_change]
								+ default_strip.getHeight())
				{
					switch (i_change)
					{

						case 1:
							camera = true;
							default_color = false;
							id_changecolor = 1;
							break;

						case 2:
							camera = false;
							default_color = true;
							id_changecolor = 2;
							break;
					}
				}
			}
			// Bottom-left button rectangle: frame 0's width from the left edge and one strip
			// height up from the bottom edge.
			if (x > 0
					&& x < button_strip_pos[0][1]
					&& y < getHeight()
					&& y > getHeight()
							- button_strip.getHeight())
			{
				back_to_menu = true;
				home_level_id = GREEN;
			}

			break;
		case STATE_GAME:
			// Before landing, a press on the bottom-right button means back to the menu while
			// aiming and pause toggle in flight; thisloop then keeps the launch code below from
			// firing on the same press.
			if (!collide)
			{
				switch (currentFireballState)
				{
					case FIREBALL_STATIC:
						if (x > getWidth() - button_strip_pos[0][1]
								&& x < getWidth()
								&& y < getHeight()
								&& y > getHeight()
										- button_strip.getHeight())
						{
							back_to_menu = true;
							thisloop = true;
							home_level_id = GREEN;

						}
						break;
					case FIREBALL_DYNAMIC:
						if (x > getWidth() - button_strip_pos[0][1]
								&& x < getWidth()
								&& y < getHeight()
								&& y > getHeight()
										- button_strip.getHeight())
						{

							thisloop = true;
							pause = !pause;
							game_id = GREEN;
						}

						break;
				}

			}

			switch (currentFireballState)
			{
				case FIREBALL_STATIC:
					// Touch launch: a press in the right two thirds of the screen throws the
					// fireball when not paused and not on the button.
					if (x > getWidth() / 3 && !pause && !thisloop)
					{
						START_FIREBALL_X = (int) fireBall.getPosition().getX();
						START_FIREBALL_Y = (int) fireBall.getPosition().getY();
						fireBall.setGravityEffected(true);
						finalAngleX = x;
						finalAngleY = y;
						// Angle from the fireball to the touch point; the numerator is cast to
						// double so the division is not integer division, and finalAngle keeps it
						// in degrees plus 90.
						double ang = mMath.atan((double) (START_FIREBALL_Y - y)
								/ (START_FIREBALL_X - x));

						finalAngle = (int) Math.toDegrees(ang) + 90;
						ang = (Math.toRadians(Math.toDegrees(ang) + 90));

						{
							// Force grows with the touch x, the touch's height above the bottom
							// and the power: x = 200, y = 100 on a 320-high screen with forceBall
							// 3 gives (200 * 5 * 1700, -220 * 5 * 700) = (1700000, -770000).
							fireBall.addForce(new Vector2f(x * (forceBall + 2)
									* 1700, -1 * (getHeight() - y)
									* (forceBall + 2) * 700));
						}
						fireBall.adjustAngularVelocity(1.0f);
						fireBall.adjustRotation((float) ang);
						currentFireballState = FIREBALL_DYNAMIC;

					}
					break;
				case FIREBALL_DYNAMIC:


					// In flight a tap tilts the fireball 10 degrees while its rotation is between
					// 20 and 160 degrees: lower half of the screen adds, upper half subtracts.
					int ang2 = (int) Math.toDegrees(fireBall.getRotation());
					if (ang2 > 20 && ang2 < 160)
					{
						if (y > getHeight() / 2)
						{
							fireBall.adjustRotation((float) Math.toRadians(10));
						}
						else
							fireBall
									.adjustRotation((float) Math.toRadians(-10));
					}

					// Same gravity window as run(), here tested on the raw rotation in degrees.
					int ang1 = (int) Math.toDegrees(fireBall.getRotation());
					if (ang1 > 50 && ang1 < 65)
					{
						fireBall.setGravityEffected(false);
					}
					else
						fireBall.setGravityEffected(true);

					if (x > 0
							&& x < button_strip_pos[0][1]
							&& y < getHeight()
							&& y > getHeight()
									- button_strip.getHeight())
					{
						back_to_menu = true;
						home_level_id = GREEN;
					}
					break;
			}
			break;
		case STATE_GAMEOVER:
			if (x > 0
					&& x < button_strip_pos[0][1]
					&& y < getHeight()
					&& y > getHeight()
							- button_strip.getHeight())
			{

				back_to_menu = true;
				home_level_id = GREEN;

			}
			if (x > getWidth() - button_strip_pos[0][1]
					&& x < getWidth()
					&& y > getHeight()
							- button_strip.getHeight()
					&& y < getHeight())
			{
				gameOver = true;
				game_id = GREEN;
			}

			break;
		case STATE_NEXTLEVEL:
			// The next button responds only below level 25, matching paint, which leaves it out on
			// the last level.
			if (x > getWidth() - button_strip_pos[0][1]
					&& x < getWidth()
					&& y > getHeight()
							- button_strip.getHeight()
					&& y < getHeight()
					&& currentlevel != 25)
			{

				back_to_level = true;
				game_id = GREEN;

			}
			if (x > 0
					&& x < button_strip_pos[0][1]
					&& y < getHeight()
					&& y > getHeight()
							- button_strip.getHeight())
			{

				back_to_menu = true;
				home_level_id = GREEN;
			}
			break;
		case STATE_INSTRUCTION:
			if (x > 0
					&& x < button_strip_pos[0][1]
					&& y < getHeight()
					&& y > getHeight()
							- button_strip.getHeight())
			{
				back_to_menu = true;
				home_level_id = GREEN;
			}
			switch (helpId)
			{
				case 1:
					// Instruction buttons use the positions gameInstruction stored: next at
					// (wdt_but_intrc, hgt_but_intrc), previous at the panel's left edge on the
					// same row.
					if (x > wdt_but_intrc
							&& x < wdt_but_intrc + button_strip_pos[0][1]
									&& y >= hgt_but_intrc
							&& y < hgt_but_intrc + button_strip.getHeight())
					{
						nextHelp = true;
						instruct_id = GREEN;
					}
					break;
				case 2:
					if (x > getWidth() / 2 - selectlevel.getWidth() / 2
							&& x < getWidth() / 2 - selectlevel.getWidth() / 2
									+ button_strip_pos[0][1]
									&& y > hgt_but_intrc
							&& y < hgt_but_intrc + button_strip.getHeight())
					{
						previousHelp = true;
						instruct_id = GREEN;
					}
					if (x > wdt_but_intrc
							&& x < wdt_but_intrc + button_strip_pos[0][1]
									&& y > hgt_but_intrc
							&& y < hgt_but_intrc + button_strip.getHeight())
					{
						nextNextHelp = true;
						instruct_id = GREEN;
					}
					break;
				case 3:
					if (x > getWidth() / 2 - selectlevel.getWidth() / 2
							&& x < getWidth() / 2 - selectlevel.getWidth() / 2
									+ button_strip_pos[0][1]
									&& y > hgt_but_intrc
							&& y < hgt_but_intrc + button_strip.getHeight())
					{
						nextHelp = true;
						instruct_id = GREEN;
					}
					break;
			}

			break;

		case STATE_LEVEL:
			if (x > 0
					&& x < button_strip_pos[0][1]
					&& y < getHeight()
					&& y > getHeight()
							- button_strip.getHeight())
			{

				back_to_menu = true;
				home_level_id = GREEN;
			}

			for (int m = 1; m < 26; m++)
			{

				// The button height used here is the lock image's height; only unlocked levels
				// take focus.
				if (x > LVL_X[m] && x < LVL_X[m] + levelbutton.getWidth()
						&& y > LVL_Y[m]
						&& y < LVL_Y[m] + lock.getHeight())
				{
					if (lvl_lock[m - 1])
					{
						lvl_focus[m] = true;
						val_level = m;
					}

				}
			}
			break;
		}

	}

	// Handles key press
	protected synchronized void keyPressed(int key)
	{
		boolean qwerty = false, keyChanged = false;
		// When no keypad digit maps to a game action the device is treated as a QWERTY keyboard,
		// and the letters below are rewritten to the keypad codes the rest of this method tests.
		if (getGameAction(Canvas.KEY_NUM0) == 0
				&& getGameAction(Canvas.KEY_NUM1) == 0
				&& getGameAction(Canvas.KEY_NUM2) == 0
				&& getGameAction(Canvas.KEY_NUM3) == 0
				&& getGameAction(Canvas.KEY_NUM4) == 0
				&& getGameAction(Canvas.KEY_NUM5) == 0
				&& getGameAction(Canvas.KEY_NUM6) == 0
				&& getGameAction(Canvas.KEY_NUM7) == 0
				&& getGameAction(Canvas.KEY_NUM8) == 0
				&& getGameAction(Canvas.KEY_NUM9) == 0)
		{
			qwerty = true;
		}
		// map qwerty letters to the keypad layout
		if (qwerty)
		{
			// Mapping: j to #, u to *, m to 0, r t y to 1 2 3, f g h to 4 5 6, v b n to 7 8 9;
			// keyChanged stops a key from being rewritten twice.
			if (key == 'j')
			{
				key = '#';
				keyChanged = true;
			}
			if (key == 'u' && !keyChanged)
			{
				key = '*';
				keyChanged = true;
			}
			if (key == 'm' && !keyChanged)
			{
				key = '0';
				keyChanged = true;
			}
			if (key == 'r' && !keyChanged)
			{
				key = '1';
				keyChanged = true;
			}
			if (key == 't' && !keyChanged)
			{
				key = '2';
				keyChanged = true;
			}
			if (key == 'y' && !keyChanged)
			{
				key = '3';
				keyChanged = true;
			}
			if (key == 'f' && !keyChanged)
			{
				key = '4';
				keyChanged = true;
			}
			if (key == 'g' && !keyChanged)
			{
				key = '5';
				keyChanged = true;
			}
			if (key == 'h' && !keyChanged)
			{
				key = '6';
				keyChanged = true;
			}
			if (key == 'v' && !keyChanged)
			{
				key = '7';
				keyChanged = true;
			}
			if (key == 'b' && !keyChanged)
			{
				key = '8';
				keyChanged = true;
			}
			if (key == 'n' && !keyChanged)
			{
				key = '9';
				keyChanged = true;
			}
		}

		// Taken after the rewrite, so mapped letters also get the game action of their keypad key.
		int gameKey = getGameAction(key);
		switch (currentState)
		{
			case STATE_MENU:
				// Menu cursor: down moves New Game, Instructions, Exit and wraps to New Game; up
				// wraps from New Game to Exit. Fire, 5 or the left soft key arms the item for
				// keyReleased.
				switch (SubMenuState)
				{
					case NewGameMenu:
						if (key == Canvas.KEY_NUM5
								|| gameKey == Canvas.FIRE
								|| key == KeyEvent.KEY_SOFT_LEFT)
						{
							option = true;
							// The colour screen then opens with its cursor on the camera option.
							SubMenuState = camera_ChangeColor;
							ID = 1;
						}
						if (key == Canvas.KEY_NUM8
								|| gameKey == Canvas.DOWN)
						{
							SubMenuState = InstructionMenu;
							ID = 2;
						}
						if (key == Canvas.KEY_NUM2
								|| gameKey == Canvas.UP)
						{
							SubMenuState = ExitMenu;
							ID = 3;
						}
						break;
					case InstructionMenu:
						if (key == Canvas.KEY_NUM5
								|| gameKey == Canvas.FIRE
								|| key == KeyEvent.KEY_SOFT_LEFT)
						{
							instr = true;
						}
						if (key == Canvas.KEY_NUM8
								|| gameKey == Canvas.DOWN)
						{
							SubMenuState = ExitMenu;
							ID = 3;
						}
						if (key == Canvas.KEY_NUM2
								|| gameKey == Canvas.UP)
						{
							SubMenuState = NewGameMenu;
							ID = 1;
						}
						break;

					case ExitMenu:
						if (key == Canvas.KEY_NUM5
								|| gameKey == Canvas.FIRE
								|| key == KeyEvent.KEY_SOFT_LEFT)
						{
							exitGame = true;
						}
						if (key == Canvas.KEY_NUM2
								|| gameKey == Canvas.UP)
						{
							SubMenuState = InstructionMenu;
							ID = 2;
						}
						if (key == Canvas.KEY_NUM8
								|| gameKey == Canvas.DOWN)
						{
							SubMenuState = NewGameMenu;
							ID = 1;
						}
						break;
				}
				break;
			case STATE_INSTRUCTION:
				if (key == KeyEvent.KEY_SOFT_LEFT)
				{
					back_to_menu = true;
					home_level_id = GREEN;
					helpId = 1;
				}
				switch (helpId)
				{
					case 1:
						if (key == Canvas.KEY_NUM6
								|| gameKey == Canvas.RIGHT)
						{
							nextHelp = true;
							instruct_id = GREEN;
						}
						break;
					case 2:
						if (key == Canvas.KEY_NUM4
								|| gameKey == Canvas.LEFT)
						{
							previousHelp = true;
							instruct_id = GREEN;
						}
						if (key == Canvas.KEY_NUM6
								|| gameKey == Canvas.RIGHT)
						{
							nextNextHelp = true;
							instruct_id = GREEN;
						}
						break;
					case 3:
						if (key == Canvas.KEY_NUM4
								|| gameKey == Canvas.LEFT)
						{
							nextHelp = true;
							instruct_id = GREEN;
						}
						break;
				}

				break;
			case STATE_CHANGECOLOR:
				if (key == KeyEvent.KEY_SOFT_LEFT)
				{
					back_to_menu = true;
					home_level_id = GREEN;
				}

				// With two options, up and down both move to the other one.
				switch (SubMenuState)
				{
					case camera_ChangeColor:
						//Camera.
						if (key == Canvas.KEY_NUM8
								|| gameKey == Canvas.DOWN)
						{
							SubMenuState = default_ChangeColor;
							id_changecolor = 2;

						}
						if (key == Canvas.KEY_NUM2
								|| gameKey == Canvas.UP)
						{
							SubMenuState = default_ChangeColor;
							id_changecolor = 2;
						}
						if (key == Canvas.KEY_NUM5
								|| gameKey == Canvas.FIRE
								|| gameKey == KeyEvent.KEY_SOFT_LEFT)
						{
							camera = true;

						}
						break;
					case default_ChangeColor:
						//Default
						if (key == Canvas.KEY_NUM2
								|| gameKey == Canvas.UP)
						{
							SubMenuState = camera_ChangeColor;
							id_changecolor = 1;
						}
						if (key == Canvas.KEY_NUM8
								|| gameKey == Canvas.DOWN)
						{
							SubMenuState = camera_ChangeColor;
							id_changecolor = 1;
						}
						if (key == Canvas.KEY_NUM5
								|| gameKey == Canvas.FIRE
								|| key == KeyEvent.KEY_SOFT_LEFT)
						{
							default_color = true;
						}
						break;


				}
				break;


			case STATE_GAME:
				// The right soft key pauses or resumes only in flight before landing; before
				// launch it goes back to the menu.
				if (key == KeyEvent.KEY_SOFT_RIGHT)
				{
					if (currentFireballState == FIREBALL_DYNAMIC)
					{
						if (!collide)
						{
							pause = !pause;
							game_id = GREEN;
						}
					}
					else
					{
						back_to_menu = true;
						home_level_id = GREEN;
					}
				}

				switch (currentFireballState)
				{
					case FIREBALL_STATIC:
						// Key launch: direction is fixed and only power scales it, forceBall 3
						// giving (5 * 420000, -5 * 122500) = (2100000, -612500); the rotation
						// starts at catapultAngle * 10 - 30 degrees, 50 for frame 8, and gameplay
						// stops the power cycling.
						if (gameKey == Canvas.FIRE)
						{
							START_FIREBALL_X = (int) fireBall.getPosition().getX();
							START_FIREBALL_Y = (int) fireBall.getPosition().getY();
							fireBall.setGravityEffected(true);
							double ang = Math.toRadians((catapultAngle) * 10 - 30);
							fireBall.addForce(new Vector2f(1
									* (forceBall + 2)
									* 420000, -1
									* (forceBall + 2) * 122500));

							fireBall.adjustAngularVelocity(1.0f);
							fireBall.adjustRotation((float) ang);
							currentFireballState = FIREBALL_DYNAMIC;
							gameplay = true;
						}
						break;
					case FIREBALL_DYNAMIC:
						if (key == KeyEvent.KEY_SOFT_LEFT)
						{
							back_to_menu = true;
							home_level_id = GREEN;
						}
						int ang2 = (int) Math.toDegrees(fireBall.getRotation());
						// Up or 2 tilts by -10 degrees and down or 8 by +10, only while the
						// rotation is between 20 and 160 degrees.
						if (ang2 > 20 && ang2 < 160)
						{
							if (gameKey == Canvas.UP || key == Canvas.KEY_NUM2)
							{
								fireBall.adjustRotation((float) Math
										.toRadians(-10));
							}
							if (gameKey == Canvas.DOWN || key == Canvas.KEY_NUM8)
							{
								fireBall
										.adjustRotation((float) Math.toRadians(10));
							}

						}

						int ang1 = (int) Math.toDegrees(fireBall.getRotation());
						if (ang1 > 50 && ang1 < 65)
						{
							fireBall.setGravityEffected(false);
						}
						else
							fireBall.setGravityEffected(true);
						break;
				}
				break;
			case STATE_GAMEOVER:

				if (key == KeyEvent.KEY_SOFT_RIGHT)
				{
					game_id = GREEN;
					gameOver = true;
				}

				if (key == KeyEvent.KEY_SOFT_LEFT)
				{
					home_level_id = GREEN;
					back_to_menu = true;
				}
				break;
			case STATE_NEXTLEVEL:
				if (key == KeyEvent.KEY_SOFT_LEFT)
				{
					back_to_menu = true;
					home_level_id = GREEN;
				}
				if (key == KeyEvent.KEY_SOFT_RIGHT)
				{

					game_id = GREEN;
					back_to_level = true;
				}
				break;

			case STATE_LEVEL:
				if (key == KeyEvent.KEY_SOFT_LEFT)
				{
					back_to_menu = true;
					home_level_id = GREEN;
				}
				if (key == Canvas.KEY_NUM5
						|| gameKey == Canvas.FIRE)
				{
					// lvl_lock takes the zero-based index, while lvl_focus and val_level take the
					// level number.
					if (lvl_lock[Xlock_cnt + Ylock_cnt])
					{
						lvl_focus[Xlock_cnt + Ylock_cnt + 1] = true;
						val_level = Xlock_cnt + Ylock_cnt + 1;
					}
				}
				if (key == Canvas.KEY_NUM6
						|| gameKey == Canvas.RIGHT)
				{
					// The column is held within 0 to 4; the row moves in steps of NODE_DIFF (5)
					// between 0 and TOTAL_NODE (20).
					if (Xlock_cnt < 4)
						Xlock_cnt++;
					val_level = Xlock_cnt + Ylock_cnt + 1;
				}
				if (key == Canvas.KEY_NUM4
						|| gameKey == Canvas.LEFT)
				{
					if (Xlock_cnt > 0)
						Xlock_cnt--;
					val_level = Xlock_cnt + Ylock_cnt + 1;
				}
				if (key == Canvas.KEY_NUM2
						|| gameKey == Canvas.UP)
				{
					if (Ylock_cnt > 0)
					{
						Ylock_cnt -= NODE_DIFF;
						val_level = Xlock_cnt + Ylock_cnt + 1;
					}
				}
				if (key == Canvas.KEY_NUM8
						|| gameKey == Canvas.DOWN)
				{
					if (Ylock_cnt < TOTAL_NODE)
					{
						Ylock_cnt += NODE_DIFF;
						val_level = Xlock_cnt + Ylock_cnt + 1;
					}
				}
				break;
		}
	}

	// Handles key release
	public synchronized void keyReleased(int key)
	{

		// Key counterpart of pointerReleased: applies the armed flags and switches screens, and
		// also sets val_level back to 1 whenever it returns to the menu.
		switch (currentState)
		{
			case STATE_LOGO:
				break;
			case STATE_SPLASH:
				break;
			case STATE_MENU:
				if (option)
				{

					currentState = STATE_CHANGECOLOR;
					option = false;
					ID = 0;
				}
				if (instr)
				{
					currentState = STATE_INSTRUCTION;
					ID = 0;
					instr = false;
				}

				if (exitGame)
				{
					exit_game();
				}
				break;
			case STATE_CHANGECOLOR:
				if (camera)
				{
					Display.getDisplay(midlet).setCurrent(cameraCanvas);
					cameraCanvas.StartPlayer();
					currentState = STATE_CAMERA;
					camera = false;
				}
				if (default_color)
				{
					defaultImages();
					currentState = STATE_LEVEL;
					default_color = false;
					id_changecolor = 0;
				}
				if (back_to_menu)
				{
					back_to_menu = false;
					home_level_id = 0;
					currentState = STATE_MENU;
					preInitialized();
					val_level = 1;
				}
				break;
			case STATE_INSTRUCTION:
				if (back_to_menu)
				{
					back_to_menu = false;
					home_level_id = 0;
					preInitialized();
					currentState = STATE_MENU;
					val_level = 1;
				}
				if (previousHelp)
				{
					helpId = 1;
					instruct_id = 0;
					previousHelp = false;
				}
				if (nextHelp)
				{
					helpId = 2;
					instruct_id = 0;
					nextHelp = false;
				}
				if (nextNextHelp)
				{
					helpId = 3;
					instruct_id = 0;
					nextNextHelp = false;
				}
				break;
			case STATE_GAME:
				game_id = 0;

				if (exit)
				{
					currentState = STATE_MENU;
					bodylist.clear();
					preInitialized();
				}

				if (replayGame)
				{
					loadlevel(currentlevel);
					bodylist.clear();
					preInitialized();
				}

				if (back_to_menu)
				{
					currentState = STATE_MENU;
					currentlevel = 1;
					home_level_id = 0;
					bodylist.clear();
					preInitialized();
					back_to_menu = false;
					val_level = 1;
				}
				break;

			case STATE_NEXTLEVEL:
				if (back_to_level)
				{
					bodylist.clear();
					back_to_level = false;
					game_id = 0;
					currentState = STATE_LEVEL;
				}
				if (back_to_menu)
				{
					home_level_id = 0;
					currentState = STATE_MENU;
					currentlevel = 1;
					bodylist.clear();
					preInitialized();
					back_to_menu = false;
					val_level = 1;
				}

				break;
			case STATE_GAMEOVER:
				if (back_to_menu)
				{
					currentState = STATE_MENU;
					currentlevel = 1;
					bodylist.clear();
					preInitialized();
					back_to_menu = false;
					val_level = 1;
				}
				// Retry after a failed level: resets state, returns to play and rebuilds the
				// current level.
				if (gameOver)
				{
					game_id = 0;
					currentState = STATE_GAME;
					preInitialized();
					gameOver = false;
					loadlevel(currentlevel);
				}
				break;
			case STATE_LEVEL:
				if (back_to_menu)
				{
					back_to_menu = false;
					home_level_id = 0;
					currentState = STATE_MENU;
					preInitialized();
					val_level = 1;
				}
				for (int m = 1; m < 26; m++)
				{
					if (lvl_focus[m])
					{
						currentlevel = m;
						lvl_focus[m] = false;
						preInitialized();
						loadlevel(currentlevel);
						currentState = STATE_GAME;
					}
				}
				break;
			case STATE_HIGHSCORE:
				break;
		}
	}

	/**
	 * Advances once per paint: timer 1 to 40 shows the centred logo, 41 to 79 the full-screen
	 * splash, and from 80 the state moves to the menu.
	 */
	public void DrawSplashLogo(Graphics g)
	{
		if (timer <= 40)
		{
			g.drawImage(logo, getWidth() / 2 - logo.getWidth() / 2, getHeight()
					/ 2 - logo.getHeight() / 2, 0);

		}
		else if (timer >= 40 && timer < 80)
			g.drawImage(splash, 0, 0, 0);
		else
			currentState = STATE_MENU;
		timer++;
	}

	/**
	 * After the first frame the dot count runs 1 to 5 and repeats; the text is centred on the
	 * width of the bare word, so it does not shift as dots are added.
	 */
	public void drawProcessingBackground(Graphics g)
	{
		String str = "Processing";
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, getWidth(), getHeight());
		for (int i = 0; i < processingDots; i++)
		{
			str += ".";
		}
		font.drawString(g, str, (getWidth() - font.stringWidth("Processing",
				1)) / 2, getHeight() / 2, 0, 1);
		if (processingDots == 5)
			processingDots = 0;
		processingDots++;

	}

	/**
	 * Draws the scrolling menu background, three menu strips with the highlight and labels, and
	 * stores each strip's y in bary. Strips start at height / 2.5 and step by the strip height
	 * plus GAP (15).
	 */
	public void drawMenu(Graphics g)
	{
		int height_Menu = (int) (getHeight() / 2.5);
		int width_menu = (getWidth()) / 3 - 5;
		// Drawing moving background(bg1)
			int bg1_move = (menu_back_move / 2) % bg1.getWidth();
			// Wraparound scroll: the image is drawn shifted left by bg1_move, and when less than a
			// screen of it remains a second copy starts at its right edge; with a 400-wide image,
			// a 240-wide screen and bg1_move 200, 400 - 240 < 200 so the copy goes at x = 200.
			g.drawImage(bg1, bg1_move * -1, 0, 0);
			if (bg1.getWidth() - getWidth() < bg1_move)
			{
				g.drawImage(bg1, bg1.getWidth() - bg1_move, 0, 0);

			}
			//Drawing moving background(bg5)
			int bg5_move = (menu_back_move / 2) % bg5.getWidth();
			g.drawImage(bg5, bg5_move * -1, getHeight() - bg5.getHeight(),
					0);

			if (bg5.getWidth() - getWidth() < bg5_move)
			{
				g.drawImage(bg5, bg5.getWidth() - bg5_move, getHeight()
						- bg5.getHeight(), 0);
			}
			// A third copy covers screens wider than the image once two copies no longer reach the
			// right edge.
			if (bg5.getWidth() < getWidth()
					&& 2 * bg5.getWidth() - getWidth() < bg5_move)
			{ // if width of image is smaller than screen width
				g.drawImage(bg5, 2 * bg5.getWidth() - bg5_move, getHeight()
						- bg5.getHeight(), 0);
			}
			//Drawing menu Tree
			g.drawImage(menutree, getWidth() - menutree.getWidth(), 0,
					0);

			//Drawing menu options
			for (int menu = 1; menu <= MenuLength; menu++)
			{
				
				g.drawRegion(menustrip, menustrips[0][0], 0, menustrips[0][1],
						menustrip.getHeight(), Sprite.TRANS_NONE, width_menu,
						height_Menu, 0);

				bary[menu] = height_Menu;
				// The highlight goes at bary[ID], the stored y of the highlighted item; ID 0 draws
				// none.
				if ((ID) > 0 )
				{
					
					g.drawRegion(menustrip, menustrips[1][0], 0, menustrips[1][1],
							menustrip.getHeight(), Sprite.TRANS_NONE,
							width_menu, bary[ID],
							0);
				}
				height_Menu += menustrip.getHeight() + GAP;
			}

			// Labels are drawn over the strips: frames 2, 3 and 4 on items 1, 2 and 3.
			g.drawRegion(menustrip, menustrips[2][0], 0, menustrips[2][1],
					menustrip.getHeight(), Sprite.TRANS_NONE,
					width_menu, bary[1],
					0);

			g.drawRegion(menustrip, menustrips[3][0], 0, menustrips[3][1],
					menustrip.getHeight(), Sprite.TRANS_NONE,
					width_menu, bary[2],
					0);

			g.drawRegion(menustrip, menustrips[4][0], 0, menustrips[4][1],
					menustrip.getHeight(), Sprite.TRANS_NONE,
					width_menu, bary[3],
					0);

	}

	/**
	 * Same scrolling background as the menu with the bg2 layer added, then two option strips from
	 * a quarter of the height down, with their y kept in y_colorchange for pointerPressed, plus
	 * the bottom-left button.
	 */
	public void drawChangeColorMenu(Graphics g)
	{
		int height_change_color = getHeight() / 4;
		// Drawing moving background(bg1)
		int bg1_mov = (menu_back_move / 2) % bg1.getWidth();
		g.drawImage(bg1, bg1_mov * -1, 0, 0);
		if (bg1.getWidth() - getWidth() < bg1_mov)
		{
			g.drawImage(bg1, bg1.getWidth() - bg1_mov, 0, 0);

		}
		// Drawing moving background(bg2)
		int bg2_mov = (menu_back_move / 2) % bg2.getWidth();
		g.drawImage(bg2, bg2_mov * -1, getHeight() - bg2.getHeight(),
				0);

		if (bg2.getWidth() - getWidth() < bg2_mov)
		{
			g.drawImage(bg2, bg2.getWidth() - bg2_mov, getHeight()
					- bg2.getHeight(), 0);
		}
		// Drawing moving background(bg5)
		int bg5_mov = (menu_back_move / 2) % bg5.getWidth();
		g.drawImage(bg5, bg5_mov * -1, getHeight() - bg5.getHeight(),
				0);

		if (bg5.getWidth() - getWidth() < bg5_mov)
		{
			g.drawImage(bg5, bg5.getWidth() - bg5_mov, getHeight()
					- bg5.getHeight(), 0);
		}

		if (bg5.getWidth() < getWidth()
				&& 2 * bg5.getWidth() - getWidth() < bg5_mov)
		{ // if width of image is smaller than screen width
			g.drawImage(bg5, 2 * bg5.getWidth() - bg5_mov, getHeight()
					- bg5.getHeight(), 0);
		}


		//Drawing menu options
		for (int i_change = 1; i_change <= 2; i_change++)
		{
			g.drawRegion(default_strip, default_strip_pos[0][0], 0,
					default_strip_pos[0][1], default_strip.getHeight(),
					Sprite.TRANS_NONE, getWidth() / 2
							- default_strip_pos[0][1] / 2, height_change_color,
					0);

			y_colorchange[i_change] = height_change_color;
			if ((id_changecolor) > 0)
			{
				g.drawRegion(default_strip, default_strip_pos[1][0], 0,
						default_strip_pos[0][1], default_strip.getHeight(),
						Sprite.TRANS_NONE, getWidth() / 2
								- default_strip_pos[0][1] / 2,
						y_colorchange[id_changecolor], 0);
			}
			height_change_color += default_strip.getHeight() + GAP;
		}
		// Labels are centred inside the base strip: x = W/2 - w0/2 + (w0/2 - wk/2); with w0 = 140
		// and frame 2's 119 the label sits 70 - 59 = 11 px in.
		g.drawRegion(default_strip, default_strip_pos[2][0], 0,
				default_strip_pos[2][1], default_strip.getHeight(),
				Sprite.TRANS_NONE, (getWidth() / 2 - default_strip_pos[0][1]
						/ 2 + (default_strip_pos[0][1] / 2 - default_strip_pos[2][1] / 2)),
				y_colorchange[1], 0);
		g.drawRegion(default_strip, default_strip_pos[3][0], 0,
				default_strip_pos[3][1], default_strip.getHeight(),
				Sprite.TRANS_NONE, (getWidth() / 2 - default_strip_pos[0][1]
						/ 2 + (default_strip_pos[0][1] / 2 - default_strip_pos[3][1] / 2)),
				y_colorchange[2], 0);

		//buton strip drawing
		if (home_level_id == GREEN)
		{
			g
					.drawRegion(button_strip, button_strip_pos[1][0], 0,
							button_strip_pos[1][1], button_strip.getHeight(),
							Sprite.TRANS_NONE, 0, getHeight()
									- button_strip.getHeight(),
							0);

		}
		else
		{
			g
					.drawRegion(button_strip, button_strip_pos[0][0], 0,
							button_strip_pos[0][1], button_strip.getHeight(),
							Sprite.TRANS_NONE, 0, getHeight()
									- button_strip.getHeight(),
							0);

		}
		g.drawRegion(button_strip, button_strip_pos[9][0], 0,
				button_strip_pos[9][1], button_strip.getHeight(),
				Sprite.TRANS_NONE, button_strip_pos[0][1] / 2
						- button_strip_pos[9][1] / 2, getHeight()
						- button_strip.getHeight(), 0);

	}

	/**
	 * Runs under the canvas lock, so input handlers and the world step never interleave with a
	 * frame. The white clear is skipped once fail is set.
	 */
	protected synchronized void paint(Graphics g)
	{

		if (!fail)
		{
			g.setColor(255, 255, 255);
			g.fillRect(0, 0, getWidth(), getHeight());
		}

		switch (currentState)
		{
			case STATE_LOGO:
				DrawSplashLogo(g);
				break;
			case STATE_SPLASH:
				break;
			case STATE_MENU:
				g.setColor(255, 255, 255);
				this.drawMenu(g);
				break;
			case STATE_CHANGECOLOR:
				g.setColor(255, 255, 255);
				this.drawChangeColorMenu(g);
				break;
			case STATE_CAMERA:
				// Reached when this canvas is shown again after the camera; play continues at
				// level selection.
				currentState = STATE_LEVEL;
				break;
			case STATE_LEVEL:
				Select_level(g);
				break;
			case STATE_GAME:
				g.setColor(255, 255, 255);
				// Collision checks run after drawing and use this frame's adjustX; a pickup
				// changes addScore, which shows in the next frame's score.
				GamePlay(g);
				try
				{
					collisionStar(g);
					collisionCloud(g);
					moveCloud();
				}
				catch (InterruptedException ex)
				{
					ex.printStackTrace();
				}
				// Logo and splash images are dropped once play starts.
				logo = null;
				splash = null;
				break;

			case STATE_GAMEOVER:
				drawBackground(g);
				g.drawImage(popup, getWidth() / 2 - popup.getWidth() / 2,
						getHeight() - popup.getHeight(), 0);

				// Game-over popup: level character frame 0, congrats frame 1, both bottom buttons
				// with frame 7 on the right one, and the distance reached.
				g.drawRegion(levelcharacter, levelchar_pos[0][0], 0,
						levelchar_pos[0][1], levelcharacter.getHeight(),
						Sprite.TRANS_NONE, getWidth() / 2 - popup.getWidth()
								/ 2 + 2, getHeight() - popup.getHeight() + 5,
						0);
				g.drawRegion(congrats, congrats_pos[1][0], 0,
						congrats_pos[1][1], congrats.getHeight(),
						Sprite.TRANS_NONE, (getWidth() / 2 - congrats_pos[0][1]
								/ 2 + levelchar_pos[0][1] / 2), getHeight()
								- popup.getHeight() + 5,
						0);

				//buton strip drawing
				if (home_level_id == GREEN)
				{
					g.drawRegion(button_strip, button_strip_pos[1][0], 0,
							button_strip_pos[1][1], button_strip.getHeight(),
							Sprite.TRANS_NONE, 0, getHeight()
									- button_strip.getHeight(),
							0);

				}
				else
				{
					g.drawRegion(button_strip, button_strip_pos[0][0], 0,
							button_strip_pos[0][1], button_strip.getHeight(),
							Sprite.TRANS_NONE, 0, getHeight()
									- button_strip.getHeight(),
							0);

				}
				if (game_id == GREEN)
				{
					g.drawRegion(button_strip, button_strip_pos[1][0], 0,
							button_strip_pos[1][1], button_strip.getHeight(),
							Sprite.TRANS_NONE, getWidth()
									- button_strip_pos[0][1], getHeight()
									- button_strip.getHeight(),
							0);
				}
				else
				{
					g.drawRegion(button_strip, button_strip_pos[0][0], 0,
							button_strip_pos[0][1], button_strip.getHeight(),
							Sprite.TRANS_NONE, getWidth()
									- button_strip_pos[0][1], getHeight()
									- button_strip.getHeight(),
							0);
				}
				g.drawRegion(button_strip, button_strip_pos[9][0], 0,
						button_strip_pos[9][1], button_strip.getHeight(),
						Sprite.TRANS_NONE, button_strip_pos[0][1] / 2
								- button_strip_pos[9][1] / 2, getHeight()
								- button_strip.getHeight(), 0);

				g.drawRegion(button_strip, button_strip_pos[7][0], 0,
						button_strip_pos[7][1], button_strip.getHeight(),
						Sprite.TRANS_NONE, getWidth()
								- (button_strip_pos[0][1] / 2 + button_strip_pos[7][1] / 2), getHeight()
						- button_strip.getHeight(),
						0);
				font.drawString(g, "Level Failed", (int) (getWidth() / 2.5) - 2,
						getHeight() - popup.getHeight() + 30, 0,
						1);
				font.drawString(g, "   Distance Covered", getWidth() / 2
						- popup.getWidth() / 2, getHeight() - popup.getHeight()
						+ 40, 0, 1);
				font.drawString(g, "       " + score + "m", getWidth() / 2
						- popup.getWidth() / 2, getHeight() - popup.getHeight()
						+ 50, 0, 1);
				break;
			case STATE_NEXTLEVEL:
				//moving Background
				drawBackground(g);
				if (home_level_id == GREEN)
				{
					g.drawRegion(button_strip, button_strip_pos[1][0], 0,
							button_strip_pos[1][1], button_strip.getHeight(),
							Sprite.TRANS_NONE, 0, getHeight()
									- button_strip.getHeight(),
							0);

				}
				else
				{
					g.drawRegion(button_strip, button_strip_pos[0][0], 0,
							button_strip_pos[0][1], button_strip.getHeight(),
							Sprite.TRANS_NONE, 0, getHeight()
									- button_strip.getHeight(),
							0);

				}
				g.drawRegion(button_strip, button_strip_pos[9][0], 0,
						button_strip_pos[9][1], button_strip.getHeight(),
						Sprite.TRANS_NONE, button_strip_pos[0][1] / 2
								- button_strip_pos[9][1] / 2, getHeight()
								- button_strip.getHeight(), 0);
				// On the last level the right button is left out and a completion message replaces
				// the distance text.
				if (currentlevel != 25)
				{

					if (game_id == GREEN)
					{
						g.drawRegion(button_strip, button_strip_pos[1][0], 0,
								button_strip_pos[1][1], button_strip.getHeight(),
								Sprite.TRANS_NONE, getWidth()
										- button_strip_pos[0][1], getHeight()
										- button_strip.getHeight(),
								0);
					}
					else
					{
						g.drawRegion(button_strip, button_strip_pos[0][0], 0,
								button_strip_pos[0][1], button_strip.getHeight(),
								Sprite.TRANS_NONE, getWidth()
										- button_strip_pos[0][1], getHeight()
										- button_strip.getHeight(),
								0);
					}
					g.drawRegion(button_strip, button_strip_pos[3][0], 0,
							button_strip_pos[3][1], button_strip.getHeight(),
							Sprite.TRANS_NONE, getWidth()
									- (button_strip_pos[0][1] / 2 + button_strip_pos[3][1] / 2), getHeight()
							- button_strip.getHeight(),
							0);

				}

				g.drawImage(popup, getWidth() / 2 - popup.getWidth() / 2,
						getHeight() - popup.getHeight(), 0);


				g.drawRegion(levelcharacter, levelchar_pos[1][0], 0,
						levelchar_pos[1][1], levelcharacter.getHeight(),
						Sprite.TRANS_NONE, getWidth() / 2 - popup.getWidth()
								/ 2 + 2, getHeight() - popup.getHeight() + 5,
						0);
				if (currentlevel == 25)
				{

					g.drawRegion(congrats, congrats_pos[0][0], 0,
							congrats_pos[0][1], congrats.getHeight(),
							Sprite.TRANS_NONE,
							(getWidth() / 2
									- congrats_pos[0][1] / 2 + 4), getHeight()
									- popup.getHeight() + 10,
							0);


					font.drawString(g, "  Hurrrreeeyyy", getWidth() / 2
							- congrats_pos[0][1] / 2, getHeight()
							- popup.getHeight() + 33, 0,
							1);
					font.drawString(g, "    all Level ", getWidth() / 2
							- congrats_pos[0][1] / 2, getHeight()
							- popup.getHeight() + 43, 0,
							1);
					font.drawString(g, "Completed sucessfully", getWidth() / 2
							- congrats_pos[0][1] / 2 - 15, getHeight()
							- popup.getHeight() + 53, 0,
							1);
				}
				else
				{
					g.drawRegion(congrats, congrats_pos[0][0], 0,
							congrats_pos[0][1], congrats.getHeight(),
							Sprite.TRANS_NONE,
							(getWidth() / 2
									- congrats_pos[0][1] / 2 + 15), getHeight()
									- popup.getHeight() + 10,
							0);

					font.drawString(g, " Level Completed ", getWidth() / 2-congrats_pos[0][1]/2-2 , getHeight()-popup.getHeight()+30, 0, 1);
					font.drawString(g,"  Distance Covered ", getWidth()/2-popup.getWidth()/2+10 , getHeight()-popup.getHeight()+40, 0, 1);
					font.drawString(g,"      " + score + "m", getWidth()/2-popup.getWidth()/2+10 , getHeight()-popup.getHeight()+50, 0, 1);
				}
				break;
			case STATE_HIGHSCORE:
				break;
			case STATE_COMPLETE:
				break;
			case STATE_DEFAULT:
				break;
			case STATE_INSTRUCTION:
				gameInstruction(
						g);
				break;
			case STATE_CHANGECOLOR_PROCESSING:
				drawProcessingBackground(g);
				break;
		}
	}

	// Draw the Character and Animation 
	public void drawCharacter(Graphics g, int ang)
	{
		// On the catapult the sitting frame follows the arm: frame 0 for catapultAngle below 8,
		// frame 1 from 8. Positions are the fireball's minus adjustX, which is 0 while static.
		if (currentFireballState == FIREBALL_STATIC)
		{
			if (catapultAngle < 8)
			{
				g.drawRegion(sittingman, sittingmanXY[0][0], 0,
						sittingmanXY[0][1], sittingman.getHeight(),
						Sprite.TRANS_NONE,
						((int) fireBall.getPosition().getX()) - adjustX,
			((int) fireBall.getPosition().getY()),

						0);
						
		        
			}
			else
				g.drawRegion(sittingman, sittingmanXY[1][0], 0,
						sittingmanXY[1][1], sittingman.getHeight(),
						Sprite.TRANS_NONE,
						((int) fireBall.getPosition().getX()) - adjustX,
						((int) fireBall.getPosition().getY()),
						0);

		}
		else
		{

			int pos = 0;
			int c = 35;
			// In flight the hero frame is the rotation in degrees divided by 5, held to 0 to 35 to
			// stay inside character_pos; 57 degrees gives frame 11.
			int val = ang / 5;
			if (val > c)
				val = c;
			if (val < 0)
				val = 0;
			int fireball_sitX = 20;
			int fireball_sitY = 30;

			// glow effect for the middle frames
			if (val >= 10 && val <= 14)
			{
				// Frames 10 to 14 (rotation 50 to 74 degrees) add a glow that alternates between
				// two images on each draw.
				g
						.drawRegion(character, character_pos[pos
								+ val][0], 0, character_pos[pos + val][1],
								character.getHeight(), Sprite.TRANS_NONE,
								((int) fireBall.getPosition().getX()) - adjustX - fireball_sitX, ((int) fireBall
										.getPosition().getY())
										- fireball_sitY, 0);
				if (glowcnt++ % 2 == 0)
				{
					g
							.drawImage(glowup, ((int) fireBall.getPosition()
									.getX()) - adjustX - glow_constantX, ((int) fireBall
									.getPosition().getY())
									- glow_constantY, 0);

				}
				else
					g
							.drawImage(glowdown, ((int) fireBall.getPosition()
									.getX()) - adjustX - glow_constantX, ((int) fireBall
									.getPosition().getY())
									- glow_constantY, 0);
			}
			else
				g
						.drawRegion(character, character_pos[pos
								+ val][0], 0, character_pos[pos + val][1],
								character.getHeight(), Sprite.TRANS_NONE,
								((int) fireBall.getPosition().getX()) - adjustX - fireball_sitX, ((int) fireBall
										.getPosition().getY())
										- fireball_sitY, 0);

		}

	}

	// Draw the Clouds on screen
	public void drawCloud(Graphics g)
	{
		// Draws the same 20-entry window the cloud hit test uses, each cloud at its world x minus
		// adjustX.
		int i = adjustX / LENGTH_OF_CLOUD;
		for (int d = i; d < (i + 20); d++)
		{

			switch (data_cloud[d][0])
			{
				case 1:
					g.drawImage(cloud[2], data_cloud[d][1] - adjustX,
							data_cloud[d][2], 0);
					break;
				case 2:

					g.drawImage(cloud[1], data_cloud[d][1] - adjustX,
							data_cloud[d][2], 0);
					break;
				case 3:

					g.drawImage(cloud[0], data_cloud[d][1] - adjustX,
							data_cloud[d][2], 0);
					break;
			}
		}
	}

	// Draw the Coins on screen
	public void drawCoin(Graphics g)
	{
		// The spin is shared: img_count_g runs 0 to 6, counts 0 to 3 draw frames 0 to 3 and 4 to 6
		// draw frames 2, 1, 0 mirrored, and it advances once per gold coin drawn, so neighbouring
		// coins show successive frames. Red coins use img_count_r the same way.
		int i = adjustX / (LENGTH_OF_COIN);
		for (int d = i; d < (i + 20); d++)
		{

			switch (data_star[d][0])
			{
				case 1:
					if (img_count_g > 6)
						img_count_g = 0;
					if (img_count_g < 7)
					{
						if (img_count_g < 4)
						{
							// Each frame is drawn jmp_cnt times at the same spot (obs_cnt for
							// red), counts set by loadlevel; at 0 the coin is not drawn. The x is
							// shifted left by half the frame width to centre it.
							for (int im = 0; im < jmp_cnt; im++)
								g.drawRegion(goldCoin, coin_pos[img_count_g][0],
										0, coin_pos[img_count_g][1], goldCoin.getHeight(),
										Sprite.TRANS_NONE, data_star[d][1]
												- adjustX
												- coin_pos[img_count_g][1] / 2,
										data_star[d][2], 0);
						}
						else
						{
							for (int im = 0; im < jmp_cnt; im++)
								g.drawRegion(goldCoin, coin_pos[6
										- img_count_g][0], 0, coin_pos[6
										- img_count_g][1], goldCoin.getHeight(),
										Sprite.TRANS_MIRROR, data_star[d][1]
												- adjustX
												- coin_pos[6
														- img_count_g][1] / 2, data_star[d][2],
										0);
						}
						img_count_g++;
					}
					if (img_count_g > 6)
						img_count_g = 0;
					break;

				case 2:
					if (img_count_r > 6)
						img_count_r = 0;
					if (img_count_r < 7)
					{
						if (img_count_r < 4)
						{
							for (int im = 0; im < obs_cnt; im++)
								g.drawRegion(redCoin, coin_pos[img_count_r][0],
										0, coin_pos[img_count_r][1], redCoin.getHeight(),
										Sprite.TRANS_NONE, data_star[d][1]
												- adjustX
												- coin_pos[img_count_r][1] / 2,
										data_star[d][2], 0);
						}
						else
						{
							for (int im = 0; im < obs_cnt; im++)
								g.drawRegion(redCoin, coin_pos[6
										- img_count_r][0], 0, coin_pos[6
										- img_count_r][1], redCoin.getHeight(),
										Sprite.TRANS_MIRROR, data_star[d][1]
												- adjustX
												- coin_pos[6
														- img_count_r][1] / 2, data_star[d][2],
										0);

						}
						img_count_r++;
					}
					if (img_count_r > 6)
						img_count_r = 0;
					break;
				// Taken coins keep their slot and show the score change as text.
				case 3:
					font.drawString(g, "+100", data_star[d][1] - adjustX,
							data_star[d][2], 0, 1);
					break;
				case 4:
					font.drawString(g, "-50", data_star[d][1] - adjustX,
							data_star[d][2], 0, 1);
					break;
			}
		}
	}

	// Ends the flight when the fireball hits the ground
	public void collisionOccured(CollisionEvent event)
	{
		// Checks if the fireball and the base has collided
		if ((event.getBodyB().getName() == "fireball")
				&& (event.getBodyA().getName() == "base"))
		{
			// Landing ends the flight: fail freezes the score, collide stops world.step and
			// switches GamePlay to drawAnimation, and both bodies leave the World. Only the
			// pairing of fireball as body B with base as body A is matched.
			fail = true;
			collide = true;
			world.remove(fireBall);
			world.remove(base);
		}
	}

	//Generating data i.e. position of coins,clouds according to current level
	public void loadlevel(int level)
	{
		// Builds 500 coin slots at x = 200 * i, with type JUMPER_MAP[level][i % 10] and a random y
		// in -600 to height / 2; negative y puts coins above the screen top, where the translated
		// view can reach them.
		int LENGTH_STAR = 500;
		data_star = new int[LENGTH_STAR][3];
		for (int i = 0; i < LENGTH_STAR; i++)
		{
			data_star[i][0] = JUMPER_MAP[level][i % 10];
			data_star[i][1] = LENGTH_OF_COIN * i;
			data_star[i][2] = GenerateRandomNumber(-600, getHeight() / 2);
		}
		int LENGTH_CLOUD = 500;
		data_cloud = new int[LENGTH_CLOUD][3];
		for (int i = 0; i < LENGTH_CLOUD; i++)
		{
			// Cloud x and y range follow the row's first entry: 3 gives x = 150 * i and y up to
			// height / 6, 2 gives x = 150 * i + 150 and y up to height / 5, 1 gives x = 150 * i +
			// 150 and y up to height / 4. Every row of the shown CLOUD_MAP starts with 1.
			data_cloud[i][0] = (CLOUD_MAP[level][i % 10]);
			if (CLOUD_MAP[level][0] == 3)
			{
				data_cloud[i][1] = (LENGTH_OF_CLOUD * i);
			}
			if (CLOUD_MAP[level][0] == 1)
			{
				data_cloud[i][1] = (LENGTH_OF_CLOUD * i + CLOUDGAP);
			}
			if (CLOUD_MAP[level][0] == 2)
			{
				data_cloud[i][1] = (LENGTH_OF_CLOUD * i + CLOUDGAP);
			}
			if (CLOUD_MAP[level][0] == 3)
			{
				data_cloud[i][2] = GenerateRandomNumber(-200, getHeight() / 6);
			}
			if (CLOUD_MAP[level][0] == 2)
			{
				data_cloud[i][2] = GenerateRandomNumber(-200, getHeight() / 5);
			}
			if (CLOUD_MAP[level][0] == 1)
			{
				data_cloud[i][2] = GenerateRandomNumber(-200, getHeight() / 4);
			}
		}

		// no coins right at the start
		for (int i = 0; i < JUMPER_MAP_ELEMENT; i++)
		{
			data_star[i][0] = 0;
		}

		// A new tail buffer for the new flight.
		TAIL_DATA = new int[TAIL_LENGTH][2];

		TAIL_LOC = 0;
		// Give gravity to the world
		world = new World(new Vector2f(0.0f, 1000.0f), 100,
				new QuadSpaceStrategy(20, 5));

		// A new World with gravity (0, 1000) replaces the old one on each load; the bodies and
		// this listener are added below.
		bodylist = new BodyList();

		// Element counts from the level row: level 1 is {2000, 15, 80, 20}, giving 80 * 15 / 100 =
		// 12 draws per gold coin and 20 * 15 / 100 = 3 per red. They are added to jmp_cnt and
		// obs_cnt, so preInitialized must zero those first.
		jump_element = levels[level][2]
				* levels[level][1] / 100;
		block_element = levels[level][3]
				* levels[level][1] / 100;

		jmp_cnt += jump_element;

		obs_cnt += block_element;


		// Ground body: Box(width,height)
		base = new Body("base", new Box(275000f, 10.0f), 10.0f);
		// Sets base position
		base.setPosition(0.0f, HEIGHT + 17);
		// set fixed base of the game
		base.setRotatable(false);
		// The 275000-wide ground sits at y = HEIGHT + 17 and cannot move or rotate, so it stays
		// where landings are detected.
		base.setMoveable(false);
		// Sets the friction of the base
		base.setFriction(1000.0f);

		// A 15 by 25 box of mass 30 at START_FIREBALL_X/Y, with gravity off until a launch turns
		// it on.
		fireBall = new Body("fireball", new Box(15f, 25f), 30.0f);
		fireBall.setPosition(START_FIREBALL_X, START_FIREBALL_Y);
		// sets the fireball friction
		fireBall.setFriction(10);
		fireBall.setDamping(0.01f);
		fireBall.setGravityEffected(false);

		bodylist.add(fireBall);
		bodylist.add(base);

		world.add(base);
		world.add(fireBall);

		// This canvas receives the World's collision events in collisionOccured.
		world.addListener(this);

	}

	// Assigning values to varibles related to game

	public void preInitialized()
	{
		// Resets per-attempt state before loadlevel: element counters, score and bonus, flight,
		// pause and option flags, launch point and menu cursors. Highlight defaults follow the
		// input style: with touch nothing is highlighted, with type the first item is, and type
		// wins when both are set.
		obs_cnt = 0;
		jmp_cnt = 0;
		if (touch)
		{
			ID = 0;
			id_changecolor = 0;
		}
		if (type)
		{
			ID = GREEN;
			id_changecolor = GREEN;
		}
		addScore = 0;
		collide = false;
		exit = false;
		pause = false;
		option = false;
		replayGame = false;
		gameplay = false;
		SubGameMenu = sub_fireballStatic;
		finalAngle = -1;
		finalAngleX = -1;
		finalAngleY = -1;

		START_FIREBALL_X = INIT_START_FIREBALL_X;
		START_FIREBALL_Y = INIT_START_FIREBALL_Y;
		SubMenuState = NewGameMenu;
		anim_cntr = 0;
		thisloop = false;

		currentFireballState = FIREBALL_STATIC;
		fail = false;
		score = 0;
		home_level_id = 0;


	}

	// generating Random Number for Mapping
	static Random rand = new Random();

	/**
	 * Returns a value in min..max inclusive: the absolute value of a random int modulo the range
	 * size, plus min; for min = -600 and max = 160 the size is 761 and results run from -600 to
	 * 160.
	 */
	public static int GenerateRandomNumber(int min, int max)
	{

		// nextInt() may be negative, so drop the sign
		int ra = Math.abs(rand.nextInt());
		return ra % (max - min + 1) + min;
	}

	/**
	 * Exit from the menu goes through here, from either release handler.
	 */
	public void exit_game()
	{
		tc.callPromotion(midlet, tc);
	}

	/**
	 * Draws one frame of play: optional upward view shift, parallax background, physics bodies,
	 * power bar, catapult, clouds, coins, HUD buttons and score, then the character or the landing
	 * animation. It also seats the fireball on the catapult arm before launch and refreshes ang3
	 * and score.
	 */
	private void GamePlay(Graphics g)
	{
		// When the fireball is in the top third the sky is filled and the frame shifted down by
		// translateY - HEIGHT / 1.5: with HEIGHT 320 and adjustY 50, translateY is 270 and the
		// shift 270 - 213.3, truncated to 56.
		if (adjustY <= HEIGHT / 3)
		{
			translateY = HEIGHT - adjustY;
			if(!processState)
				g.setColor(7, 159, 246);
			else
				g.setColor(bgColor);
			g.fillRect(0, 0, getWidth(), HEIGHT + HEIGHT / 4);
			g.translate(0, (int) (translateY - HEIGHT / 1.5));
		}
		{
			drawBackground(g);
		}
		// Draw the physics bodies
		for (int i = 0; i < bodylist.size(); ++i)
		{
			Body s = bodylist.get(i);
			try
			{
				if (s.getShape() instanceof Box)
				{

					Box box = (Box) s.getShape();
					Vector2f[] pts = box.getPoints(s.getPosition(), s
							.getRotation());
					Vector2f v1 = pts[0];
					Vector2f v2 = pts[1];
					Vector2f v3 = pts[2];
					Vector2f v4 = pts[3];

					g.setColor(255, 255, 255);
					// Absolute rotation in degrees modulo 180 for run()'s gravity window; -200
					// degrees gives 20.
					if (s.getName().indexOf("fireball") >= 0)
					{
						double ang = Math.abs(Math.toDegrees(fireBall
								.getRotation())) % 180;
						ang3 = (int) (ang);

					}
					// Boxes named Jumper are filled as two triangles; the fireball and ground
					// boxes are not drawn here.
					if (s.getName().indexOf("Jumper") >= 0)
					{
						g.fillTriangle((int) v1.x - adjustX, (int) v1.y,
								(int) v2.x - adjustX, (int) v2.y,
								(int) v3.x - adjustX, (int) v3.y);
						g.fillTriangle((int) v1.x - adjustX, (int) v1.y,
								(int) v3.x - adjustX, (int) v3.y,
								(int) v4.x - adjustX, (int) v4.y);

					}
				}
			}
			catch (Exception e1)
			{
			}
			try
			{
				// Circles are outlined with a fixed 30 by 30 arc, placed at the centre minus the
				// radius.
				if (s.getShape() instanceof Circle)
				{
					Circle cir = (Circle) s.getShape();
					int r = (int) cir.getRadius();
					ROVector2f v1 = s.getPosition();
					g.drawArc((int) v1.getX() - r - adjustX, (int) v1.getY()
							- r, 30, 30, 0, 360);
				}
			}
			catch (Exception e1)
			{
			}

			try
			{

				if (s.getShape() instanceof Line)
				{
					Line ln = (Line) s.getShape();

					ln = ln.getPositionedLine(s.getLastPosition(), s
							.getRotation());
					g.drawLine((int) (ln.getX1() - adjustX), (int) (ln.getY1()),
							(int) (ln.getX2() - adjustX), (int) ln.getY2());
				}
			}
			catch (Exception e1)
			{
			}
		}
		// The power bar is drawn at -adjustX, so it scrolls away after launch; forceBall + 1 fill
		// segments stack upward from the bar's bottom, forceBall 3 drawing 4.
		g.drawImage(forceBar, -adjustX, getHeight() - forceBar.getHeight()
				- 10, 0);
		int nn = 2;
		for (int ii = 1; ii < (forceBall + 2); ii++)
		{

			g
					.drawImage(
							forceFill,
							(-adjustX + 1),
							(getHeight()
									- 11
									- nn
									- forceFill.getHeight()),
							0);

			nn += forceFill.getHeight();
		}
		// Catapult
		if (currentFireballState == FIREBALL_STATIC)
		{
			// The catapult is three frames: frame 1 a quarter of its width right of
			// catapultStartX, frame catapultAngle centred on catapultStartX plus two thirds of
			// frame 1's width, and frame 0 at catapultStartX. INIT_START_FIREBALL_Y - adjustY is 0
			// while aiming and moves the catapult with the view in flight.
			g
					.drawRegion(catapultImage, catapultImageXY[1][0], 0,
							catapultImageXY[1][1], catapultImage.getHeight(),
							Sprite.TRANS_NONE, catapultStartX - adjustX
									+ catapultImageXY[1][1] / 4, getHeight()
									- catapultImage.getHeight()
									+ (INIT_START_FIREBALL_Y - adjustY),
							0);

			g
					.drawRegion(catapultImage, catapultImageXY[catapultAngle][0], 0,
							catapultImageXY[catapultAngle][1], catapultImage.getHeight(),
							Sprite.TRANS_NONE, catapultStartX - adjustX
									+ catapultImageXY[1][1] * 2 / 3 - catapultImageXY[catapultAngle][1]/2
									+ cat_x,
							getHeight() - catapultImage.getHeight()
									+ (INIT_START_FIREBALL_Y - adjustY) + cat_y,
							0);

			g
					.drawRegion(catapultImage, catapultImageXY[0][0], 0,
							catapultImageXY[0][1], catapultImage.getHeight(),
							Sprite.TRANS_NONE, catapultStartX - adjustX,
							getHeight() - catapultImage.getHeight()
									+ (INIT_START_FIREBALL_Y - adjustY),
							0);

		}
		else
		{

			g
					.drawRegion(catapultImage, catapultImageXY[1][0], 0,
							catapultImageXY[1][1], catapultImage.getHeight(),
							Sprite.TRANS_NONE, catapultStartX - adjustX
									+ catapultImageXY[1][1] / 4, getHeight()
									- catapultImage.getHeight()
									+ (INIT_START_FIREBALL_Y - adjustY),
							0);

			g.drawRegion(catapultImage, catapultImageXY[catapultAngle][0], 0,
			catapultImageXY[catapultAngle][1], catapultImage.getHeight(),
			Sprite.TRANS_NONE, catapultStartX - adjustX
			+ catapultImageXY[1][1] * 2 / 3
			- catapultImageXY[catapultAngle][1] / 2 + cat_x,
			getHeight() - catapultImage.getHeight() + (INIT_START_FIREBALL_Y - adjustY) + cat_y,
			0);

			

			g
					.drawRegion(catapultImage, catapultImageXY[0][0], 0,
							catapultImageXY[0][1], catapultImage.getHeight(),
							Sprite.TRANS_NONE, catapultStartX - adjustX,
							getHeight() - catapultImage.getHeight()
									+ (INIT_START_FIREBALL_Y - adjustY),
							0);
		}
		// keep the character seated on the catapult arm
		if (currentFireballState == FIREBALL_STATIC)
		{
			// Seats the fireball on the moving arm each frame before launch: x is the arm's
			// centre, y the catapult top plus sitting[catapultAngle - 2][1]; for catapultAngle 5,
			// x = 50 + 88 / 3 - 75 / 2 = 50 + 29 - 37 = 42 and y = height - catapult height + 32.
			// The launch handlers read this position as the start point.
			fireBall.setPosition(catapultStartX + catapultImageXY[1][1] * 2 / 3
					- catapultImageXY[catapultAngle][1] / 2 , getHeight()
					- catapultImage.getHeight() + sitting[catapultAngle - 2][1]);
		}

		//Cloud
		drawCloud(g);
		//coin
		drawCoin(g);

		// Normal view: HUD at fixed screen positions. The right button shows frame 9 before launch
		// and the pause or resume frame in flight; on level 25 it is hidden once score reaches
		// levels[25][0] (15000).
		if (adjustY >= HEIGHT / 3)
		{
			if (!collide &&
			(currentlevel!=25 || score < levels[25][0]))
			{
				if (game_id == GREEN)
				{
					g
							.drawRegion(button_strip, button_strip_pos[1][0],
									0, button_strip_pos[1][1],
									button_strip.getHeight(),
									Sprite.TRANS_NONE, getWidth()
											- button_strip_pos[0][1],
									getHeight() - button_strip.getHeight(),
									0);
				}
				else
				{
					g
							.drawRegion(button_strip, button_strip_pos[0][0],
									0, button_strip_pos[0][1],
									button_strip.getHeight(),
									Sprite.TRANS_NONE, getWidth()
											- button_strip_pos[0][1],
									getHeight() - button_strip.getHeight(),
									0);
				}
				if (currentFireballState == FIREBALL_STATIC)
				{
					g.drawRegion(button_strip, button_strip_pos[9][0], 0,
							button_strip_pos[9][1], button_strip.getHeight(),
							Sprite.TRANS_NONE, getWidth()
									- (button_strip_pos[0][1] / 2 + button_strip_pos[9][1] / 2), getHeight()
									- button_strip.getHeight(),
							0);
				}
				else
				{
					if (pause)
					{
						g.drawRegion(button_strip, button_strip_pos[6][0], 0,
								button_strip_pos[6][1], button_strip.getHeight(),
								Sprite.TRANS_NONE, getWidth()
										- (button_strip_pos[0][1] / 2 + button_strip_pos[6][1] / 2), getHeight()
								- button_strip.getHeight(),
								0);
					}
					else
					{
						g.drawRegion(button_strip, button_strip_pos[8][0], 0,
								button_strip_pos[8][1], button_strip.getHeight(),
								Sprite.TRANS_NONE, getWidth()
										- (button_strip_pos[0][1] / 2 + button_strip_pos[8][1] / 2), getHeight()
								- button_strip.getHeight(),
								0);
					}
				}
			}
			if (currentFireballState == FIREBALL_DYNAMIC)
			{

				if (home_level_id == GREEN)
				{
					g.drawRegion(button_strip, button_strip_pos[1][0], 0,
							button_strip_pos[1][1], button_strip.getHeight(),
							Sprite.TRANS_NONE, 0, getHeight()
									- button_strip.getHeight(),
							0);

				}
				else
				{
					g.drawRegion(button_strip, button_strip_pos[0][0], 0,
							button_strip_pos[0][1], button_strip.getHeight(),
							Sprite.TRANS_NONE, 0, getHeight()
									- button_strip.getHeight(),
							0);

				}
				g.drawRegion(button_strip, button_strip_pos[9][0], 0,
						button_strip_pos[9][1], button_strip.getHeight(),
						Sprite.TRANS_NONE, button_strip_pos[0][1] / 2
								- button_strip_pos[9][1] / 2, getHeight()
								- button_strip.getHeight(), 0);
			}
			//Score,level
			if (!fail)
			{
				// Score is distance travelled plus pickup bonus, frozen once fail is set.
				score = this.adjustX + addScore;
			}
			font.drawString(g, "" + score + "/"
					+ levels[currentlevel][0] + "m", 10, 10, 0,
					1);

			font.drawString(g, "Level: " + currentlevel, (int) (getWidth()
					- getWidth() / 3.5), 10, 0, 1);
		}
		else
		{
			// Translated view: the same HUD with each y moved back by the view shift, so it stays
			// on screen.
			if (!collide &&
			(currentlevel!=25 || score < levels[25][0]))
			{
				if (game_id == GREEN)
				{
					g.drawRegion(button_strip, button_strip_pos[1][0], 0,
							button_strip_pos[1][1],
							button_strip.getHeight(), Sprite.TRANS_NONE,
							getWidth() - (button_strip_pos[0][1] / 2 + button_strip_pos[0][1] / 2),
							(int) (getHeight() - (translateY - getHeight() / 1.5 + button_strip.getHeight())),
							0);
				}
				else
				{
					g.drawRegion(button_strip, button_strip_pos[0][0], 0,
							button_strip_pos[0][1],
							button_strip.getHeight(), Sprite.TRANS_NONE,
							getWidth() - (button_strip_pos[0][1] / 2 + button_strip_pos[0][1] / 2),
							(int) (getHeight() - (translateY - getHeight() / 1.5 + button_strip.getHeight())),
							0);
				}
				if (!pause)
				{
					g.drawRegion(button_strip, button_strip_pos[8][0], 0,
							button_strip_pos[8][1], button_strip.getHeight(),
							Sprite.TRANS_NONE, getWidth()
									- (button_strip_pos[0][1] / 2 + button_strip_pos[8][1] / 2),
							(int) (getHeight() - (translateY - getHeight() / 1.5 + button_strip.getHeight())),
							0);
				}
				else
				{
					g.drawRegion(button_strip, button_strip_pos[6][0], 0,
							button_strip_pos[6][1], button_strip.getHeight(),
							Sprite.TRANS_NONE, getWidth()
									- (button_strip_pos[0][1] / 2 + button_strip_pos[6][1] / 2),
							(int) (getHeight() - (translateY - getHeight() / 1.5 + button_strip.getHeight())),
							0);
				}
			}
			if (currentFireballState == FIREBALL_DYNAMIC)
			{
				if (home_level_id == GREEN)
				{
					g.drawRegion(button_strip, button_strip_pos[1][0], 0,
							button_strip_pos[1][1], button_strip.getHeight(),
							Sprite.TRANS_NONE, 0,
							(int) (getHeight() - (translateY - getHeight() / 1.5 + button_strip.getHeight())),
							0);

				}
				else
				{
					g.drawRegion(button_strip, button_strip_pos[0][0], 0,
							button_strip_pos[0][1], button_strip.getHeight(),
							Sprite.TRANS_NONE, 0,
							(int) (getHeight() - (translateY - getHeight() / 1.5 + button_strip.getHeight())),
							0);

				}

				g.drawRegion(
						button_strip,
						button_strip_pos[9][0],
						0,
						button_strip_pos[9][1],
						button_strip.getHeight(),
						Sprite.TRANS_NONE,
						button_strip_pos[0][1]
								/ 2
								- button_strip_pos[9][1] / 2,
						(int) (getHeight() - (translateY - getHeight() / 1.5 + button_strip.getHeight())),
						0);

			}
			score = this.adjustX + addScore;
			font.drawString(g, "" + score + "/"
					+ levels[currentlevel][0] + "m", 10, -(translateY
					- (HEIGHT - HEIGHT / 3)) + 10, 0, 1);

			font.drawString(g, "Level: " + (currentlevel), (int) (getWidth()
					- getWidth() / 3.5), -(translateY - (HEIGHT - HEIGHT / 3)) + 10,
					0,
					1);
		}

		// Before launch the character is drawn here and again below, because collide is still
		// false.
		if (currentFireballState == FIREBALL_STATIC)
		{
			drawCharacter(g, (int) Math.toDegrees(fireBall.getRotation()));

		}
		if (!collide) {
			drawTail(g);
			drawCharacter(g, (int) Math.toDegrees(fireBall.getRotation()));
		} else {
			drawAnimation(g);
		}

	}

	// Drawing the tail for the flying character
	public void drawTail(Graphics g)
	{

		// Draws the newest three stored tail rows once more than three exist, glow[0] on the
		// oldest of them and glow[2] on the newest; with TAIL_LOC 9 these are rows 6, 7 and 8.
		int val = 3;
		if (TAIL_LOC > val)
		{
			for (int i = TAIL_LOC - val; i < TAIL_LOC; i++)
			{
				g.drawImage(glow[i - (TAIL_LOC - val)]
						, TAIL_DATA[i][0] - adjustX, TAIL_DATA[i][1],
						0);
			}
		}
	}

	// Draw the Instruction on the Screen
	public void gameInstruction(Graphics g)
	{

		// Bottom-right corner of the centred selectlevel panel, inset by one button: panel top +
		// panel height - strip height, panel left + panel width - frame 0 width; pointerPressed
		// hit-tests these values.
		hgt_but_intrc = getHeight() / 2 - selectlevel.getHeight() / 2
				+ (selectlevel.getHeight() - button_strip.getHeight());

		wdt_but_intrc = getWidth() / 2 - selectlevel.getWidth() / 2
				+ (selectlevel.getWidth() - button_strip_pos[0][1]);


		// Drawing moving background(bg1)
		int bg1_move = (menu_back_move / 2) % bg1.getWidth();
		g.drawImage(bg1, bg1_move * -1, 0, 0);
		if (bg1.getWidth() - getWidth() < bg1_move)
		{
			g.drawImage(bg1, bg1.getWidth() - bg1_move, 0, 0);

		}

		// Drawing moving background(bg5)
		int bg5_move = (menu_back_move / 2) % bg5.getWidth();
		g.drawImage(bg5, bg5_move * -1, getHeight() - bg5.getHeight(),
				0);

		if (bg5.getWidth() - getWidth() < bg5_move)
		{
			g.drawImage(bg5, bg5.getWidth() - bg5_move, getHeight()
					- bg5.getHeight(), 0);
		}

		if (bg5.getWidth() < getWidth()
				&& 2 * bg5.getWidth() - getWidth() < bg5_move)
		{ // if width of image is smaller than screen width
			g.drawImage(bg5, 2 * bg5.getWidth() - bg5_move, getHeight()
					- bg5.getHeight(), 0);
		}



		//Selectlevel image
		g.drawImage(selectlevel,
				getWidth() / 2 - selectlevel.getWidth() / 2, getHeight() / 2
						- selectlevel.getHeight() / 2,
				0);


		//buton strip drawing
		if (home_level_id == GREEN)
		{
			g
					.drawRegion(button_strip, button_strip_pos[1][0], 0,
							button_strip_pos[1][1], button_strip.getHeight(),
							Sprite.TRANS_NONE, 0, getHeight()
									- button_strip.getHeight(),
							0);


		}
		else
		{
			g
					.drawRegion(button_strip, button_strip_pos[0][0], 0,
							button_strip_pos[0][1], button_strip.getHeight(),
							Sprite.TRANS_NONE, 0, getHeight()
									- button_strip.getHeight(),
							0);


		}

		g.drawRegion(button_strip, button_strip_pos[9][0], 0,
				button_strip_pos[9][1], button_strip.getHeight(),
				Sprite.TRANS_NONE, button_strip_pos[0][1] / 2
						- button_strip_pos[9][1] / 2, getHeight()
						- button_strip.getHeight(), 0);


		int helpGap = 10;
		int img;
		// Pages: 1 has a next button, 2 has previous and next with three help images, 3 has
		// previous with two images; a button is drawn pressed (frame 1) while instruct_id is
		// GREEN.
		switch (helpId)
		{
			case 1:
				if (instruct_id == GREEN)
				{
					g
							.drawRegion(button_strip, button_strip_pos[1][0],
									0, button_strip_pos[1][1],
									button_strip.getHeight(),
									Sprite.TRANS_NONE, wdt_but_intrc,
									hgt_but_intrc, 0);
				}
				else
				{
					g
							.drawRegion(button_strip, button_strip_pos[0][0],
									0, button_strip_pos[0][1],
									button_strip.getHeight(),
									Sprite.TRANS_NONE, wdt_but_intrc,
									hgt_but_intrc, 0);
				}

				g.drawRegion(button_strip, button_strip_pos[3][0], 0,
						button_strip_pos[3][1], button_strip.getHeight(),
						Sprite.TRANS_NONE, wdt_but_intrc
								+ (button_strip_pos[0][1] / 2 - button_strip_pos[3][1] / 2),
						hgt_but_intrc, 0);
				font
						.drawString(
								g,
								"  Make the Character fly \n as far as possible with \n his catapult! \n  Touch the screen or \n press 5 to throw the \n catapult in the air.",
								getWidth() / 2 - selectlevel.getWidth() / 2 + 10,
								getHeight() / 2 - selectlevel.getHeight() / 2
										+ 30, 0,
								1);
				break;
			case 2:
				if (instruct_id == GREEN && previousHelp)
				{
					g.drawRegion(button_strip, button_strip_pos[1][0], 0,
							button_strip_pos[1][1], button_strip.getHeight(),
							Sprite.TRANS_NONE,
							getWidth() / 2 - selectlevel.getWidth() / 2,
							hgt_but_intrc, 0);
				}
				else
				{
					g.drawRegion(button_strip, button_strip_pos[0][0], 0,
							button_strip_pos[0][1], button_strip.getHeight(),
							Sprite.TRANS_NONE,
							getWidth() / 2 - selectlevel.getWidth() / 2,
							hgt_but_intrc, 0);
				}

				g.drawRegion(button_strip, button_strip_pos[2][0], 0,
						button_strip_pos[2][1], button_strip.getHeight(),
						Sprite.TRANS_NONE, getWidth()
								/ 2
								- selectlevel.getWidth() / 2
								+ (button_strip_pos[0][1] / 2 - button_strip_pos[2][1] / 2), hgt_but_intrc,
						0);

				if (instruct_id == GREEN && nextNextHelp)
				{
					g.drawRegion(button_strip, button_strip_pos[1][0], 0,
							button_strip_pos[1][1], button_strip.getHeight(),
							Sprite.TRANS_NONE, wdt_but_intrc, hgt_but_intrc,
							0);
				}
				else
				{
					g.drawRegion(button_strip, button_strip_pos[0][0], 0,
							button_strip_pos[0][1], button_strip.getHeight(),
							Sprite.TRANS_NONE, wdt_but_intrc, hgt_but_intrc,
							0);
				}
				g.drawRegion(button_strip, button_strip_pos[3][0], 0,
						button_strip_pos[3][1], button_strip.getHeight(),
						Sprite.TRANS_NONE, wdt_but_intrc
								+ (button_strip_pos[0][1] / 2 - button_strip_pos[3][1] / 2), hgt_but_intrc,
						0);


				//Drawing help images
				for (img = 0; img < 3; img++)
				{
					g
							.drawRegion(help, help_pos[img][0], 0,
									help_pos[img][1],
									help.getHeight(), Sprite.TRANS_NONE,
									getWidth() / 2 - selectlevel.getWidth() / 2
											+ 5, getHeight() / 2
											- selectlevel.getHeight() / 2
											+ helpGap, 0);
					// Help images step down 45 px, except a 55 px step after the second, so they
					// sit at offsets 10, 55 and 110.
					if (img == 1)
					{
						helpGap = helpGap + 55;
					}
					else
					{
						helpGap = helpGap + 45;
					}
				}

				font
						.drawString(
								g,
								"\n     -> Boosts up the \n  speed. \n    ->keep the character \n   in the air for some\n   seconds.\n   -> Decides Speed of \n    Character. ",
								getWidth()
										/ 2 - selectlevel.getWidth() / 2 + 10,
								getHeight() / 2 - selectlevel.getHeight() / 2,
								0, 1);


				break;
			case 3:
				if (instruct_id == GREEN)
				{
					g.drawRegion(button_strip, button_strip_pos[1][0], 0,
							button_strip_pos[1][1], button_strip.getHeight(),
							Sprite.TRANS_NONE,
							getWidth() / 2 - selectlevel.getWidth() / 2,
							hgt_but_intrc, 0);
				}
				else
				{
					g.drawRegion(button_strip, button_strip_pos[0][0], 0,
							button_strip_pos[0][1], button_strip.getHeight(),
							Sprite.TRANS_NONE,
							getWidth() / 2 - selectlevel.getWidth() / 2,
							hgt_but_intrc, 0);
				}

				g.drawRegion(button_strip, button_strip_pos[2][0], 0,
						button_strip_pos[2][1], button_strip.getHeight(),
						Sprite.TRANS_NONE, getWidth()
								/ 2
								- selectlevel.getWidth() / 2
								+ (button_strip_pos[0][1] / 2 - button_strip_pos[2][1] / 2), hgt_but_intrc,
						0);

				helpGap = 15;
				//Drawing help images
				for (img = 3; img < 5; img++)
				{
					g
							.drawRegion(help, help_pos[img][0], 0, help_pos[img][1],
									help.getHeight(), Sprite.TRANS_NONE,
									getWidth() / 2 - popup.getWidth() / 2 - 5,
									getHeight() - selectlevel.getHeight()
											+ helpGap, 0);
					helpGap = helpGap + 40;
				}


				font
						.drawString(
								g,
								"\n\n   +100 to Covered \n  Distance. \n   -50 to Covered \n  Distance. ",
								getWidth() / 2 - popup.getWidth() / 2, getHeight()
										/ 2 - selectlevel.getHeight() / 2, 0, 1);
				break;
		}
	}

	// Plays the dancing or crying animation after landing
	public void drawAnimation(Graphics g)
	{
		// Runs instead of the character after landing: anim_cntr counts paints, and for the first
		// 20 the dancing or crying frames alternate through dancingcount. Then a score above the
		// level's target unlocks the next level and goes to STATE_NEXTLEVEL; any other score goes
		// to STATE_GAMEOVER.
		int crying_ani_x = (WIDTH / 3), dancing_ani_x = (WIDTH / 3);

		int crying_ani_y = HEIGHT - char_cry.getHeight() - 10;
		int dancing_ani_y = HEIGHT - dancingman.getHeight() - 10;

		// Strictly greater than the target: on level 3 (target 4000) a score of 4000 still fails
		// and 4001 sets lvl_lock[3], making level 4 selectable.
		if (score > levels[currentlevel][0])
		{
			if (anim_cntr < 20)
			{
				if (dancingcount++ % 2 == 0)
				{
					g
							.drawRegion(dancingman, dancingman_pos[0][0], 0,
									dancingman_pos[0][1],
									dancingman.getHeight(), Sprite.TRANS_NONE,
									dancing_ani_x, dancing_ani_y,
									0);
				}
				else
				{
					g
							.drawRegion(dancingman, dancingman_pos[1][0], 0,
									dancingman_pos[1][1],
									dancingman.getHeight(), Sprite.TRANS_NONE,
									dancing_ani_x, dancing_ani_y,
									0);
				}
			}
			else
			{
				//open lock

				lvl_lock[currentlevel] = true;
				// The new flag is handed to gs.setlevelLock along with the index.
				gs.setlevelLock(currentlevel, lvl_lock[currentlevel]);

				currentState = STATE_NEXTLEVEL;
				world.remove(fireBall);
			}
		}
		else
		{
			if (anim_cntr < 20)
			{
				dancingcount++;
				if (dancingcount % 2 == 0)
				{
					g.drawRegion(char_cry, char_cry_pos[0][0], 0,
							char_cry_pos[0][1], char_cry.getHeight(),
							Sprite.TRANS_NONE, crying_ani_x, crying_ani_y,
							0);
				}
				else
				{
					g.drawRegion(char_cry, char_cry_pos[1][0], 0,
							char_cry_pos[1][1], char_cry.getHeight(),
							Sprite.TRANS_NONE, crying_ani_x, crying_ani_y,
							0);


				}
			}
			else
			{
				currentState = STATE_GAMEOVER;
				world.remove(fireBall);
			}
		}

		anim_cntr++;

	}

	/**
	 * Empty: command events are ignored.
	 */
	public void commandAction(Command c, Displayable d)
	{

	}

	/**
	 * Parallax from adjustX: bg1 moves at 1/8, bg2 at 1/4, bg3 at 1/2 and bg5 at full speed, each
	 * wrapped with a second copy as in the menus. Vertically bg2 shifts up by adjustY / 5, bg3 by
	 * adjustY / 1.5 and bg5 by adjustY, so nearer layers follow height more.
	 */
	private void drawBackground(Graphics g)
	{
		// Far layer
		int bg1_Move = (adjustX / 8) % bg1.getWidth();
		g.drawImage(bg1, bg1_Move * -1, 0, 0);
		if (bg1.getWidth() - getWidth() < bg1_Move)
		{
			g.drawImage(bg1, bg1.getWidth() - bg1_Move, 0, 0);

		}
		int bg2_Move = (adjustX / 4) % bg2.getWidth();
		g
				.drawImage(
						bg2,
						bg2_Move * -1,
						getHeight()
						+ getHeight() / 3 - bg2.getHeight()
								- (adjustY / 5)
								- 40,
						0);
		if (bg2.getWidth() - getWidth() < bg2_Move)
		{
			g.drawImage(bg2, bg2.getWidth() - bg2_Move, getHeight()
					+ getHeight() / 3 - bg2.getHeight()
					- adjustY / 5
					- 40, 0);
		}
		// Middle layer
		if (currentFireballState == FIREBALL_STATIC)
		{
			int bg3_Move = (adjustX / 2) % bg3.getWidth();
			g.drawImage(bg3, bg3_Move * -1, (int) (getHeight()
					+ getHeight() / 2 - bg3.getHeight() - adjustY / 1.5),
					0);
			if (bg3.getWidth() - getWidth() < bg3_Move)
			{
				g.drawImage(bg3, bg3.getWidth() - bg3_Move, (int) (getHeight()
						+ getHeight() / 2 - bg3.getHeight() - adjustY / 1.5f),
						0);
			}
		}
		else
		{
			// In flight bg3 sits 20 px lower and bg5 uses a base of twice the screen height plus
			// 14 instead of height plus height / 1.2.
			int bg3_Move = (adjustX / 2) % bg3.getWidth();
			g.drawImage(bg3, bg3_Move * -1, (int) (getHeight()
					+ getHeight() / 2 - bg3.getHeight() - adjustY / 1.5 + (20)),
					0);
			if (bg3.getWidth() - getWidth() < bg3_Move)
			{
				g.drawImage(bg3, bg3.getWidth() - bg3_Move, (int) (getHeight()
						+ getHeight() / 2 - bg3.getHeight() - adjustY / 1.5f + (20)),
						0);
			}
		}
		// Foreground layer
		if (currentFireballState == FIREBALL_STATIC)
		{
			int bg5_Move = (adjustX) % bg5.getWidth();
			g.drawImage(bg5, bg5_Move * -1, (int) (getHeight()
					+ getHeight() / 1.2 - bg5.getHeight() - adjustY),
					0);
			if (bg5.getWidth() - getWidth() < bg5_Move)
			{
				g.drawImage(bg5, bg5.getWidth() - bg5_Move, (int) (getHeight()
						+ getHeight() / 1.2 - bg5.getHeight() - adjustY),
						0);
			}
		}
		else
		{
			int bg5_Move = (adjustX) % bg5.getWidth();
			g.drawImage(bg5, bg5_Move * -1, getHeight() * 2
					+ 14 - bg5.getHeight() - adjustY,
					0);
			if (bg5.getWidth() - getWidth() < bg5_Move)
			{
				g.drawImage(bg5, bg5.getWidth() - bg5_Move, getHeight() * 2
						+ 14 - bg5.getHeight() - adjustY,
						0);
			}
		}
	}
}
