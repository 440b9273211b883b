// Stand-in for Vserv's analytics agent: it sends and shows nothing.
import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VservAgent {

	public VservAgent(MIDlet midlet, Hashtable config) {
	}

	public void showAtStart() {
	}
}
