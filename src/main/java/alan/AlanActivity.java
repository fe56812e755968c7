/*
 * Base activity with typed view lookup, two-way binding of check boxes and text fields to the
 * "shared" preferences file, and Play Store links. Subclasses call lPrefUI to fill a view from a
 * stored value and sPrefUI to write it back under the same key. The store helpers do nothing on
 * Firebase Test Lab devices.
 */
package alan;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

public class AlanActivity extends Activity {
    /**
     * Each ui helper lets findViewById infer its return type, so a view of another type under id
     * fails with ClassCastException at the call.
     */
    public EditText uiEdit(int id) {
        return findViewById(id);
    }
    public TextView uiText(int id) {
        return findViewById(id);
    }
    public CheckBox uiCheck(int id) {
        return findViewById(id);
    }
    public Button uiButt(int id) {
        return findViewById(id);
    }
    public void lPrefUI(int id, String name, boolean defVal) {
        uiCheck(id).setChecked(getSharedPreferences("shared", 0).getBoolean(name, defVal)); }
    public void lPrefUI(int id, String name, String defVal) {
        uiEdit(id).setText(getSharedPreferences("shared", 0).getString(name, defVal)); }
    public void sPrefUI(int id, String name) { sPrefUI(findViewById(id), name); }
    /**
     * Saves with apply, which writes asynchronously; any view other than a CheckBox or EditText is
     * rejected.
     */
    public void sPrefUI(View v, String name) {
        if (v instanceof CheckBox) {
            getSharedPreferences("shared", 0).edit().putBoolean(name, ((CheckBox)v).isChecked()).apply();
        }
        else if (v instanceof EditText) {
            getSharedPreferences("shared", 0).edit().putString(name, ((EditText)v).getText().toString()).apply();
        }
        else throw new RuntimeException("unknown view");
    }
    /**
     * Firebase Test Lab sets the system setting firebase.test.lab to "true" on its devices.
     */
    public boolean isTestDevice() {
        return "true".equals(Settings.System.getString(getContentResolver(),"firebase.test.lab"));
    }

    public void openPlaystoreURL(String page) {
        if (!isTestDevice()) {
            Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(page));
            // Limiting the intent to the Play Store package makes startActivity throw
            // ActivityNotFoundException when that app is absent.
            viewIntent.setPackage("com.android.vending");
            startActivity(viewIntent);
        }
    }
    public void openPlayStoreMyApps() {
        openPlaystoreURL("market://search?q=pub:Sample+Developer");
    }
    public void openPlaystoreApp(String appName) {openPlaystoreURL("market://details?id=" + appName);}
}
