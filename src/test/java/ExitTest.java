import org.junit.Test;

import javax.microedition.lcdui.Canvas;

/** Exit ends the MIDlet, so it runs in a JVM of its own. */
public class ExitTest extends Game {

	@Test
	public void job10ExitEndsTheMidlet() {
		start();
		toMenu();
		// From New Game, UP wraps round to Exit.
		action(Canvas.UP);
		action(Canvas.FIRE);
		waitFor("the MIDlet to end", () -> !(midlet() instanceof HelloMIDlet));
	}
}
