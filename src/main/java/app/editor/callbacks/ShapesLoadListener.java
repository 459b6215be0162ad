/*
 * Connects download and ad callbacks to the shape picker's exit path. A ready or saved file is
 * passed after a delay to a ShapesResultTask, which returns its path and closes the activity. A
 * failure dismisses the progress dialog and later posts a ShapesResetTask that clears
 * appPurchased. Variant 0 posts through the main looper and picks result variants 0 and 1 and
 * reset 0; any other value uses the calling thread's looper and picks result variants 4 and 5 and
 * reset 7.
 */
package app.editor.callbacks;

import ads.AdListener2;

import android.os.Handler;
import android.os.Looper;

import app.download.DownloadListener;

import com.obvovex.create.design.logo.maker.logo_module.logoEditor.activities_in_editor.activities.ShapesActivity;

import dialogs.LoadingDialog;

import java.io.File;

public final class ShapesLoadListener implements DownloadListener, AdListener2 {
    // Selects which of the merged callbacks this instance runs
    public final int variant;
    public final ShapesActivity activity;

    public ShapesLoadListener(ShapesActivity shapesActivity, int i) {
        this.variant = i;
        this.activity = shapesActivity;
    }

    /**
     * Calls applyTemplate directly for every variant; the boolean from the ad callback is not
     * consulted.
     */
    @Override
    public void onAdClosed(boolean z) {
        int i = ShapesActivity.DEFAULT_VALUE;
        this.activity.applyTemplate();
    }

    @Override
    public void onFileReady(File file) {
        switch (this.variant) {
            case 0:
                new Handler(Looper.getMainLooper()).postDelayed(new ShapesResultTask(this.activity, file, 0), 500);
                return;
            default:
                new Handler().postDelayed(new ShapesResultTask(this.activity, file, 4), 500);
                return;
        }
    }

    @Override
    public void onFileSaved(File file) {
        switch (this.variant) {
            case 0:
                // Saved files wait 1500 ms, three times the 500 ms used for onFileReady, before
                // the result task runs.
                new Handler(Looper.getMainLooper()).postDelayed(new ShapesResultTask(this.activity, file, 1), 1500);
                return;
            default:
                new Handler().postDelayed(new ShapesResultTask(this.activity, file, 5), 1500);
                return;
        }
    }

    @Override
    public void onFailure() {
        switch (this.variant) {
            case 0:
                ShapesActivity shapesActivity = this.activity;
                if (!shapesActivity.isFinishing() && !shapesActivity.isDestroyed()) {
                    LoadingDialog loadingDialog = shapesActivity.progressDialog;
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }
                new Handler(Looper.getMainLooper()).postDelayed(new ShapesResetTask(shapesActivity, 0), 1000);
                return;
            default:
                ShapesActivity shapesActivity2 = this.activity;
                // Only the dismiss is guarded; the reset is scheduled whether or not the activity
                // is still alive.
                if (!shapesActivity2.isFinishing() && !shapesActivity2.isDestroyed()) {
                    LoadingDialog loadingDialog2 = shapesActivity2.progressDialog;
                    if (loadingDialog2 != null) {
                        loadingDialog2.dismiss();
                    }
                }
                new Handler().postDelayed(new ShapesResetTask(shapesActivity2, 7), 1000);
                return;
        }
    }
}
