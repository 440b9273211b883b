import static org.junit.Assert.assertNotSame;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.app.Headless;

/**
 * Level 1 played with the game's classes loaded as the phone window loads them: through MicroEmulator's
 * MIDlet class loader, which rewrites them. Its HelloCanvas is not the test's, so it is reached by reflection.
 */
public class WindowClassLoaderTest extends Game {

	static Canvas window;

	/**
	 * Reads an int field declared by the game's canvas class itself, private ones included.
	 */
	static int field(String name) {
		try {
			Field field = window.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.getInt(window);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	static void key(int gameAction) {
		try {
			for (String name : new String[] { "keyPressed", "keyReleased" }) {
				// getDeclaredMethod only finds methods the game's canvas class declares itself.
				Method method = window.getClass().getDeclaredMethod(name, int.class);
				method.setAccessible(true);
				method.invoke(window, window.getKeyCode(gameAction));
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	@Test
	public void level1IsPlayedToItsResult() {
		// Without --usesystemclassloader the game's classes come through MicroEmulator's MIDlet
		// class loader.
		Headless.main(new String[] { "HelloMIDlet" });
		waitFor("the game's canvas", () -> shown() instanceof Canvas);
		window = (Canvas) shown();
		assertNotSame("the MIDlet class loader's HelloCanvas", HelloCanvas.class, window.getClass());
		waitFor("the menu", () -> field("currentState") == field("STATE_MENU"));
		// New Game, the default colours, then level 1.
		key(Canvas.FIRE);
		key(Canvas.DOWN);
		key(Canvas.FIRE);
		key(Canvas.FIRE);
		waitFor("a full power bar", () -> field("forceBall") == 9);
		key(Canvas.FIRE);
		waitFor("the level's result", () -> field("currentState") == field("STATE_NEXTLEVEL")
				|| field("currentState") == field("STATE_GAMEOVER"));
	}
}
