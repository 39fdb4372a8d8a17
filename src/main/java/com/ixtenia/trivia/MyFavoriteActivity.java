/*
 * Shows the user's favorite questions, reusing the query layout with its search bar and top area
 * hidden. Each load is handed to FavoriteLoadTask, which writes into listView and emptyView
 * through package access.
 */
package com.ixtenia.trivia;

import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtenia.trivia.utils.AdLoader;

import unnamed.TriviaManager;

/**
 * ”我的最爱“界面,用来显示用户收藏的所有问题
 */
public class MyFavoriteActivity extends BaseActivity {

	private TriviaManager questionRepository = new TriviaManager(this);

	/**
	 * Package-private so FavoriteLoadTask can set the adapter and toggle the empty-state text.
	 */
	ListView listView;

	TextView emptyView;

	private LinearLayout topLayout;

	private EditText searchEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.query);

		listView = (ListView) findViewById(R.id.qureyList);
		emptyView = (TextView) findViewById(R.id.empty);

		topLayout = (LinearLayout) findViewById(R.id.top);
		// The search controls in the shared query layout are hidden, so only the list and the
		// empty text remain.
		topLayout.setVisibility(View.GONE);

		searchEdit = (AutoCompleteTextView) findViewById(R.id.edit);
		searchEdit.setVisibility(View.GONE);
		// 让整个界面显示正在加载
		new FavoriteLoadTask(this).execute("");

		// 初始化广告
		LinearLayout adLayout = (LinearLayout) findViewById(R.id.queryADLayout);
		AdLoader.load(this, adLayout);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs every time the tab comes back to the foreground, including right after onCreate, so
		// favorites changed on other tabs show up.
		new FavoriteLoadTask(this).execute("");
	}

}
