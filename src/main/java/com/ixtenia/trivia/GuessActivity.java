/*
 * Lists all questions one page at a time, with backward and forward buttons, a seek bar and
 * tapping rows to open them. The page number and the first visible row are static and are saved to
 * preferences in onPause. They are restored in onCreate, and each onResume starts a PageLoadTask
 * to show that page. showPreviousPage and showNextPage change currentPage within 1..pageCount and
 * then start a new PageLoadTask. Returning from the detail screen with RESULT_OK moves to the page
 * given in "jumpToPage".
 */
package com.ixtenia.trivia;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtenia.trivia.utils.AdLoader;

import unnamed.RiddleListAdapter;
import unnamed.TriviaManager;

/**
 * 猜谜界面,用来显示所有的问题
 */
public class GuessActivity extends BaseActivity {

	private TriviaManager questionRepository = new TriviaManager(this);

	TextView pageInfoView;
	public SeekBar pageSeekBar;
	private ImageButton backwardButton;
	private ImageButton forwardButton;
	private View.OnClickListener pageClickListener;
	RiddleListAdapter adapter;

	/**
	 * Static, so getListPosition can read the list's position without an instance; it is null
	 * until onCreate runs.
	 */
	static ListView riddleList;

	/**
	 * 每页显示多少条
	 */
	int countPerPage = 15;
	/**
	 * 共分几页？
	 */
	int pageCount = 0;
	/**
	 * 符合条件的行数
	 */
	int resultCount = 0;

	/**
	 * 每次退出时的当前页码
	 */
	public static int currentPage = 1;
	/**
	 * 每次退出时的当前位置
	 */
	public static int pagePosition = 0;

	/**
	 * 重新读取每页显示的条数
	 */
	static void reloadCountPerPage(GuessActivity activity) {
		// The stored value is a string such as "15" and is parsed to an int, with 15 used when it
		// is not set.
		activity.countPerPage = Integer.valueOf(activity.getSharedPreferences(
				activity.getPackageName() + "_preferences", MODE_PRIVATE)
				.getString("countPerPage", "15"));
	}

	/**
	 * 显示上一页，已是第一页时给出提示
	 */
	static void showPreviousPage(GuessActivity activity) {
		// currentPage is static and shared with onPause and onActivityResult, so a change here is
		// also what gets saved to preferences.
		if (currentPage - 1 <= 0) {
			Toast.makeText(activity,
					activity.getString(R.string.firstPageWarnning),
					Toast.LENGTH_LONG).show();
		} else {
			currentPage--;
			new PageLoadTask(activity).execute();
		}
	}

	/**
	 * 显示下一页，已是最后一页时给出提示
	 */
	static void showNextPage(GuessActivity activity) {
		// While pageCount is still 0, 2 > 0 holds for page 1 and the last-page toast appears.
		if (currentPage + 1 > activity.pageCount) {
			Toast.makeText(activity,
					activity.getString(R.string.lastPageWarnning),
					Toast.LENGTH_LONG).show();
		} else {
			currentPage++;
			new PageLoadTask(activity).execute();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (resultCode) {

		// Only RESULT_OK with data is handled; data.getExtras() must be non-null, and a missing
		// "jumpToPage" falls back to page 1.
		case RESULT_OK:
			// 背景：从详细窗口返回到问题列表窗口
			// 目的：能够让猜谜界面重新定位到之前的位置
			Bundle bundle = data.getExtras();
			currentPage = bundle.getInt("jumpToPage", 1);
			new PageLoadTask(this).execute();
			break;
		default:
			break;

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 获取用户设置
		SharedPreferences preferences = getSharedPreferences(getPackageName()
				+ "_preferences", MODE_PRIVATE);
		countPerPage = Integer.valueOf(preferences.getString("countPerPage",
				"15"));
		// Restores the page and row saved by onPause, so the list reopens where it was left, even
		// after the process restarts.
		currentPage = preferences.getInt("oldPageIndex", 1);
		pagePosition = preferences.getInt("oldPagePosition", 0);

		setContentView(R.layout.guess);

		riddleList = (ListView) findViewById(R.id.riddleList);
		riddleList.setOnItemClickListener(new RiddleItemClickListener(this));

		// 初始化广告
		LinearLayout adLayout = (LinearLayout) findViewById(R.id.guessADLayout);
		AdLoader.load(this, adLayout);

		backwardButton = (ImageButton) findViewById(R.id.backwardButton);
		forwardButton = (ImageButton) findViewById(R.id.forwardButton);

		pageInfoView = (TextView) findViewById(R.id.pageInfo);

		pageClickListener = new GuessNavListener(this);
		backwardButton.setOnClickListener(pageClickListener);
		forwardButton.setOnClickListener(pageClickListener);

		// Moving focus down from the list goes to the view with id bottom.
		riddleList.setNextFocusDownId(R.id.bottom);

		pageSeekBar = (SeekBar) findViewById(R.id.seekBar);
		GuessSeekListener seekListener = new GuessSeekListener(this);
		pageSeekBar.setOnSeekBarChangeListener(seekListener);

	}

	@Override
	protected void onPause() {
		super.onPause();

		// Remembers the page and its first visible row so the list can be repositioned when it is
		// shown again, after a restart too.
		if (riddleList != null) {
			// 记录当前位置
			pagePosition = riddleList.getFirstVisiblePosition();
		}
		// commit() writes synchronously, so the values are on disk before the activity can be
		// killed.
		getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE).edit()
				.putInt("oldPageIndex", currentPage).putInt("oldPagePosition", pagePosition)
				.commit();
	}

	@Override
	protected void onResume() {

		// Runs after onCreate and after onActivityResult, so each time the screen returns the
		// current page is reloaded.
		super.onResume();

		// 显示中间缓冲动画
		new PageLoadTask(this).execute();
	}

	/**
	 * Returns 0 before the list exists; otherwise it returns the index of the first visible row.
	 */
	public static int getListPosition() {
		if (riddleList != null) {
			return riddleList.getFirstVisiblePosition();
		}
		return 0;
	}

}
