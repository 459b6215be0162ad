/*
 * On resumption it records the delivered value and calls back into ShareUtils.saveAndNotify,
 * passing itself as the only non-null argument.
 */
package app.image.save;

import android.app.Activity;

// Continuation state for ShareUtils.saveAndNotify.
public final class AdsContinuation extends r8.c_2 {
    public Activity activity;
    public String path;
    public ImageSaveCallback callback;
    public Object result;
    public int state;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the lower bits, so a state of 1 becomes 0x80000001.
        this.state |= Integer.MIN_VALUE;
        return ShareUtils.saveAndNotify(null, null, null, this);
    }

    public AdsContinuation(p8.d_2 continuation2) {
        super(continuation2);
    }
}
