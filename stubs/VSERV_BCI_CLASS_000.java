// Stand-in for Vserv's start-up ad: it shows no ad and hands over to the game at once.
import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VSERV_BCI_CLASS_000 {

	private MIDlet midlet;

	public VSERV_BCI_CLASS_000(MIDlet midlet, Hashtable config) {
		this.midlet = midlet;
	}

	public void showAtStart() {
		((HelloMIDlet) midlet).VSERV_BCI_orgApp_Start_001();
	}
}
