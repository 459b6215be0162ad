/*
 * Routes download and ad callbacks to the template picker's exit path. A ready or saved file is
 * passed after a delay to a TemplatesResultTask, which returns the path and closes the activity. A
 * failure dismisses the progress dialog and later posts a TemplatesResetTask that clears isReady.
 * Unlike the logo and shape listeners, every branch here posts through the main looper, so these
 * callbacks can be delivered on any thread.
 */
package app.editor.callbacks;

import ads.AdListener2;

import android.os.Handler;
import android.os.Looper;

import app.download.DownloadListener;

import com.obvovex.create.design.logo.maker.logo_module.logoEditor.activities_in_editor.activities.TemplatesActivity;

import dialogs.LoadingDialog;

import java.io.File;

public final class TemplatesLoadListener implements DownloadListener, AdListener2 {
    // Selects which of the merged callbacks this instance runs
    public final int variant;
    public final TemplatesActivity activity;

    public TemplatesLoadListener(TemplatesActivity templatesActivity, int i) {
        this.variant = i;
        this.activity = templatesActivity;
    }

    /**
     * Applies the template right away for every variant, without looking at the boolean argument.
     */
    @Override
    public void onAdClosed(boolean z) {
        int i = TemplatesActivity.DEFAULT_VALUE;
        this.activity.applyTemplate();
    }

    @Override
    public void onFileReady(File file) {
        // Variant 0 selects result variant 0 and anything else selects 4; both wait the same 500
        // ms.
        switch (this.variant) {
            case 0:
                new Handler(Looper.getMainLooper()).postDelayed(new TemplatesResultTask(this.activity, file, 0), 500);
                return;
            default:
                new Handler(Looper.getMainLooper()).postDelayed(new TemplatesResultTask(this.activity, file, 4), 500);
                return;
        }
    }

    @Override
    public void onFileSaved(File file) {
        // Saved files use result variants 1 and 5 and a longer 1500 ms delay.
        switch (this.variant) {
            case 0:
                new Handler(Looper.getMainLooper()).postDelayed(new TemplatesResultTask(this.activity, file, 1), 1500);
                return;
            default:
                new Handler(Looper.getMainLooper()).postDelayed(new TemplatesResultTask(this.activity, file, 5), 1500);
                return;
        }
    }

    @Override
    public void onFailure() {
        switch (this.variant) {
            case 0:
                TemplatesActivity templatesActivity = this.activity;
                if (!templatesActivity.isFinishing() && !templatesActivity.isDestroyed()) {
                    LoadingDialog loadingDialog = templatesActivity.progressDialog;
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }
                new Handler(Looper.getMainLooper()).postDelayed(new TemplatesResetTask(templatesActivity, 0), 1000);
                return;
            default:
                TemplatesActivity templatesActivity2 = this.activity;
                // The activity check guards only the dismiss; reset variant 7 is posted
                // regardless.
                if (!templatesActivity2.isFinishing() && !templatesActivity2.isDestroyed()) {
                    LoadingDialog loadingDialog2 = templatesActivity2.progressDialog;
                    if (loadingDialog2 != null) {
                        loadingDialog2.dismiss();
                    }
                }
                new Handler(Looper.getMainLooper()).postDelayed(new TemplatesResetTask(templatesActivity2, 7), 1000);
                return;
        }
    }
}
