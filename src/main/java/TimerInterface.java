public interface TimerInterface {

	/**
	 * called when a timer scheduled with this listener goes off
	 * @param id the id the timer was scheduled with
	 */
	void task(int id);
}
