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
		timer = new Timer();
		timer.schedule(new TimerTask() {
			public void run() {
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
