/*
 * Shadow that answers false for every context and intent without using either, so launching tab
 * content never reaches the null system context.
 */
package com.ixtenia.trivia.shadows;

import android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority;
import android.content.Context;
import android.content.Intent;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * ActivityThread.performLaunchActivity (reached by LocalActivityManager for tab
 * content intents) asks this with ActivityThread.mSystemContext, which is null under
 * Robolectric. No activity here is an SDK-sandbox activity.
 */
@Implements(value = SdkSandboxActivityAuthority.class, isInAndroidSdk = false)
public class NoSdkSandbox {
  @Implementation
  protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
    return false;
  }
}
