/*
 * Reacts to a boolean result by recoloring the editor's current sticker in one of two ways, chosen
 * by kind. Kind 0 records the change through the screen's static history, keeping a captured prior
 * text color. Any other kind paints the sticker view at once and records nothing.
 */
package logo.editor.callbacks;

import android.widget.TextView;

import ads.AdListener2;

import app.sticker.StickerView;
import app.sticker.TextStickerView;
import app.tasks.ColorRequest;

import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen;

public final class ColorChangeListener implements AdListener2 {
    public final int color;
    public final LogoCreationScreen screen;
    public final int kind;

    public ColorChangeListener(LogoCreationScreen logoCreationScreen, int i, int i2) {
        this.kind = i2;
        this.screen = logoCreationScreen;
        this.color = i;
    }

    @Override // ads.AdListener2
    public final void onResult(boolean z) {
        // Only kind 0 goes through the history. Every other kind, negative ones included, takes
        // the direct path.
        switch (this.kind) {
            case 0:
                LogoCreationScreen logoCreationScreen = this.screen;
                TextStickerView textStickerView2 = logoCreationScreen.textStickerView;
                // Stays null when there is no text sticker or it has no TextView, which selects
                // the fallback color in the request below.
                Integer num = null;
                if (textStickerView2 != null) {
                    TextView textView = textStickerView2.getTextView();
                    if (textView != null) {
                        num = Integer.valueOf(textView.getCurrentTextColor());
                    }
                }
                String.valueOf(num);
                // The request gets two EditorUpdateCallback steps of kinds 6 and 7 on the same
                // color, plus the prior color read above.
                int i = this.color;
                // falls back to a default text color when no current color is known
                LogoCreationScreen.undoRedoHistory.submit(new ColorRequest(new EditorUpdateCallback(i, 6, logoCreationScreen), new EditorUpdateCallback(i, 7, logoCreationScreen), num != null ? num.intValue() : -8059386, 0));
                return;
            default:
                // Direct path: no history entry is made, and nothing happens if the screen has no
                // sticker view.
                StickerView stickerView2 = this.screen.getStickerView();
                if (stickerView2 != null) {
                    stickerView2.setColor(this.color);
                }
                return;
        }
    }
}
