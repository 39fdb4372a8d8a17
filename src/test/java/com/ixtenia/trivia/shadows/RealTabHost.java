package com.ixtenia.trivia.shadows;

import android.widget.TabHost;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Replaces ShadowTabHost (fake tab list, content never shown); the real TabHost runs. */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {}
