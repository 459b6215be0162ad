/*
 * Coroutine body that returns a GenerateImageScreen to its idle state. It clears isEnabled, shows
 * the result layout and dismisses the loading dialog. create wraps the same screen in a fresh
 * instance bound to the given continuation, and invoke builds that instance and runs invokeSuspend
 * on it at once, so the body never suspends.
 */
package app.generate.listeners;

import android.view.View;

import com.obvovex.create.design.logo.maker.ai_module.ai_activities.GenerateImageScreen;

import androidx.appcompat.app.AlertDialog;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class GenerateImageResetTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GenerateImageScreen screen;

    public GenerateImageResetTask(GenerateImageScreen generateImageScreen, Continuation<Object> continuation) {
        super(2, continuation);
        this.screen = generateImageScreen;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation) new GenerateImageResetTask(this.screen, (Continuation<Object>) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope argument must be a CoroutineScope or the cast throws ClassCastException.
        return ((GenerateImageResetTask) (Object) create((CoroutineScope) scope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineSuspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows if a failed result was passed in, so none of the screen updates run in that
        // case.
        ResultKt.throwOnFailure(result);
        GenerateImageScreen generateImageScreen = this.screen;

        // Clearing this flag lets the next regenerate click in ClickActionHandler through instead
        // of showing the wait message.
        generateImageScreen.isEnabled = false;

        generateImageScreen.getMainBinding().getResultLayout().setVisibility(View.VISIBLE);

        final AlertDialog loadingDialog = generateImageScreen.loadingDialog;
        Unit unitResult = null;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            unitResult = Unit.INSTANCE;
        }

        // Returns Unit only when a loading dialog existed and was dismissed, and null otherwise.
        return unitResult;
    }
}
