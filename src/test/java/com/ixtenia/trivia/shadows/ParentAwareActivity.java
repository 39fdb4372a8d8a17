/*
 * Shadow on every Activity that keeps a parent set through ShadowActivity and otherwise reads the
 * framework's own field, so activities inside tabs find the group that hosts them.
 */
package com.ixtenia.trivia.shadows;

import android.app.Activity;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * ShadowActivity.getParent() returns its own field (null unless setParent was called),
 * so an activity hosted in a tab by the real LocalActivityManager would see no parent.
 * Fall back to the real Activity.mParent set by Activity.attach().
 */
@Implements(Activity.class)
public class ParentAwareActivity extends ShadowActivity {
  @Implementation
  @Override
  protected Activity getParent() {
    Activity p = super.getParent();
    // realActivity is the shadowed instance. mParent stays null for a top-level activity.
    return p != null ? p : ReflectionHelpers.<Activity>getField(realActivity, "mParent");
  }
}
