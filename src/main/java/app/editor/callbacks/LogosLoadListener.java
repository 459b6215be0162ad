/*
 * Passes download and ad callbacks on to the logo picker's exit flow. A ready or saved file goes,
 * after a short delay, to a LogosResultTask that closes the activity with the file's path. A
 * failure dismisses the progress dialog and later posts a LogosResetTask that clears isPaidFlag.
 * The int given to the constructor picks which result or reset variant is posted, and whether the
 * delay runs on the main looper or on the calling thread's looper.
 */
package app.editor.callbacks;

import ads.AdListener2;

import android.os.Handler;
import android.os.Looper;

import app.download.DownloadListener;

import com.obvovex.create.design.logo.maker.logo_module.logoEditor.activities_in_editor.activities.LogosActivity;

import dialogs.LoadingDialog;

import java.io.File;

public final class LogosLoadListener implements DownloadListener, AdListener2 {
    // Selects which of the merged callbacks this instance runs
    public final int variant;
    public final LogosActivity activity;

    public LogosLoadListener(LogosActivity logosActivity, int i) {
        this.variant = i;
        this.activity = logosActivity;
    }

    /**
     * Runs the same way for every variant: the boolean argument is ignored and the export starts
     * directly.
     */
    @Override
    public void onAdClosed(boolean z) {
        int i = LogosActivity.zeroValue;
        this.activity.exportLogo();
    }

    @Override
    public void onFileReady(File file) {
        switch (this.variant) {
            case 0:
                new Handler(Looper.getMainLooper()).postDelayed(new LogosResultTask(this.activity, file, 0), 500);
                return;
            default:
                // new Handler() binds to the calling thread's Looper, so this branch needs
                // onFileReady to be delivered on a thread that has one; otherwise the Handler
                // constructor throws.
                new Handler().postDelayed(new LogosResultTask(this.activity, file, 4), 500);
                return;
        }
    }

    @Override
    public void onFileSaved(File file) {
        switch (this.variant) {
            case 0:
                new Handler(Looper.getMainLooper()).postDelayed(new LogosResultTask(this.activity, file, 1), 1500);
                return;
            default:
                new Handler().postDelayed(new LogosResultTask(this.activity, file, 5), 1500);
                return;
        }
    }

    @Override
    public void onFailure() {
        switch (this.variant) {
            case 0:
                LogosActivity logosActivity = this.activity;
                // The guard covers only the dismiss; the reset below is posted even when the
                // activity is already finishing or destroyed.
                if (!logosActivity.isFinishing() && !logosActivity.isDestroyed()) {
                    LoadingDialog loadingDialog = logosActivity.progressDialog;
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }
                new Handler(Looper.getMainLooper()).postDelayed(new LogosResetTask(logosActivity, 0), 1000);
                return;
            default:
                LogosActivity logosActivity2 = this.activity;
                if (!logosActivity2.isFinishing() && !logosActivity2.isDestroyed()) {
                    LoadingDialog loadingDialog2 = logosActivity2.progressDialog;
                    if (loadingDialog2 != null) {
                        loadingDialog2.dismiss();
                    }
                }
                new Handler().postDelayed(new LogosResetTask(logosActivity2, 7), 1000);
                return;
        }
    }
}
