/*
 * Runs one of several editor actions on the logo screen, chosen by kind. Kinds 0 and 1 mirror the
 * text sticker horizontally and kinds 2 and 3 mirror it vertically, each by toggling a scale
 * between -1 and 1. Kinds 4 and 5 refresh the draft manager and show a message, and kind 6
 * refreshes the undo and redo buttons. Any other kind saves a draft, and every branch returns
 * Unit.
 */
package logo.editor.callbacks;

import app.binding.CreationSession;
import app.image.save.AppConfig;
import app.sticker.TextStickerView;

import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScreenToggleAction implements Function0 {
    public final LogoCreationScreen screen;
    public final int kind;

    public ScreenToggleAction(LogoCreationScreen logoCreationScreen, int i) {
        this.kind = i;
        this.screen = logoCreationScreen;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        LogoCreationScreen logoCreationScreen;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // Does nothing when the screen has no text sticker.
                TextStickerView textStickerView2 = this.screen.textStickerView;
                if (textStickerView2 != null) {
                    // Only an exact -1 counts as mirrored: 1.0 becomes -1.0 and -1.0 becomes 1.0,
                    // but a scale of 1.5 becomes -1.0 and loses its size.
                    if (textStickerView2.getScaleX() == -1.0f) {
                        textStickerView2.setScaleX(1.0f);
                    } else {
                        textStickerView2.setScaleX(-1.0f);
                    }
                }
                return unit;
            case 1:
                TextStickerView textStickerView4 = this.screen.textStickerView;
                if (textStickerView4 != null) {
                    // Same toggle as kind 0, written with an early return.
                    if (textStickerView4.getScaleX() == -1.0f) {
                        textStickerView4.setScaleX(1.0f);
                        return unit;
                    }
                    textStickerView4.setScaleX(-1.0f);
                }
                return unit;
            case 2:
                TextStickerView textStickerView6 = this.screen.textStickerView;
                if (textStickerView6 != null) {
                    // Vertical counterpart of the scaleX toggle, with the same exact -1 test.
                    if (textStickerView6.getScaleY() == -1.0f) {
                        textStickerView6.setScaleY(1.0f);
                    } else {
                        textStickerView6.setScaleY(-1.0f);
                    }
                }
                return unit;
            case 3:
                TextStickerView textStickerView8 = this.screen.textStickerView;
                if (textStickerView8 != null) {
                    if (textStickerView8.getScaleY() == -1.0f) {
                        textStickerView8.setScaleY(1.0f);
                        return unit;
                    }
                    textStickerView8.setScaleY(-1.0f);
                }
                return unit;
            case 4:
                CreationSession creationSession = LogoCreationScreen.undoRedoHistory;
                logoCreationScreen = this.screen;
                // The draft manager is refreshed first, then the string resource message is shown
                // over the screen.
                logoCreationScreen.getDraftManager().refresh();
                String weeklyTrialSku = AppConfig.weeklyTrialSku;
                AppConfig.showMessage(logoCreationScreen, logoCreationScreen.getString(2132017990));
                return unit;
            case 5:
                CreationSession creationSession2 = LogoCreationScreen.undoRedoHistory;
                logoCreationScreen = this.screen;
                logoCreationScreen.getDraftManager().refresh();
                String weeklyTrialSku2 = AppConfig.weeklyTrialSku;
                AppConfig.showMessage(logoCreationScreen, logoCreationScreen.getString(2132017990));
                return unit;
            case 6:
                CreationSession creationSession3 = LogoCreationScreen.undoRedoHistory;
                this.screen.updateUndoRedoButtons();
                return unit;
            default:
                // Catches every kind not matched above, including negative values and values above
                // 6.
                this.screen.saveDraft();
                return unit;
        }
    }
}
