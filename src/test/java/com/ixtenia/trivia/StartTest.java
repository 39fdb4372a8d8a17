/*
 * Robolectric tests that start the real app from its launcher and check the bundled trivia
 * database through their own connections. The first follows the splash screen into the main tabs
 * and on to the page opened from the daily recommendation. The second pins the question count to
 * see which id the random and daily picks use. The third shows that a database stored under an
 * older version number is replaced on start and then left alone. count opens a fresh connection on
 * every call, so each assertion sees what earlier steps wrote.
 */
package com.ixtenia.trivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;
import unnamed.Question;
import unnamed.TriviaDatabase;
import unnamed.TriviaManager;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Counts trivia rows matching a SQL condition that is appended verbatim after where. count(*)
     * always yields exactly one row, so moveToFirst needs no check. Each call opens and closes its
     * own database through a throwaway Activity context.
     */
    static int count(String where) {
        SQLiteDatabase db = new TriviaDatabase(Robolectric.buildActivity(Activity.class).get())
                .openDatabase();
        Cursor cursor = db.rawQuery("select count(*) from trivia where " + where, null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        db.close();
        return count;
    }

    @Test
    public void launcherShowsSplashThenMainScreenWithQuestionsFromTheBundledDatabase()
            throws Exception {
        Activity welcome = TestApp.launch();
        assertTrue(welcome instanceof WelcomeActivity);
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.loadProgressBar).getVisibility());
        assertEquals(1, ((LinearLayout) welcome.findViewById(R.id.welcomeADLayout)).getChildCount());
        // By the time launch returns, the bundled database holds 32 questions and none of them is
        // a favorite.
        assertEquals(32, count("is_favorite = 0"));

        MainActivity main = TestApp.start();
        assertEquals(4, main.getTabHost().getTabWidget().getTabCount());
        assertEquals("shake", main.getTabHost().getCurrentTabTag());
        ShakeActivity shake = (ShakeActivity) main.getLocalActivityManager().getCurrentActivity();
        String shown = ((TextView) shake.findViewById(R.id.shake_question_content)).getText()
                .toString();
        // The text the shake tab shows on start matches exactly one stored question.
        assertEquals(1, TriviaManager.search(shown).size());
        assertEquals(main.getString(R.string.dailyRecommended)
                + TriviaManager.getDailyQuestion().getContent(),
                MainActivity.recommendView.getText().toString());

        // no stock browser here: any browser that takes the page opens it
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(main.getString(R.string.moreAboutUS)));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Browse";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(view, browser);
        // With checkActivities on, starting an intent that no activity resolves throws, so the
        // browser registered above is what lets the click go through.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MainActivity.recommendView.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE)
                .performClick();
        // Runs the work the dialog's click posted to the main looper before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent more = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(main.getString(R.string.moreAboutUS), more.getDataString());
    }

    @Test
    public void randomAndDailyQuestionsAreDrawnFromIdOne() throws Exception {
        TestApp.launch();
        // With questionCount forced to 1, both picks give id 1, which shows the range starts at 1.
        // The field is static and outlives this test, so finally puts back 0.
        ReflectionHelpers.setStaticField(TriviaManager.class, "questionCount", 1);
        try {
            assertEquals(1, TriviaManager.getRandomQuestion().getId());
            assertEquals(1, TriviaManager.getDailyQuestion().getId());
        } finally {
            ReflectionHelpers.setStaticField(TriviaManager.class, "questionCount", 0);
        }
    }

    @Test
    public void outdatedDatabaseIsReplacedFavoritesAndAll() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        SQLiteDatabase db = new TriviaDatabase(activity).openDatabase();
        db.execSQL("insert into trivia (title, content, is_favorite) values ('旧', '旧', 1)");
        // Version 0 marks the stored file as outdated, so the next initDatabase replaces it with
        // the bundled one and drops the favorite inserted above.
        db.setVersion(0);
        db.close();

        new TriviaManager(activity);
        TriviaManager.initDatabase();
        assertEquals(0, count("is_favorite = 1"));
        assertEquals(32, count("id > 0"));

        // a later start keeps what was saved since the upgrade
        Question kept = TriviaManager.getQuestionById("1");
        kept.setFavorite(1);
        TriviaManager.saveFavorite(kept);
        // The second initDatabase finds the current version and keeps the saved favorite, so the
        // count is 1.
        TriviaManager.initDatabase();
        assertEquals(1, count("is_favorite = 1"));
    }
}
