package com.ixtenia.trivia.shadows;

import android.app.TabActivity;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Replaces Robolectric's ShadowTabActivity (whose getTabHost() returns a detached
 * fake TabHost and never calls setContentView). No @Implementation methods: the real
 * android.app.TabActivity code runs.
 */
@Implements(TabActivity.class)
public class RealTabActivity extends ShadowActivity {}
