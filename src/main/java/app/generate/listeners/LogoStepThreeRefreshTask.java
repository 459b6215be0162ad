/*
 * Coroutine body that calls refresh() once on a LogoStepThreeScreen and completes with Unit. It
 * never suspends. create binds the same screen to a new continuation, and invoke runs the body on
 * that copy straight away.
 */
package app.generate.listeners;

import com.obvovex.create.design.logo.maker.ai_module.ai_activities.LogoStepThreeScreen;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class LogoStepThreeRefreshTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LogoStepThreeScreen screen;

    public LogoStepThreeRefreshTask(LogoStepThreeScreen logoStepThreeScreen, Continuation<Object> continuation) {
        super(2, continuation);
        this.screen = logoStepThreeScreen;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation) new LogoStepThreeRefreshTask(this.screen, (Continuation<Object>) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope argument must be a CoroutineScope or this cast throws ClassCastException.
        LogoStepThreeRefreshTask task = (LogoStepThreeRefreshTask) (Object) create((CoroutineScope) scope, (Continuation<?>) continuation);
        Unit unitResult = Unit.INSTANCE;
        task.invokeSuspend(unitResult);
        // Returns Unit whatever invokeSuspend produced, unlike GenerateImageResetTask, which
        // passes its body's result through.
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineSuspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed result is rethrown here, so refresh() never runs in that case.
        ResultKt.throwOnFailure(result);
        LogoStepThreeScreen logoStepThreeScreen = this.screen;
        logoStepThreeScreen.refresh();
        return Unit.INSTANCE;
    }
}
