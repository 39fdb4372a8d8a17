/*
 * Pages through questions one at a time: a page number is also the question id passed to
 * TriviaManager. The static currentPage and totalPages are shared by showPage, showPreviousPage
 * and showNextPage, and by the listeners built in onCreate. onCreate wires the buttons and seek
 * bar, reads the total count, opens the page whose id arrived in the intent, and then applies the
 * text size and color preferences. Previous and next stop at page 1 and totalPages with a toast.
 */
package com.ixtenia.trivia;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtenia.trivia.utils.AdLoader;

import unnamed.Question;
import unnamed.TriviaManager;

/**
 * 详细信息窗口
 * 
 * 提供一条问题的完整信息查看，包括按页浏览所有的问题、将某个问题标识为“我的最爱”和发短信推荐
 */
public class DetailActivity extends BaseActivity {

	/**
	 * 问题的总数
	 */
	static int totalPages = 0;
	/**
	 * 当前的页码
	 */
	static int currentPage;
	/**
	 * Favorite flag copied from the question each time loadQuestion runs.
	 */
	private int favoriteFlag;

	Question currentQuestion;

	private TextView titleView;
	private TextView contentView;
	TextView pageInfoView;

	private Button backButton;
	private Button favoriteButton;
	private ImageButton sendSmsButton;

	private SeekBar seekBar;
	private ImageButton backwardButton;
	private ImageButton forwardButton;

	/**
	 * Any non-zero favorite value shows the filled icon; 0 shows the empty one.
	 */
	final void updateFavoriteIcon(Question question) {
		if (question.getFavorite() != 0) {
			favoriteButton.setBackgroundResource(R.drawable.favorite);
		} else {
			favoriteButton.setBackgroundResource(R.drawable.not_favorite);
		}
	}

	/**
	 * Pages are 1-based, and the page number doubles as the question id. The seek bar uses the
	 * static currentPage rather than pageIndex, so callers pass currentPage to keep the two in
	 * step.
	 */
	final void showPage(int pageIndex) {
		seekBar.setMax(totalPages);
		seekBar.setProgress(currentPage);
		loadQuestion(pageIndex);// 加载问题信息
	}

	/**
	 * The id is turned into a string for the lookup, e.g. page 7 loads question "7"; the title,
	 * content and icon are all refreshed from that one lookup.
	 */
	final void loadQuestion(int id) {
		currentQuestion = TriviaManager.getQuestionById(String.valueOf(id));
		favoriteFlag = currentQuestion.getFavorite();

		titleView.setText(currentQuestion.getTitle());
		contentView.setText(currentQuestion.getContent());

		updateFavoriteIcon(currentQuestion);
	}

	/**
	 * 通过短信发送问题
	 */
	static void sendQuestionSms(DetailActivity activity, Question question) {
		// The question's content is put into the smsContent format string, and the message app
		// opens with that text and no recipient.
		Uri smsToUri = Uri.parse("smsto:");
		Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
		intent.putExtra("sms_body",
				activity.getString(R.string.smsContent, question.getContent()));
		activity.startActivity(intent);
	}

	/**
	 * 显示上一页，已是第一页时给出提示
	 */
	static void showPreviousPage(DetailActivity activity) {
		// With currentPage at 1, 1 - 1 = 0 fails the check and only a toast shows, so the page
		// never drops below 1.
		if (currentPage - 1 <= 0) {
			Toast.makeText(activity,
					activity.getString(R.string.firstPageWarnning),
					Toast.LENGTH_SHORT).show();
		} else {
			currentPage--;
			activity.showPage(currentPage);
		}
	}

	/**
	 * 显示下一页，已是最后一页时给出提示
	 */
	static void showNextPage(DetailActivity activity) {
		// With totalPages at 50 and currentPage at 50, 51 > 50 shows the last-page toast, so
		// paging never goes past the count.
		if (currentPage + 1 > totalPages) {
			Toast.makeText(activity,
					activity.getString(R.string.lastPageWarnning),
					Toast.LENGTH_SHORT).show();
		} else {
			currentPage++;
			activity.showPage(currentPage);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Asking for no title has to happen before setContentView; Android rejects window features
		// requested after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.detail);

		backButton = (Button) findViewById(R.id.detail_back_button);

		// 返回按钮事件监听
		BackClickListener backListener = new BackClickListener(this);
		backButton.setOnClickListener(backListener);

		favoriteButton = (Button) findViewById(R.id.detail_favorite_button);
		FavoriteClickListener favoriteListener = new FavoriteClickListener(
				this);
		favoriteButton.setOnClickListener(favoriteListener);

		// 发送短信推荐的按钮
		sendSmsButton = (ImageButton) findViewById(R.id.sendSMSButton);

		// 标题和正文
		titleView = (TextView) findViewById(R.id.detail_title);
		contentView = (TextView) findViewById(R.id.detail_content);
		pageInfoView = (TextView) findViewById(R.id.detailPageInfo);

		// 页时滚动条
		seekBar = (SeekBar) findViewById(R.id.detailSeekBar);
		DetailSeekListener seekListener = new DetailSeekListener(this);
		seekBar.setOnSeekBarChangeListener(seekListener);

		// 设置前进和后退按钮
		backwardButton = (ImageButton) findViewById(R.id.detailBackwardButton);
		forwardButton = (ImageButton) findViewById(R.id.detailForwardButton);

		// 翻页事件监听
		View.OnClickListener pageClick = new PageNavListener(this);
		backwardButton.setOnClickListener(pageClick);
		forwardButton.setOnClickListener(pageClick);
		sendSmsButton.setOnClickListener(pageClick);

		// 初始化广告条
		LinearLayout adLayout = (LinearLayout) findViewById(R.id.detailADLayout);
		AdLoader.load(this, adLayout);

		// 获取问题总数
		totalPages = TriviaManager.countQuestions();
		// 获取当前正在浏览的问题ID
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// getInt returns 0 when the "id" extra is missing; getExtras() returning null would throw
		// here.
		currentPage = bundle.getInt("id");
		showPage(currentPage);

		// 根据preferences设置进行调整
		SharedPreferences preferences = getSharedPreferences(getPackageName()
				+ "_preferences", MODE_PRIVATE);
		// Sizes are stored as strings and parsed; colors are stored as ints. The negative numbers
		// are the default color ints used when nothing has been saved yet.
		int questionTextSize = Integer.valueOf(preferences.getString(
				"textSizeForQuestion", "18"));
		int questionTextColor = preferences.getInt("textColorForQuestion",
				-2627375);
		int answerTextSize = Integer.valueOf(preferences.getString(
				"textSizeForAnswer", "14"));
		int answerTextColor = preferences.getInt("textColorForAnswer",
				-4849818);
		titleView.setTextSize(questionTextSize);
		titleView.setTextColor(questionTextColor);
		contentView.setTextSize(answerTextSize);
		contentView.setTextColor(answerTextColor);

	}

}
