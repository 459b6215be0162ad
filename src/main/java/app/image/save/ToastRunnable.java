/*
 * The stored context must be an Activity, because run casts it and throws ClassCastException
 * otherwise.
 */
package app.image.save;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

// Runnable that shows a short Toast with the given message on the activity's application context.
public final class ToastRunnable implements Runnable {
    public final Context context;
    public final int mode;
    public final String message;

    public ToastRunnable(Context context, String str, int i) {
        this.mode = i;
        this.context = context;
        this.message = str;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // The application context outlives the activity, so the toast is not tied to the
                // activity's lifetime. The 0 is Toast.LENGTH_SHORT.
                Toast.makeText(((Activity) this.context).getApplicationContext(), this.message, 0).show();
                return;
            default:
                Toast.makeText(((Activity) this.context).getApplicationContext(), this.message, 0).show();
                return;
        }
    }
}
