/*
 * Robolectric tests of the options menu, the about dialog and about screen, and the back-key
 * prompt. Each test starts from a fresh app whose current tab is a ShakeActivity. The settings
 * defaults are checked as 15, 18 and 14, and a page size of 10 must reach the list tab, where it
 * recomputes the pages for 32 questions.
 */
package com.ixtenia.trivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.ListPreference;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    MainActivity main;
    ShakeActivity shake;

    @Before
    public void start() throws Exception {
        main = TestApp.start();
        shake = (ShakeActivity) main.getLocalActivityManager().getCurrentActivity();
    }

    /**
     * Presses a dialog button, then idles the main looper so its handler and any dismissal have
     * run.
     */
    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void menuKeyOpensTheFourItemsAndSettingsChangeThePageSize() {
        // The MENU key must be consumed and build a four-item menu with checkVesion first and
        // about last.
        assertTrue(shake.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN,
                KeyEvent.KEYCODE_MENU)));
        Menu menu = shadowOf(shake).getOptionsMenu();
        assertEquals(4, menu.size());
        assertEquals(R.id.checkVesion, menu.getItem(0).getItemId());
        assertEquals(R.id.about, menu.getItem(3).getItemId());

        shadowOf(shake).clickMenuItem(R.id.setting);
        Intent intent = nextStarted();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, intent)
                .setup().get();
        ListPreference countPerPage = (ListPreference) setting.findPreference("countPerPage");
        assertEquals("15", countPerPage.getValue());
        assertEquals("18", ((ListPreference) setting.findPreference("textSizeForQuestion"))
                .getValue());
        assertEquals("14", ((ListPreference) setting.findPreference("textSizeForAnswer"))
                .getValue());
        // ListPreference.setValue stores the value, so reopening tab 0 reloads it: 32 questions at
        // 10 per page give (32 + 9) / 10 = 4 pages, and the first page is full with 10 rows.
        countPerPage.setValue("10");
        GuessActivity guess = TestApp.tab(main, 0);
        assertEquals(10, GuessActivity.riddleList.getAdapter().getCount());
        assertEquals("1/4", guess.pageInfoView.getText().toString());

        // The recommend item sends an SMS whose body is recommendFriendMessage.
        shadowOf(shake).clickMenuItem(R.id.recommend);
        intent = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertEquals(shake.getString(R.string.recommendFriendMessage),
                intent.getStringExtra("sms_body"));
    }

    @Test
    public void aboutShowsTheReadmeWithLinksClosesAndRecommends() {
        shadowOf(shake).clickMenuItem(R.id.about);
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        TextView message = (TextView) about.findViewById(android.R.id.message);
        // The readme text must carry exactly one URLSpan once Linkify has run.
        assertEquals(1, ((Spanned) message.getText()).getSpans(0, message.length(), URLSpan.class)
                .length);
        // The positive button closes the dialog and starts nothing; the negative one sends the
        // recommend SMS.
        click(about, DialogInterface.BUTTON_POSITIVE);
        assertFalse(about.isShowing());
        assertNull(nextStarted());

        shadowOf(shake).clickMenuItem(R.id.about);
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(shake.getString(R.string.recommendFriendMessage),
                nextStarted().getStringExtra("sms_body"));

        // AboutActivity shows the same linked readme in a TextView sized by textSizeForQuestion,
        // set here to 20.
        shake.getSharedPreferences(shake.getPackageName() + "_preferences", 0).edit()
                .putString("textSizeForQuestion", "20").commit();
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TextView content = (TextView) screen.findViewById(R.id.about_content);
        assertEquals(20f, content.getTextSize(), 0.1f);
        assertEquals(1, ((Spanned) content.getText()).getSpans(0, content.length(), URLSpan.class)
                .length);
    }

    @Test
    public void backAsksBeforeLeavingExceptOnTheDetailView() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        shake.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(shake.getString(R.string.FriendlyReminderMessage),
                shadowOf(prompt).getMessage().toString());
        // Negative keeps the app open and positive finishes it, and the prompt reappears on each
        // back press.
        click(prompt, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(prompt.isShowing());
        assertFalse(shake.isFinishing());
        shake.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(shake.isFinishing());

        // Reset so that the null check below sees only dialogs the detail screen made.
        ShadowAlertDialog.reset();
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class,
                new Intent().putExtra("id", 3)).setup().get();
        // A full down and up back press on the detail screen finishes it without any prompt.
        detail.dispatchKeyEvent(back);
        detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(detail.isFinishing());
    }
}
