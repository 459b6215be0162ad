package app.generate.listeners;

import com.obvovex.create.design.logo.maker.ai_module.ai_activities.LogoStepThreeScreen;

import kotlinx.coroutines.CoroutineScope;

import o2.I_2;

/**
 * Coroutine body that refreshes the step-three screen. It never suspends, so invokeSuspend
 * finishes in one pass.
 */
public final class LogoStepThreeRefreshTask extends r8.i implements A8.c_2 {
    public final LogoStepThreeScreen screen;

    public LogoStepThreeRefreshTask(LogoStepThreeScreen logoStepThreeScreen, p8.d_2 continuation) {
        super(2, continuation);
        this.screen = logoStepThreeScreen;
    }

    @Override
    public final p8.d_2 create(Object value, p8.d_2 continuation) {
        return new LogoStepThreeRefreshTask(this.screen, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each run gets a fresh task, and invoke always returns Unit, whatever invokeSuspend
        // returns.
        LogoStepThreeRefreshTask task = (LogoStepThreeRefreshTask) create((CoroutineScope) scope, (p8.d_2) continuation);
        k8.y_2 unitResult = k8.y_2.a;
        task.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        q8.a_2 coroutineSuspended = q8.a_2.COROUTINE_SUSPENDED;
        I_2.I(result);
        LogoStepThreeScreen logoStepThreeScreen = this.screen;
        logoStepThreeScreen.refresh();
        return k8.y_2.a;
    }
}
