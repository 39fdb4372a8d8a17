/*
 * Splash screen: it shows an indeterminate progress bar and an ad strip, then starts a
 * SplashThread that is handed this activity.
 */
package com.ixtenia.trivia;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.ixtenia.trivia.utils.AdLoader;

/**
 * 欢迎界面
 */
public class WelcomeActivity extends Activity {

    private ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.welcome);

        progressBar = (ProgressBar) findViewById(R.id.loadProgressBar);
        // The progress bar is made visible in code before the thread starts.
        progressBar.setVisibility(View.VISIBLE);

        // 初始化广告
        LinearLayout adLayout = (LinearLayout) findViewById(R.id.welcomeADLayout);
        AdLoader.load(this, adLayout);

        new SplashThread(this).start();
    }

}
