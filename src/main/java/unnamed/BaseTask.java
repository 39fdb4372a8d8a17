package unnamed;

/**
 * A base task for any threads.
 * 
 */
public final class BaseTask
{
	
	private TaskOwner owner;
	/**
	 * Starts as false; owner is held for the task's lifetime.
	 */
	protected boolean running;
	
	protected BaseTask(TaskOwner owner)
	{
		this.owner = owner;
		running = false;
	}

}
