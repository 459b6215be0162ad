/*
 * Coroutine body that opens a FileOutputStream on a captured File and returns the stream as its
 * result. The caller receives the open stream and owns closing it.
 */
package app.image.save;

import java.io.File;
import java.io.FileOutputStream;

// Opens a file output stream for the given file.
public final class StreamOpener extends r8.i implements A8.c_2 {
    public final File file;

    public StreamOpener(File file, p8.d_2 continuation) {
        super(2, continuation);
        this.file = file;
    }

    @Override
    public final p8.d_2 create(Object obj, p8.d_2 continuation) {
        return new StreamOpener(this.file, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((StreamOpener) create(obj, (p8.d_2) continuation)).invokeSuspend(k8.y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            q8.a_2 coroutineState;
            q8.a_2 coroutineState2 = q8.a_2.COROUTINE_SUSPENDED;
            coroutineState = coroutineState2;
            o2.I_2.I(obj);
            // Opening creates the file or truncates an existing one to zero length. A missing
            // parent directory, or a path that is a directory, throws FileNotFoundException, which
            // rethrow passes on unchanged.
            return new FileOutputStream(this.file);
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
