/*
 * Runs one quiz over the asset paths passed in the "tests" extra. It opens on an instructions
 * image with index -1; the stop button then starts the quiz, and each image is graded once by
 * grade, which files its path into the right or wrong set. After the last image, saveResults
 * writes a percentage summary and both sets to the default-named preferences file that
 * MainActivity reads. Pressing back also saves before leaving.
 */
package alan.poisonoak;

import alan.AlanActivity;
import alan.U;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TestActivity extends AlanActivity {
    List<String> tests;
    boolean answered;
    int index;
    WebView web;
    Button safeButton;
    Button stopButton;
    Button nextButton;
    TextView banner;
    Set<String> right;
    Set<String> wrong;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content is set, so it precedes setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE); super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        tests = getIntent().getStringArrayListExtra("tests");
        safeButton = findViewById(R.id.safeButton);
        stopButton = findViewById(R.id.stopButton);
        nextButton = findViewById(R.id.nextButton);
        banner = findViewById(R.id.status);

        right = new HashSet<String>();
        wrong = new HashSet<String>();
        try {
            web = findViewById(R.id.webview);
            web.getSettings();
            web.getSettings().setSupportZoom(true);
            web.getSettings().setBuiltInZoomControls(true);
            web.setBackgroundColor(Color.TRANSPARENT);
            // Wide viewport with overview mode scales the image to the view width; the zoom
            // settings let the user enlarge it.
            web.getSettings().setUseWideViewPort(true);
            web.getSettings().setLoadWithOverviewMode(true);
            // -1 marks the instructions screen, which onStop treats as a start button.
            index = -1;
            web.loadUrl("file:///android_asset/instructions.jpg");
        } catch (Exception e) {e.printStackTrace();}
    }

    public void showTest() {
        // Reset for each image so grade records only the first answer.
        answered = false;
        web.loadUrl("file:///android_asset/" + tests.get(index));
        banner.setText("Is this safe, or poison Oak?");
    }

    public void onSafe(View v) { if (grade("safe")) {
        safeButton.setVisibility(View.INVISIBLE);
        // After a wrong first guess grade returns true for any press, so the banner confirms
        // rather than praises.
        if (answered) {
            banner.setText("Yes, this is safe");
        } else {
            banner.setText("Correct! Good job!");
        } stopButton.setVisibility(View.INVISIBLE);
        nextButton.setVisibility(View.VISIBLE);
    } else {
        safeButton.setVisibility(View.INVISIBLE);
        banner.setText("Oops! Try again...");
    } answered = true; }

    public void onStop(View v) {
        // From the instructions screen the stop button advances to the first image without
        // grading.
        if (index == -1) {
            index++;
            safeButton.setVisibility(View.VISIBLE);
            showTest();
        } else { if (grade("stop")) {
            stopButton.setVisibility(View.INVISIBLE);
            if (answered) {
                banner.setText("Yes, this is poison oak!");
            } else {
                banner.setText("Correct! Good job!");
            }
            safeButton.setVisibility(View.INVISIBLE);
            nextButton.setVisibility(View.VISIBLE);
        } else {
            stopButton.setVisibility(View.INVISIBLE);
            banner.setText("Oops! Try again...");
        } answered = true; }
    }

    public void onNext(View v) {
        // index equal to size shows the done banner and saves; the next press pushes index past
        // size and finishes the activity.
        index ++; if (index < tests.size()) {
            showTest();
            safeButton.setVisibility(View.VISIBLE);
            stopButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.INVISIBLE);
        } else if (index > tests.size()) {
            finish();
        } else {
            banner.setText("Done! " + saveResults());
            nextButton.setText("Return to main menu");
        }
    }

    @Override
    public void onBackPressed() { Toast.makeText(this, saveResults(), Toast.LENGTH_LONG).show(); super.onBackPressed(); }

    public String saveResults() {
        // Example: 3 right and 1 wrong give 75.0, which sigdig with 0 digits turns into "75%
        // correct (3/4)."; with no answers the text is "Training aborted."
        int totalQuestions = right.size() + wrong.size(); String previousResults;
        if (totalQuestions > 0)
            previousResults = U.sigdig(U.percent(right.size(), totalQuestions), 0) + "% correct (" + right.size() + "/" + totalQuestions + ").";
        else
            previousResults = "Training aborted.";
        getSharedPreferences("", 0).edit().putString(MainActivity.pPreviousSummary, previousResults + "\n(" + Calendar.getInstance().getTime() + ")").apply();
        // Both sets replace those of the previous save, so repeat-mistakes replays the latest
        // quiz's misses.
        getSharedPreferences("", 0).edit().putStringSet("right", right).putStringSet("wrong", wrong).apply(); //Can't convert directly to array - just remember sets
        return previousResults;
    }

    public boolean grade(String guess) {
        if (answered) return true;
        String test = tests.get(index);
        // Grading is a substring test over the whole path, e.g. "stop/leaf.jpg" contains "stop",
        // so the file name counts too.
        boolean answer = test.contains(guess);
        if (answer) right.add(test);
        else wrong.add(test);
        return answer;
    }
}
