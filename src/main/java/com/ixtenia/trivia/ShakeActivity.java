/*
 * Shows one random question and its answer, and replaces it with another when the device is shaken
 * or the more button is pressed. The accelerometer listener is registered in onResume and removed
 * in onPause and onStop, so shakes only count while the screen is visible. currentQuestion is
 * shared by the display, SMS sharing and favorite toggling. A favorite change updates the
 * in-memory question, the icon and the database, in that order.
 */
package com.ixtenia.trivia;

import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtenia.trivia.utils.AdLoader;

import unnamed.Question;
import unnamed.TriviaDatabase;
import unnamed.TriviaManager;

/**
 * 摇一摇功能窗口.
 * 
 * 摇晃手机时，从数据库中选定一个问题加载到当前界面
 */
public class ShakeActivity extends BaseActivity implements SensorEventListener,
        View.OnClickListener {

    private TextView questionView;
    private TextView answerView;
    private Button moreDataButton;
    private Button shareButton;
    private ImageView favoriteCheck;

    /**
     * 当前正在显示的问题信息
     */
    private Question currentQuestion;

    private SensorManager sensorManager;
    private Vibrator vibrator;

    /**
     * The default preferences file, the one SettingActivity writes, read here only for the two
     * text colors.
     */
    private SharedPreferences preferences;

    /**
     * SMS 发送功能
     */
    private synchronized void sendQuestionSms() {
        // The body is built from whatever question is current when the share button is pressed.
        Uri smsToUri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
        intent.putExtra("sms_body",
                getString(R.string.smsContent, currentQuestion.getContent()));
        // 将当前正在摇晃出的问题通过短信发送出去
        startActivity(intent);
    }

    /**
     * 更新收藏图标状态
     * 
     * @param question
     */
    private void updateFavoriteIcon(Question question) {
        if (question.getFavorite() != 0) {
            favoriteCheck.setBackgroundResource(R.drawable.favorite);
        } else {
            favoriteCheck.setBackgroundResource(R.drawable.not_favorite);
        }
    }

    /**
     * Works like a shake, but without vibrating; the new question comes from
     * TriviaManager.getRandomQuestion().
     */
    private synchronized void loadNextQuestion() {
        currentQuestion = TriviaManager.getRandomQuestion();

        questionView.setText(currentQuestion.getTitle());
        answerView.setText(currentQuestion.getContent());

        updateFavoriteIcon(currentQuestion);

    }

    private synchronized void toggleFavorite() {
        // The flag is flipped between 0 and 1, e.g. 1 becomes 0; the database receives the same
        // value as the string "0" or "1".
        if (currentQuestion.getFavorite() != 0) {// 不再喜欢
            currentQuestion.setFavorite(0);
            updateFavoriteIcon(currentQuestion);
            new TriviaDatabase(this).updateFavorite(currentQuestion, "0");

            Toast.makeText(this, getString(R.string.removeFavoriteSuccess),
                    Toast.LENGTH_LONG).show();
        } else {
            currentQuestion.setFavorite(1);
            updateFavoriteIcon(currentQuestion);
            new TriviaDatabase(this).updateFavorite(currentQuestion, "1");

            Toast.makeText(this, getString(R.string.addFavoriteSuccess),
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Do nothing

    }

    // 按钮事件监听
    @Override
    public void onClick(View v) {
        // One listener handles all three buttons, telling them apart by view id; other ids are
        // ignored.
        switch (v.getId()) {
        case R.id.shakeShareButton:// 短信分享
            sendQuestionSms();
            break;

        case R.id.moreDataButton: {// 查询下一条
            loadNextQuestion();
        }

            break;

        case R.id.shakeFavoriteCheck: { // 收藏按钮
            toggleFavorite();
            break;
        }
        default:
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.shake);
        // 获取系统服务
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        // getPackageName() + "_preferences" is the same file the PreferenceActivity settings
        // screen uses by default.
        preferences = getSharedPreferences(getPackageName()
                + "_preferences", MODE_PRIVATE);

        // 获取文本颜色
        int questionTextColor = preferences.getInt("textColorForQuestion",
                -2627375);

        int answerTextColor = preferences.getInt("textColorForAnswer",
                -4849818);

        // 初始化视图
        questionView = (TextView) findViewById(R.id.shake_question_content);
        // Text sizes are not applied here; only the saved colors are.
        questionView.setTextColor(questionTextColor);
        // 设置文本可点击
        questionView
                .setMovementMethod(android.text.method.LinkMovementMethod
                        .getInstance());
        answerView = (TextView) findViewById(R.id.shake_answer_content);
        answerView
                .setMovementMethod(android.text.method.LinkMovementMethod
                        .getInstance());
        answerView.setTextColor(answerTextColor);

        moreDataButton = (Button) findViewById(R.id.moreDataButton);
        shareButton = (Button) findViewById(R.id.shakeShareButton);
        favoriteCheck = (ImageView) findViewById(R.id.shakeFavoriteCheck);

        moreDataButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        favoriteCheck.setOnClickListener(this);

        LinearLayout adLayout = (LinearLayout) findViewById(R.id.shakeADLayout);

        AdLoader.load(this, adLayout);

        // 加载数据
        currentQuestion = TriviaManager.getRandomQuestion();
        // A first question is shown right away, so the screen is filled before any shake.
        questionView.setText(currentQuestion.getTitle());
        answerView.setText(currentQuestion.getContent());
        updateFavoriteIcon(currentQuestion);
    }

    /**
     * Unregistering before the superclass call stops sensor updates while the screen is not in the
     * foreground.
     */
    @Override
    protected void onPause() {
        // 取消传感器监听
        sensorManager.unregisterListener(this);
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // 注册传感器监听
        sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL// 指定感应速度
                );
    }

    // 更新显示内容
    @Override
    public void onSensorChanged(SensorEvent event) {
        int sensorType = event.sensor.getType();
        float[] values = event.values;
        if (sensorType == Sensor.TYPE_ACCELEROMETER) {
            // 获取当前手机摇晃强度
            if ((Math.abs(values[0]) > 14 || Math.abs(values[1]) > 14 || Math
                    .abs(values[2]) > 14)) {

                currentQuestion = TriviaManager.getRandomQuestion();

                questionView.setText(currentQuestion.getTitle());
                answerView.setText(currentQuestion.getContent());

                updateFavoriteIcon(currentQuestion);

                // Vibration gives feedback that a new question was loaded; the app needs the
                // VIBRATE permission for it.
                vibrator.vibrate(300);// 手机震动300ms
            }
        }
    }

    @Override
    protected void onStop() {
        sensorManager.unregisterListener(this);
        super.onStop();
    }
}
