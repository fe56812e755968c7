/*
 * Robolectric tests for the shared activity helpers. They cover loading and saving preferences
 * into checkbox and edit-text views by id or by view, and the Play Store intents. They also cover
 * the Firebase Test Lab device check, the number formatting and parsing helpers in U, and the
 * exception ThrowError raises for each argument.
 */
package alan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlanTest {
    /**
     * JUnit makes a new test instance for each test method, so every test gets its own activity,
     * built and brought to the resumed state by setup.
     */
    AlanActivity a = Robolectric.buildActivity(AlanActivity.class).setup().get();

    @Test public void prefsLoadAndSaveCheckBoxesAndEditTextsOnly() {
        LinearLayout root = new LinearLayout(a);
        CheckBox box = new CheckBox(a); box.setId(1); root.addView(box);
        EditText edit = new EditText(a); edit.setId(2); root.addView(edit);
        // Replacing the content view makes ids 1 and 2 resolve to these two views when the helpers
        // look them up by id.
        a.setContentView(root);

        // No value is stored yet, so the default true applies. After saving false, reloading with
        // the same default shows that the stored value wins.
        a.lPrefUI(1, "box", true);
        assertTrue(box.isChecked());
        box.setChecked(false);
        a.sPrefUI(1, "box");
        a.lPrefUI(1, "box", true);
        assertFalse(box.isChecked());

        a.lPrefUI(2, "edit", "none");
        assertEquals("none", edit.getText().toString());
        edit.setText("oak");
        // Here the view itself is passed instead of its id.
        a.sPrefUI(edit, "edit");
        // Clearing the field first proves that the reloaded "oak" comes from the stored preference
        // and not from the view.
        edit.setText("");
        a.lPrefUI(2, "edit", "none");
        assertEquals("oak", edit.getText().toString());

        // Views that are neither a CheckBox nor an EditText are rejected with the message "unknown
        // view".
        assertEquals("unknown view", assertThrows(RuntimeException.class, () -> a.sPrefUI(new TextView(a), "text")).getMessage());
    }

    @Test public void storePagesOpenExceptOnATestLabDevice() {
        a.openPlayStoreMyApps();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals("market://search?q=pub:Sample+Developer", i.getDataString());
        assertEquals("com.android.vending", i.getPackage());
        assertFalse(a.isTestDevice());

        // Setting the system setting "firebase.test.lab" to "true" makes isTestDevice true. After
        // that, opening a store page starts no activity.
        Settings.System.putString(a.getContentResolver(), "firebase.test.lab", "true");
        assertTrue(a.isTestDevice());
        a.openPlaystoreApp("alan.poisonoak");
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test public void numbers() {
        // Significant-digit cases: 0.5 with 2 digits is padded to "0.50", while 123.4 with 2
        // digits keeps all its integer digits as "123".
        assertEquals("0.0", U.sigdig(0.0, 3));
        assertEquals("0.50", U.sigdig(0.5, 2));
        assertEquals("7.5", U.sigdig(7.5, 2));
        assertEquals("123", U.sigdig(123.4, 2));
        assertEquals(25.0, U.percent(1, 4), 0);
        // atoi truncates "3.9" to 3. atof gives 0 for unparsable text and for null.
        assertEquals(3, U.atoi("3.9"));
        assertEquals(0.0, U.atof("oak"), 0);
        assertEquals(0.0, U.atof(null), 0);
    }

    @Test public void throwErrorRaisesEachOfItsErrors() {
        // The boolean cases throw their own value as the message. Below 0 throws "<0", 0 and 7
        // throw ArithmeticException, and above 10 throws ">10".
        assertEquals("false", assertThrows(RuntimeException.class, () -> new ThrowError(false)).getMessage());
        assertEquals("true", assertThrows(RuntimeException.class, () -> new ThrowError(true)).getMessage());
        assertEquals("<0", assertThrows(RuntimeException.class, () -> new ThrowError(-1)).getMessage());
        assertThrows(ArithmeticException.class, () -> new ThrowError(0));
        assertThrows(ArithmeticException.class, () -> new ThrowError(7));
        assertEquals(">10", assertThrows(RuntimeException.class, () -> new ThrowError(11)).getMessage());
    }
}
