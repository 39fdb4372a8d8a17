/*
 * Shared base for the app's screens: it supplies the options menu, a confirm-before-exit back key
 * and the menu actions. Those actions are checking for updates, opening settings, recommending the
 * app by SMS and showing the readme in an about dialog. onKeyDown routes the menu key to
 * openOptionsMenu, and onMenuItemSelected handles the inflated menu's items, handing any other
 * item back to Activity.
 */
package com.ixtenia.trivia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtenia.trivia.utils.ReadmeParser;
import com.ixtenia.trivia.utils.UpdateChecker;

/**
 * 所有窗口的基类，特效或公共方法可以写在此类中
 * 
 */
public class BaseActivity extends Activity {

    /**
     * 发短信息推荐
     */
    void sendRecommendSms() {
        // An empty smsto: address opens the messaging app with no recipient filled in, so the user
        // picks one; only the body is prefilled.
        Uri smsToUri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
        intent.putExtra("sms_body", getString(R.string.recommendFriendMessage));
        startActivity(intent);// 启动系统短信应用
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Consumes the first press of back, when repeat count is 0, on every subclass except
     * DetailActivity, and shows a dialog whose OK button calls finish() on this activity. The menu
     * key is also consumed and forces the options menu open. Every other key goes to the
     * superclass, and its return value is passed back.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0
                && !(BaseActivity.this instanceof DetailActivity)) {
            // 详细窗口按下返回键时，忽略此提示
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.FriendlyReminderMessage));
            builder.setTitle(getString(R.string.FriendlyReminderTitle));
            builder.setPositiveButton(getString(R.string.ok),
                    new Dialog.OnClickListener() {
                        // 退出程序的确认
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
            builder.setNegativeButton(getString(R.string.cancel),
                    new Dialog.OnClickListener() {

                        // 取消退出
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

            AlertDialog exitDialog = builder.create();
            exitDialog.show();
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            openOptionsMenu();// 强制显示程序菜单
        } else {
            // 交给系统处理
            return super.onKeyDown(keyCode, event);
        }
        return true;// 事件已处理
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {

        switch (item.getItemId()) {

        case R.id.checkVesion: {
            // 检查更新是否可用；
            UpdateChecker checker = new UpdateChecker(this);
            // The network check runs before checkUpdate, so with no connection the user only sees
            // a toast and no update request is made.
            if (!UpdateChecker.isNetworkAvailable(checker.context)) {
                // 网络不可用
                Toast.makeText(checker.context, "请检查网络是否可用！", Toast.LENGTH_LONG).show();
            } else {
                // 网络可用
                checker.checkUpdate();
            }
        }
            return true;

        case R.id.setting: {
            // 软件参数设置
            Intent intent = new Intent(BaseActivity.this,
                    SettingActivity.class);
            startActivity(intent);
        }
            return true;

        case R.id.recommend: {
            // 推荐朋友
            sendRecommendSms();
        }
            return true;

        case R.id.about: {
            // 显示关于界面,将文字转换为富文本格式
            AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this);
            builder.setIcon(android.R.drawable.ic_dialog_info);
            builder.setTitle(R.string.aboutDialogTitle);

            // The readme is parsed again from the raw resource on each menu selection; the close
            // and recommend buttons get listeners that are handed this activity.
            SpannableString eula = ReadmeParser.parse(BaseActivity.this,
                    getResources().openRawResource(R.raw.readme));
            builder.setMessage(eula);
            builder.setPositiveButton(R.string.close, new AboutCloseListener(BaseActivity.this));
            builder.setNegativeButton(R.string.recommend, new AboutRecommendListener(BaseActivity.this));
            AlertDialog about = builder.create();
            about.show();

            // 设置为文字链接可点击
            TextView message = (TextView) about.findViewById(android.R.id.message);
            // The message view is looked up only after show(), once the dialog has built its
            // views; the movement method makes the readme's link spans tappable.
            message.setMovementMethod(LinkMovementMethod.getInstance());
        }

            return true;

        }

        // Item ids not matched above fall through to the default handling.
        return super.onMenuItemSelected(featureId, item);
    }

}
