/*
 * Manual runner that starts the app like a launcher and prints the title bar text and the current
 * tab's shake question; it asserts nothing.
 */
package com.ixtenia.trivia;

import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as a launcher would; not a test by name: mvn -q test -Dtest=Launch */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() throws Exception {
        MainActivity main = TestApp.start();
        // The first tab shown must be a ShakeActivity, or the cast throws.
        ShakeActivity shake = (ShakeActivity) main.getLocalActivityManager().getCurrentActivity();
        System.out.println("title bar: " + MainActivity.recommendView.getText());
        System.out.println("tab " + main.getTabHost().getCurrentTabTag() + ": "
                + ((TextView) shake.findViewById(R.id.shake_question_content)).getText());
    }
}
