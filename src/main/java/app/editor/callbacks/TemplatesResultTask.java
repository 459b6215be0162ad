/*
 * Closes the template picker with a downloaded or saved file. It dismisses the progress dialog,
 * returns the file's absolute path under "template_file_path" with RESULT_OK and finishes the
 * activity. Two seconds later it posts a TemplatesResetTask that clears isReady. The eight
 * branches do identical work except for the reset variant chosen and whether it is posted to the
 * main looper. When the activity is already finishing or destroyed, the task returns without any
 * of these steps.
 */
package app.editor.callbacks;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.obvovex.create.design.logo.maker.logo_module.logoEditor.activities_in_editor.activities.TemplatesActivity;

import dialogs.LoadingDialog;

import java.io.File;

public final class TemplatesResultTask implements Runnable {
    // Selects which of the merged callbacks this instance runs
    public final int variant;
    public final TemplatesActivity activity;
    public final File file;

    /**
     * The file must be non-null because each branch dereferences it for getAbsolutePath when the
     * task runs.
     */
    public TemplatesResultTask(TemplatesActivity templatesActivity, File file2, int i) {
        this.variant = i;
        this.activity = templatesActivity;
        this.file = file2;
    }

    /**
     * Trace: TemplatesLoadListener with a non-zero variant gets onFileReady, waits 500 ms on the
     * main looper and runs variant 4 here. That branch finishes the activity and posts reset 8, so
     * isReady turns false about 2500 ms after the callback.
     */
    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                TemplatesActivity templatesActivity = this.activity;
                // The whole branch sits inside this check, so a late run sets no result and
                // schedules no reset.
                if (!templatesActivity.isFinishing() && !templatesActivity.isDestroyed()) {
                    LoadingDialog loadingDialog = templatesActivity.progressDialog;
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    Intent intent = new Intent();
                    // Only the path string is returned to the caller, under the same key
                    // LogosResultTask uses.
                    intent.putExtra("template_file_path", this.file.getAbsolutePath());
                    // -1 is Activity.RESULT_OK; the result is set before finish() so it
                    // accompanies the closing activity.
                    templatesActivity.setResult(-1, intent);
                    templatesActivity.finish();
                    // new Handler() binds to the looper of the thread running this task; for
                    // variant 0, posted by TemplatesLoadListener through the main looper, that is
                    // the UI thread.
                    new Handler().postDelayed(new TemplatesResetTask(templatesActivity, 1), 2000);
                    return;
                }
                return;
            case 1:
                TemplatesActivity templatesActivity2 = this.activity;
                if (!templatesActivity2.isFinishing() && !templatesActivity2.isDestroyed()) {
                    LoadingDialog loadingDialog2 = templatesActivity2.progressDialog;
                    if (loadingDialog2 != null) {
                        loadingDialog2.dismiss();
                    }
                    Intent intent2 = new Intent();
                    intent2.putExtra("template_file_path", this.file.getAbsolutePath());
                    templatesActivity2.setResult(-1, intent2);
                    templatesActivity2.finish();
                    // Branch 1 posts its reset explicitly to the main looper, which gives the same
                    // thread as branch 0 when the task itself was posted there.
                    new Handler(Looper.getMainLooper()).postDelayed(new TemplatesResetTask(templatesActivity2, 2), 2000);
                    return;
                }
                return;
            case 2:
                TemplatesActivity templatesActivity3 = this.activity;
                if (!templatesActivity3.isFinishing() && !templatesActivity3.isDestroyed()) {
                    LoadingDialog loadingDialog3 = templatesActivity3.progressDialog;
                    if (loadingDialog3 != null) {
                        loadingDialog3.dismiss();
                    }
                    Intent intent3 = new Intent();
                    intent3.putExtra("template_file_path", this.file.getAbsolutePath());
                    templatesActivity3.setResult(-1, intent3);
                    templatesActivity3.finish();
                    new Handler().postDelayed(new TemplatesResetTask(templatesActivity3, 4), 2000);
                    return;
                }
                return;
            case 3:
                TemplatesActivity templatesActivity4 = this.activity;
                if (!templatesActivity4.isFinishing() && !templatesActivity4.isDestroyed()) {
                    LoadingDialog loadingDialog4 = templatesActivity4.progressDialog;
                    if (loadingDialog4 != null) {
                        loadingDialog4.dismiss();
                    }
                    Intent intent4 = new Intent();
                    intent4.putExtra("template_file_path", this.file.getAbsolutePath());
                    templatesActivity4.setResult(-1, intent4);
                    templatesActivity4.finish();
                    new Handler().postDelayed(new TemplatesResetTask(templatesActivity4, 5), 2000);
                    return;
                }
                return;
            case 4:
                TemplatesActivity templatesActivity5 = this.activity;
                if (!templatesActivity5.isFinishing() && !templatesActivity5.isDestroyed()) {
                    LoadingDialog loadingDialog5 = templatesActivity5.progressDialog;
                    if (loadingDialog5 != null) {
                        loadingDialog5.dismiss();
                    }
                    Intent intent5 = new Intent();
                    intent5.putExtra("template_file_path", this.file.getAbsolutePath());
                    templatesActivity5.setResult(-1, intent5);
                    templatesActivity5.finish();
                    // Variants 1, 4 and 6 post their resets to the main looper and the others to
                    // the current thread's looper. Since TemplatesLoadListener posts its result
                    // tasks to the main looper, both kinds reach the UI thread.
                    new Handler(Looper.getMainLooper()).postDelayed(new TemplatesResetTask(templatesActivity5, 8), 2000);
                    return;
                }
                return;
            case 5:
                TemplatesActivity templatesActivity6 = this.activity;
                if (!templatesActivity6.isFinishing() && !templatesActivity6.isDestroyed()) {
                    LoadingDialog loadingDialog6 = templatesActivity6.progressDialog;
                    if (loadingDialog6 != null) {
                        loadingDialog6.dismiss();
                    }
                    Intent intent6 = new Intent();
                    intent6.putExtra("template_file_path", this.file.getAbsolutePath());
                    templatesActivity6.setResult(-1, intent6);
                    templatesActivity6.finish();
                    // Variant 5 pairs with reset 9 and variant 4 with reset 8, matching
                    // ShapesResultTask rather than LogosResultTask.
                    new Handler().postDelayed(new TemplatesResetTask(templatesActivity6, 9), 2000);
                    return;
                }
                return;
            case 6:
                TemplatesActivity templatesActivity7 = this.activity;
                if (!templatesActivity7.isFinishing() && !templatesActivity7.isDestroyed()) {
                    LoadingDialog loadingDialog7 = templatesActivity7.progressDialog;
                    if (loadingDialog7 != null) {
                        loadingDialog7.dismiss();
                    }
                    Intent intent7 = new Intent();
                    intent7.putExtra("template_file_path", this.file.getAbsolutePath());
                    templatesActivity7.setResult(-1, intent7);
                    templatesActivity7.finish();
                    // Reset 11 reaches TemplatesResetTask's flag branch; variant 6 here does not
                    // lead to the adapter refresh, which only reset variant 6 performs.
                    new Handler(Looper.getMainLooper()).postDelayed(new TemplatesResetTask(templatesActivity7, 11), 2000);
                    return;
                }
                return;
            default:
                TemplatesActivity templatesActivity8 = this.activity;
                if (!templatesActivity8.isFinishing() && !templatesActivity8.isDestroyed()) {
                    LoadingDialog loadingDialog8 = templatesActivity8.progressDialog;
                    if (loadingDialog8 != null) {
                        loadingDialog8.dismiss();
                    }
                    Intent intent8 = new Intent();
                    intent8.putExtra("template_file_path", this.file.getAbsolutePath());
                    templatesActivity8.setResult(-1, intent8);
                    templatesActivity8.finish();
                    // Any variant beyond 6 ends here and posts reset 12, which TemplatesResetTask
                    // handles in its default branch.
                    new Handler().postDelayed(new TemplatesResetTask(templatesActivity8, 12), 2000);
                    return;
                }
                return;
        }
    }
}
