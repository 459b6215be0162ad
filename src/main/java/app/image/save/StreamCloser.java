/*
 * Coroutine body that closes a captured FileOutputStream when started and completes with Unit. Any
 * IOException from close escapes through rethrow as the same object, so the calling coroutine sees
 * the original exception type.
 */
package app.image.save;

import java.io.FileOutputStream;

// Closes the given file output stream.
public final class StreamCloser extends r8.i implements A8.c_2 {
    public final FileOutputStream stream;

    public StreamCloser(FileOutputStream fileOutputStream, p8.d_2 continuation) {
        super(2, continuation);
        this.stream = fileOutputStream;
    }

    @Override
    public final p8.d_2 create(Object obj, p8.d_2 continuation) {
        // Copies share the one stream object, so closing through any copy closes it for all.
        return new StreamCloser(this.stream, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((StreamCloser) create(obj, (p8.d_2) continuation)).invokeSuspend(k8.y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            q8.a_2 coroutineState;
            q8.a_2 coroutineState2 = q8.a_2.COROUTINE_SUSPENDED;
            coroutineState = coroutineState2;
            o2.I_2.I(obj);
            // After this, further writes on the stream throw IOException.
            this.stream.close();
            return k8.y_2.a;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
