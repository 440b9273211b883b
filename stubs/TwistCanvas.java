// Stand-in for the publisher's promotion screen shown on the way out: it shows nothing and ends the MIDlet.
import javax.microedition.midlet.MIDlet;

public class TwistCanvas {

	public TwistCanvas(MIDlet midlet) {
	}

	public void callPromotion(MIDlet midlet, TwistCanvas canvas) {
		midlet.notifyDestroyed();
	}
}
