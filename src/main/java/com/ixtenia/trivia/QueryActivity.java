/*
 * Search screen: it binds a SearchClickListener, given this activity, to the search icon, and
 * shows results in the list or the empty view. The list, edit box and empty view are
 * package-private fields, so other classes in the package can reach them.
 */
package com.ixtenia.trivia;

import android.os.Bundle;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtenia.trivia.utils.AdLoader;

import unnamed.TriviaManager;

/**
 * 查询界面
 * 
 * 根据输入的关键字显示匹配的结果
 */
public class QueryActivity extends BaseActivity {

	private TriviaManager questionRepository = new TriviaManager(this);

	ListView listView;

	EditText searchEdit;

	TextView  emptyView;

	private ImageView searchButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Shares its layout with MyFavoriteActivity, which hides the search parts that this screen
		// keeps.
		setContentView(R.layout.query);

		listView = (ListView) findViewById(R.id.qureyList);

		emptyView = (TextView)findViewById(R.id.empty);

		searchEdit = (AutoCompleteTextView) findViewById(R.id.edit);
		// The view id is spelled "serch" in the layout resources and has to match it.
		searchButton = (ImageView) findViewById(R.id.serch);

		// 给查询按钮绑定监听函数
		searchButton.setOnClickListener(new SearchClickListener(
				this));

		// 初始化广告
		LinearLayout adLayout = (LinearLayout) findViewById(R.id.queryADLayout);
		AdLoader.load(this, adLayout);
	}

}
