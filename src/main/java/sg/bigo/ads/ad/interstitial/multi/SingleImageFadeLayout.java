/*
 * When there is exactly one ad, places two inflated views in a black 32 dp FrameLayout and posts a
 * FadeSwapTask on the main thread to run one second later. The task holds both views only through
 * weak references. Any other ad count defers to the superclass build. limitTextWidth caps a
 * TextView at the screen width minus 60 dp.
 */
package sg.bigo.ads.ad.interstitial.multi;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import sg.bigo.ads.R;
import sg.bigo.ads.ad.interstitial.FadeSwapTask;
import sg.bigo.ads.ad.interstitial.multi.item.AdItem;
import sg.bigo.ads.ad.interstitial.multi.params.AdParams;
import sg.bigo.ads.api.NativeAd;
import sg.bigo.ads.common.utils.DimensionUtils;
import sg.bigo.ads.common.utils.ViewInflater;
import sg.bigo.ads.common.utils.ViewUtils;

public final class SingleImageFadeLayout extends AppOpenLoadCallback {

    public SingleImageFadeLayout(@NonNull AdItem adItem, @NonNull List<NativeAd> ads, @NonNull AdParams params) {
        super(adItem, ads, params);
    }

    @Nullable
    @Override
    public final List<View> buildChildViews(@NonNull LayoutHolder holder) {
        List<View> views;

        if (nativeAds.size() == 1) {
            final View view1 = ViewInflater.inflate(context, R.layout.bigo_ads_layout_interstitial_image_0, container, false);
            final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;

            final FrameLayout frameLayout = new FrameLayout(context);
            frameLayout.setBackgroundColor(Color.BLACK);
            final View view2 = ViewInflater.inflate(context, R.layout.bigo_ads_layout_interstitial_image_download_0, frameLayout, false);
            // Both views share the same centred params, so they overlap in the same spot inside
            // the frame.
            ViewUtils.addView(view2, frameLayout, params, -1);
            ViewUtils.addView(view1, frameLayout, params, -1);
            final int frameLayoutHeight = DimensionUtils.toPx(context, 32);
            ViewUtils.addView(frameLayout, container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, frameLayoutHeight), -1);

            final Handler handler = new Handler(Looper.getMainLooper());
            // Weak references mean the pending task does not keep the views alive if the layout is
            // dropped before the 1000 ms delay ends.
            final FadeSwapTask task = new FadeSwapTask(new WeakReference<>(view2), new WeakReference<>(view1), handler);
            // Start state for the swap: the download view is in place, visible and opaque, while
            // view1 is gone and fully transparent.
            view2.setTranslationY(0);
            view2.setVisibility(View.VISIBLE);
            view2.setAlpha(1f);
            view1.setAlpha(0f);
            view1.setVisibility(View.GONE);
            handler.postDelayed(task, 1000);

            views = new ArrayList<>();
            views.add(view1);
            views.add(view2);

            // flag is set only on the single-ad path. In every other case it is left to the
            // superclass build.
            flag = true;
        } else {
            // For zero or two or more ads, the superclass result is returned as is and may be
            // null.
            views = super.buildChildViews(holder);
        }

        return views;
    }

    @Override
    public final void limitTextWidth(TextView tv) {
        if (tv != null) {
            tv.setMaxWidth(context.getResources().getDisplayMetrics().widthPixels - DimensionUtils.toPx(context, 60));
        }
    }

}
