/*
 * Builds the child views for an interstitial that shows several native ads as image tiles, and
 * picks the arrangement from the number of ads. One ad gets a full-width 60 dp row and two ads get
 * two stacked rows, both using the download layout. Three ads become a single row of 72 dp tiles,
 * four a 2x2 grid, and five or more two rows of three. Each branch inflates one view per shown ad,
 * attaches the views to the inherited container with spacing, and returns them in the order they
 * were added. The five, six and larger cases share arrangeViews, and ads after the sixth get no
 * view.
 */
package sg.bigo.ads.ad.interstitial.multi;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import helpers.StringUtils;

import sg.bigo.ads.R;
import sg.bigo.ads.ad.interstitial.multi.item.AdItem;
import sg.bigo.ads.ad.interstitial.multi.params.AdParams;
import sg.bigo.ads.api.NativeAd;
import sg.bigo.ads.common.utils.DimensionUtils;
import sg.bigo.ads.common.utils.ViewInflater;

public final class GridImagesLayout extends TimeoutHolder {

    /**
     * Built once in the constructor from the 8 dp corner value, adSettings and adConfig. Only the
     * one- and two-ad branches pass it to applyLayoutInfo; the tile branches call prepareLayout
     * instead.
     */
    @NonNull
    private final LayoutInfo layoutInfo;

    /**
     * Tile width, 72 passed through DimensionUtils.toPx. Every tile in the three-ad and larger
     * arrangements uses this fixed width, and the weighted spaces around the tiles take the rest
     * of the row.
     */
    public final int itemWidth;

    /**
     * The constructor reads context, adSettings and adConfig, so those inherited fields must
     * already be set by the superclass constructor.
     */
    public GridImagesLayout(@NonNull AdItem adItem, @NonNull List<NativeAd> ads, @NonNull AdParams params) {
        super(adItem, ads, params);
        itemWidth = DimensionUtils.toPx(context, 72);
        final int itemCorner = DimensionUtils.toPx(context, 8);
        layoutInfo = new LayoutInfo(itemCorner, adSettings, adConfig);
    }

    /**
     * Switches on nativeAds.size() and returns the views placed in the container, in insertion
     * order. An empty ad list gives an empty list and leaves the container untouched. The
     * five-and-up branches return straight from arrangeViews and skip the final return.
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
                // flag is set only for one or two ads, the two branches that inflate the download
                // layout and call applyLayoutInfo.
                flag = true;
                // Build views.
                View view1 = ViewInflater.inflate(context, R.layout.bigo_ads_layout_interstitial_image_download_1, container, false);

                // Arrange views in a 1x1 grid.
                applyLayoutInfo(layoutInfo);
                container.setOrientation(LinearLayout.HORIZONTAL);
                views = new ArrayList<>();
                views.add(view1);
                setMargins(20, 16, 20, 16);
                final int itemHeight = DimensionUtils.toPx(context, 60);
                // The single view spans the full container width at a fixed 60 dp height.
                container.addView(view1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
                break;
            }
            case 2: {
                flag = true;
                // Build views.
                View view1 = ViewInflater.inflate(context, R.layout.bigo_ads_layout_interstitial_image_download_1, container, false);
                View view2 = ViewInflater.inflate(context, R.layout.bigo_ads_layout_interstitial_image_download_1, container, false);

                // Arrange views in a 2x1 grid.
                applyLayoutInfo(layoutInfo);
                // The container is vertical so the two views stack. Only the second view gets the
                // 20 dp top margin, so the gap falls between them and not above the first.
                container.setOrientation(LinearLayout.VERTICAL);
                views = new ArrayList<>();
                views.add(view1);
                views.add(view2);
                setMargins(20, 16, 20, 16);
                final int itemHeight = DimensionUtils.toPx(context, 60);
                container.addView(view1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight);
                params.topMargin = DimensionUtils.toPx(context, 20);
                container.addView(view2, params);
                break;
            }
            case 3: {
                // Build views.
                View view1 = ViewInflater.inflate(context, R.layout.bigo_ads_layout_interstitial_image_2, container, false);
                View view2 = ViewInflater.inflate(context, R.layout.bigo_ads_layout_interstitial_image_2, container, false);
                View view3 = ViewInflater.inflate(context, R.layout.bigo_ads_layout_interstitial_image_2, container, false);

                // The tile branches call prepareLayout rather than applyLayoutInfo, and they leave
                // flag as it was.
                prepareLayout();
                container.setOrientation(LinearLayout.HORIZONTAL);

                // Arrange views in a 1x3 grid.
                views = new ArrayList<>();
                views.add(view1);
                views.add(view2);
                views.add(view3);
                setMargins(0, 0, 0, 16);
                // Four spacers alternate with the three fixed-width tiles, so there is one before,
                // between and after each. The spacer arguments (0, 60, 1) match the zero-width,
                // weight-1 Space parameters used in the grid rows below.
                StringUtils.addSpacer(0, 60, 1, container, new Space(context));
                container.addView(view1, new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
                StringUtils.addSpacer(0, 60, 1, container, new Space(context));
                container.addView(view2, new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
                StringUtils.addSpacer(0, 60, 1, container, new Space(context));
                container.addView(view3, new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
                StringUtils.addSpacer(0, 60, 1, container, new Space(context));
                break;
            }
            case 4: {
                // Build views.
                View view1 = ViewInflater.inflate(context, R.layout.bigo_ads_layout_interstitial_image_2, container, false);
                View view2 = ViewInflater.inflate(context, R.layout.bigo_ads_layout_interstitial_image_2, container, false);
                View view3 = ViewInflater.inflate(context, R.layout.bigo_ads_layout_interstitial_image_2, container, false);
                View view4 = ViewInflater.inflate(context, R.layout.bigo_ads_layout_interstitial_image_2, container, false);

                prepareLayout();
                container.setOrientation(LinearLayout.VERTICAL);
                // The container is vertical with CENTER_HORIZONTAL gravity, and each row added
                // below is MATCH_PARENT wide.
                container.setGravity(Gravity.CENTER_HORIZONTAL);

                // Arrange views in a 2x2 grid.
                views = new ArrayList<>();
                views.add(view1);
                views.add(view2);
                views.add(view3);
                views.add(view4);
                setMargins(0, 0, 0, 16);

                // Each row is its own horizontal LinearLayout. Three zero-width Spaces with weight
                // 1 split whatever width the two fixed tiles leave, so the edge gaps and the
                // middle gap are equal. For example, a row 300 px wider than both tiles gives each
                // space 100 px.
                LinearLayout row1 = new LinearLayout(context);
                row1.setOrientation(LinearLayout.HORIZONTAL);
                container.addView(row1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                row1.addView(new Space(context), new LinearLayout.LayoutParams(0, 60, 1));
                row1.addView(view1, new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
                row1.addView(new Space(context), new LinearLayout.LayoutParams(0, 60, 1));
                row1.addView(view2, new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
                row1.addView(new Space(context), new LinearLayout.LayoutParams(0, 60, 1));

                LinearLayout row2 = new LinearLayout(context);
                row2.setOrientation(LinearLayout.HORIZONTAL);
                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Only the second row gets the 12 dp top margin, which makes the vertical gap
                // between the two rows.
                params.topMargin = DimensionUtils.toPx(context, 12);
                container.addView(row2, params);
                row2.addView(new Space(context), new LinearLayout.LayoutParams(0, 60, 1));
                row2.addView(view3, new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT));
                row2.addView(new Space(context), new LinearLayout.LayoutParams(0, 60, 1));
                row2.addView(view4, new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
                row2.addView(new Space(context), new LinearLayout.LayoutParams(0, 60, 1));

                break;
            }
            case 5: {
                // Build views.
                View view1 = ViewInflater.inflate(context, R.layout.bigo_ads_layout_interstitial_image_2, container, false);
                View view2 = ViewInflater.inflate(context, R.layout.bigo_ads_layout_interstitial_image_2, container, false);
                View view3 = ViewInflater.inflate(context, R.layout.bigo_ads_layout_interstitial_image_2, container, false);
                View view4 = ViewInflater.inflate(context, R.layout.bigo_ads_layout_interstitial_image_2, container, false);
                View view5 = ViewInflater.inflate(context, R.layout.bigo_ads_layout_interstitial_image_2, container, false);

                // Five ads reuse the six-tile arrangement with a null sixth view, so they get two
                // rows of three with an empty third slot in row 2.
                return arrangeViews(view1, view2, view3, view4, view5, null);
            }
            case 6: {
                // Build views.
                View view1 = ViewInflater.inflate(context, R.layout.bigo_ads_layout_interstitial_image_2, container, false);
                View view2 = ViewInflater.inflate(context, R.layout.bigo_ads_layout_interstitial_image_2, container, false);
                View view3 = ViewInflater.inflate(context, R.layout.bigo_ads_layout_interstitial_image_2, container, false);
                View view4 = ViewInflater.inflate(context, R.layout.bigo_ads_layout_interstitial_image_2, container, false);
                View view5 = ViewInflater.inflate(context, R.layout.bigo_ads_layout_interstitial_image_2, container, false);
                View view6 = ViewInflater.inflate(context, R.layout.bigo_ads_layout_interstitial_image_2, container, false);

                // Arrange views in a 2x3 grid.
                return arrangeViews(view1, view2, view3, view4, view5, view6);
            }
            default: {
                // Only first six Ads are shown. Other sub-ads are omitted.
                // Build views.
                View view1 = ViewInflater.inflate(context, R.layout.bigo_ads_layout_interstitial_image_2, container, false);
                View view2 = ViewInflater.inflate(context, R.layout.bigo_ads_layout_interstitial_image_2, container, false);
                View view3 = ViewInflater.inflate(context, R.layout.bigo_ads_layout_interstitial_image_2, container, false);
                View view4 = ViewInflater.inflate(context, R.layout.bigo_ads_layout_interstitial_image_2, container, false);
                View view5 = ViewInflater.inflate(context, R.layout.bigo_ads_layout_interstitial_image_2, container, false);
                // Exactly six views are inflated whatever the count above six, so the returned
                // list holds six views.
                View view6 = ViewInflater.inflate(context, R.layout.bigo_ads_layout_interstitial_image_2, container, false);

                // Arrange views in a 2x3 grid.
                return arrangeViews(view1, view2, view3, view4, view5, view6);
            }
        }

        return views;
    }

    /**
     * Built fresh on each call and separate from the layoutInfo field. It passes the 8 dp radius
     * to all four leading arguments, uses a Rect whose top is 12 dp and whose other sides are 0,
     * and passes null as the seventh argument.
     */
    @Override
    public final LayoutInfo createLayoutInfo() {
        final int radius = DimensionUtils.toPx(context, 8);
        return new LayoutInfo(radius, radius, radius, radius, new Rect(0, DimensionUtils.toPx(context, 12), 0, 0), adSettings, null, adConfig);
    }

    /**
     * Places five or six tiles in two horizontal rows of three inside a vertical container and
     * returns the tile views in row order. Only view6 may be null, in which case the list has five
     * entries.
     */
    private List<View> arrangeViews(@NonNull View view1, @NonNull View view2, @NonNull View view3, @NonNull View view4, @NonNull View view5, @Nullable View view6) {
        // Prepare for grid layout.
        prepareLayout();
        container.setOrientation(LinearLayout.VERTICAL);

        List<View> views = new ArrayList<>();
        views.add(view1);
        views.add(view2);
        views.add(view3);
        views.add(view4);
        views.add(view5);
        setMargins(0, 0, 0, 16);

        // Row 1 holds view1 to view3 between four weighted spaces, so the slack is split into four
        // equal gaps. For example, 400 px of slack gives 100 px to each gap.
        LinearLayout row1 = new LinearLayout(context);
        row1.setOrientation(LinearLayout.HORIZONTAL);
        container.addView(row1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        row1.addView(new Space(context), new LinearLayout.LayoutParams(0, 60, 1));
        row1.addView(view1, new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        row1.addView(new Space(context), new LinearLayout.LayoutParams(0, 60, 1));
        row1.addView(view2, new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        row1.addView(new Space(context), new LinearLayout.LayoutParams(0, 60, 1));
        row1.addView(view3, new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        row1.addView(new Space(context), new LinearLayout.LayoutParams(0, 60, 1));

        LinearLayout row2 = new LinearLayout(context);
        row2.setOrientation(LinearLayout.HORIZONTAL);
        final LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 12 dp top margin on row 2 is the only vertical gap between the rows.
        params1.topMargin = DimensionUtils.toPx(context, 12);
        container.addView(row2, params1);
        row2.addView(new Space(context), new LinearLayout.LayoutParams(0, 60, 1));
        row2.addView(view4, new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        row2.addView(new Space(context), new LinearLayout.LayoutParams(0, 60, 1));
        row2.addView(view5, new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        row2.addView(new Space(context), new LinearLayout.LayoutParams(0, 60, 1));
        // view6 is added to the list only when it exists, so the list size matches the number of
        // tiles actually shown.
        if (view6 != null) {
            views.add(view6);
            row2.addView(view6, new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        } else {
            // The blank is given itemWidth just like a tile. Row 2 therefore has the same fixed
            // width as row 1, its spaces get the same share, and view4 and view5 line up under
            // view1 and view2.
            row2.addView(new Space(context), new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        row2.addView(new Space(context), new LinearLayout.LayoutParams(0, 60, 1));

        return views;
    }

}
