/*
 * Relays a finished PixelCopy to a Kotlin callback, handing over the target bitmap only when the
 * copy succeeded.
 */
package logo.editor.callbacks;

import android.graphics.Bitmap;
import android.view.PixelCopy;

import app.binding.CreationSession;

import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen;

import kotlin.jvm.functions.Function1;

public final class PixelCopyCallback implements PixelCopy.OnPixelCopyFinishedListener {
    public final Bitmap bitmap;
    public final Function1 callback;

    public PixelCopyCallback(Function1 function1, Bitmap bitmap) {
        this.callback = function1;
        this.bitmap = bitmap;
    }

    @Override // android.view.PixelCopy.OnPixelCopyFinishedListener
    public final void onPixelCopyFinished(int i) {
        CreationSession creationSession = LogoCreationScreen.undoRedoHistory;
        // 0 is PixelCopy.SUCCESS. Any other result code, such as a timeout, drops the bitmap and
        // never calls the callback.
        if (i == 0) {
            this.callback.invoke(this.bitmap);
        }
    }
}
