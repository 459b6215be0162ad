/*
 * Click listener that passes a fixed category to LogoStepOneScreen.selectCategory: kind 0 selects
 * "graphic".
 */
package app.generate.listeners;

import android.view.View;

import com.obvovex.create.design.logo.maker.ai_module.ai_activities.LogoStepOneScreen;

public final class LogoStepOneOptionListener implements View.OnClickListener {
    public final int kind;
    public final LogoStepOneScreen screen;

    public LogoStepOneOptionListener(LogoStepOneScreen logoStepOneScreen, int kind) {
        this.kind = kind;
        this.screen = logoStepOneScreen;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                LogoStepOneScreen logoStepOneScreen = this.screen;
                logoStepOneScreen.selectCategory("graphic");
                return;
            // Every other kind, including negative values, selects "logos".
            default:
                LogoStepOneScreen logoStepOneScreen2 = this.screen;
                logoStepOneScreen2.selectCategory("logos");
                return;
        }
    }
}
