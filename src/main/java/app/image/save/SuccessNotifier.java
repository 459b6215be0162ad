package app.image.save;

// Passes the given message to the callback's onImageSaved.
public final class SuccessNotifier extends r8.i implements A8.c_2 {
    /**
     * create copies both fields, so every run delivers the same message to the same callback.
     */
    public final ImageSaveCallback callback;
    public final String message;

    public SuccessNotifier(ImageSaveCallback imageSaveCallback, String str, p8.d_2 continuation) {
        super(2, continuation);
        this.callback = imageSaveCallback;
        this.message = str;
    }

    @Override
    public final p8.d_2 create(Object obj, p8.d_2 continuation) {
        return new SuccessNotifier(this.callback, this.message, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SuccessNotifier) create(obj, (p8.d_2) continuation)).invokeSuspend(k8.y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        o2.I_2.I(obj);
        // The callback must be non-null; anything onImageSaved throws propagates out of
        // invokeSuspend.
        this.callback.onImageSaved(this.message);
        return k8.y_2.a;
    }
}
