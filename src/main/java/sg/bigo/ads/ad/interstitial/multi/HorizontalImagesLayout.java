/*
 * Builds child views that sit side by side in one horizontal row, choosing the arrangement from
 * the number of native ads. One ad gets a full-width 60 dp item, two get equal halves split by a
 * 31 dp gap, and three or four get 72 dp tiles with spacers around each. Before the container is
 * filled, the holder's view is styled once and marked with a Boolean.TRUE tag. Ads after the
 * fourth get no view.
 */
package sg.bigo.ads.ad.interstitial.multi;

import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import helpers.StringUtils;

import sg.bigo.ads.R;
import sg.bigo.ads.ad.interstitial.multi.item.AdItem;
import sg.bigo.ads.ad.interstitial.multi.params.AdParams;
import sg.bigo.ads.api.NativeAd;
import sg.bigo.ads.common.utils.DimensionUtils;
import sg.bigo.ads.common.utils.ViewInflater;

public class HorizontalImagesLayout extends TimeoutHolder {

    public HorizontalImagesLayout(@NonNull AdItem adItem, @NonNull List<NativeAd> ads, @NonNull AdParams params) {
        super(adItem, ads, params);
    }

    /**
     * Returns the views in insertion order. When there are no ads the list is empty, but the style
     * check and the horizontal orientation still run.
     */
    @Nullable
    @Override
    public final List<View> buildChildViews(@NonNull LayoutHolder holder) {
        List<View> views;

        // Apply style once.
        if (!Objects.equals(holder.view.getTag(), Boolean.TRUE)) {
            // The tag marks holder.view as already styled, so a later build with the same holder
            // skips applyStyle. Objects.equals treats a null tag or any other tag value as not yet
            // styled.
            applyStyle(holder.view);
            holder.view.setTag(Boolean.TRUE);
        }

        // The orientation is set before the switch, so every branch lays its children out left to
        // right.
        container.setOrientation(LinearLayout.HORIZONTAL);
        switch (nativeAds.size()) {
            case 0: {
                views = new ArrayList<>();
                break;
            }
            case 1: {
                // flag is set only when there is exactly one ad.
                flag = true;

                // Build views.
                View view1 = ViewInflater.inflate(context, R.layout.bigo_ads_layout_interstitial_image_1, container, false);

                // Set views into the holder.
                views = new ArrayList<>();
                views.add(view1);

                // Arrange views.
                setMargins(20, 0, 20, 0);
                // The one item fills the width at a fixed 60 dp height.
                container.addView(view1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DimensionUtils.toPx(context, 60)));
                break;
            }
            case 2: {
                // Build views.
                View view1 = ViewInflater.inflate(context, R.layout.bigo_ads_layout_interstitial_image_download_2, container, false);
                View view2 = ViewInflater.inflate(context, R.layout.bigo_ads_layout_interstitial_image_download_2, container, false);

                // Set views into the holder.
                views = new ArrayList<>();
                views.add(view1);
                views.add(view2);

                // Arrange views.
                setMargins(20, 0, 20, 0);
                final int height = DimensionUtils.toPx(context, 60);
                // Both items have zero width and weight 1, with a fixed 31 dp Space between them,
                // so they share the remaining width equally. For example, if the container is 331
                // px and the gap comes to 31 px, each item gets 150 px.
                container.addView(view1, new LinearLayout.LayoutParams(0, height, 1));
                container.addView(new Space(context), new LinearLayout.LayoutParams(DimensionUtils.toPx(context, 31), height));
                container.addView(view2, new LinearLayout.LayoutParams(0, height, 1));
                break;
            }
            case 3: {
                // Build views.
                View view1 = ViewInflater.inflate(context, R.layout.bigo_ads_layout_interstitial_image_2, container, false);
                View view2 = ViewInflater.inflate(context, R.layout.bigo_ads_layout_interstitial_image_2, container, false);
                View view3 = ViewInflater.inflate(context, R.layout.bigo_ads_layout_interstitial_image_2, container, false);

                // Set views into the holder.
                views = new ArrayList<>();
                views.add(view1);
                views.add(view2);
                views.add(view3);

                // Arrange views.
                setMargins(0, 0, 0, 0);
                // The tile width is computed here as a local value rather than taken from a field.
                // Spacers are placed before, between and after the tiles.
                final int itemWidth = DimensionUtils.toPx(context, 72);
                StringUtils.addSpacer(0, 60, 1, container, new Space(context));
                container.addView(view1, new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
                StringUtils.addSpacer(0, 60, 1, container, new Space(context));
                container.addView(view2, new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
                StringUtils.addSpacer(0, 60, 1, container, new Space(context));
                container.addView(view3, new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
                StringUtils.addSpacer(0, 60, 1, container, new Space(context));
                break;
            }
            // Four or more ads all land here and exactly four views are inflated, so ads after the
            // fourth are not shown.
            default: {
                // Build views.
                View view1 = ViewInflater.inflate(context, R.layout.bigo_ads_layout_interstitial_image_2, container, false);
                View view2 = ViewInflater.inflate(context, R.layout.bigo_ads_layout_interstitial_image_2, container, false);
                View view3 = ViewInflater.inflate(context, R.layout.bigo_ads_layout_interstitial_image_2, container, false);
                View view4 = ViewInflater.inflate(context, R.layout.bigo_ads_layout_interstitial_image_2, container, false);

                // Set views into the holder.
                views = new ArrayList<>();
                views.add(view1);
                views.add(view2);
                views.add(view3);
                views.add(view4);

                // Arrange views.
                setMargins(0, 0, 0, 0);
                // This matches the three-ad branch with a fourth tile and a fifth spacer added.
                final int itemWidth = DimensionUtils.toPx(context, 72);
                StringUtils.addSpacer(0, 60, 1, container, new Space(context));
                container.addView(view1, new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
                StringUtils.addSpacer(0, 60, 1, container, new Space(context));
                container.addView(view2, new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
                StringUtils.addSpacer(0, 60, 1, container, new Space(context));
                container.addView(view3, new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
                StringUtils.addSpacer(0, 60, 1, container, new Space(context));
                container.addView(view4, new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
                StringUtils.addSpacer(0, 60, 1, container, new Space(context));
                break;
            }
        }

        return views;
    }

    /**
     * Passes the 8 dp radius to the first two arguments and 0 to the next two. It also uses 8 dp
     * as the top of the Rect and passes a four-entry boolean array in which only the last entry is
     * true.
     */
    @Override
    public final LayoutInfo createLayoutInfo() {
        final int radius = DimensionUtils.toPx(context, 8);
        return new LayoutInfo(radius, radius, 0, 0, new Rect(0, radius, 0, 0), adSettings, new boolean[]{false, false, false, true}, adConfig);
    }

}
