package com.ixtenia.trivia.shadows;

import android.app.ActivityGroup;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Replaces ShadowActivityGroup (fake getCurrentActivity()); the real code runs. */
@Implements(ActivityGroup.class)
public class RealActivityGroup extends ShadowActivity {}
