/*
 * Handles a press of the submit button. It reports event 3, then checks the fields in order; the
 * first field with an error is scrolled into view and nothing else happens. With no errors, if
 * privacy is already agreed it continues through FormLayoutBuilder.build in mode 1. Otherwise it
 * inflates a consent view into the root, wires its policy text, terms text and checkbox, and
 * reports event 4.
 */
package sg.bigo.ads.common.form.render;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import sg.bigo.ads.api.data.AdData;
import sg.bigo.ads.common.form.FormDataHelper;
import sg.bigo.ads.common.form.render.item.FormItem;
import sg.bigo.ads.common.form.render.item.FormItemsHolder;
import sg.bigo.ads.common.utils.DimensionUtils;
import sg.bigo.ads.common.utils.ViewInflater;
import sg.bigo.ads.common.utils.ViewUtils;
import sg.bigo.ads.common.view.HeightScrollView;
import sg.bigo.ads.common.view.PrivacyCheckBox;

public final class SubmitClickListener implements View.OnClickListener {

    final FormRenderer renderer;

    public SubmitClickListener(FormRenderer formRenderer) {
        this.renderer = formRenderer;
    }

    @Override
    public final void onClick(View view) {
        FormRenderer formRenderer = this.renderer;
        formRenderer.reportEvent(3, formRenderer.adType, System.currentTimeMillis() - this.renderer.startTime);
        FormItemsHolder formItemsHolder = this.renderer.formItems;
        View view2 = null;
        if (formItemsHolder != null) {
            List<FormItem> list = formItemsHolder.formItemList;
            int i = 0;
            // A null list counts as empty, so no error is found.
            int size = list == null ? 0 : list.size();
            while (true) {
                if (i >= size) {
                    break;
                }
                FormItem formItem = formItemsHolder.formItemList.get(i);
                if (formItem != null && formItem.hasError()) {
                    view2 = formItem.getErrorView();
                    break;
                }
                i++;
            }
        }
        // Scroll to the first field that has an error.
        if (view2 != null) {
            RelativeLayout relativeLayout = this.renderer.root;
            HeightScrollView heightScrollView = (HeightScrollView) relativeLayout.findViewById(2131362626);
            View findViewById = relativeLayout.findViewById(2131362566);
            // Field tops are offsets within the scroll content, which starts below the blank
            // spacer, so the spacer's height is added. For example, a field at top 120 under a 384
            // px spacer scrolls to 504. Without the spacer the added offset is 0.
            int height = findViewById != null ? findViewById.getHeight() : 0;
            if (heightScrollView != null) {
                heightScrollView.scrollTo(0, view2.getTop() + height);
                return;
            }
            return;
        }
        if (this.renderer.formItems.hasAgreedPrivacy()) {
            FormRenderer formRenderer2 = this.renderer;
            // With privacy already agreed, the flow moves on to FormLayoutBuilder.build in mode 1
            // and no consent view is shown.
            FormLayoutBuilder.build(formRenderer2.root, formRenderer2.context, formRenderer2.adData, formRenderer2, 1);
            return;
        }
        // Show the privacy consent dialog.
        FormRenderer formRenderer3 = this.renderer;
        RelativeLayout relativeLayout2 = formRenderer3.root;
        Context context = formRenderer3.context;
        AdData adData2 = formRenderer3.adData;
        // The consent view is appended to this container inside the root. If the container or the
        // inflated view is missing, nothing is shown.
        ViewGroup viewGroup = (ViewGroup) relativeLayout2.findViewById(2131362706);
        View inflate = ViewInflater.inflate(context, RenderTheme.getResId(4), null, false);
        if (inflate != null && viewGroup != null) {
            ViewUtils.addView(inflate, viewGroup, null, -1);
            TextView textView = (TextView) inflate.findViewById(2131362031);
            if (textView != null) {
                GradientDrawable drawable;
                // Without a context, no background is built and null is set. Otherwise the
                // background is a rectangle with a 1 dp stroke and 8 dp corners in the theme's
                // colors.
                if (context == null) {
                    drawable = null;
                } else {
                    boolean darkTheme = RenderTheme.darkTheme;
                    int fillColor = darkTheme ? -14931661 : -1;
                    int strokeColor = darkTheme ? -10456960 : -4009768;
                    drawable = new GradientDrawable();
                    drawable.setShape(0);
                    drawable.setStroke(DimensionUtils.dpToPx(context, 1), strokeColor);
                    drawable.setColor(fillColor);
                    drawable.setCornerRadius(DimensionUtils.dpToPx(context, 8));
                }
                textView.setBackground(drawable);
                textView.setText(FormDataHelper.getString(context, 2132017246));
                textView.setOnClickListener(new PolicyClickListener(inflate, this.renderer));
            }
            TextView textView2 = (TextView) inflate.findViewById(2131362030);
            if (textView2 != null) {
                textView2.setText(FormDataHelper.getString(context, 2132017245));
                textView2.setOnClickListener(new TermsClickListener(inflate, relativeLayout2, context, adData2, this.renderer));
            }
            PrivacyCheckBox privacyCheckBox = (PrivacyCheckBox) inflate.findViewById(2131362612);
            if (privacyCheckBox != null && textView2 != null) {
                // The checkbox gets a listener only when the terms text exists, since
                // CheckChangeListener is given that view.
                privacyCheckBox.setOnCheckChangeListener(new CheckChangeListener(textView2));
            }
            // Builds items inside the consent view with no saved values, using the renderer as
            // listener.
            FormLayoutBuilder.buildFormItems(inflate, adData2, null, this.renderer);
        }
        FormRenderer formRenderer4 = this.renderer;
        // Event 4 is reported even when the consent view could not be shown.
        formRenderer4.reportEvent(4, formRenderer4.adType, System.currentTimeMillis() - this.renderer.startTime);
    }
}
