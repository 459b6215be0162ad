/*
 * Coroutine body that logs the stored exception under the tag ImageSaveTest, then builds the user
 * message from the resource text, a space and the exception's own message. The user therefore sees
 * the raw error text as well.
 */
package app.image.save;

import android.app.Activity;
import android.util.Log;

// Logs a failure to save an image and shows the failure message with the error text.
public final class SaveFailureMessenger extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Exception error;
    public final Activity activity;

    public SaveFailureMessenger(Exception exc, Activity activity2, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.error = exc;
        this.activity = activity2;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new SaveFailureMessenger(this.error, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SaveFailureMessenger) create(obj, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        Exception exception = this.error;
        // Logged before the message is built, so the full stack trace is kept even though the user
        // sees only getMessage.
        Log.e("ImageSaveTest", "Error saving image", exception);
        String weeklyTrialSku = AppConfig.weeklyTrialSku;
        Activity activity2 = this.activity;
        StringBuilder sb = new StringBuilder();
        sb.append(activity2.getString(com.obvovex.create.design.logo.maker.R.string.failed_to_save_image));
        sb.append(" ");
        // A message of "No space left" gives the resource text, a space, then "No space left". A
        // null message makes StringBuilder append the four letters null.
        sb.append(exception.getMessage());
        AppConfig.showMessage(activity2, sb.toString());
        return kotlin.Unit.INSTANCE;
    }
}
