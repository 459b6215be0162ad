package app.image.save;

// Passes the given exception to the callback's onFailure.
public final class FailureNotifier extends r8.i implements A8.c_2 {
    /**
     * create copies both fields, so every run delivers the same exception to the same callback.
     */
    public final ImageSaveCallback callback;
    public final Exception error;

    public FailureNotifier(ImageSaveCallback imageSaveCallback, Exception exc, p8.d_2 continuation) {
        super(2, continuation);
        this.callback = imageSaveCallback;
        this.error = exc;
    }

    @Override
    public final p8.d_2 create(Object obj, p8.d_2 continuation) {
        return new FailureNotifier(this.callback, this.error, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((FailureNotifier) create(obj, (p8.d_2) continuation)).invokeSuspend(k8.y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        o2.I_2.I(obj);
        // The callback must be non-null; anything onFailure throws propagates out of
        // invokeSuspend.
        this.callback.onFailure(this.error);
        return k8.y_2.a;
    }
}
