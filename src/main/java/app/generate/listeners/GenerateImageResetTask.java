package app.generate.listeners;

import android.view.View;

import com.obvovex.create.design.logo.maker.ai_module.ai_activities.GenerateImageScreen;

import kotlinx.coroutines.CoroutineScope;
import o2.I_2;

/**
 * Coroutine body that ends a generation. It clears isEnabled, which ClickActionHandler checks
 * before regenerating, shows the result layout and dismisses the loading dialog.
 */
public final class GenerateImageResetTask extends r8.i implements A8.c_2 {
    public final GenerateImageScreen screen;

    public GenerateImageResetTask(GenerateImageScreen generateImageScreen, p8.d_2 continuation) {
        super(2, continuation);
        this.screen = generateImageScreen;
    }

    @Override
    public final p8.d_2 create(Object value, p8.d_2 continuation) {
        return new GenerateImageResetTask(this.screen, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The result of invokeSuspend is returned as is, so invoke yields null when there is no
        // loading dialog.
        return ((GenerateImageResetTask) create((CoroutineScope) scope, (p8.d_2) continuation)).invokeSuspend(k8.y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        q8.a_2 coroutineSuspended = q8.a_2.COROUTINE_SUSPENDED;
        I_2.I(result);
        GenerateImageScreen generateImageScreen = this.screen;

        generateImageScreen.isEnabled = false;

        generateImageScreen.getMainBinding().resultLayout.setVisibility(View.VISIBLE);

        final h.y_2 loadingDialog = generateImageScreen.loadingDialog;
        // Stays null when loadingDialog is null. Callers then get null instead of Unit.
        k8.y_2 unitResult = null;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            unitResult = k8.y_2.a;
        }

        return unitResult;
    }
}
