/*
 * UpdateChecker implements this to learn when its DownloadTask finishes.
 */
package unnamed;

/**
 * Is told when a task it owns changes its status.
 */
public interface TaskOwner
{
	void onStatusChanged(int status);
}
