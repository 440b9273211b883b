/*
 * A MIDlet whose startApp fills a static Hashtable with settings and hands it to two agent
 * objects, each of which runs showAtStart. LoadGame, reached through VSERV_BCI_orgApp_Start_001,
 * puts a HelloCanvas on the display and runs that canvas on its own thread.
 */
import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.midlet.MIDlet;

public class HelloMIDlet extends MIDlet  implements ItemStateListener{

    private Display display;
   int width,height;
   Image demo;
   Image icon;
    /**
     * Reassigned before each configuration, so later entries never land in a table already handed
     * over.
     */
    static Hashtable vservConfigHashTable ;
    public void VSERV_BCI_orgApp_Start_001()
	    {
         LoadGame();
	    }
public void pauseApp() {}
public void destroyApp(boolean unconditional) {}

	private void LoadGame() {
            
		display = Display.getDisplay(this);
		// The canvas is also passed to Thread, so it must be Runnable.
		HelloCanvas t=new HelloCanvas(this);
		display.setCurrent(t);
                // Any exception from starting the thread is swallowed, leaving the canvas shown
                // but not running.
                try{
                Thread tt=new Thread(t);
               tt.start();
                }catch(Exception ies){}
	}

    public void itemStateChanged(Item item) {
    }

  public void pointerPressed(int x, int y) {
    }
     public void VSERV_BCI_orgApp_Start_000()
	    {
		 HelloMIDlet.vservConfigHashTable = new Hashtable();
		 // Add propID and analytics Name
		 HelloMIDlet.vservConfigHashTable.put("analyticsName", "GlowPuzzle_others");
		 HelloMIDlet.vservConfigHashTable.put("propId", "YOUR_PROP_ID");
		 VservAgent vservAgent = new VservAgent(this, HelloMIDlet.vservConfigHashTable);
		 vservAgent.showAtStart();

         try{
          // If loading fails, icon stays null.
          icon=Image.createImage("/icon.png");
        }catch(Exception ecc){}
	   }
    protected void startApp() {

    HelloMIDlet.vservConfigHashTable = new Hashtable();

// Add propID and analytics Name
HelloMIDlet.vservConfigHashTable.put("analyticsName", "GlowPuzzle_others");
HelloMIDlet.vservConfigHashTable.put("propId", "YOUR_PROP_ID");

VservAgent vservAgent = new VservAgent(this, HelloMIDlet.vservConfigHashTable);
vservAgent.showAtStart();
     
// A fresh table holds the second object's own keys, separate from the first object's.
HelloMIDlet.vservConfigHashTable = new Hashtable();

HelloMIDlet.vservConfigHashTable.put("showAt", "both");
HelloMIDlet.vservConfigHashTable.put("cancelLabel", "Continue");
HelloMIDlet.vservConfigHashTable.put("appId_start", "YOUR_APP_ID");
HelloMIDlet.vservConfigHashTable.put("viewMandatory_start", "true");
new VSERV_BCI_CLASS_000(this, HelloMIDlet.vservConfigHashTable).showAtStart();
    }

}
