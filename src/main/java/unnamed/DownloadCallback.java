/*
 * Passes events from a download to its DownloadTask. Progress goes to the task's handler. An error
 * stops the download and reports FAILED to a listener, if one is set.
 */
package unnamed;

final class DownloadCallback implements DownloadListener
{
	private DownloadTask task;
	
	DownloadCallback(DownloadTask task)
	{
		this.task = task;
	}

	@Override
	public final void onProgress(int progress) 
	{
		// The progress value is sent as the message's what code.
		task.handler.sendEmptyMessage(progress);
	}

	@Override
	public final void onError(String errorMessage) 
	{
		String str = task.name + "下载线程出错，错误原因：" + errorMessage;
		task.stopDownload();
		if (DownloadTask.debug)
		{
			DownloadTask.handleError(task);
		}
		if (task.listener != null)
		{
			task.listener.onStatusChanged(DownloadTask.FAILED);
		}
	}

}
