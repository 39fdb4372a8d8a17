/*
 * Checks for and installs a newer build. checkUpdate reads a properties file on a worker thread
 * and posts the result to the main thread, where offerUpdate compares versions and asks the user.
 * download then shows a progress dialog and starts a DownloadTask. The task's percent messages
 * reach the handler, and its end reaches onStatusChanged, which opens the installer. All UI work
 * runs through the main-looper handler.
 */
package com.ixtenia.trivia.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.ixtenia.trivia.R;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

import unnamed.DownloadTask;
import unnamed.TaskOwner;

/**
 * Asks the update server (R.string.updateUrl) for the newest version and, when it is newer
 * than this one, downloads and installs it.
 */
public class UpdateChecker implements TaskOwner {

    public Context context;

    /**
     * Set by download before the DownloadTask starts, so it exists whenever the handler gets a
     * percent message.
     */
    private ProgressDialog progressDialog;

    /**
     * The downloaded package in internal storage, handed to the installer once the download
     * finishes.
     */
    private File apkFile;

    /**
     * Runs on the main thread: shows the download's percent done, and runs what the worker
     * threads hand back.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // msg.what is the percent done; Runnables posted to this handler run directly and do
            // not pass through here.
            progressDialog.setProgress(msg.what);
        }
    };

    public UpdateChecker(Context context) {
        this.context = context;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network, or one that is not connected, counts as unavailable.
        return info != null && info.isConnected();
    }

    /**
     * Reads the update info (versionCode, and apkUrl relative to the info's address) off the
     * main thread, then answers on it.
     */
    public void checkUpdate() {
        new Thread() {
            @Override
            public void run() {
                int versionCode = -1;
                String apkUrl = null;
                try {
                    URL url = new URL(context.getString(R.string.updateUrl));
                    InputStream in = url.openStream();
                    Properties info = new Properties();
                    info.load(in);
                    in.close();
                    // A missing key makes trim throw and a bad number makes parseInt throw; both
                    // land in the catch, leaving -1.
                    versionCode = Integer.parseInt(info.getProperty("versionCode").trim());
                    // apkUrl is resolved against the info file's own address, so a bare name such
                    // as trivia.apk points into the same folder.
                    apkUrl = new URL(url, info.getProperty("apkUrl").trim()).toString();
                } catch (Exception e) {
                    versionCode = -1;
                }
                final int newest = versionCode;
                final String apk = apkUrl;
                // Toasts and dialogs must be made on the main thread, hence the post.
                handler.post(new Runnable() {
                    public void run() {
                        offerUpdate(newest, apk);
                    }
                });
            }
        }.start();
    }

    private void offerUpdate(int newest, final String apkUrl) {
        // -1 marks any failure to read the info.
        if (newest < 0) {
            Toast.makeText(context, R.string.updateFailed, Toast.LENGTH_LONG).show();
            return;
        }
        // Stays 0 if this package cannot be found, so any real version looks newer.
        int installed = 0;
        try {
            installed = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Equal versions count as up to date: with 4 installed, newest 4 gives upToDate and newest
        // 5 gives the dialog.
        if (newest <= installed) {
            Toast.makeText(context, R.string.upToDate, Toast.LENGTH_LONG).show();
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage(context.getString(R.string.newVersion, newest))
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        download(apkUrl);
                    }
                })
                .setNegativeButton(R.string.cancel, null).show();
    }

    private void download(String apkUrl) {
        // Every download writes over the same file in the app's internal files folder.
        apkFile = new File(context.getFilesDir(), "trivia.apk");
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage(context.getString(R.string.downloading));
        progressDialog.show();
        // This checker is the owner, so the task's end comes back through onStatusChanged.
        new DownloadTask("update", apkUrl, apkFile, handler, this).start();
    }

    /**
     * Called by the download's thread when it ends: asks to install the file, or says it
     * failed.
     */
    public void onStatusChanged(final int status) {
        handler.post(new Runnable() {
            public void run() {
                progressDialog.dismiss();
                // Any status other than FINISHED is shown as downloadFailed.
                if (status == DownloadTask.FINISHED) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // A file Uri with the package-archive type asks the system installer to open
                    // the file.
                    intent.setDataAndType(Uri.fromFile(apkFile),
                            "application/vnd.android.package-archive");
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context, R.string.downloadFailed, Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
