/*
 * Runnable that asks the logo screen to bring its text layers to the front. The kind field picks a
 * branch, but both branches do the same thing, so every kind gives the same result.
 */
package logo.editor.callbacks;

import android.app.Activity;

import app.binding.CreationSession;

import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen;

public final class DelayedScreenTask implements Runnable {
    public final Activity activity;
    public final LogoCreationScreen screen;
    public final int kind;

    public DelayedScreenTask(LogoCreationScreen logoCreationScreen, Activity activity, int i) {
        this.kind = i;
        this.screen = logoCreationScreen;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                CreationSession creationSession = LogoCreationScreen.undoRedoHistory;
                // The screen is read when the task runs, so a posted task acts on the layers as
                // they are at that moment.
                this.screen.bringTextLayersToFront();
                return;
            default:
                CreationSession creationSession2 = LogoCreationScreen.undoRedoHistory;
                this.screen.bringTextLayersToFront();
                return;
        }
    }
}
