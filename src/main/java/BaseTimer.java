/*
 * Calls listener.task(id) once after a delay, on a new Timer each time; scheduling again cancels
 * the held Timer first, so an earlier call not yet started never fires.
 */
import java.util.Timer;
import java.util.TimerTask;

public class BaseTimer {

	private Timer timer;

	public BaseTimer(TimerInterface listener, int id) {
	}

	/**
	 * calls listener.task(id) once, delay milliseconds from now
	 */
	public void schedule(long delay, final TimerInterface listener, final int id) {
		cancel();
		final Timer once = new Timer();
		timer = once;
		once.schedule(new TimerTask() {
			public void run() {
				once.cancel();
				listener.task(id);
			}
		}, delay);
	}

	public void cancel() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
}
