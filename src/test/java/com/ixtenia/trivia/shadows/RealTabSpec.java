package com.ixtenia.trivia.shadows;

import android.widget.TabHost;
import org.robolectric.annotation.Implements;

/** Replaces ShadowTabHost.ShadowTabSpec (fake indicator/content); the real TabSpec runs. */
@Implements(TabHost.TabSpec.class)
public class RealTabSpec {}
