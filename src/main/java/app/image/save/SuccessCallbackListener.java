/*
 * Adapter that lets one Function1 serve both as a task success listener and as a PermissionX
 * request callback. Permission results reach handleResult, which passes only the all-granted flag
 * to the callback as a boxed Boolean. Task successes pass the result object straight through.
 */
package app.image.save;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.tasks.OnSuccessListener;
import com.permissionx.guolindev.callback.RequestCallback;
import com.obvovex.create.design.logo.maker.logo_module.activities_views.CategoryScreen;

import java.util.ArrayList;
import java.util.List;

// Forwards success results and boolean outcomes to the given callback.
public final class SuccessCallbackListener implements OnSuccessListener, RequestCallback {
    public final int mode;
    public final kotlin.jvm.functions.Function1 callback;


    public SuccessCallbackListener(int i, kotlin.jvm.functions.Function1 function) {
        this.mode = i;
        this.callback = function;
    }

    /**
     * Only success decides the callback argument: true when all permissions were granted, false
     * otherwise. A null callback is skipped rather than called.
     */
    public void handleResult(boolean success, ArrayList loadedTemplates, ArrayList nativeAdItems) {
        switch (this.mode) {
            case 0:
                kotlin.jvm.functions.Function1 callback = this.callback;
                if (success) {
                    if (callback != null) {
                        callback.invoke(true);
                    }
                    return;
                }
                if (callback != null) {
                    callback.invoke(false);
                }
                return;
            default:
                kotlin.jvm.functions.Function1 callback2 = this.callback;
                if (success) {
                    if (callback2 != null) {
                        callback2.invoke(true);
                    }
                    return;
                }
                if (callback2 != null) {
                    callback2.invoke(false);
                }
                return;
        }
    }

    /** PermissionX's result: all asked permissions granted or not, then the granted and denied ones. */
    @Override
    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        // The granted and denied lists are copied into new ArrayLists before being handed on, so
        // the callee never holds PermissionX's own lists.
        handleResult(allGranted, new ArrayList(grantedList), new ArrayList(deniedList));
    }

    @Override
    public void onSuccess(Object obj) {
        // There is no null check here, unlike in handleResult. A listener registered for task
        // success therefore needs a non-null callback, or onSuccess throws NullPointerException.
        kotlin.jvm.functions.Function1 function1 = this.callback;
        switch (this.mode) {
            case 2:
                ConstraintLayout layout = CategoryScreen.rootLayout;
                function1.invoke(obj);
                return;
            default:
                ConstraintLayout layout2 = CategoryScreen.rootLayout;
                function1.invoke(obj);
                return;
        }
    }
}
