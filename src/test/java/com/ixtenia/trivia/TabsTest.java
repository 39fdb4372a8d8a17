/*
 * Robolectric tests of the search, shake and favorites tabs behind MainActivity. Each test gives
 * the sensor manager an accelerometer and starts the app anew through TestApp.start. TestApp.tab
 * then switches tabs so that the chosen tab's activity has finished loading before any assertion.
 * The shake helper feeds readings straight to the registered listeners, and view clicks drive the
 * buttons.
 */
package com.ixtenia.trivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;
import unnamed.TriviaManager;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    MainActivity main;

    @Before
    public void start() throws Exception {
        // Robolectric's sensor manager has no sensors unless some are added, so getDefaultSensor
        // would give null when ShakeActivity registers; the sensor must exist before start.
        shadowOf((SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        main = TestApp.start();
    }

    @Test
    public void searchListsTitlesWithTheKeywordOrSaysNothingMatched() {
        QueryActivity query = TestApp.tab(main, 1);
        ListView list = (ListView) query.findViewById(R.id.qureyList);
        TextView empty = (TextView) query.findViewById(R.id.empty);
        ((EditText) query.findViewById(R.id.edit)).setText("公鸡");
        query.findViewById(R.id.serch).performClick();
        // This keyword gives exactly one row, whose number field reads 1, and the empty view stays
        // gone while the list has rows.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("1", ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.number)).getText().toString());
        assertEquals(View.GONE, empty.getVisibility());

        ((EditText) query.findViewById(R.id.edit)).setText("飞机");
        query.findViewById(R.id.serch).performClick();
        // A keyword with no match empties the adapter and shows the empty view with the noResult
        // text.
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(query.getString(R.string.noResult), empty.getText().toString());
    }

    /** An accelerometer reading, sent to the listeners registered for it. */
    void shake(ShakeActivity shake, float x, float y, float z) {
        SensorManager manager = (SensorManager) shake.getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor returns the accelerometer added in start, and the event goes straight
        // to the listeners registered for it.
        shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[] {x, y, z}).build());
    }

    @Test
    public void shakePastFourteenOrMoreShowsAnotherQuestionThatCanBeSharedAndKept() {
        ShakeActivity shake = (ShakeActivity) main.getLocalActivityManager().getCurrentActivity();
        TextView question = (TextView) shake.findViewById(R.id.shake_question_content);
        ShadowVibrator vibrator = shadowOf((android.os.Vibrator)
                shake.getSystemService(Context.VIBRATOR_SERVICE));
        // Clearing the text first makes any newly shown question visible as a change.
        question.setText("");
        // This first reading leaves the question blank and the vibrator unused, even though its
        // overall length, sqrt(9.8² + 14²), is about 17.1.
        shake(shake, 0, 9.8f, 14);
        assertEquals("", question.getText().toString());
        assertEquals(0, vibrator.getMilliseconds());
        // A reading of -14.5 on y counts as a shake: a stored question appears and the vibrator
        // runs for 300 ms.
        shake(shake, 0, -14.5f, 0);
        assertEquals(1, TriviaManager.search(question.getText().toString()).size());
        assertEquals(300, vibrator.getMilliseconds());

        question.setText("");
        // moreDataButton loads another question without any shake.
        shake.findViewById(R.id.moreDataButton).performClick();
        assertNotEquals("", question.getText().toString());

        shake.findViewById(R.id.shakeShareButton).performClick();
        // The share button starts an SMS intent whose sms_body is smsContent formatted with the
        // shown answer.
        Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals(shake.getString(R.string.smsContent,
                ((TextView) shake.findViewById(R.id.shake_answer_content)).getText()),
                sms.getStringExtra("sms_body"));
    }

    @Test
    public void favoritesTabListsWhatWasKeptElsewhereOnEveryVisit() throws Exception {
        // Tab index 3 holds the favorites list. It starts empty, and each visit toasts the current
        // favorite count, 0 here.
        MyFavoriteActivity favorites = TestApp.tab(main, 3);
        assertEquals(View.VISIBLE, favorites.emptyView.getVisibility());
        assertEquals(favorites.getString(R.string.noFavorite), favorites.emptyView.getText());
        assertEquals(favorites.getString(R.string.favoriteInfo, 0), ShadowToast.getTextOfLatestToast());

        ShakeActivity shake = TestApp.tab(main, 2);
        View star = shake.findViewById(R.id.shakeFavoriteCheck);
        // The star on the shake tab saves the shown question. Returning to tab 3 reloads the list,
        // which then shows one row and a toast with 1.
        star.performClick();
        TestApp.tab(main, 3);
        assertEquals(1, favorites.listView.getAdapter().getCount());
        assertEquals(View.GONE, favorites.emptyView.getVisibility());
        assertEquals(favorites.getString(R.string.favoriteInfo, 1), ShadowToast.getTextOfLatestToast());

        TestApp.tab(main, 2);
        // A second click on the same star removes the favorite again.
        star.performClick();
        TestApp.tab(main, 3);
        assertEquals(0, favorites.listView.getAdapter().getCount());

        // every question a favorite: the first one shaken after a restart shows the kept star
        for (int id = 1; id <= 32; id++) {
            unnamed.Question q = TriviaManager.getQuestionById("" + id);
            q.setFavorite(1);
            TriviaManager.saveFavorite(q);
        }
        shake = (ShakeActivity) TestApp.start().getLocalActivityManager().getCurrentActivity();
        assertEquals(R.drawable.favorite, shadowOf(shake.findViewById(R.id.shakeFavoriteCheck)
                .getBackground()).getCreatedFromResId());
    }
}
