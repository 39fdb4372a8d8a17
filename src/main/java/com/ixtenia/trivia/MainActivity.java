/*
 * Main tab screen: it inflates the shared layout into the tab host, sets a custom title bar,
 * starts the scrolling daily-question banner and adds four tabs that each host an activity. The
 * banner, loading layout and loading text are kept in static fields so that other classes, such as
 * FavoriteLoadTask, can toggle them. dailyRecommend is read by RecommendClickListener when the
 * banner is tapped.
 */
package com.ixtenia.trivia;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.ixtenia.trivia.utils.AutoScrollTextView;

import unnamed.Question;
import unnamed.TriviaManager;

/**
 * 程序入口主界面
 * 
 * 使用选项卡切换功能窗口
 */
public class MainActivity extends TabActivity {

    /**
     * Static views, shared across the app: they stay null until onCreate runs, and code that
     * toggles them has to run after it.
     */
    public static AutoScrollTextView recommendView;
    public static LinearLayout loadingLayout;

    Question dailyRecommend;

    public static TextView loadingText;

    private TabHost tabHost;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 使用自定义标题栏
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

        tabHost = getTabHost();

        // FEATURE_CUSTOM_TITLE was requested above, before any content was added; setFeatureInt
        // can apply the title layout only after that request.
        LayoutInflater.from(this).inflate(R.layout.main,
                tabHost.getTabContentView(), true);
        // 设置标题栏样式
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.main_title_layout);

        loadingLayout = (LinearLayout) findViewById(R.id.loadingDataLayout);

        loadingText = (TextView) findViewById(R.id.loadingText);

        // 初始化公告
        recommendView = (AutoScrollTextView) findViewById(R.id.recommendFriend);
        // The banner's text is the dailyRecommended prefix followed by the question's content.
        dailyRecommend = TriviaManager.getDailyQuestion();
        recommendView.setText(getString(R.string.dailyRecommended)
                + dailyRecommend.getContent());
        // init receives the window manager before startScroll is called.
        recommendView.init(getWindowManager());
        recommendView.startScroll();

        recommendView.setOnClickListener(new RecommendClickListener(this));

        // 新建选项卡
        tabHost.addTab(tabHost
                .newTabSpec("guess")
                .setIndicator(getString(R.string.guessTabTitle),
                        getResources().getDrawable(R.drawable.haha))
                .setContent(new Intent(this, GuessActivity.class)));

        tabHost.addTab(tabHost
                .newTabSpec("query")
                .setIndicator(getString(R.string.queryTabTitle),
                        getResources().getDrawable(R.drawable.query))
                .setContent(new Intent(this, QueryActivity.class)));

        tabHost.addTab(tabHost
                .newTabSpec("shake")
                .setIndicator("摇一摇",
                        getResources().getDrawable(R.drawable.shake))
                .setContent(new Intent(this, ShakeActivity.class)));

        tabHost.addTab(tabHost
                .newTabSpec("favorite")
                .setIndicator(getString(R.string.favoriteTabTitle),
                        getResources().getDrawable(R.drawable.myfavorite))
                .setContent(new Intent(this, MyFavoriteActivity.class)));
        // Tabs are indexed in the order they were added (guess 0, query 1, shake 2, favorite 3),
        // so index 2 opens the shake tab first.
        tabHost.setCurrentTab(2);// 默认显示ShakeActivity

    }

}
