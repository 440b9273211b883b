// Stand-in for the media API's Manager, put ahead of MicroEmulator's, whose createPlayer gives no player:
// here a capture:// locator gives the stand-in camera; there is no other player.
package javax.microedition.media;

public final class Manager {

	public static Player createPlayer(String locator) throws MediaException {
		if (locator.startsWith("capture://")) {
			return new CameraPlayer();
		}
		throw new MediaException("no player for " + locator);
	}
}
