package app.image.save;

// Receives a single result value.
public interface ResultCallback {
    /**
     * The result is typed Object, so receivers must cast it.
     */
    void onResult(Object result);
}
