/*
 * Builds a form ad banner view. create makes a FormRenderer, inflates its themed root layout, and
 * fills it in one of two ways: through FormLayoutBuilder, or by wiring the header, icon, scroll
 * spacer, submit button and form fields by hand. Both paths attach a CloseClickListener to the
 * root. The resulting FormBannerView wraps that root and the renderer, and sets up an image
 * carousel (ViewFlow) whose page changes drive the Indicator. The renderer must exist before
 * inflation, because its constructor sets the theme flag that RenderTheme.getResId reads.
 */
package sg.bigo.ads.common.form;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

import sg.bigo.ads.api.data.AdData;
import sg.bigo.ads.api.data.AdImage;
import sg.bigo.ads.common.form.render.CloseClickListener;
import sg.bigo.ads.common.form.render.FormLayoutBuilder;
import sg.bigo.ads.common.form.render.FormRenderer;
import sg.bigo.ads.common.form.render.RenderTheme;
import sg.bigo.ads.common.form.render.ScrollListener;
import sg.bigo.ads.common.form.render.SubmitClickListener;
import sg.bigo.ads.common.form.render.item.FormItem;
import sg.bigo.ads.common.form.render.item.FormItemsHolder;
import sg.bigo.ads.common.form.render.item.OptionFormItem;
import sg.bigo.ads.common.form.render.item.TextFormItem;
import sg.bigo.ads.common.image.ImageLoader;
import sg.bigo.ads.common.utils.ArrayUtils;
import sg.bigo.ads.common.utils.CharSequenceUtils;
import sg.bigo.ads.common.utils.DimensionUtils;
import sg.bigo.ads.common.utils.ViewInflater;
import sg.bigo.ads.common.utils.ViewUtils;
import sg.bigo.ads.common.view.HeightScrollView;
import sg.bigo.ads.common.view.Indicator;
import sg.bigo.ads.common.view.ViewFlow;

/**
 * Holds views found inside the renderer's root. Instances come only from create, since the
 * constructor is private.
 */
public final class FormBannerView {

    @NonNull
    public final ViewFlow viewFlow;
    @NonNull
    public final Indicator indicator;
    @NonNull
    public final FormRenderer renderer;
    @NonNull
    public final LinearLayout formContainer;
    @NonNull
    public final RelativeLayout root;

    /**
     * Looks up the carousel, its indicator and the form container by id. The container id matches
     * the one the manual path in create fills with form fields, so formContainer is that same
     * view.
     */
    private FormBannerView(@NonNull RelativeLayout relativeLayout, @NonNull FormRenderer formRenderer) {
        this.root = relativeLayout;
        this.renderer = formRenderer;
        this.viewFlow = (ViewFlow) relativeLayout.findViewById(2131362646);
        this.indicator = (Indicator) relativeLayout.findViewById(2131362644);
        this.formContainer = (LinearLayout) relativeLayout.findViewById(2131362613);
    }

    /**
     * Returns null when the root layout cannot be inflated. When z is true, the whole layout is
     * left to FormLayoutBuilder.build with mode 5; otherwise the header and form are assembled
     * below. i and i2 go to the renderer as its ad type and form id, and map as saved field
     * values.
     */
    public static FormBannerView create(Context context, @NonNull AdData adData, @Nullable Map<String, Object> map, boolean z, int i, int i2, FormRenderer.RenderListener renderListener) {
        FormRenderer formRenderer = new FormRenderer(context, adData, map, i, i2, renderListener);
        FormItem formItem = null;
        // Inflation goes through RenderTheme, whose dark flag the FormRenderer constructor has
        // just set, so the light or dark variant follows this ad's theme type.
        formRenderer.root = (RelativeLayout) ViewInflater.inflate(formRenderer.context, RenderTheme.getResId(3), null, false);
        RelativeLayout relativeLayout = formRenderer.root;
        if (relativeLayout != null) {
            if (z) {
                FormLayoutBuilder.build(relativeLayout, formRenderer.context, formRenderer.adData, formRenderer, 5);
            } else {
                TextView textView = (TextView) relativeLayout.findViewById(2131362617);
                // An empty title or description hides its TextView instead of showing blank text.
                FormRenderer.setTextOrHide(textView, formRenderer.adData.getTitle());
                FormRenderer.setTextOrHide((TextView) formRenderer.root.findViewById(2131362614), formRenderer.adData.getDescription());
                RelativeLayout root = formRenderer.root;
                Context rendererContext = formRenderer.context;
                AdData rendererData = formRenderer.adData;
                // Load the app icon, or hide its frame when there is none.
                if (rendererData.getIcon() != null && CharSequenceUtils.isNotEmpty(rendererData.getIcon().getUrl())) {
                    ImageView iconView = (ImageView) root.findViewById(2131362615);
                    if (iconView != null) {
                        new ImageLoader(iconView, (byte) 0).load(null, rendererData.getIcon().getUrl(), true);
                    }
                } else {
                    // The same id is looked up again below as a FrameLayout. Here it is set to
                    // GONE, and the header content loses its padding so the text can take the
                    // icon's space.
                    ViewGroup iconGroup = (ViewGroup) root.findViewById(2131362621);
                    if (iconGroup != null) {
                        iconGroup.setVisibility(8);
                    }
                    ViewGroup headerContent = (ViewGroup) root.findViewById(2131362616);
                    if (headerContent != null) {
                        headerContent.setPadding(0, 0, 0, 0);
                    }
                }
                // The spacer is sized only when the ad has media: its height is the media height
                // less 8 dp. For example, a computed 400 px at density 2 gives 400 - 16 = 384 px.
                View blankView = root.findViewById(2131362566);
                if (blankView != null && rendererData.getMedia() != null) {
                    int height = FormLayoutBuilder.computeHeight(rendererContext, rendererData);
                    ViewGroup.LayoutParams blankParams = blankView.getLayoutParams();
                    blankParams.height = height - DimensionUtils.dpToPx(rendererContext, 8);
                    blankView.setLayoutParams(blankParams);
                }
                // The icon frame's top margin is the media height less 33 dp, for example 400 - 66
                // = 334 px at density 2. Without media the margin stays 0 and the frame's existing
                // layout params are left untouched.
                FrameLayout iconFrame = (FrameLayout) root.findViewById(2131362621);
                if (iconFrame != null) {
                    int topMargin;
                    if (rendererData.getMedia() == null) {
                        topMargin = 0;
                    } else {
                        topMargin = FormLayoutBuilder.computeHeight(rendererContext, rendererData) - DimensionUtils.dpToPx(rendererContext, 33);
                        RelativeLayout.LayoutParams frameParams = (RelativeLayout.LayoutParams) iconFrame.getLayoutParams();
                        frameParams.topMargin = topMargin;
                        iconFrame.setLayoutParams(frameParams);
                    }
                    // The scroll view is wired only when the icon frame exists. ScrollListener
                    // gets the frame and its starting margin, and the blank view, which may be
                    // null, is handed over as the spacer.
                    HeightScrollView heightScrollView = (HeightScrollView) root.findViewById(2131362626);
                    if (heightScrollView != null) {
                        heightScrollView.setBlankView(blankView);
                        heightScrollView.setOnScrollListener(new ScrollListener(iconFrame, topMargin));
                    }
                }
                Button button = (Button) formRenderer.root.findViewById(2131362627);
                // Kept on the renderer so that onFormReady can later enable and restyle the
                // button.
                formRenderer.submitButton = button;
                if (button != null) {
                    button.setText(FormDataHelper.getString(formRenderer.context, 2132017250));
                    formRenderer.submitButton.setOnClickListener(new SubmitClickListener(formRenderer));
                }
                ViewGroup viewGroup = (ViewGroup) formRenderer.root.findViewById(2131362613);
                if (viewGroup != null) {
                    View formView = null;
                    FormItemsHolder holder = formRenderer.formItems;
                    // The field list is inflated and stored as holder.formView, which the title
                    // lookup and buildFormItems below then read.
                    View itemsView = ViewInflater.inflate(holder.context, RenderTheme.getResId(5), null, false);
                    holder.formView = itemsView;
                    if (itemsView != null) {
                        ViewGroup itemsGroup = (ViewGroup) itemsView.findViewById(2131362038);
                        AdData.FormField[] fields = holder.fields;
                        if (fields != null && itemsGroup != null) {
                            for (AdData.FormField field : fields) {
                                Map<String, Object> savedData = holder.savedData;
                                Context itemContext = holder.context;
                                if (field != null) {
                                    // Type 1 makes a TextFormItem and types 2 and 3 make an
                                    // OptionFormItem; any other type, or a null field, adds
                                    // nothing.
                                    int type = field.type;
                                    if (type != 1) {
                                        if (type != 2 && type != 3) {
                                            formItem = null;
                                        } else {
                                            formItem = new OptionFormItem(field, savedData, itemContext, holder);
                                        }
                                    } else {
                                        formItem = new TextFormItem(field, savedData, itemContext, holder);
                                    }
                                }
                                if (formItem != null) {
                                    holder.formItemList.add(formItem);
                                    View itemView = formItem.getView();
                                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
                                    // Each field is full width and wrap-content height, with a 27
                                    // dp bottom gap, and is appended at the end of the group.
                                    params.bottomMargin = DimensionUtils.dpToPx(holder.context, 27);
                                    ViewUtils.addView(itemView, itemsGroup, params, -1);
                                }
                                // Reset on every pass so that a null field or an unknown type
                                // cannot re-add the previous item.
                                formItem = null;
                            }
                        }
                        TextView titleView = (TextView) holder.formView.findViewById(2131362625);
                        if (titleView != null) {
                            titleView.setText(holder.adData.getFormTitle());
                        }
                        holder.builtItems = FormLayoutBuilder.buildFormItems(holder.formView, holder.adData, holder.savedData, holder.listener);
                        formView = holder.formView;
                    }
                    ViewUtils.addView(formView, viewGroup, null, -1);
                }
            }
            // Runs on both paths, so close handling is attached whether or not the builder was
            // used.
            ViewUtils.attachListener(formRenderer.root, new CloseClickListener(formRenderer));
        }
        // relativeLayout still holds the inflated root here, so null means inflation failed.
        if (relativeLayout == null) {
            return null;
        }
        final FormBannerView formBannerView = new FormBannerView(formRenderer.root, formRenderer);
        formBannerView.indicator.setType(0);
        // Indicator dots use a 3 dp radius, with 4 dp horizontal and 3 dp vertical padding.
        int dpToPx = DimensionUtils.dpToPx(context, 3);
        formBannerView.indicator.setRadius(dpToPx);
        formBannerView.indicator.setPadding(DimensionUtils.dpToPx(context, 4), DimensionUtils.dpToPx(context, 3), DimensionUtils.dpToPx(context, 4), DimensionUtils.dpToPx(context, 3));
        formBannerView.viewFlow.setViewStyle(3);
        // Pages flip every 5000 ms.
        formBannerView.viewFlow.setFlipInterval(5000);
        formBannerView.viewFlow.setOnItemChangeListener(new ViewFlow.OnItemChangeListener() {
            @Override
            public final void onItemSelected(@NonNull View view, int i) {
                formBannerView.indicator.onSelected(i);
            }

            @Override
            public final void onPositionChanged(int i, int i2) {
            }

            @Override
            public final void onItemScrolled(@NonNull View view, int i, float f) {
                formBannerView.indicator.onScrolled(f, i);
            }

            @Override
            public final void onCountChanged(int i) {
                formBannerView.indicator.setNum(i);
                // With one page or none the indicator is INVISIBLE, which keeps its space in the
                // layout; with two or more it is VISIBLE.
                formBannerView.indicator.setVisibility(i > 1 ? 0 : 4);
            }
        });
        // The carousel gets the same computed height used for the spacer and the icon margin
        // above, so the three line up.
        formBannerView.viewFlow.getLayoutParams().height = FormLayoutBuilder.computeHeight(context, adData);
        AdImage[] images = adData.getImages();
        if (!ArrayUtils.isEmpty(images)) {
            for (AdImage adImage : images) {
                ImageView imageView = new ImageView(context);
                // Each image loads into a new center-cropped ImageView, added full width and
                // top-aligned with spacing 3.
                new ImageLoader(imageView).load(null, adImage.getUrl(), false);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ViewFlow.LayoutParams layoutParams = new ViewFlow.LayoutParams();
                layoutParams.width = -1;
                layoutParams.height = -2;
                layoutParams.gravity = 48;
                layoutParams.spacing = 3;
                formBannerView.viewFlow.addView(imageView, layoutParams);
                // Display mode 0 keeps only the first image; other modes add every image.
                if (adData.getDisplayMode() == 0) {
                    break;
                }
            }
        }
        return formBannerView;
    }
}
