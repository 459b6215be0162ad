/*
 * Applies one float value to the logo screen's text sticker, chosen by kind. Kinds 0 and 1 pass it
 * to the sticker's scaleTextView together with its TextView. Kind 2 and every other kind set it as
 * the alpha of the sticker's content view. Nothing happens when the screen has no text sticker,
 * and invoke always returns Unit.
 */
package logo.editor.callbacks;

import android.widget.TextView;

import app.sticker.TextStickerView;

import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewUpdateAction implements Function0 {
    public final int kind;
    public final LogoCreationScreen screen;
    /**
     * Used as a scale factor by kinds 0 and 1 and as an alpha by the rest, so its valid range
     * depends on kind.
     */
    public final float alpha;

    public ViewUpdateAction(LogoCreationScreen logoCreationScreen, float f, int i) {
        this.kind = i;
        this.screen = logoCreationScreen;
        this.alpha = f;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                LogoCreationScreen logoCreationScreen = this.screen;
                TextStickerView textStickerView = logoCreationScreen.textStickerView;
                if (textStickerView != null) {
                    TextView textView = textStickerView.getTextView();
                    if (textView != null) {
                        // Both the sticker and its TextView must be present, or the scale call is
                        // skipped.
                        TextStickerView textStickerView2 = logoCreationScreen.textStickerView;
                        if (textStickerView2 != null) {
                            textStickerView2.scaleTextView(this.alpha, textView);
                        }
                    }
                }
                break;
            case 1:
                LogoCreationScreen logoCreationScreen2 = this.screen;
                TextStickerView textStickerView6 = logoCreationScreen2.textStickerView;
                if (textStickerView6 != null) {
                    TextView textView2 = textStickerView6.getTextView();
                    if (textView2 != null) {
                        TextStickerView textStickerView8 = logoCreationScreen2.textStickerView;
                        if (textStickerView8 != null) {
                            textStickerView8.scaleTextView(this.alpha, textView2);
                        }
                    }
                }
                break;
            case 2:
                TextStickerView textStickerView10 = this.screen.textStickerView;
                if (textStickerView10 != null) {
                    // View alpha runs from 0, fully transparent, to 1, fully opaque.
                    textStickerView10.contentView.setAlpha(this.alpha);
                    break;
                }
                break;
            default:
                // Kind 3 and any other unmatched kind repeat the alpha update of kind 2.
                TextStickerView textStickerView12 = this.screen.textStickerView;
                if (textStickerView12 != null) {
                    textStickerView12.contentView.setAlpha(this.alpha);
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
