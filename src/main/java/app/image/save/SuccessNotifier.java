/*
 * Coroutine body that reports a successful save by passing a stored string to an
 * ImageSaveCallback's onImageSaved once per start. It then completes with Unit without suspending.
 */
package app.image.save;

// Passes the given message to the callback's onImageSaved.
public final class SuccessNotifier extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ImageSaveCallback callback;
    public final String message;

    public SuccessNotifier(ImageSaveCallback imageSaveCallback, String str, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.callback = imageSaveCallback;
        this.message = str;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Copies share the callback and message, so each start reports the same string again.
        return new SuccessNotifier(this.callback, this.message, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SuccessNotifier) create(obj, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed incoming result is rethrown first, and onImageSaved is then not called.
        kotlin.ResultKt.throwOnFailure(obj);
        this.callback.onImageSaved(this.message);
        return kotlin.Unit.INSTANCE;
    }
}
