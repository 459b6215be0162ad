/*
 * Coroutine body that records a font change for the given text in the logo screen's static
 * history. invoke uses create to build a fresh copy bound to the supplied continuation and runs
 * invokeSuspend at once. The body has no suspension point, so it finishes in that one call. It
 * captures the text sticker's current typeface, or null when there is no sticker or TextView, and
 * submits a FontRequest built from EditorCallable kinds 14 and 15.
 */
package logo.editor.callbacks;

import android.graphics.Typeface;
import android.widget.TextView;

import app.sticker.TextStickerView;
import app.tasks.FontRequest;

import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;


public final class FontLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LogoCreationScreen screen;
    public final String text;

    public FontLoadCoroutine(LogoCreationScreen logoCreationScreen, String str, Continuation continuation) {
        // Arity 2 matches the Function2 shape of scope plus continuation that invoke receives.
        super(2, continuation);
        this.screen = logoCreationScreen;
        this.text = str;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new FontLoadCoroutine(this.screen, this.text, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Fails with a ClassCastException unless obj is a CoroutineScope and obj2 a Continuation.
        FontLoadCoroutine fontLoadCoroutine = (FontLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        fontLoadCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        Typeface typeface;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value is a failed Result, before any screen state is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        TextStickerView textStickerView = this.screen.textStickerView;
        if (textStickerView != null) {
            TextView textView = textStickerView.getTextView();
            if (textView != null) {
                Typeface typeface2 = textView.getTypeface();
                typeface = typeface2;
                LogoCreationScreen.undoRedoHistory.submit(new FontRequest(new EditorCallable(this.screen, this.text, 14), new EditorCallable(this.screen, this.text, 15), typeface, 0));
                return Unit.INSTANCE;
            }
        }
        // Reached when no TextView is available, and submits the same request with a null prior
        // typeface.
        typeface = null;
        LogoCreationScreen.undoRedoHistory.submit(new FontRequest(new EditorCallable(this.screen, this.text, 14), new EditorCallable(this.screen, this.text, 15), typeface, 0));
        return Unit.INSTANCE;
    }
}
