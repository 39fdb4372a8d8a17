/*
 * Callbacks a download reports to: the percent done and an error's text.
 */
package unnamed;

/**
 * Receives the progress and the errors of a download.
 */
public interface DownloadListener
{
	void onProgress(int progress);

	void onError(String errorMessage);
}
