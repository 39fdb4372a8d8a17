/*
 * Robolectric tests of the list tab, covering paging with the buttons and the seek bar, keeping
 * the page over a restart, the row dialog, and the detail screen's paging, favorite, SMS and
 * back-to-page result. The numbers assume 32 questions and the default 15 per page, so the list
 * has pages of 15, 15 and 2 rows while the detail screen counts 32 pages, one per question. Each
 * test starts a fresh app and takes tab 0 as the GuessActivity.
 */
package com.ixtenia.trivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import unnamed.Question;
import unnamed.TriviaManager;

@RunWith(RobolectricTestRunner.class)
public class GuessTest {

    MainActivity main;
    GuessActivity guess;

    @Before
    public void openGuessTab() throws Exception {
        main = TestApp.start();
        guess = TestApp.tab(main, 0);
    }

    /**
     * Builds a fresh row view from the current adapter and reads its number label, which counts on
     * across pages.
     */
    String number(int row) {
        return ((TextView) guess.adapter.getView(row, null, GuessActivity.riddleList)
                .findViewById(R.id.number)).getText().toString();
    }

    void assertPage(int page, int rows, String firstNumber) {
        // Lets queued main-thread work run first, so the page load's results are in place before
        // anything is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The label's total is fixed at 3, the page count for 32 questions at 15 each.
        assertEquals(page + "/3", guess.pageInfoView.getText().toString());
        assertEquals(page, guess.pageSeekBar.getProgress());
        assertEquals(rows, GuessActivity.riddleList.getAdapter().getCount());
        assertEquals(firstNumber, number(0));
    }

    void assertToast(int message) {
        // Idles the looper for the same reason, so the latest toast has been shown.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(guess.getString(message), ShadowToast.getTextOfLatestToast());
    }

    static int favorites() {
        // Counts the favorites stored in the database, not those in memory.
        return TriviaManager.getFavorites().size();
    }

    @Test
    public void pagesMoveBothWaysWarnAtTheEndsAndJumpWithTheSeekBar() {
        // Page 1 is numbered from 1, and going backward there only gives firstPageWarnning.
        assertPage(1, 15, "1");
        guess.findViewById(R.id.backwardButton).performClick();
        assertToast(R.string.firstPageWarnning);

        guess.findViewById(R.id.forwardButton).performClick();
        assertPage(2, 15, "16");
        guess.findViewById(R.id.forwardButton).performClick();
        // The last page starts at (3 - 1) * 15 = 30, so its first row is 31 and it has 32 - 30 = 2
        // rows.
        assertPage(3, 2, "31");
        guess.findViewById(R.id.forwardButton).performClick();
        assertToast(R.string.lastPageWarnning);
        guess.findViewById(R.id.backwardButton).performClick();
        assertPage(2, 15, "16");

        SeekBar seekBar = guess.pageSeekBar;
        // Progress 0 is clamped to page 1 by GuessSeekListener; the stop-touch callback is called
        // directly, since setProgress alone does not fire it.
        seekBar.setProgress(0);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        assertPage(1, 15, "1");
    }

    @Test
    public void pageAndRowSurviveARestart() throws Exception {
        guess.findViewById(R.id.forwardButton).performClick();
        // Pausing the hosted activities while on page 2 and then starting a new app must still
        // show page 2.
        main.getLocalActivityManager().dispatchPause(false);
        guess = TestApp.tab(TestApp.start(), 0);
        assertPage(2, 15, "16");
    }

    @Test
    public void rowDialogSendsViewsAndTogglesFavoriteAsTheStarDoes() {
        // A row click opens a dialog whose item at index 2 is addOrRemove; that item and the row's
        // favoriteCheck toggle the same flag.
        Question first = (Question) guess.adapter.getItem(0);
        android.view.View row = guess.adapter.getView(0, null, GuessActivity.riddleList);

        row.performClick();
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(guess.getString(R.string.addOrRemove), dialog.getItems()[2]);
        dialog.clickOnItem(2);
        assertEquals(1, first.getFavorite());
        assertEquals(1, favorites());
        row.findViewById(R.id.favoriteCheck).performClick();
        assertEquals(0, favorites());
        row.findViewById(R.id.favoriteCheck).performClick();
        // After three toggles (on, off, on) the stored row 1 is a favorite again.
        assertEquals(1, TriviaManager.getQuestionById("1").getFavorite());

        // Item 0 sends an SMS built from smsContent around the answer, and item 1 opens
        // DetailActivity with id 1.
        row.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals(guess.getString(R.string.smsContent, first.getContent()),
                sms.getStringExtra("sms_body"));
        row.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("id", 0));
    }

    @Test
    public void detailPagesTogglesSendsAndBringsTheListToItsPage() {
        // A question text size of 24 must reach the detail title.
        guess.getSharedPreferences(guess.getPackageName() + "_preferences", Activity.MODE_PRIVATE)
                .edit().putString("textSizeForQuestion", "24").commit();
        GuessActivity.riddleList.performItemClick(null, 0, 0);
        // The list runs inside the tab host, so the intent started for a result is read from main.
        Intent intent = shadowOf((Activity) main).getNextStartedActivityForResult().intent;
        assertEquals(1, intent.getIntExtra("id", 0));
        // Built directly with id 16; the detail screen pages one question at a time, so the label
        // reads 16/32.
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class,
                new Intent(guess, DetailActivity.class).putExtra("id", 16)).setup().get();
        TextView title = (TextView) detail.findViewById(R.id.detail_title);
        assertEquals(24f, title.getTextSize(), 0.1f);
        assertEquals(TriviaManager.getQuestionById("16").getTitle(), title.getText().toString());
        assertEquals("16/32", detail.pageInfoView.getText().toString());

        detail.findViewById(R.id.detailForwardButton).performClick();
        assertEquals(17, detail.currentQuestion.getId());
        // Forward to 17, then back twice, lands on 15.
        detail.findViewById(R.id.detailBackwardButton).performClick();
        detail.findViewById(R.id.detailBackwardButton).performClick();
        assertEquals("15/32", detail.pageInfoView.getText().toString());

        SeekBar seekBar = (SeekBar) detail.findViewById(R.id.detailSeekBar);
        // Seeking to 32 shows question 32, where forward warns lastPage; seeking to 0 is clamped
        // to 1, where backward warns firstPage.
        seekBar.setProgress(32);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        assertEquals(32, detail.currentQuestion.getId());
        detail.findViewById(R.id.detailForwardButton).performClick();
        assertEquals(detail.getString(R.string.lastPageWarnning), ShadowToast.getTextOfLatestToast());
        seekBar.setProgress(0);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        assertEquals("1/32", detail.pageInfoView.getText().toString());
        detail.findViewById(R.id.detailBackwardButton).performClick();
        assertEquals(detail.getString(R.string.firstPageWarnning), ShadowToast.getTextOfLatestToast());

        // Question 1 is shown now, and two presses add and then remove it, leaving no favorites.
        detail.findViewById(R.id.detail_favorite_button).performClick();
        assertEquals(1, TriviaManager.getQuestionById("1").getFavorite());
        detail.findViewById(R.id.detail_favorite_button).performClick();
        assertEquals(0, favorites());

        detail.findViewById(R.id.sendSMSButton).performClick();
        Intent sms = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertTrue(sms.getStringExtra("sms_body").contains(detail.currentQuestion.getContent()));

        // Seeking to 20 and pressing back gives jumpToPage (20 - 1) / 15 + 1 = 2, and feeding that
        // result to the list shows page 2.
        seekBar.setProgress(20);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        detail.findViewById(R.id.detail_back_button).performClick();
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        Intent result = shadowOf(detail).getResultIntent();
        assertEquals(2, result.getIntExtra("jumpToPage", 0));
        guess.onActivityResult(0, Activity.RESULT_OK, result);
        assertPage(2, 15, "16");
    }
}
