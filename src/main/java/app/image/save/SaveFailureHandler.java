/*
 * Coroutine body that, when started, logs the stored exception with its stack trace under the tag
 * ImageSaveTest. It then passes the activity's failed_to_save_image string to
 * AppConfig.showMessage. The exception's own text is not shown to the user.
 */
package app.image.save;

import android.app.Activity;
import android.util.Log;

// Logs a failure to save an image and shows the failure message.
public final class SaveFailureHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Exception error;
    public final Activity activity;

    public SaveFailureHandler(Exception exc, Activity activity2, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.error = exc;
        this.activity = activity2;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Fresh copy per start, carrying the same exception and activity.
        return new SaveFailureHandler(this.error, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SaveFailureHandler) create(obj, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Logging comes first, so the trace is recorded even if showing the message later throws.
        Log.e("ImageSaveTest", "Error saving image", this.error);
        String weeklyTrialSku = AppConfig.weeklyTrialSku;
        Activity activity2 = this.activity;
        // getString resolves the text for the activity's current configuration.
        AppConfig.showMessage(activity2, activity2.getString(com.obvovex.create.design.logo.maker.R.string.failed_to_save_image));
        return kotlin.Unit.INSTANCE;
    }
}
