/*
 * Streams a URL to a file on its own thread in 4096-byte chunks, reporting percent done through a
 * DownloadCallback and the finished state to its TaskOwner.
 */
package unnamed;

import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads a URL to a file in its own thread. The percent done goes to the handler as the
 * what of an empty message; the end or a failure goes to the listener.
 */
public final class DownloadTask extends Thread
{
	public static final int FINISHED = 5;
	public static final int FAILED = 6;

	/**
	 * Logs the failed task's source and target when set.
	 */
	static boolean debug = false;

	final String name;
	final Handler handler;
	final TaskOwner listener;
	private final String url;
	private final File file;
	/**
	 * volatile because stopDownload runs on another thread and the read loop must see the change.
	 */
	private volatile boolean running;

	public DownloadTask(String name, String url, File file, Handler handler, TaskOwner listener)
	{
		this.name = name;
		this.url = url;
		this.file = file;
		this.handler = handler;
		this.listener = listener;
	}

	static void handleError(DownloadTask task)
	{
		Log.w("DownloadTask", task.name + ": " + task.url + " -> " + task.file);
	}

	final void stopDownload()
	{
		running = false;
	}

	@Override
	public void run()
	{
		running = true;
		DownloadListener callback = new DownloadCallback(this);
		try
		{
			URLConnection connection = new URL(url).openConnection();
			// The length is -1 when the server sends none, and then no progress is reported.
			int length = connection.getContentLength();
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[4096];
			int done = 0;
			int count;
			while (running && (count = in.read(buffer)) != -1)
			{
				out.write(buffer, 0, count);
				done += count;
				if (length > 0)
				{
					// The multiplication is done in long: 30,000,000 bytes times 100 would
					// overflow an int.
					callback.onProgress((int) (done * 100L / length));
				}
			}
			out.close();
			in.close();
			// A stopped download closes its streams but does not tell the owner.
			if (running)
			{
				running = false;
				listener.onStatusChanged(FINISHED);
			}
		}
		catch (IOException e)
		{
			// Errors go to the callback, not straight to the owner.
			callback.onError(e.toString());
		}
	}
}
