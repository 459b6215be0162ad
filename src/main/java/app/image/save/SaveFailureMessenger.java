package app.image.save;

import android.app.Activity;
import android.util.Log;

// Logs a failure to save an image and shows the failure message with the error text.
public final class SaveFailureMessenger extends r8.i implements A8.c_2 {
    public final Exception error;
    public final Activity activity;

    public SaveFailureMessenger(Exception exc, Activity activity2, p8.d_2 continuation) {
        super(2, continuation);
        this.error = exc;
        this.activity = activity2;
    }

    @Override
    public final p8.d_2 create(Object obj, p8.d_2 continuation) {
        return new SaveFailureMessenger(this.error, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SaveFailureMessenger) create(obj, (p8.d_2) continuation)).invokeSuspend(k8.y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        q8.a_2 coroutineState = q8.a_2.COROUTINE_SUSPENDED;
        o2.I_2.I(obj);
        // error must be non-null, or getMessage throws NullPointerException.
        Exception exception = this.error;
        Log.e("ImageSaveTest", "Error saving image", exception);
        String weeklyTrialSku = AppConfig.weeklyTrialSku;
        Activity activity2 = this.activity;
        StringBuilder sb = new StringBuilder();
        sb.append(activity2.getString(com.obvovex.create.design.logo.maker.R.string.failed_to_save_image));
        sb.append(" ");
        // A null message is appended as the text "null". For a message "disk full", the result is
        // the failure string, a space, then "disk full".
        sb.append(exception.getMessage());
        AppConfig.showMessage(activity2, sb.toString());
        return k8.y_2.a;
    }
}
