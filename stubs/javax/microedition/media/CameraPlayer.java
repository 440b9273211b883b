// Stand-in for a phone's camera: a player whose video control's snapshot is the picture file
// named by the system property camera.image (PNG or JPEG), read anew at each snapshot.
package javax.microedition.media;

import java.nio.file.Files;
import java.nio.file.Paths;

import javax.microedition.media.control.VideoControl;

import org.microemu.midp.media.BasicPlayer;

class CameraPlayer extends BasicPlayer implements VideoControl {

	public void realize() {
		setState(REALIZED);
	}

	public void prefetch() {
		setState(PREFETCHED);
	}

	public synchronized void start() {
		setState(STARTED);
		tell(PlayerListener.STARTED);
	}

	public synchronized void stop() {
		setState(PREFETCHED);
		tell(PlayerListener.STOPPED);
	}

	public void close() {
		setState(CLOSED);
		tell(PlayerListener.CLOSED);
	}

	private void tell(String event) {
		for (int i = 0; i < getListenersVector().size(); i++) {
			((PlayerListener) getListenersVector().elementAt(i)).playerUpdate(this, event, null);
		}
	}

	public String getContentType() {
		return "video";
	}

	public Control[] getControls() {
		return new Control[] { this };
	}

	public Control getControl(String controlType) {
		return controlType.endsWith("VideoControl") ? this : null;
	}

	public Object initDisplayMode(int mode, Object arg) {
		return null;
	}

	public void setDisplayFullScreen(boolean fullScreenMode) {
	}

	public void setDisplayLocation(int x, int y) {
	}

	public int getDisplayWidth() {
		return 0;
	}

	public int getDisplayHeight() {
		return 0;
	}

	public void setVisible(boolean visible) {
	}

	/**
	 * The imageType argument is ignored in this stub, so the file's bytes come back as stored,
	 * unlike the media API, which encodes the snapshot in the requested format.
	 */
	public byte[] getSnapshot(String imageType) throws MediaException {
		String file = System.getProperty("camera.image");
		try {
			return Files.readAllBytes(Paths.get(file));
		} catch (Exception e) {
			throw new MediaException("no picture in camera.image: " + file);
		}
	}
}
