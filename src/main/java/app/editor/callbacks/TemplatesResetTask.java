/*
 * Clears the template activity's isReady flag when run after a template result or failure. The
 * exception is variant 6, which tells the template adapter to refresh all of its items instead.
 * Values not listed, including those above 11, share the flag reset through default.
 */
package app.editor.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.obvovex.create.design.logo.maker.logo_module.logoEditor.activities_in_editor.activities.TemplatesActivity;

public final class TemplatesResetTask implements Runnable {
    // Selects which of the merged callbacks this instance runs
    public final int variant;
    public final TemplatesActivity activity;

    public TemplatesResetTask(TemplatesActivity templatesActivity, int i) {
        this.variant = i;
        this.activity = templatesActivity;
    }

    @Override
    public final void run() {
        // TemplatesLoadListener and TemplatesResultTask post 0, 1, 2, 4, 5, 7, 8, 9, 11 and 12,
        // and each of these ends with isReady set to false.
        switch (this.variant) {
            case 0:
                this.activity.isReady = false;
                return;
            case 1:
                this.activity.isReady = false;
                return;
            case 2:
                this.activity.isReady = false;
                return;
            case 3:
                this.activity.isReady = false;
                return;
            case 4:
                this.activity.isReady = false;
                return;
            case 5:
                this.activity.isReady = false;
                return;
            case 6:
                TemplatesActivity templatesActivity = this.activity;
                RecyclerView.Adapter<?> adapter = templatesActivity.templateAdapter;
                // With no adapter yet there is nothing to refresh, so the branch returns quietly.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 7:
                this.activity.isReady = false;
                return;
            case 8:
                this.activity.isReady = false;
                return;
            case 9:
                this.activity.isReady = false;
                return;
            case 10:
                this.activity.isReady = false;
                return;
            case 11:
                this.activity.isReady = false;
                return;
            default:
                this.activity.isReady = false;
                return;
        }
    }
}
