package app.image.save;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Callback for the results of saving an image.
 */
public interface ImageSaveCallback {
    /**
     * @param imageUri The uri of the image.
     */
    void onBitmapReady(Uri imageUri, Bitmap bitmap);


    /**
     * FailureNotifier calls this with the exception it was built with.
     */
    void onFailure(Exception e);

    /**
     * SuccessNotifier calls this with its message.
     */
    void onImageSaved(String s);
}
