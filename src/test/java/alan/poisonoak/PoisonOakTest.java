/*
 * Robolectric tests that drive the main menu and the training screen together. Main-screen buttons
 * launch TestActivity with a "tests" list of asset picture paths under safe/ or stop/. The
 * training grades each answer and shows a score, and the main screen then shows that score and
 * enables repeating the mistakes. The fields carry state between helpers: train stores the
 * launched intent, and open builds the training activity from it, so train must run before open.
 */
package alan.poisonoak;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PoisonOakTest {
    /**
     * Rebuilt before every test by start.
     */
    MainActivity main;
    /**
     * Intent from the latest train call, reused by open and by receiveResult.
     */
    Intent launched;

    @Before public void start() { main = Robolectric.buildActivity(MainActivity.class).setup().get(); }

    /** Clicks a main-screen button and returns the pictures of the training it launched. */
    List<String> train(int button) {
        click(main, button);
        launched = shadowOf(main).getNextStartedActivity();
        // Fails unless the click launched the training activity.
        assertEquals(TestActivity.class.getName(), launched.getComponent().getClassName());
        return launched.getStringArrayListExtra("tests");
    }

    /**
     * Counts the picture paths that begin with the given folder prefix, for example "safe/".
     */
    static int count(List<String> tests, String folder) {
        int n = 0;
        for (String t : tests) if (t.startsWith(folder)) n++;
        return n;
    }

    /**
     * Builds and resumes a training activity from the intent, so it sees the same "tests" extra.
     */
    TestActivity open(Intent i) { return Robolectric.buildActivity(TestActivity.class, i).setup().get(); }

    static void click(Activity a, int id) { a.findViewById(id).performClick(); }

    @Test public void startShowsInstructionsWithMistakesDisabled() {
        assertEquals(View.VISIBLE, main.findViewById(R.id.mainSplash).getVisibility());
        assertFalse(main.uiButt(R.id.repeatMistakes).isEnabled());
    }

    /**
     * Short training gives 4 pictures (2 safe, 2 stop) and long gives 10 (5 of each).
     */
    @Test public void shortTrainingTakesTwoOfEachAndLongFive() {
        List<String> tests = train(R.id.startShort);
        assertEquals(4, tests.size());
        assertEquals(2, count(tests, "safe/"));
        assertEquals(2, count(tests, "stop/"));
        tests = train(R.id.startLong);
        assertEquals(10, tests.size());
        assertEquals(5, count(tests, "safe/"));
        assertEquals(5, count(tests, "stop/"));
    }

    /**
     * Here the longest training opens the store details page of the paid package.
     */
    @Test public void longestUnpaidOpensThePaidAppInTheStore() {
        click(main, R.id.startLongest);
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("market://details?id=alan.poisonoak.paid", i.getDataString());
        assertEquals("com.android.vending", i.getPackage());
    }

    @Test public void trainingGradesScoresAndReturnsItsMistakes() {
        List<String> tests = train(R.id.startShort);
        TestActivity t = open(launched);
        // The instructions image shows first, and the stop click below moves on to the first
        // picture.
        assertEquals("file:///android_asset/instructions.jpg", shadowOf(t.web).getLastLoadedUrl());
        click(t, R.id.stopButton);
        for (int n = 0; n < tests.size(); n++) {
            String picture = tests.get(n);
            assertEquals("file:///android_asset/" + picture, shadowOf(t.web).getLastLoadedUrl());
            boolean safe = picture.startsWith("safe/");
            int right = safe ? R.id.safeButton : R.id.stopButton;
            // The first picture is answered wrong and then right. The banner gives a hint, then a
            // confirmation that differs from the plain "Correct!". That picture counts as a
            // mistake, so the score ends at 3/4 = 75%.
            if (n == 0) {
                click(t, safe ? R.id.stopButton : R.id.safeButton);
                assertEquals("Oops! Try again...", t.banner.getText().toString());
                click(t, right);
                assertEquals(safe ? "Yes, this is safe" : "Yes, this is poison oak!", t.banner.getText().toString());
            } else {
                click(t, right);
                assertEquals("Correct! Good job!", t.banner.getText().toString());
            }
            // Next appears after the right answer and advances to the next picture or to the
            // summary.
            assertEquals(View.VISIBLE, t.nextButton.getVisibility());
            click(t, R.id.nextButton);
        }
        assertEquals("Done! 75% correct (3/4).", t.banner.getText().toString());
        assertEquals("Return to main menu", t.nextButton.getText().toString());
        click(t, R.id.nextButton);
        assertTrue(t.isFinishing());

        // The result comes back cancelled and with null data. The main screen still shows the
        // score and enables repeating mistakes, so these do not travel in the result intent.
        shadowOf(main).receiveResult(launched, Activity.RESULT_CANCELED, null);
        // The score line is followed by a second line that opens with a parenthesis.
        assertTrue(main.uiText(R.id.previousResults).getText().toString().startsWith("75% correct (3/4).\n("));
        assertTrue(main.uiButt(R.id.repeatMistakes).isEnabled());
        // Repeating mistakes trains on the one wrongly answered picture alone.
        assertEquals(Collections.singletonList(tests.get(0)), train(R.id.repeatMistakes));
    }

    @Test public void backToastsTheScoreOrAbortedAndSavesIt() {
        train(R.id.startShort);
        TestActivity t = open(launched);
        // Back before any answer toasts "Training aborted." and closes the training.
        t.onBackPressed();
        assertEquals("Training aborted.", ShadowToast.getTextOfLatestToast());
        assertTrue(t.isFinishing());
        shadowOf(main).receiveResult(launched, Activity.RESULT_CANCELED, null);
        assertTrue(main.uiText(R.id.previousResults).getText().toString().startsWith("Training aborted.\n("));
        // After an aborted run there are no mistakes, so the button only toasts and launches
        // nothing.
        click(main, R.id.repeatMistakes);
        assertEquals("No mistakes in last training!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        String picture = train(R.id.startShort).get(0);
        t = open(launched);
        // This leaves the instructions, answers the first picture correctly, then presses back.
        // The toast reports 1 of 1 answered, which is 100%.
        click(t, R.id.stopButton);
        click(t, picture.startsWith("safe/") ? R.id.safeButton : R.id.stopButton);
        t.onBackPressed();
        assertEquals("100% correct (1/1).", ShadowToast.getTextOfLatestToast());
    }
}
