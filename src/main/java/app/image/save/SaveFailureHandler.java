package app.image.save;

import android.app.Activity;
import android.util.Log;

// Logs a failure to save an image and shows the failure message.
public final class SaveFailureHandler extends r8.i implements A8.c_2 {
    public final Exception error;
    public final Activity activity;

    public SaveFailureHandler(Exception exc, Activity activity2, p8.d_2 continuation) {
        super(2, continuation);
        this.error = exc;
        this.activity = activity2;
    }

    @Override
    public final p8.d_2 create(Object obj, p8.d_2 continuation) {
        return new SaveFailureHandler(this.error, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SaveFailureHandler) create(obj, (p8.d_2) continuation)).invokeSuspend(k8.y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        q8.a_2 coroutineState = q8.a_2.COROUTINE_SUSPENDED;
        o2.I_2.I(obj);
        // Logs under the tag ImageSaveTest with the full stack trace. The user sees only the
        // generic message without the error text, unlike SaveFailureMessenger.
        Log.e("ImageSaveTest", "Error saving image", this.error);
        String weeklyTrialSku = AppConfig.weeklyTrialSku;
        Activity activity2 = this.activity;
        // The activity must be non-null, because getString is called on it.
        AppConfig.showMessage(activity2, activity2.getString(com.obvovex.create.design.logo.maker.R.string.failed_to_save_image));
        return k8.y_2.a;
    }
}
