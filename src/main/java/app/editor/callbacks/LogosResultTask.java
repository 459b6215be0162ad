/*
 * Hands a finished logo file back to the caller. When it runs, it dismisses the progress dialog,
 * returns the file's absolute path under "template_file_path" with RESULT_OK and finishes the
 * activity. Two seconds later it posts a LogosResetTask that clears isPaidFlag. The eight branches
 * do the same work and differ only in which reset variant they post and whether that post goes to
 * the main looper. If the activity is already finishing or destroyed when the task runs, it does
 * nothing: no result is set and no reset is scheduled.
 */
package app.editor.callbacks;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.obvovex.create.design.logo.maker.logo_module.logoEditor.activities_in_editor.activities.LogosActivity;

import dialogs.LoadingDialog;

import java.io.File;

public final class LogosResultTask implements Runnable {
    // Selects which of the merged callbacks this instance runs
    public final int variant;
    public final LogosActivity activity;
    public final File file;

    /**
     * The file must be non-null: every branch calls getAbsolutePath on it and would throw
     * NullPointerException when the task runs, not when it is built.
     */
    public LogosResultTask(LogosActivity logosActivity, File file2, int i) {
        this.variant = i;
        this.activity = logosActivity;
        this.file = file2;
    }

    /**
     * Worked trace: LogosLoadListener variant 0 gets onFileReady and waits 500 ms, then runs this
     * task with variant 0. That branch finishes the activity and posts reset variant 1, so
     * isPaidFlag is cleared about 2500 ms after the callback. onFileSaved instead waits 1500 ms
     * and leads to reset variant 2.
     */
    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                LogosActivity logosActivity = this.activity;
                // The check gates the whole branch, not just the dialog dismiss, so a late run
                // leaves the result unset.
                if (!logosActivity.isFinishing() && !logosActivity.isDestroyed()) {
                    LoadingDialog loadingDialog = logosActivity.progressDialog;
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    // The result carries only the path string, not the File itself, under this
                    // key.
                    Intent intent = new Intent();
                    intent.putExtra("template_file_path", this.file.getAbsolutePath());
                    // -1 is Activity.RESULT_OK; setResult comes before finish so the result is in
                    // place when the activity closes.
                    logosActivity.setResult(-1, intent);
                    logosActivity.finish();
                    // Posted to the main looper, so the reset runs on the UI thread wherever this
                    // task ran; the flag is cleared 2000 ms after finish() is requested.
                    new Handler(Looper.getMainLooper()).postDelayed(new LogosResetTask(logosActivity, 1), 2000);
                    return;
                }
                return;
            case 1:
                LogosActivity logosActivity2 = this.activity;
                if (!logosActivity2.isFinishing() && !logosActivity2.isDestroyed()) {
                    LoadingDialog loadingDialog2 = logosActivity2.progressDialog;
                    if (loadingDialog2 != null) {
                        loadingDialog2.dismiss();
                    }
                    Intent intent2 = new Intent();
                    intent2.putExtra("template_file_path", this.file.getAbsolutePath());
                    logosActivity2.setResult(-1, intent2);
                    logosActivity2.finish();
                    new Handler(Looper.getMainLooper()).postDelayed(new LogosResetTask(logosActivity2, 2), 2000);
                    return;
                }
                return;
            case 2:
                LogosActivity logosActivity3 = this.activity;
                if (!logosActivity3.isFinishing() && !logosActivity3.isDestroyed()) {
                    LoadingDialog loadingDialog3 = logosActivity3.progressDialog;
                    if (loadingDialog3 != null) {
                        loadingDialog3.dismiss();
                    }
                    Intent intent3 = new Intent();
                    intent3.putExtra("template_file_path", this.file.getAbsolutePath());
                    logosActivity3.setResult(-1, intent3);
                    logosActivity3.finish();
                    new Handler().postDelayed(new LogosResetTask(logosActivity3, 4), 2000);
                    return;
                }
                return;
            case 3:
                LogosActivity logosActivity4 = this.activity;
                if (!logosActivity4.isFinishing() && !logosActivity4.isDestroyed()) {
                    LoadingDialog loadingDialog4 = logosActivity4.progressDialog;
                    if (loadingDialog4 != null) {
                        loadingDialog4.dismiss();
                    }
                    Intent intent4 = new Intent();
                    intent4.putExtra("template_file_path", this.file.getAbsolutePath());
                    logosActivity4.setResult(-1, intent4);
                    logosActivity4.finish();
                    new Handler().postDelayed(new LogosResetTask(logosActivity4, 5), 2000);
                    return;
                }
                return;
            case 4:
                LogosActivity logosActivity5 = this.activity;
                if (!logosActivity5.isFinishing() && !logosActivity5.isDestroyed()) {
                    LoadingDialog loadingDialog5 = logosActivity5.progressDialog;
                    if (loadingDialog5 != null) {
                        loadingDialog5.dismiss();
                    }
                    Intent intent5 = new Intent();
                    intent5.putExtra("template_file_path", this.file.getAbsolutePath());
                    logosActivity5.setResult(-1, intent5);
                    logosActivity5.finish();
                    // Variant 4 is posted by LogosLoadListener's non-zero branch through new
                    // Handler(), so this nested Handler is bound to the same looper as the thread
                    // that delivered onFileReady.
                    new Handler().postDelayed(new LogosResetTask(logosActivity5, 9), 2000);
                    return;
                }
                return;
            case 5:
                LogosActivity logosActivity6 = this.activity;
                if (!logosActivity6.isFinishing() && !logosActivity6.isDestroyed()) {
                    LoadingDialog loadingDialog6 = logosActivity6.progressDialog;
                    if (loadingDialog6 != null) {
                        loadingDialog6.dismiss();
                    }
                    Intent intent6 = new Intent();
                    intent6.putExtra("template_file_path", this.file.getAbsolutePath());
                    logosActivity6.setResult(-1, intent6);
                    logosActivity6.finish();
                    // Variant 5 posts reset 8 while variant 4 posts reset 9; both reach the same
                    // flag reset in LogosResetTask.
                    new Handler().postDelayed(new LogosResetTask(logosActivity6, 8), 2000);
                    return;
                }
                return;
            case 6:
                LogosActivity logosActivity7 = this.activity;
                if (!logosActivity7.isFinishing() && !logosActivity7.isDestroyed()) {
                    LoadingDialog loadingDialog7 = logosActivity7.progressDialog;
                    if (loadingDialog7 != null) {
                        loadingDialog7.dismiss();
                    }
                    Intent intent7 = new Intent();
                    intent7.putExtra("template_file_path", this.file.getAbsolutePath());
                    logosActivity7.setResult(-1, intent7);
                    logosActivity7.finish();
                    new Handler().postDelayed(new LogosResetTask(logosActivity7, 11), 2000);
                    return;
                }
                return;
            default:
                LogosActivity logosActivity8 = this.activity;
                if (!logosActivity8.isFinishing() && !logosActivity8.isDestroyed()) {
                    LoadingDialog loadingDialog8 = logosActivity8.progressDialog;
                    if (loadingDialog8 != null) {
                        loadingDialog8.dismiss();
                    }
                    Intent intent8 = new Intent();
                    intent8.putExtra("template_file_path", this.file.getAbsolutePath());
                    logosActivity8.setResult(-1, intent8);
                    logosActivity8.finish();
                    // 12 has no case of its own in LogosResetTask and is handled by its default
                    // branch.
                    new Handler().postDelayed(new LogosResetTask(logosActivity8, 12), 2000);
                    return;
                }
                return;
        }
    }
}
