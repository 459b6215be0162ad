/*
 * Runs after a shape result or failure and clears the shape activity's appPurchased flag. The one
 * exception is variant 6, which asks the shapes adapter to redraw all items instead. Every other
 * value, including those above 11, gets the same flag reset.
 */
package app.editor.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.obvovex.create.design.logo.maker.logo_module.logoEditor.activities_in_editor.activities.ShapesActivity;

public final class ShapesResetTask implements Runnable {
    // Selects which of the merged callbacks this instance runs
    public final int variant;
    public final ShapesActivity activity;

    public ShapesResetTask(ShapesActivity shapesActivity, int i) {
        this.variant = i;
        this.activity = shapesActivity;
    }

    @Override
    public final void run() {
        // From ShapesLoadListener and ShapesResultTask the values 0, 1, 2, 4, 5, 7, 8, 9, 11 and
        // 12 arrive here, and each ends in the flag reset; 12 goes through default.
        switch (this.variant) {
            case 0:
                this.activity.appPurchased = false;
                return;
            case 1:
                this.activity.appPurchased = false;
                return;
            case 2:
                this.activity.appPurchased = false;
                return;
            case 3:
                this.activity.appPurchased = false;
                return;
            case 4:
                this.activity.appPurchased = false;
                return;
            case 5:
                this.activity.appPurchased = false;
                return;
            case 6:
                ShapesActivity shapesActivity = this.activity;
                RecyclerView.Adapter<?> adapter = shapesActivity.shapesAdapter;
                // A null adapter makes this a no-op; otherwise notifyDataSetChanged rebinds every
                // visible row rather than a single item.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 7:
                this.activity.appPurchased = false;
                return;
            case 8:
                this.activity.appPurchased = false;
                return;
            case 9:
                this.activity.appPurchased = false;
                return;
            case 10:
                this.activity.appPurchased = false;
                return;
            case 11:
                this.activity.appPurchased = false;
                return;
            default:
                this.activity.appPurchased = false;
                return;
        }
    }
}
