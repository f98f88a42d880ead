// Stand-in for pub.devrel.easypermissions.AppSettingsDialogHolderActivity: shows the AppSettingsDialog
// from its "extra_app_settings" extra; the positive button opens this app's system settings page.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

public class AppSettingsDialogHolderActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSettingsDialog dialog = getIntent().getParcelableExtra("extra_app_settings");
        if (dialog == null) {
            finish();
            return;
        }
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(dialog.title)
                .setMessage(dialog.rationale)
                .setPositiveButton(dialog.positiveButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // The library starts the settings page for a result and finishes when it
                        // returns; this stub starts it plainly, then answers RESULT_OK and
                        // finishes at once.
                        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", getPackageName(), null)));
                        setResult(RESULT_OK);
                        finish();
                    }
                })
                .setNegativeButton(dialog.negativeButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                })
                .show();
    }
}
