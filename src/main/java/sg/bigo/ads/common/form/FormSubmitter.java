/*
 * Sends completed form data through one shared FormRequester, and keeps a process-wide table of
 * form data maps keyed by int id. submit reports a start event and calls the requester. On the
 * requester's result it calls the SubmitCallback first, then reports success or failure, with the
 * error codes and message on failure. requester must be assigned before submit; otherwise the call
 * does nothing and no callback fires.
 */
package sg.bigo.ads.common.form;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import sg.bigo.ads.common.FormRequester;
import sg.bigo.ads.core.report.EventReporter;

public final class FormSubmitter {

    public interface SubmitCallback {

        void onSubmitSuccess(int i);

        void onSubmitFailed(Map<String, Object> map);
    }

    private static final FormSubmitter INSTANCE = new FormSubmitter();
    /**
     * ConcurrentHashMap allows access from several threads but rejects null keys and values, so
     * putForm throws NullPointerException for a null map.
     */
    private static final Map<Integer, Map<String, Object>> FORMS = new ConcurrentHashMap();
    public FormRequester requester;
    public final AtomicBoolean initialized = new AtomicBoolean(false);

    @Nullable
    public static Map<String, Object> getForm(int i) {
        if (FORMS.containsKey(Integer.valueOf(i))) {
            return FORMS.get(Integer.valueOf(i));
        }
        return null;
    }

    private FormSubmitter() {
    }

    public static FormSubmitter getInstance() {
        return INSTANCE;
    }

    public static void putForm(int i, @NonNull Map<String, Object> map) {
        FORMS.put(Integer.valueOf(i), map);
    }

    public static void removeForm(int i) {
        FORMS.remove(Integer.valueOf(i));
    }

    /**
     * A null map returns just as quietly as a missing requester, with no event and no callback. i
     * is passed back unchanged to onSubmitSuccess and to every report.
     */
    public final void submit(final Map<String, Object> map, final SubmitCallback submitCallback, final int i) {
        if (this.requester == null) {
            return;
        }
        if (map == null) {
            return;
        }
        // Event 1 is reported before the request, 2 after success and 3 after failure.
        EventReporter.reportSubmit(1, i, "");
        this.requester.request(map, new FormRequester.RequestCallback() {
            @Override
            public final void onFailure(int code, int subCode, String msg) {
                SubmitCallback callback = submitCallback;
                if (callback != null) {
                    callback.onSubmitFailed(map);
                }
                Locale locale = Locale.ENGLISH;
                EventReporter.reportSubmit(3, i, "code: " + code + ", subcode: " + subCode + ", error msg: " + msg);
            }

            @Override
            public final void onSuccess() {
                SubmitCallback callback = submitCallback;
                if (callback != null) {
                    callback.onSubmitSuccess(i);
                }
                EventReporter.reportSubmit(2, i, "");
            }
        });
    }
}
