/*
 * Click handler for the size step buttons of a seek bar settings panel. Kind 0 logs a plus event
 * and raises seekBarFour by 3 with animation. Any other kind logs a minus event and lowers it by 3
 * without animation.
 */
package logo.editor.callbacks;

import android.view.View;
import android.widget.ProgressBar;

import app.binding.CreationSession;
import app.binding.SeekBarSettingsBinding;
import app.image.save.ShareUtils;

import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen;

public final class SizeStepClickListener implements View.OnClickListener {
    public final SeekBarSettingsBinding panel;
    public final LogoCreationScreen screen;
    public final int kind;

    public SizeStepClickListener(LogoCreationScreen logoCreationScreen, SeekBarSettingsBinding seekBarSettingsBinding, int i) {
        this.kind = i;
        this.screen = logoCreationScreen;
        this.panel = seekBarSettingsBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SeekBarSettingsBinding seekBarSettingsBinding = this.panel;
        LogoCreationScreen logoCreationScreen = this.screen;
        switch (this.kind) {
            case 0:
                CreationSession creationSession = LogoCreationScreen.undoRedoHistory;
                // The event is logged on every click, even when the bar is already at its limit
                // and no step is taken.
                ShareUtils.logEvent(logoCreationScreen, "logo_editor_activity", "size_plus_sticker_btn_click");
                int progress = seekBarSettingsBinding.seekBarFour.getProgress();
                ProgressBar progressBar = seekBarSettingsBinding.seekBarFour;
                // Steps only when progress is below max. ProgressBar clamps the new value, so with
                // max 100 a progress of 99 becomes 102 and is stored as 100.
                if (progress < progressBar.getMax()) {
                    progressBar.setProgress(progress + 3, true);
                    return;
                }
                return;
            default:
                CreationSession creationSession2 = LogoCreationScreen.undoRedoHistory;
                ShareUtils.logEvent(logoCreationScreen, "logo_editor_activity", "size_minus_sticker_btn_click");
                int progress2 = seekBarSettingsBinding.seekBarFour.getProgress();
                // Steps only when progress is above 0. A progress of 2 gives -1, which ProgressBar
                // clamps to 0.
                if (progress2 > 0) {
                    seekBarSettingsBinding.seekBarFour.setProgress(progress2 - 3);
                    return;
                }
                return;
        }
    }
}
