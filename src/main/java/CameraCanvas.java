import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VideoControl;
import javax.microedition.midlet.MIDlet;

/**
 * Shows the camera preview and grabs one frame, trying snapshot encodings until one works.
 */
public class CameraCanvas extends Canvas implements CommandListener, TimerInterface,
	PlayerListener {

	/**
	 * Width and height of one sized encoding, stored in sizedEncodings just before its key string.
	 */
	final class HoldWidthHeight {
		public int width;
		public int height;

		public HoldWidthHeight(int iWidth, int iHeight) {
			width = iWidth;
			height = iHeight;
		}
	};

	/**
	 * capture locators tried in order until a player can be created
	 */
	private static String[] captureProtocols = { "capture://video",
			"capture://image", "capture://camera", "capture://devcam0",
			"capture://devcam1" };

	/**
	 * The first half holds the larger sizes and the second half the smaller ones. The loops below
	 * split on dimensions.length>>1.
	 */
	private static String[] dimensions = { "&width=640&height=480",
			"&width=480&height=640", "&width=320&height=240",
			"&width=240&height=320" };

	Player player = null;

	VideoControl videoControl = null;

	/**
	 * container for snap shot key.
	 */
	private Vector snapShotKeys;

	String _SFinalCalculatedKey = null;

	/**
	 * canvas reference will be used as a parent to video control;
	 */
	private Canvas displayCanvas;

	public int imageWidth = -1;

	public int imageHeight = -1;

	int[] m_pImageBitsAsInt = null;

	/**
	 * flag will be on where no encoder is found
	 */
	private boolean _bGoForRawData = false;

	private Command snap = new Command("OK", Command.OK,0);

	private Image _IUIBufferedImage;

	private Vector _vCommandStore = new Vector();

	BaseTimer timer;

	Command backButton = new Command("Exit", Command.EXIT, 1);

	byte[] tmpByteArray = new byte[4];

	private boolean _bPlayerStatusOn = false;

	private boolean PlayerStart =false;

	MIDlet midlet;

	HelloCanvas helloCanvas;

//-------------------------Constructor---------------------------------------
	public CameraCanvas(MIDlet midlet, HelloCanvas helloCanvas) {

		this.helloCanvas = helloCanvas;
		this.midlet = midlet;
		setFullScreenMode(false);
		timer = new BaseTimer(this, 0);
		addCommand(snap);
		_IUIBufferedImage = null;

		addCommand(backButton);
		setCommandListener(this);
		displayCanvas = this;

		player = null;

		videoControl = null;

		snapShotKeys = null;

//next testing the enodings supported.
	String encodings = System
				.getProperty("video.snapshot.encodings");

		snapShotKeys = new Vector();

		Vector unsizedEncodings = new Vector();


		// sized encodings, kept sorted by their smaller dimension
		Vector sizedEncodings = new Vector();

		if (encodings != null) {
			int index = 0;

			String sMorsel = null;

			String sEncodings = encodings;


			// Each pass takes the text from the first "encoding" up to the next space, then keeps
			// what follows that space.
			while (true) {
				// sEncodings is a space separated list of entries,
				// each starting with "encoding"

				if (sEncodings == null) {
					break;
				}

				if ((index = sEncodings.indexOf("encoding")) == -1) {
					break;
				} else {
					int startIndex = index;

					if ((index = sEncodings.indexOf(' ')) == -1) {
						sMorsel = sEncodings;

						sEncodings = null;
					} else {
						sMorsel = sEncodings.substring(startIndex, index);

						sEncodings = sEncodings.substring(index + 1);
					}
				}

				// Entries with no width go to unsizedEncodings and get their sizes from dimensions
				// later.
				if ((index = sMorsel.indexOf("width")) == -1) {
					unsizedEncodings.addElement(sMorsel);
				} else {
					int w = -1, h = -1;

					String keyEncodingType = sMorsel;

					//now sMorsel.substring(index) will be
					//width=320&height=240&type=jpeg etc and can be parsed easily
					sMorsel = sMorsel.substring(index);

					// Expects '&' after the width. From "width=320&height=240", sWidth becomes
					// "320".
					index = sMorsel.indexOf('&');
					String sWidth = sMorsel.substring(
							(sMorsel.indexOf('=') + 1), index);

					//from width=320&height=240&type=jpeg
					//it is then &height=240&type=jpeg
					sMorsel = sMorsel.substring(index);

					// Searching from 1 skips the leading '&'. A result of -1 means height is the
					// last field.
					index = sMorsel.indexOf('&', 1);

					w = Integer.parseInt(sWidth);

					sWidth = null;

					if (index == -1) {
						sWidth = sMorsel.substring(sMorsel.indexOf('=') + 1);

						h = Integer.parseInt(sWidth);
					} else {
						sWidth = sMorsel.substring(sMorsel.indexOf('=') + 1,
								index);

						h = Integer.parseInt(sWidth);
					}


					// sizedEncodings holds (HoldWidthHeight, key) pairs, so index moves by 2 and
					// the extra nextElement skips the key.
					index = 0;

					//insertion sort
				 Enumeration oEn = sizedEncodings.elements();

					while (oEn.hasMoreElements()) {
						HoldWidthHeight oHolder = (HoldWidthHeight) oEn
								.nextElement();

						int iMinimum = Math.min(oHolder.width, oHolder.height);

						int iArg = Math.min(h, w);

                   // Stops at the first entry whose smaller side is not below the new one. This
                   // keeps the list ascending by smaller dimension, with a new entry placed before
                   // equal ones.
                   if (iArg <= iMinimum) {
                      break;
                   } else {


                   index += 2;

                    oEn.nextElement();
                  }

					}

					// The holder goes at index and its key right after it, keeping each pair
					// together.
					sizedEncodings.insertElementAt(new HoldWidthHeight(w, h),
                                          index++);

					sizedEncodings.insertElementAt(keyEncodingType, index);
				}

			}
		}// encoding !=null

		/* APIs query results */
	 int jj =1;
    // Odd slots hold the keys, so snapShotKeys starts with the sized encodings, smallest first.
    for(; jj<sizedEncodings.size(); jj+=2)
    {
    snapShotKeys.addElement(sizedEncodings.elementAt(jj));
		}

		//add dimension in presorted fashion
		for (jj = 0; jj < unsizedEncodings.size(); jj++) {
			// Every unsized encoding is tried with the larger sizes before any is tried with the
			// smaller ones.
			for (int i = 0; i < (dimensions.length>>1) ; i++) {
				snapShotKeys.addElement(unsizedEncodings.elementAt(jj).toString()
						+ dimensions[i]);
			}
		}

		for (jj = 0; jj < unsizedEncodings.size(); jj++) {
			for(int i=(dimensions.length>>1); i < dimensions.length ; i++) {
				snapShotKeys.addElement(unsizedEncodings.elementAt(jj).toString()
						+ dimensions[i]);
			}
		}


	}



	//-------------------------Constructor Exit---------------------------------------

	/**
	 * function to take the snap of current frame on canvas
	 * <p><br>method tries the following approches for this task<br>
	 * <ul><li>One combination is tried but if fails then all combination are tried</li>
	 * <li>then try the first in default mode</li></ul></p>
	 * @return boolean specifies the status of operation if it happened
	 */

	public final boolean getSnapData() throws MediaException {
		// There are three modes: raw default, a remembered key, or a search over all keys.
		boolean ret = true;
		byte[] rawSnap = null;
		// check for existence
		if (player == null)
			return false;
	 // A snapshot needs a started player, so the video is made visible and the player started
	 // first.
	 if (player.getState() != Player.STARTED)
		{
		videoControl.setVisible(true);
		player.start();
		}

		/*
		 * if this flag is on then one previous snapshot image has been taken
		 * and no encoding is supported
		 */
		if (_bGoForRawData) {
			// just try for default call.
			try {

				rawSnap = videoControl.getSnapshot(null);

				_bGoForRawData = true;

			} catch (Exception snapTot) {
				ret = false;
			}

		}

		/*
		 * else if encoding is available but only one approach without
		 * dimension
		 */
		else if (_SFinalCalculatedKey != null) {

			try {

				// Once a key has worked it is the only one tried. A later failure returns false
				// without searching again.
				rawSnap = videoControl.getSnapshot(_SFinalCalculatedKey);

			} catch (Exception snapTot) {
				ret = false;
			}
		}

		/*
		 * this loop will try all combination one by one until one
		 * succeeds. If nothing is successfull then it tries the
		 * default approach.
		 */
		else {
			int ii = 0;

			// Stops at the first key that returns data and remembers it.
			while ((_SFinalCalculatedKey == null) && ii < (snapShotKeys.size())) {

				String sKey = (String) snapShotKeys.elementAt(ii);
				{
					try {

						rawSnap = videoControl.getSnapshot(sKey);

						if (rawSnap != null) {
							_SFinalCalculatedKey = sKey;

							ret = true;
						}

					} catch (Exception snapTot) {
						ret = false;
					}

				}

				sKey = null;

				ii++;

			}// end of while

			// if all approaches are failed try default and raw data
			if (_SFinalCalculatedKey == null) {

				try {

					// When no key works, the default call is tried, and after it succeeds every
					// later call uses it.
					rawSnap = videoControl.getSnapshot(null);

					_bGoForRawData = true;

					ret = true;

				} catch (Exception snapTot) {
					ret = false;
				}

			}

		}
		if (!ret) {
			return ret;
		}


		// Reached only when ret is true. The bytes become the image handed out by getDisplayImage.
		_IUIBufferedImage = Image.createImage(rawSnap, 0, rawSnap.length);
		return ret;
	}

	final void initCam() {
		try
		{
			// Does nothing once a player exists.
			if (player != null) return;
			int p = 0;

			while (true) {
				/* camera player **/
				try {
					player = Manager.createPlayer(captureProtocols[p]);

				} catch (Exception obtaiinCapture) {
					// A failed locator moves on to the next one. After the last one fails, player
					// stays null and the outer catch ends the method.
					p++;

					if (p < captureProtocols.length) {
						continue;
					}
				}

				try {
					player.realize();

					// A VideoControl from an earlier attempt is reused.
					if (videoControl == null)
						videoControl = (VideoControl) player
								.getControl("VideoControl");

					videoControl.initDisplayMode(VideoControl.USE_DIRECT_VIDEO,
							displayCanvas);

					/* if not allowed */
					try {
						videoControl.setDisplayFullScreen(true);

					} catch (MediaException ex) {
						// When full screen is refused, the video is centred. Example: a 240-wide
						// canvas and 176-wide video give x=32.
						videoControl.setDisplayLocation(
								(displayCanvas.getWidth() - videoControl
										.getDisplayWidth()) >> 1,
								(displayCanvas.getHeight() - videoControl
										.getDisplayHeight()) >> 1);
					}

				} catch (IllegalArgumentException ii) {
					if (player.getState() == Player.CLOSED) {
						initCam();
					}

				} catch (IllegalStateException ex) {
					initCam();
				} catch (MediaException ex) {
				}

				player.addPlayerListener(this);

				videoControl.setVisible(true);
				player.prefetch();
				player.start();
				break;
			}
          
		}catch (Exception altx) {
		}
	}

	public final void StopPlayer() {

		// Both flags are cleared before stop, so the STOPPED event does not schedule a restart in
		// playerUpdate.
		PlayerStart = false;
		_bPlayerStatusOn = false;
		if (player == null || videoControl == null)
			return;
		if (player.getState() == Player.STARTED)
		{
			videoControl.setVisible(false);
			try {
				player.stop();
			} catch (MediaException ex) { }
		}
	}

	public final void StartPlayer() {

		PlayerStart = true;
		// Runs on its own thread, so callers return before the player starts. When no player
		// exists, initCam creates and starts one.
		new Thread() {
	   public void run() {
		if (player == null || videoControl == null)	{
			initCam();
			return;
		 }
		if (player.getState() == Player.STARTED)
		 return;
		 	videoControl.setVisible(true);
			try {
				player.start();
			} catch (MediaException ex) { }

		}
		}.start();
	}

	/**
	 * Hands the image over once. Later calls return null until another snapshot is taken.
	 */
	public Image getDisplayImage(){
		Image bufferedImage = _IUIBufferedImage;

		_IUIBufferedImage = null;
		return bufferedImage;
	}


	protected void paint(Graphics g)
	{
		Font f = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL);
		g.setFont(f);
		g.setColor(0x000000);
		g.fillRect(0,0,getWidth(),getHeight());
		g.setColor(0x00ffffff);
		g.drawString("Please wait...",getWidth()>>1,getHeight()>>1,Graphics.HCENTER|Graphics.BASELINE);

}
protected void keyPressed(int keyCode) {

	int gameCode = getGameAction(keyCode);
	// Either KeyEvent.KEY_SOFT_CENTER or FIRE takes the same path as the OK command.
	if (keyCode == KeyEvent.KEY_SOFT_CENTER || gameCode == Canvas.FIRE) {
		 commandAction(snap,this);
	}
}

public void commandAction(javax.microedition.lcdui.Command c, Displayable d) {

	if (c.equals(snap)) {
			new Thread()
			{
				public void run()
					{
		// Any Exception or OutOfMemoryError ends this work silently, and System.gc runs in every
		// case.
		try
		{
	boolean snapped = getSnapData();

			 // The player is stopped after the grab whether or not it succeeded.
			 StopPlayer();
			 if(snapped)
			 {
					helloCanvas.currentState = helloCanvas.STATE_CHANGECOLOR_PROCESSING;
				 Display.getDisplay(midlet).setCurrent(helloCanvas);
				 Thread.sleep(200);
				 helloCanvas.setFace(getDisplayImage());

    			 int iw_img = helloCanvas.processInputImage.getWidth();
				 int ih_img = helloCanvas.processInputImage.getHeight();
    			int width = helloCanvas.getScreenWidth();
              // Keeps the aspect ratio at screen width. Multiplying before dividing avoids integer
              // truncation. Example: 640x480 on a 240-wide screen gives 180.
              int height =  ((ih_img*width)/iw_img);
  				helloCanvas.processInputImage =  rescaleImage(helloCanvas.processInputImage,width,height);
            	helloCanvas.loadlevel(helloCanvas.currentlevel);
            	helloCanvas.processImages();
				helloCanvas.currentState = helloCanvas.STATE_LEVEL;
			 }
		   }
	  catch(Exception ok){}
		catch(OutOfMemoryError ww) {}
finally{System.gc();}	}
			}.start();
	}
  else if (c.equals(backButton)) {
		StopPlayer();
		helloCanvas.tc.callPromotion(midlet,helloCanvas.tc);
	}
}


public void playerUpdate(Player player, String event, Object eventData) {

	
	
		if (event.equals(PlayerListener.STARTED)) {
			_bPlayerStatusOn = true;
		}
		// if stoped see if the camera is not started earlier
		else if (event.equals(PlayerListener.STOPPED) && _bPlayerStatusOn) {

			// A STOPPED event after a start that StopPlayer did not cause schedules task in 500
			// ms, which calls StartPlayer.
			timer.cancel();

			timer = new BaseTimer(this, 0);

			timer.schedule(500, this, 0);// in case of start fail

		}

	}


	/**
	* add this command on the screen
	* @param	<p> Command to be added on screen - all command added on
	* the screen
	* 			with this APIs will be tracked into VectorStore
	* 			To reset the state of screen back to the normalcy-
	* 			all these system commands can be removed at once.
	*/
	protected void addSystemCommand(javax.microedition.lcdui.Command cmd) {
		_vCommandStore.addElement(cmd);
		addCommand(cmd);
	}
	/**
	* removes all the commands we added on the screen
	*/
	protected void removeAllSystemCommands() {
		// Removes commands from the front until the store is empty, so each tracked command is
		// removed once.
		while (_vCommandStore.size() > 0) {
			removeCommand((javax.microedition.lcdui.Command) _vCommandStore
				.elementAt(0));
			_vCommandStore.removeElementAt(0);
		}
	}


	public void task(int dd) {

		/* Again Try start the player */
		StartPlayer();

	}
	/**
	 * Costs one drawImage per target pixel.
	 */
	final Image rescaleImage(Image originalImage, int scaledWidth,int scaledHeight)
	{
  Image newImage = null;
	int j,i;
	int ow = originalImage.getWidth();
  int oh = originalImage.getHeight();
  newImage = Image.createImage(scaledWidth,scaledHeight);
  Graphics g = newImage.getGraphics();

  // nearest-neighbour scaling: each target pixel is clipped and the source shifted under it
  for (j = 0; j < scaledHeight; j++) {
			for (i = 0; i < scaledWidth; i++) {

        g.setClip(i, j, 1, 1);

        // xx is the source column under target column i. Example: ow 640, scaledWidth 240 and i=3
        // give xx=8, so the image is drawn at -5 and its pixel 8 lands in the 1x1 clip.
        int xx = i * ow / scaledWidth;

        int yy = j * oh / scaledHeight;

				// 20 is Graphics.TOP|Graphics.LEFT.
				g.drawImage(originalImage, i - xx, j - yy, 20);
			}
		}


    // Returns an immutable copy of the mutable buffer.
    newImage = Image.createImage(newImage);
      return newImage;
      }
}
