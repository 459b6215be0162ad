/*
 * Coroutine body that, when started, looks up the unlocked_all_categories string through the
 * stored activity and passes it to AppConfig.showMessage. It then completes with Unit and never
 * suspends.
 */
package app.image.save;

import android.app.Activity;

// Shows the unlocked-all-categories message for the given activity.
public final class ToastShower extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Activity activity;

    public ToastShower(Activity activity2, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = activity2;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Each start gets a fresh copy bound to the new continuation. Only the activity carries
        // over, and the receiver argument is ignored.
        return new ToastShower(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ToastShower) create(obj, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value passed in is a failed result, so the message appears only on a
        // normal start.
        kotlin.ResultKt.throwOnFailure(obj);
        String weeklyTrialSku = AppConfig.weeklyTrialSku;
        Activity activity2 = this.activity;
        AppConfig.showMessage(activity2, activity2.getString(com.obvovex.create.design.logo.maker.R.string.unlocked_all_categories));
        return kotlin.Unit.INSTANCE;
    }
}
