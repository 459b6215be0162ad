/*
 * Builds child views stacked top to bottom. One ad gives a single 60 dp item in a horizontal
 * container after prepareLayout. Two or more ads give two or three rows, and each row is wrapped
 * in its own LinearLayout that gets applyStyle and applyDivider. For the multi-row cases the
 * returned list holds these row wrappers, not the inflated ad views. Ads after the third get no
 * view.
 */
package sg.bigo.ads.ad.interstitial.multi;

import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import sg.bigo.ads.R;
import sg.bigo.ads.ad.interstitial.multi.item.AdItem;
import sg.bigo.ads.ad.interstitial.multi.params.AdParams;
import sg.bigo.ads.api.NativeAd;
import sg.bigo.ads.common.utils.DimensionUtils;
import sg.bigo.ads.common.utils.ViewInflater;

public final class VerticalStackLayout extends TimeoutHolder {

    public VerticalStackLayout(@NonNull AdItem adItem, @NonNull List<NativeAd> ads, @NonNull AdParams params) {
        super(adItem, ads, params);
        // flag is set once in the constructor, so it holds for every ad count, unlike the other
        // layouts, which set it inside particular branches.
        flag = true;
    }

    /**
     * No ads gives an empty list. Only the one-ad branch calls prepareLayout.
     */
    @Nullable
    @Override
    public final List<View> buildChildViews(@NonNull LayoutHolder holder) {
        List<View> views;
        switch (nativeAds.size()) {
            case 0: {
                views = new ArrayList<>();
                break;
            }
            case 1: {
                // Build views.
                View view1 = ViewInflater.inflate(context, R.layout.bigo_ads_layout_interstitial_image_1, container, false);

                // Prepare layout.
                prepareLayout();

                // Arrange views.
                container.setOrientation(LinearLayout.HORIZONTAL);
                views = new ArrayList<>();
                views.add(view1);
                // This is the only branch that passes non-zero bottom and side margins to
                // setMargins.
                setMargins(12, 0, 12, 12);
                final int itemHeight = DimensionUtils.toPx(context, 60);
                container.addView(view1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
                break;
            }
            case 2: {
                // Build views.
                View view1 = ViewInflater.inflate(context, R.layout.bigo_ads_layout_interstitial_image_1, container, false);
                View view2 = ViewInflater.inflate(context, R.layout.bigo_ads_layout_interstitial_image_1, container, false);

                // Arrange views.
                container.setOrientation(LinearLayout.VERTICAL);
                views = new ArrayList<>();
                final int itemHeight = DimensionUtils.toPx(context, 60);

                final LinearLayout row1 = new LinearLayout(context);
                row1.setOrientation(LinearLayout.HORIZONTAL);
                // Style and divider go on each row wrapper before it is added, not on the
                // container, so each ad row is styled on its own.
                applyStyle(row1);
                applyDivider(row1);
                container.addView(row1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                row1.addView(view1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
                // The wrapper row, not view1, is what goes into the returned list.
                views.add(row1);

                final LinearLayout row2 = new LinearLayout(context);
                row2.setOrientation(LinearLayout.HORIZONTAL);
                applyStyle(row2);
                applyDivider(row2);
                final LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The 8 dp top margin on the second row is the only gap between the two rows.
                params2.topMargin = DimensionUtils.toPx(context, 8);
                container.addView(row2, params2);
                row2.addView(view2, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
                views.add(row2);
                break;
            }
            // Three or more ads all land here and exactly three views are inflated.
            default: {
                // Build views.
                View view1 = ViewInflater.inflate(context, R.layout.bigo_ads_layout_interstitial_image_1, container, false);
                View view2 = ViewInflater.inflate(context, R.layout.bigo_ads_layout_interstitial_image_1, container, false);
                View view3 = ViewInflater.inflate(context, R.layout.bigo_ads_layout_interstitial_image_1, container, false);

                // Arrange views.
                container.setOrientation(LinearLayout.VERTICAL);
                views = new ArrayList<>();
                final int itemHeight = DimensionUtils.toPx(context, 60);

                final LinearLayout row1 = new LinearLayout(context);
                row1.setOrientation(LinearLayout.HORIZONTAL);
                applyStyle(row1);
                applyDivider(row1);
                container.addView(row1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                row1.addView(view1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
                views.add(row1);

                final LinearLayout row2 = new LinearLayout(context);
                row2.setOrientation(LinearLayout.HORIZONTAL);
                applyStyle(row2);
                applyDivider(row2);
                final LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params2.topMargin = DimensionUtils.toPx(context, 8);
                // The middle row carries 8 dp above and below, so the first and third rows need no
                // margin to keep equal 8 dp gaps.
                params2.bottomMargin = DimensionUtils.toPx(context, 8);
                container.addView(row2, params2);
                row2.addView(view2, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
                views.add(row2);

                final LinearLayout row3 = new LinearLayout(context);
                row3.setOrientation(LinearLayout.HORIZONTAL);
                applyStyle(row3);
                applyDivider(row3);
                container.addView(row3, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                row3.addView(view3, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
                // The list ends with three wrappers, one for each row.
                views.add(row3);

                break;
            }
        }

        return views;
    }

    @Override
    public final LayoutInfo createLayoutInfo() {
        // Passes the 8 dp radius to all four leading arguments, uses a Rect with a 10 dp top, and
        // passes null as the seventh argument.
        final int radius = DimensionUtils.toPx(context, 8);
        return new LayoutInfo(radius, radius, radius, radius, new Rect(0, DimensionUtils.toPx(context, 10), 0, 0), adSettings, null, adConfig);
    }

}
