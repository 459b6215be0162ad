package app.image.save;

import android.app.Activity;

// Shows the unlocked-all-categories message for the given activity.
public final class ToastShower extends r8.i implements A8.c_2 {
    public final Activity activity;

    public ToastShower(Activity activity2, p8.d_2 continuation) {
        super(2, continuation);
        this.activity = activity2;
    }

    @Override
    public final p8.d_2 create(Object obj, p8.d_2 continuation) {
        return new ToastShower(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ToastShower) create(obj, (p8.d_2) continuation)).invokeSuspend(k8.y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        q8.a_2 coroutineState = q8.a_2.COROUTINE_SUSPENDED;
        o2.I_2.I(obj);
        String weeklyTrialSku = AppConfig.weeklyTrialSku;
        Activity activity2 = this.activity;
        // The activity must be non-null. getString resolves the text from the activity's resources
        // for the current configuration. The behavior matches ActivityToastPresenter.
        AppConfig.showMessage(activity2, activity2.getString(com.obvovex.create.design.logo.maker.R.string.unlocked_all_categories));
        return k8.y_2.a;
    }
}
