// Stand-in for the media API's video control, which MicroEmulator lacks: only the members the camera screen calls.
package javax.microedition.media.control;

import javax.microedition.media.Control;
import javax.microedition.media.MediaException;

public interface VideoControl extends Control {

	int USE_DIRECT_VIDEO = 1;

	Object initDisplayMode(int mode, Object arg);

	void setDisplayFullScreen(boolean fullScreenMode) throws MediaException;

	void setDisplayLocation(int x, int y);

	int getDisplayWidth();

	int getDisplayHeight();

	void setVisible(boolean visible);

	/** the picture the camera sees now, encoded as an image file */
	byte[] getSnapshot(String imageType) throws MediaException;
}
