/*
 * Keeps the state of one rendered form: its views, field holder, ad type, form id and the time the
 * form first became visible. It answers FormLayoutBuilder's UI callbacks and FormSubmitter's
 * result callbacks, and turns each into a numbered report through reportEvent. Elapsed time is
 * measured from startTime, which stays 0 until visibilityChecker sees the root on screen. Link,
 * policy and terms clicks are forwarded to a RenderListener held only weakly.
 */
package sg.bigo.ads.common.form.render;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.Map;

import sg.bigo.ads.api.data.AdData;
import sg.bigo.ads.common.form.FormDataHelper;
import sg.bigo.ads.common.form.FormSubmitter;
import sg.bigo.ads.common.form.render.item.FormItemsHolder;
import sg.bigo.ads.common.task.TaskScheduler;
import sg.bigo.ads.common.visibility.ViewVisibilityChecker;
import sg.bigo.ads.core.report.EventReporter;

public final class FormRenderer implements FormSubmitter.SubmitCallback, FormLayoutBuilder.FormRenderListener {

    public interface RenderListener {

        void onOpenLink(String str);

        void onButtonEnabled();
    }

    @NonNull
    public final AdData adData;
    @NonNull
    public final Context context;
    public final FormItemsHolder formItems;
    public RelativeLayout root;
    public Button submitButton;
    /**
     * A weak reference, so the renderer does not keep the listener alive; callbacks are skipped
     * once the listener has been collected.
     */
    private final WeakReference<RenderListener> listenerRef;
    int adType;
    private int formId;
    private boolean submitEnabled = false;
    long startTime;
    /**
     * One flag for each event number from 0 to 12, set after that event's first report.
     */
    private boolean[] reportedEvents = new boolean[13];
    // Polls until the form is on screen, then records the start time.
    final Runnable visibilityChecker = new Runnable() {
        @Override
        public final void run() {
            // Stops once there is no root or startTime is already set, so repeated runs never
            // overwrite the first visible time.
            if (root == null || startTime > 0) {
                TaskScheduler.cancel(this);
            } else if (ViewVisibilityChecker.isVisible(root, new Rect())) {
                TaskScheduler.cancel(this);
                startTime = System.currentTimeMillis();
                reportEvent(1, adType, 0);
            } else {
                // Checks again every 500 ms until the root is visible.
                TaskScheduler.schedule(2, visibilityChecker, 500);
            }
        }
    };

    public FormRenderer(@NonNull Context context2, @NonNull AdData adData2, @Nullable Map<String, Object> map, int i, int i2, RenderListener renderListener) {
        this.context = context2;
        this.adData = adData2;
        // Sets a static flag shared by every RenderTheme lookup, so the most recently constructed
        // renderer decides the theme for all later inflations.
        RenderTheme.darkTheme = adData2.getThemeType() == 1;
        this.formItems = new FormItemsHolder(adData2, map, context2, this);
        this.listenerRef = new WeakReference<>(renderListener);
        this.adType = i;
        this.formId = i2;
    }

    public static void setTextOrHide(TextView textView, @Nullable String str) {
        if (textView == null) {
            return;
        }
        if (!TextUtils.isEmpty(str)) {
            textView.setText(str);
        } else {
            textView.setVisibility(8);
        }
    }

    private void notifyListener(String str) {
        RenderListener listener = this.listenerRef.get();
        if (listener != null) {
            listener.onOpenLink(str);
        }
    }

    @Override
    public final void onFormReady() {
        Button button = this.submitButton;
        // submitEnabled makes this run once: the button is enabled, given a new background and
        // white text, and event 2 is sent. Later calls do nothing.
        if (button != null && !this.submitEnabled) {
            button.setEnabled(true);
            this.submitButton.setBackgroundResource(2131231051);
            this.submitButton.setTextColor(-1);
            this.submitEnabled = true;
            reportEvent(2, this.adType, System.currentTimeMillis() - this.startTime);
        }
    }

    @Override
    public final void onSubmitSuccess(int i) {
        // Mode 1 reports event 7 and mode 2 reports event 8. Any other value reports nothing, but
        // the saved data for this form id is still removed.
        if (i == 1) {
            reportEvent(7, this.adType, System.currentTimeMillis() - this.startTime);
        } else if (i == 2) {
            reportEvent(8, this.adType, System.currentTimeMillis() - this.startTime);
        }
        FormDataHelper.removeFormData(this.formId);
    }

    // Reports each event at most once.
    public final void reportEvent(int i, int i2, long j2) {
        boolean[] zArr = this.reportedEvents;
        // Event numbers of 13 or above are dropped without a report.
        if (i < zArr.length && !zArr[i]) {
            EventReporter.reportFormEvent(i, i2, j2);
            this.reportedEvents[i] = true;
        }
    }

    @Override
    public final void onLinkClick(String str) {
        reportEvent(11, this.adType, System.currentTimeMillis() - this.startTime);
        notifyListener(str);
    }

    @Override
    public final void onSubmitFailed(Map<String, Object> map) {
        // Keeps the unsent values under this form id; onSubmitSuccess clears them after a later
        // success.
        FormDataHelper.saveFormData(this.formId, map);
    }

    @Override
    public final void onFormInteracted() {
        reportEvent(5, this.adType, System.currentTimeMillis() - this.startTime);
    }

    @Override
    public final void onSubmit(int i) {
        if (this.listenerRef.get() != null) {
            this.listenerRef.get().onButtonEnabled();
        }
        // Passes this renderer as the callback, so the result comes back to onSubmitSuccess or
        // onSubmitFailed with the same i.
        FormSubmitter.getInstance().submit(FormDataHelper.buildSubmitData(this.adData, this.formItems.hasAgreedPrivacy(), this.formItems.getFieldValues()), this, i);
    }

    @Override
    public final void onPolicyClick(String str) {
        reportEvent(10, this.adType, System.currentTimeMillis() - this.startTime);
        notifyListener(str);
    }

    @Override
    public final void onFormClosed() {
        reportEvent(6, this.adType, System.currentTimeMillis() - this.startTime);
    }

    @Override
    public final void onTermsClick(String str) {
        reportEvent(9, this.adType, System.currentTimeMillis() - this.startTime);
        notifyListener(str);
    }
}
