/*
 * Shows the app's readme as styled, clickable text, sized from the user's question text-size
 * setting, with an ad strip below it. onCreate parses the raw readme resource through ReadmeParser
 * into a SpannableString and turns on link handling. Because it extends BaseActivity, the back key
 * here also brings up the exit confirmation.
 */
package com.ixtenia.trivia;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtenia.trivia.utils.AdLoader;
import com.ixtenia.trivia.utils.ReadmeParser;

/**
 * 关于界面
 */
public class AboutActivity extends BaseActivity {

    private TextView contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.about);

        setTitle(getString(R.string.aboutTitle));

        contentView = (TextView) findViewById(R.id.about_content);
        // 读取自述文档
        SpannableString readme = ReadmeParser.parse(this, this.getResources()
                .openRawResource(R.raw.readme));
        // The spans come from ReadmeParser; without the movement method set next, link spans would
        // render but not respond to taps.
        contentView.setText(readme);
        // 设置文字链接可点击
        contentView.setMovementMethod(LinkMovementMethod.getInstance());

        // 获取用户设置的文字大小
        int size = Integer.valueOf(getSharedPreferences(
                getPackageName() + "_preferences", MODE_PRIVATE)
                .getString("textSizeForQuestion", "18"));
        // The size is stored as a string, "18" by default, and parsed here, so a non-numeric
        // stored value throws NumberFormatException.
        contentView.setTextSize(size);

        // 加载广告
        LinearLayout adLayout = (LinearLayout) findViewById(R.id.aboutADLayout);
        AdLoader.load(this, adLayout);
    }
}
