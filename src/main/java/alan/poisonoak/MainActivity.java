/*
 * Main menu that lists the image assets under stop and safe, builds a shuffled quiz of paths from
 * them and starts TestActivity with it. When a quiz returns, it rereads the summary TestActivity
 * saved in the default-named preferences file, enables the repeat-mistakes button and shows the
 * text. Repeating mistakes replays the "wrong" set from the last quiz. The paid flag sets quiz
 * sizes and gates the longest quiz.
 */
package alan.poisonoak;

import alan.AlanActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

public class MainActivity extends AlanActivity {

    ScrollView scrollView;
    ArrayList<String> stop;
    ArrayList<String> safe;
    static String pPreviousSummary = "previous";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //show the splashscreen essentially an instructions panel.
        scrollView = findViewById(R.id.scrollView);
        // After one second, if the user has not scrolled, nudge the view 20 pixels to hint that
        // more lies below; onActivityResult checks for this position.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (scrollView.getScrollY() == 0) {
                         scrollView.smoothScrollTo(0, 20);}
            }}, 1000);

        updatePrevious();

        try {
            // Prefixing the folder makes each entry a path from the asset root, which TestActivity
            // loads and grades by whether it contains "stop" or "safe".
            stop = new ArrayList<String>(); Collections.addAll(stop, prependArray("stop/",getAssets().list("stop")));
            safe = new ArrayList<String>(); Collections.addAll(safe, prependArray("safe/",getAssets().list("safe")));
        } catch (Exception j) { j.printStackTrace(); }
    }

    public void onShort (View v) {
        int NUMBER = 2;
        // The count is taken from each folder, so 2 gives a quiz of 4 images and 5 gives 10.
        if (paid()) NUMBER = 5; //Launch a test
        Intent i = new Intent(this, TestActivity.class);
        i.putStringArrayListExtra("tests", shuffleSubset(NUMBER));
        startActivityForResult(i, 0);
    }

    public void onLong (View v) {
        int NUMBER = 5;
        if (paid()) NUMBER = 20; //Launch a test
        Intent i = new Intent(this, TestActivity.class);
        i.putStringArrayListExtra("tests", shuffleSubset(NUMBER));
        startActivityForResult(i, 0);
    }

    public void onLongest (View v) {
        // With paid() returning false, this opens the paid app's store page instead of a quiz.
        if (!paid()) openPlaystoreApp("alan.poisonoak.paid");
        else {
            int NUMBER = 60; //Launch a test
            Intent i = new Intent(this, TestActivity.class);
            i.putStringArrayListExtra("tests", shuffleSubset(NUMBER));
            startActivityForResult(i, 0);
        }
    }

    public void onMistakes(View v) {
        ArrayList<String> wrong = new ArrayList<String>();
        // The set from getStringSet is copied into a list because it must not be modified and
        // shuffling needs a list.
        wrong.addAll(getSharedPreferences("", 0).getStringSet("wrong", new HashSet<String>()));
        if (wrong.isEmpty()) Toast.makeText(this, "No mistakes in last training!", Toast.LENGTH_LONG).show();
        else {
            Collections.shuffle(wrong);
            Intent i = new Intent(this, TestActivity.class);
            i.putStringArrayListExtra("tests", wrong);
            startActivityForResult(i, 0);
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        updatePrevious();
        scrollView.postDelayed(new Runnable() { //give it 0.1s to present the updated text
            @Override
            public void run() {
                // Only scroll to the results if the view still sits at the 20-pixel nudge, so a
                // user who scrolled elsewhere is not moved.
                if (scrollView.getScrollY() == 20)
                    scrollView.smoothScrollTo(0, findViewById(R.id.mainSplash).getBottom());
            }}, 100);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Needs at least NUMBER entries in each list, otherwise subList throws
     * IndexOutOfBoundsException; returns NUMBER safe and NUMBER stop paths in random order.
     */
    ArrayList<String> shuffleSubset(int NUMBER) {
        ArrayList<String> tests = new ArrayList<String>();
        Collections.shuffle(stop); Collections.shuffle(safe);

        tests.addAll(safe.subList(0,NUMBER));
        tests.addAll(stop.subList(0,NUMBER));
        Collections.shuffle(tests);
        return tests;
    }

    public String [] prependArray(String prefix, String [] oldArray) {
        String [] newArray = new String[oldArray.length];
        for (int j = 0; j < oldArray.length; j++) newArray[j] = prefix + oldArray[j];
        return newArray;
    }

    public void updatePrevious() {
        // An empty summary means no quiz was saved, so the repeat button stays disabled and the
        // results text keeps its layout value.
        String summary = getSharedPreferences("", 0).getString(MainActivity.pPreviousSummary, "");
        uiButt(R.id.repeatMistakes).setClickable(!summary.isEmpty());
        uiButt(R.id.repeatMistakes).setEnabled(!summary.isEmpty());
        if (!summary.isEmpty()) {
            uiText(R.id.previousResults).setText(summary);
        }
    }
    static boolean paid() { return false; } //paid version flag
}
