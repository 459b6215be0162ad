package com.obvovex.create.design.logo.maker.logo_module.activities_views;

import app.logo.actions.AiTabsController;

import app.image.save.NativeBridge;

import ads.CollapsibleBannerAd;

import viewmodels.AdsViewModel;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvovex.create.design.logo.maker.utils.customViews.GradientTextView;
import com.obvovex.create.design.logo.maker.utils.localization.LocalizationBase;

import h.f_2;

import binding.TimeoutHolder;

import j5.e_2;

import java.util.ArrayList;

import k8.g_2;

import receivers.BroadcastReceiverAdapter;

/**
 * Every method except the constructor is native, so behaviour is defined outside Java and cannot
 * be changed from this class.
 */
public final class CategoryScreen extends LocalizationBase {
    /**
     * Static, so shared by every instance and kept after the screen is destroyed unless explicitly
     * cleared.
     */
    public static ConstraintLayout rootLayout;
    public f_2 alertDialog;
    public ArrayList items;
    public int selectedPosition;
    public e_2 loader;
    public BroadcastReceiverAdapter receiverAdapter;
    /**
     * Static reference to a screen instance; it outlives that screen unless something resets it.
     */
    public static CategoryScreen instance;
    public CollapsibleBannerAd bannerAd;
    public boolean hasLoaded;
    public NativeBridge nativeBridge;
    public AiTabsController tabsController;
    public TimeoutHolder timeoutHolder;
    public g_2 binding;
    public g_2 callback;

    public CategoryScreen() {
    }

    public native void Ab(View view);

    public final native void N();

    public final native AdsViewModel O();

    public final native TimeoutHolder P();

    public final native int Q();

    public final native NativeBridge R();

    public final native void S(ImageView imageView, TextView textView, GradientTextView gradientTextView);

    public final native void T();

    @Override
    public final native void onBackPressed();

    @Override
    public final native void onCreate(Bundle savedInstanceState);

    @Override
    public final native void onDestroy();

    /**
     * permissions and grantResults are parallel arrays with one result per requested permission,
     * in the same order.
     */
    @Override
    public final native void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    @Override
    public final native void onResume();
}
