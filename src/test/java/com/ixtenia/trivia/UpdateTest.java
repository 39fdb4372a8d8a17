/*
 * Robolectric tests of the app's update check, started from the shake tab's menu against a JDK
 * HttpServer bound to the port named in R.string.updateUrl. The server answers the info path with
 * versionCode and apkUrl lines and, when asked, serves APK's bytes at /trivia.apk. Each test then
 * waits for the toast, the offer dialog or the install intent that the check produces. Results
 * that follow network work are polled with TestApp.waitFor.
 */
package com.ixtenia.trivia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /**
     * The downloaded file must match these bytes exactly.
     */
    static final byte[] APK = "new version".getBytes(StandardCharsets.UTF_8);

    ShakeActivity shake;
    HttpServer server;

    @Before
    public void start() throws Exception {
        shake = (ShakeActivity) TestApp.start().getLocalActivityManager().getCurrentActivity();
    }

    @After
    public void stopServer() {
        // Stopping with delay 0 frees the port for the next test. Tests that never call serve
        // leave server null.
        if (server != null) {
            server.stop(0);
        }
    }

    /** The update server on R.string.updateUrl's port, offering versionCode. */
    void serve(int versionCode, boolean withApk) throws Exception {
        URL url = new URL(shake.getString(R.string.updateUrl));
        // If updateUrl names no port, getPort returns -1 and InetSocketAddress throws.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", url.getPort()), 0);
        byte[] info = ("versionCode=" + versionCode + "\napkUrl=trivia.apk\n")
                .getBytes(StandardCharsets.UTF_8);
        server.createContext(url.getPath(), exchange -> {
            // The length sent is the body's exact byte count, so the response has a fixed length.
            exchange.sendResponseHeaders(200, info.length);
            exchange.getResponseBody().write(info);
            exchange.close();
        });
        // Without this context the offer can still be accepted, but the download fails, as the
        // third test expects.
        if (withApk) {
            server.createContext("/trivia.apk", exchange -> {
                exchange.sendResponseHeaders(200, APK.length);
                exchange.getResponseBody().write(APK);
                exchange.close();
            });
        }
        server.start();
    }

    void checkVersion() {
        // Resetting both shadows makes the waits that follow see only what this check shows.
        ShadowToast.reset();
        ShadowAlertDialog.reset();
        shadowOf(shake).clickMenuItem(R.id.checkVesion);
    }

    void waitForToast(int message) {
        TestApp.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(shake.getString(message), ShadowToast.getTextOfLatestToast());
    }

    void acceptNewVersion() {
        TestApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        // The offer names version 2, which matches serve(2, ...) in the tests that call this.
        assertEquals(shake.getString(R.string.newVersion, 2), shadowOf(offer).getMessage());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        serve(2, true);
        checkVersion();
        acceptNewVersion();
        // A one-element array lets the lambda keep the intent it polled, because a local variable
        // the lambda captures must stay effectively final.
        Intent[] install = new Intent[1];
        TestApp.waitFor(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The data URI points to the downloaded file, which is read back for the comparison.
        assertArrayEquals(APK, Files.readAllBytes(new File(install[0].getData().getPath()).toPath()));
    }

    @Test
    public void sameVersionIsUpToDate() throws Exception {
        // Version 1 offered by the server is answered as up to date.
        serve(1, false);
        checkVersion();
        waitForToast(R.string.upToDate);
    }

    @Test
    public void noNetworkServerDownOrApkMissingAreToldAndTheAppGoesOn() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) shake
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        checkVersion();
        // With no active network the refusal toast is shown at once, without a wait. The network
        // is put back afterwards.
        assertEquals("请检查网络是否可用！", ShadowToast.getTextOfLatestToast());
        shadowOf(connectivity).setActiveNetworkInfo(network);

        // No server is bound yet, so the connection fails and updateFailed is shown.
        checkVersion();
        waitForToast(R.string.updateFailed);

        serve(2, false);
        checkVersion();
        acceptNewVersion();
        waitForToast(R.string.downloadFailed);
        // A failed download leaves the activity running.
        assertEquals(false, shake.isFinishing());
    }
}
