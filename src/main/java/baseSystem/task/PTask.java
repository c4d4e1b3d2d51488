/*
 * Base task with empty lifecycle hooks; stop and play only set or clear a private running flag.
 */
package baseSystem.task;

public class PTask implements PTaskInterface {

	
	private boolean isTaskPlay = true;
	
	public void initialize() {
	}

	public void update() {
	}

	public void dealloc() {
	}
	
	public void stop() {
		isTaskPlay = false;
	}
	public void play() {
		isTaskPlay = true;
	}

}
