/*
 * Handles the Boolean outcome of a font fetch for the logo screen. On success it captures the text
 * sticker's current typeface as the prior state and submits a FontRequest with two EditorCallable
 * steps to the shared static history. On failure it shows a message taken from a string resource.
 * The kind field picks which pair of EditorCallable kinds and which failure message are used, and
 * invoke always returns Unit.
 */
package logo.editor.callbacks;

import android.graphics.Typeface;
import android.widget.TextView;

import app.binding.CreationSession;
import app.image.save.AppConfig;
import app.sticker.TextStickerView;
import app.tasks.FontRequest;

import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FontDownloadCallback implements Function1 {
    public final LogoCreationScreen screen;
    /**
     * The text handed to every EditorCallable built here.
     */
    public final String text;
    public final int kind;

    public FontDownloadCallback(LogoCreationScreen logoCreationScreen, String str, int i) {
        this.kind = i;
        this.screen = logoCreationScreen;
        this.text = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        String str = this.text;
        LogoCreationScreen logoCreationScreen = this.screen;
        switch (this.kind) {
            case 0:
                // Unboxing throws a NullPointerException if obj is null, and the cast fails if obj
                // is not a Boolean, so callers must pass a Boolean.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                // Left null when the screen has no text sticker or the sticker has no TextView, so
                // the request then carries a null prior typeface.
                Typeface typeface2 = null;
                if (booleanValue) {
                    TextStickerView textStickerView = logoCreationScreen.textStickerView;
                    if (textStickerView != null) {
                        TextView textView = textStickerView.getTextView();
                        if (textView != null) {
                            typeface2 = textView.getTypeface();
                        }
                    }
                    // Kind 0 uses EditorCallable kinds 10 and 11. The typeface is read before
                    // submitting, so the request holds the state from before the change.
                    LogoCreationScreen.undoRedoHistory.submit(new FontRequest(new EditorCallable(logoCreationScreen, str, 10), new EditorCallable(logoCreationScreen, str, 11), typeface2, 0));
                } else {
                    CreationSession creationSession = LogoCreationScreen.undoRedoHistory;
                    String weeklyTrialSku = AppConfig.weeklyTrialSku;
                    AppConfig.showMessage(logoCreationScreen, logoCreationScreen.getString(2132017990));
                }
                return unit;
            default:
                // Any kind other than 0 follows the same steps, with EditorCallable kinds 12 and
                // 13 and a different failure message.
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                Typeface typeface = null;
                if (booleanValue2) {
                    TextStickerView textStickerView2 = logoCreationScreen.textStickerView;
                    if (textStickerView2 != null) {
                        TextView textView2 = textStickerView2.getTextView();
                        if (textView2 != null) {
                            typeface = textView2.getTypeface();
                        }
                    }
                    LogoCreationScreen.undoRedoHistory.submit(new FontRequest(new EditorCallable(logoCreationScreen, str, 12), new EditorCallable(logoCreationScreen, str, 13), typeface, 0));
                } else {
                    CreationSession creationSession2 = LogoCreationScreen.undoRedoHistory;
                    String weeklyTrialSku2 = AppConfig.weeklyTrialSku;
                    AppConfig.showMessage(logoCreationScreen, logoCreationScreen.getString(2132017770));
                }
                return unit;
        }
    }
}
