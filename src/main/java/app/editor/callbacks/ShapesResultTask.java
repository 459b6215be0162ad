/*
 * Finishes the shape picker with a chosen file. When it runs, it dismisses the progress dialog,
 * returns the file's absolute path under "shape_file_path" with RESULT_OK and closes the activity.
 * 2000 ms later it posts a ShapesResetTask that clears appPurchased. The eight branches repeat the
 * same steps and vary only in the reset variant they schedule and the looper they post it to. A
 * run that finds the activity finishing or destroyed exits without setting a result or scheduling
 * a reset.
 */
package app.editor.callbacks;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.obvovex.create.design.logo.maker.logo_module.logoEditor.activities_in_editor.activities.ShapesActivity;

import dialogs.LoadingDialog;

import java.io.File;

public final class ShapesResultTask implements Runnable {
    // Selects which of the merged callbacks this instance runs
    public final int variant;
    public final ShapesActivity activity;
    public final File file;

    /**
     * The file must not be null, since getAbsolutePath is called on it inside run and would throw
     * there, after the delay, rather than here.
     */
    public ShapesResultTask(ShapesActivity shapesActivity, File file2, int i) {
        this.variant = i;
        this.activity = shapesActivity;
        this.file = file2;
    }

    /**
     * Trace: ShapesLoadListener variant 0 gets onFileSaved and posts variant 1 after 1500 ms. This
     * branch then finishes the activity and posts reset 2 to the main looper, so appPurchased goes
     * false about 3500 ms after the save callback.
     */
    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                ShapesActivity shapesActivity = this.activity;
                // The guard covers the whole branch, so a task that runs after the activity has
                // begun finishing leaves the result unset.
                if (!shapesActivity.isFinishing() && !shapesActivity.isDestroyed()) {
                    LoadingDialog loadingDialog = shapesActivity.progressDialog;
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    Intent intent = new Intent();
                    // Only the path string goes back to the caller; the File object itself is not
                    // attached.
                    intent.putExtra("shape_file_path", this.file.getAbsolutePath());
                    // -1 is Activity.RESULT_OK, and the result is set before finish() so it is
                    // delivered when the activity closes.
                    shapesActivity.setResult(-1, intent);
                    shapesActivity.finish();
                    // Unlike branch 1, this post uses the looper of the thread running the task;
                    // for variant 0 that is the main looper, since ShapesLoadListener posts it
                    // there.
                    new Handler().postDelayed(new ShapesResetTask(shapesActivity, 1), 2000);
                    return;
                }
                return;
            case 1:
                ShapesActivity shapesActivity2 = this.activity;
                if (!shapesActivity2.isFinishing() && !shapesActivity2.isDestroyed()) {
                    LoadingDialog loadingDialog2 = shapesActivity2.progressDialog;
                    if (loadingDialog2 != null) {
                        loadingDialog2.dismiss();
                    }
                    Intent intent2 = new Intent();
                    intent2.putExtra("shape_file_path", this.file.getAbsolutePath());
                    shapesActivity2.setResult(-1, intent2);
                    shapesActivity2.finish();
                    new Handler(Looper.getMainLooper()).postDelayed(new ShapesResetTask(shapesActivity2, 2), 2000);
                    return;
                }
                return;
            case 2:
                ShapesActivity shapesActivity3 = this.activity;
                if (!shapesActivity3.isFinishing() && !shapesActivity3.isDestroyed()) {
                    LoadingDialog loadingDialog3 = shapesActivity3.progressDialog;
                    if (loadingDialog3 != null) {
                        loadingDialog3.dismiss();
                    }
                    Intent intent3 = new Intent();
                    intent3.putExtra("shape_file_path", this.file.getAbsolutePath());
                    shapesActivity3.setResult(-1, intent3);
                    shapesActivity3.finish();
                    new Handler().postDelayed(new ShapesResetTask(shapesActivity3, 4), 2000);
                    return;
                }
                return;
            case 3:
                ShapesActivity shapesActivity4 = this.activity;
                if (!shapesActivity4.isFinishing() && !shapesActivity4.isDestroyed()) {
                    LoadingDialog loadingDialog4 = shapesActivity4.progressDialog;
                    if (loadingDialog4 != null) {
                        loadingDialog4.dismiss();
                    }
                    Intent intent4 = new Intent();
                    intent4.putExtra("shape_file_path", this.file.getAbsolutePath());
                    shapesActivity4.setResult(-1, intent4);
                    shapesActivity4.finish();
                    new Handler().postDelayed(new ShapesResetTask(shapesActivity4, 5), 2000);
                    return;
                }
                return;
            case 4:
                ShapesActivity shapesActivity5 = this.activity;
                // Variant 4 is posted by ShapesLoadListener's non-zero branch through new
                // Handler(), so this task and its nested Handler share the looper of the thread
                // that called onFileReady.
                if (!shapesActivity5.isFinishing() && !shapesActivity5.isDestroyed()) {
                    LoadingDialog loadingDialog5 = shapesActivity5.progressDialog;
                    if (loadingDialog5 != null) {
                        loadingDialog5.dismiss();
                    }
                    Intent intent5 = new Intent();
                    intent5.putExtra("shape_file_path", this.file.getAbsolutePath());
                    shapesActivity5.setResult(-1, intent5);
                    shapesActivity5.finish();
                    // Variant 4 posts reset 8 and variant 5 posts reset 9 here, the reverse of the
                    // pairing in LogosResultTask; both values end in the flag reset.
                    new Handler().postDelayed(new ShapesResetTask(shapesActivity5, 8), 2000);
                    return;
                }
                return;
            case 5:
                ShapesActivity shapesActivity6 = this.activity;
                if (!shapesActivity6.isFinishing() && !shapesActivity6.isDestroyed()) {
                    LoadingDialog loadingDialog6 = shapesActivity6.progressDialog;
                    if (loadingDialog6 != null) {
                        loadingDialog6.dismiss();
                    }
                    Intent intent6 = new Intent();
                    intent6.putExtra("shape_file_path", this.file.getAbsolutePath());
                    shapesActivity6.setResult(-1, intent6);
                    shapesActivity6.finish();
                    new Handler().postDelayed(new ShapesResetTask(shapesActivity6, 9), 2000);
                    return;
                }
                return;
            case 6:
                ShapesActivity shapesActivity7 = this.activity;
                if (!shapesActivity7.isFinishing() && !shapesActivity7.isDestroyed()) {
                    LoadingDialog loadingDialog7 = shapesActivity7.progressDialog;
                    if (loadingDialog7 != null) {
                        loadingDialog7.dismiss();
                    }
                    Intent intent7 = new Intent();
                    intent7.putExtra("shape_file_path", this.file.getAbsolutePath());
                    shapesActivity7.setResult(-1, intent7);
                    shapesActivity7.finish();
                    // Reset 12 has no dedicated case and is handled by ShapesResetTask's default
                    // branch.
                    new Handler().postDelayed(new ShapesResetTask(shapesActivity7, 12), 2000);
                    return;
                }
                return;
            default:
                ShapesActivity shapesActivity8 = this.activity;
                if (!shapesActivity8.isFinishing() && !shapesActivity8.isDestroyed()) {
                    LoadingDialog loadingDialog8 = shapesActivity8.progressDialog;
                    if (loadingDialog8 != null) {
                        loadingDialog8.dismiss();
                    }
                    Intent intent8 = new Intent();
                    intent8.putExtra("shape_file_path", this.file.getAbsolutePath());
                    shapesActivity8.setResult(-1, intent8);
                    shapesActivity8.finish();
                    // Any variant outside 0 to 6 lands here and schedules reset 11.
                    new Handler().postDelayed(new ShapesResetTask(shapesActivity8, 11), 2000);
                    return;
                }
                return;
        }
    }
}
