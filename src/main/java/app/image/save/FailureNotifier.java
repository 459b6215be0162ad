/*
 * Coroutine body that delivers a stored exception to an ImageSaveCallback's onFailure when
 * started. It then completes with Unit without suspending.
 */
package app.image.save;

// Passes the given exception to the callback's onFailure.
public final class FailureNotifier extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ImageSaveCallback callback;
    public final Exception error;

    public FailureNotifier(ImageSaveCallback imageSaveCallback, Exception exc, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.callback = imageSaveCallback;
        this.error = exc;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Each copy shares the same callback and exception, so starting it twice reports the same
        // error twice.
        return new FailureNotifier(this.callback, this.error, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((FailureNotifier) create(obj, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed incoming result is rethrown before onFailure runs, so the callback is not told
        // in that case.
        kotlin.ResultKt.throwOnFailure(obj);
        this.callback.onFailure(this.error);
        return kotlin.Unit.INSTANCE;
    }
}
