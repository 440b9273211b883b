import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Runs the game in MicroEmulator, headless in this JVM, and plays it with the phone's keys and touches. */
class Game {

	static HelloCanvas canvas;

	static HelloCanvas start() {
		// Starts MicroEmulator only on the first call in this JVM; later calls return the same
		// canvas.
		if (canvas == null) {
			// The system class loader makes this HelloCanvas the test's own class, so the cast
			// below holds.
			Headless.main(new String[] { "--usesystemclassloader", "HelloMIDlet" });
			waitFor("the game's canvas", () -> shown() instanceof HelloCanvas);
			canvas = (HelloCanvas) shown();
		}
		return canvas;
	}

	static MIDlet midlet() {
		return MIDletBridge.getCurrentMIDlet();
	}

	static Object shown() {
		return midlet() == null ? null : Display.getDisplay(midlet()).getCurrent();
	}

	static void waitFor(String what, BooleanSupplier condition) {
		// Gives up with a failed assertion after 60 seconds.
		long end = System.currentTimeMillis() + 60000;
		while (!condition.getAsBoolean()) {
			assertTrue("waited in vain for " + what, System.currentTimeMillis() < end);
			sleep(5);
		}
	}

	static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	static void press(int keyCode) {
		canvas.keyPressed(keyCode);
		canvas.keyReleased(keyCode);
	}

	/** presses the key of a game action: Canvas.FIRE, UP, DOWN, LEFT or RIGHT */
	static void action(int gameAction) {
		press(canvas.getKeyCode(gameAction));
	}

	static void touch(int x, int y) {
		canvas.pointerPressed(x, y);
		canvas.pointerReleased(x, y);
	}

	static void toMenu() {
		// The logo and the recolouring take no keys toward the menu, so they are waited out.
		waitFor("the game past its logo", () -> canvas.currentState != canvas.STATE_LOGO
				&& canvas.currentState != canvas.STATE_CHANGECOLOR_PROCESSING);
		// At most three presses; a game whose ball is not yet thrown takes the right soft key,
		// every other screen the left.
		for (int i = 0; i < 3 && canvas.currentState != canvas.STATE_MENU; i++) {
			press(canvas.currentState == canvas.STATE_GAME && canvas.currentFireballState == canvas.FIREBALL_STATIC
					? KeyEvent.KEY_SOFT_RIGHT : KeyEvent.KEY_SOFT_LEFT);
		}
	}

	/** New Game, the default colours, and level select */
	static void toLevelSelect() {
		toMenu();
		action(Canvas.FIRE);
		action(Canvas.DOWN);
		action(Canvas.FIRE);
	}

	/** throws with FIRE once the power bar is full */
	static void throwAtFullPower() {
		waitFor("a full power bar", () -> canvas.forceBall == 9);
		action(Canvas.FIRE);
	}

	static int angle() {
		return (int) Math.toDegrees(canvas.fireBall.getRotation());
	}

	/** the game as it is when the MIDlet starts anew, the record store kept */
	static HelloCanvas freshCanvas() {
		GameScore.rs = null;
		return new HelloCanvas(midlet());
	}
}
