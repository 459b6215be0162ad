/*
 * Runs as a delayed Runnable after the logo picker has returned a result or hit a failure, and
 * clears the activity's isPaidFlag. The variant number matters only for value 6, which refreshes
 * the logo list adapter instead. Every other value, including ones above 11, gets the same flag
 * reset.
 */
package app.editor.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.obvovex.create.design.logo.maker.logo_module.logoEditor.activities_in_editor.activities.LogosActivity;

public final class LogosResetTask implements Runnable {
    // Selects which of the merged callbacks this instance runs
    public final int variant;
    public final LogosActivity activity;

    public LogosResetTask(LogosActivity logosActivity, int i) {
        this.variant = i;
        this.activity = logosActivity;
    }

    @Override
    public final void run() {
        // The values posted by LogosLoadListener and LogosResultTask (0, 1, 2, 4, 5, 7, 8, 9, 11
        // and 12) all end in the flag reset; 12 reaches it through default.
        switch (this.variant) {
            case 0:
                this.activity.isPaidFlag = false;
                return;
            case 1:
                this.activity.isPaidFlag = false;
                return;
            case 2:
                this.activity.isPaidFlag = false;
                return;
            case 3:
                this.activity.isPaidFlag = false;
                return;
            case 4:
                this.activity.isPaidFlag = false;
                return;
            case 5:
                this.activity.isPaidFlag = false;
                return;
            case 6:
                LogosActivity logosActivity = this.activity;
                RecyclerView.Adapter<?> adapter = logosActivity.logoAdapter;
                // Nothing happens when the adapter has not been created yet; otherwise every bound
                // row is redrawn.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 7:
                this.activity.isPaidFlag = false;
                return;
            case 8:
                this.activity.isPaidFlag = false;
                return;
            case 9:
                this.activity.isPaidFlag = false;
                return;
            case 10:
                this.activity.isPaidFlag = false;
                return;
            case 11:
                this.activity.isPaidFlag = false;
                return;
            default:
                this.activity.isPaidFlag = false;
                return;
        }
    }
}
