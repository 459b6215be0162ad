/*
 * On resumption it records the delivered value and calls back into
 * ShareUtils.saveBitmapForSharing, passing itself as the only non-null argument.
 */
package app.image.save;

import android.app.Activity;

// Continuation state for ShareUtils.saveBitmapForSharing.
public final class ImageSaveContinuation extends r8.c_2 {
    public Activity activity;
    public Object data;
    public Object file;
    public Object result;
    public int state;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the lower bits, so a state of 2 becomes 0x80000002.
        this.state |= Integer.MIN_VALUE;
        return ShareUtils.saveBitmapForSharing(null, null, this);
    }

    public ImageSaveContinuation(p8.d_2 continuation2) {
        super(continuation2);
    }
}
