/*
 * Startup work run off the main thread: builds a TriviaManager for the welcome activity, prepares
 * the database, then opens MainActivity and closes the splash screen.
 */
package com.ixtenia.trivia;

import android.content.Intent;

import unnamed.TriviaManager;

/**
 * 启动时准备数据库，然后进入主界面
 */
final class SplashThread extends Thread {
    private WelcomeActivity activity;

    SplashThread(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        new TriviaManager(activity);
        TriviaManager.initDatabase();
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

}
