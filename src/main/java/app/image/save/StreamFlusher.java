/*
 * Coroutine body that flushes a captured FileOutputStream and completes with Unit. An IOException
 * from flush is rethrown as the same object through rethrow instead of being wrapped.
 */
package app.image.save;

import java.io.FileOutputStream;

// Flushes the given file output stream.
public final class StreamFlusher extends r8.i implements A8.c_2 {
    public final FileOutputStream stream;

    public StreamFlusher(FileOutputStream fileOutputStream, p8.d_2 continuation) {
        super(2, continuation);
        this.stream = fileOutputStream;
    }

    @Override
    public final p8.d_2 create(Object obj, p8.d_2 continuation) {
        // Copies share the one stream, so a flush through any copy acts on the same file.
        return new StreamFlusher(this.stream, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Starting builds a fresh copy for the given continuation and runs it at once with Unit as
        // input.
        return ((StreamFlusher) create(obj, (p8.d_2) continuation)).invokeSuspend(k8.y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            q8.a_2 coroutineState;
            q8.a_2 coroutineState2 = q8.a_2.COROUTINE_SUSPENDED;
            coroutineState = coroutineState2;
            o2.I_2.I(obj);
            this.stream.flush();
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
