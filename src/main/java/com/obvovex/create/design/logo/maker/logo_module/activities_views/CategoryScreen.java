package com.obvovex.create.design.logo.maker.logo_module.activities_views;

import androidx.navigation.NavController;

import app.image.save.NativeBridge;

import ads.CollapsibleBannerLoader;

import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsViewModel;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import app.category.CategoryClickListener;
import app.category.CategoryScreenResultCallback;
import app.category.CategoryScreenSupport;
import app.image.save.CategoryVisibilityClickListener;

import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.obvovex.create.design.logo.maker.R;

import com.obvovex.create.design.logo.maker.utils.customViews.GradientTextView;
import com.obvovex.create.design.logo.maker.utils.localization.LocalizationBase;

import androidx.appcompat.app.AlertDialog;

import app.binding.CategoryScreenBinding;

import com.google.android.play.core.appupdate.AppUpdateManager;

import java.util.ArrayList;

import kotlin.Lazy;

import receivers.BroadcastReceiverAdapter;

/**
 * The home screen: the tab host (templates, AI logos, explore, My Work) with its bottom tab bar, the
 * drawer overlay, the exit overlay, the no-internet bar, the bottom banner and the in-app update
 * check. The tab, drawer and dialog actions live in CategoryClickListener and its helpers.
 */
public final class CategoryScreen extends LocalizationBase {
    /**
     * Static, so shared by every instance and kept after the screen is destroyed unless explicitly
     * cleared.
     */
    public static ConstraintLayout rootLayout;
    public AlertDialog alertDialog;
    public ArrayList items;
    public int selectedPosition;
    public AppUpdateManager loader;
    public BroadcastReceiverAdapter receiverAdapter;
    /**
     * Static reference to a screen instance; it outlives that screen unless something resets it.
     */
    public static CategoryScreen instance;
    public CollapsibleBannerLoader bannerAd;
    public boolean hasLoaded;
    public NativeBridge nativeBridge;
    public NavController tabsController;
    public CategoryScreenBinding timeoutHolder;
    public CategoryScreenBinding binding;
    public Lazy callback;

    public CategoryScreen() {
    }

    /** Pads the screen's root by the system bars, so its content stays clear of them. */
    public void Ab(View view) {
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            return insets;
        });
    }

    /** The in-app update check: an available immediate update starts its flow (result mode 0). */
    public final void N() {
        if (loader == null) {
            loader = AppUpdateManagerFactory.create(this);
        }
        loader.getAppUpdateInfo().addOnSuccessListener(info -> new CategoryScreenResultCallback(this, 0).invoke(info));
    }

    /** The ad placements' view model, made on first use. */
    public final AdsViewModel O() {
        if (adsModel == null) {
            adsModel = new ViewModelProvider(this).get(AdsViewModel.class);
        }
        return adsModel;
    }

    /** The screen's view binding, inflated on first use. */
    public final CategoryScreenBinding P() {
        if (timeoutHolder == null) {
            timeoutHolder = CategoryScreenBinding.inflate(getLayoutInflater());
        }
        return timeoutHolder;
    }

    /** The index of the tab shown (0 templates, 1 AI logos, 2 explore, 3 My Work), -1 if none. */
    public final int Q() {
        if (tabsController == null || tabsController.getCurrentDestination() == null) {
            return -1;
        }
        return tabIndexOf(tabsController.getCurrentDestination().getId());
    }

    /** The preference and premium holder. */
    public final NativeBridge R() {
        if (nativeBridge == null) {
            nativeBridge = NativeBridge.getInstance(this);
        }
        return nativeBridge;
    }

    /**
     * Marks the tab of these views as the selected one in the bottom bar: its icon takes the accent
     * colour and its gradient label replaces the plain one; every other tab is shown unselected.
     */
    public final void S(ImageView imageView, TextView textView, GradientTextView gradientTextView) {
        int selectedColor = ContextCompat.getColor(this, R.color.home_tab_selected);
        int plainColor = ContextCompat.getColor(this, R.color.home_tab_unselected);
        for (int i = 0; i < items.size(); i++) {
            Object[] tab = (Object[]) items.get(i);
            boolean selected = tab[0] == imageView;
            if (selected) {
                selectedPosition = i;
            }
            ((ImageView) tab[0]).setColorFilter(selected ? selectedColor : plainColor);
            ((TextView) tab[1]).setVisibility(selected ? View.GONE : View.VISIBLE);
            ((View) tab[2]).setVisibility(selected ? View.VISIBLE : View.GONE);
        }
    }

    /** Shows the no-internet bar (a tab found the device offline). */
    public final void T() {
        P().noInternetLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Back closes, in this order: the drawer, the exit dialog, the explore search; then it returns
     * to the home tab; on the home tab it shows the exit dialog.
     */
    @Override
    public final void onBackPressed() {
        if (rootLayout != null && rootLayout.getVisibility() == View.VISIBLE) {
            rootLayout.setVisibility(View.GONE);
        } else if (binding.exitDialogLayout.getVisibility() == View.VISIBLE) {
            binding.exitDialogLayout.setVisibility(View.GONE);
        } else if (hasLoaded && CategoryScreenSupport.closeSearch(this)) {
            hasLoaded = false;
        } else if (Q() != 0) {
            S(binding.ivCreations, binding.tvCreations, binding.tvCreationsGrad);
            if (tabsController != null) {
                tabsController.navigate(R.id.tab_layout_item3);
            }
        } else {
            binding.exitDialogLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        binding = P();
        setContentView(binding.rootView);
        Ab(binding.rootView);
        rootLayout = binding.drawerLayout;
        R();
        callback = CategoryScreenSupport.dataSource(this);
        items = new ArrayList();
        items.add(new Object[]{binding.ivCreations, binding.tvCreations, binding.tvCreationsGrad});
        items.add(new Object[]{binding.ivAiLogos, binding.tvAiLogos, binding.tvAiLogosGrad});
        items.add(new Object[]{binding.ivExplore, binding.tvExplore, binding.tvExploreGrad});
        items.add(new Object[]{binding.ivMyWork, binding.tvMyWork, binding.tvMyWorkGrad});
        S(binding.ivCreations, binding.tvCreations, binding.tvCreationsGrad);

        NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_category);
        tabsController = host.getNavController();
        // The bar follows the tab shown, however it was reached.
        tabsController.addOnDestinationChangedListener((controller, destination, arguments) -> {
            int index = tabIndexOf(destination.getId());
            if (index >= 0) {
                Object[] tab = (Object[]) items.get(index);
                S((ImageView) tab[0], (TextView) tab[1], (GradientTextView) tab[2]);
            }
        });

        binding.tabCreations.setOnClickListener(new CategoryClickListener(this, 7));
        binding.tabAiLogos.setOnClickListener(new CategoryClickListener(this, 8));
        binding.tabExplore.setOnClickListener(new CategoryClickListener(this, 9));
        binding.tabMyWork.setOnClickListener(new CategoryClickListener(this, 11));
        binding.mcvStay.setOnClickListener(new CategoryClickListener(this, 0));
        binding.mcvExit.setOnClickListener(new CategoryClickListener(this, 10));
        binding.tvPrivacy.setOnClickListener(new CategoryClickListener(this, 1));
        binding.tvTerms.setOnClickListener(new CategoryClickListener(this, 2));
        binding.tvRateUs.setOnClickListener(new CategoryClickListener(this, 3));
        binding.tvShareApp.setOnClickListener(new CategoryClickListener(this, 4));
        binding.tvMoreApps.setOnClickListener(new CategoryClickListener(this, 5));
        binding.tvProSupport.setOnClickListener(new CategoryClickListener(this, 6));
        binding.mcvConnect.setOnClickListener(new CategoryClickListener(this, 12));
        binding.ivCloseNoInternet.setOnClickListener(new CategoryClickListener(this, 13));
        binding.mcvGetPro.setOnClickListener(new CategoryClickListener(this, 15));
        binding.mcvDrawerPro.setOnClickListener(new CategoryClickListener(this, 16));
        binding.ivCloseDrawer.setOnClickListener(new CategoryClickListener(this, 17));
        binding.tvLanguage.setOnClickListener(new CategoryClickListener(this, LANGUAGE_ACTION));
        // The top bar's menu image opens the drawer; a tap beside the drawer panel closes it.
        binding.backImg.setOnClickListener(new CategoryVisibilityClickListener(2));
        binding.drawerLayout.setOnClickListener(new CategoryVisibilityClickListener(1));

        updateProViews();
        CategoryScreenSupport.setupAds(this);
        CategoryScreenSupport.observeNetwork(this);
        N();

        // After an export the home screen opens on My Work.
        if (getIntent() != null && getIntent().getBooleanExtra("saved", false)) {
            S(binding.ivMyWork, binding.tvMyWork, binding.tvMyWorkGrad);
            tabsController.navigate(R.id.myWorkFragment);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        if (instance == this) {
            instance = null;
            rootLayout = null;
        }
    }

    /**
     * permissions and grantResults are parallel arrays with one result per requested permission,
     * in the same order.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The storage permission that My Work needs below Android 10: once granted, My Work opens.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i])
                    && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                new CategoryScreenResultCallback(this, 1).invoke(null);
                return;
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        updateProViews();
        // An immediate update left in progress is resumed (result mode 2).
        if (loader != null) {
            loader.getAppUpdateInfo().addOnSuccessListener(info -> new CategoryScreenResultCallback(this, 2).invoke(info));
        }
    }

    // home: the members the screen's listeners and fragments reach it by.

    /** CategoryClickListener's default branch (the drawer's language item). */
    public static final int LANGUAGE_ACTION = 18;

    private AdsViewModel adsModel;

    /** Launches the in-app update flow and receives its result. */
    public final ActivityResultLauncher<IntentSenderRequest> intentLauncher =
            registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), result -> {
                if (result.getResultCode() != RESULT_OK) {
                    Log.d("InAppUpdate", "Update flow ended with result " + result.getResultCode());
                }
            });

    private int tabIndexOf(int destinationId) {
        if (destinationId == R.id.creationsFragment) {
            return 0;
        } else if (destinationId == R.id.aiLogosFragment) {
            return 1;
        } else if (destinationId == R.id.tab_layout_item4) {
            return 2;
        } else if (destinationId == R.id.myWorkFragment) {
            return 3;
        }
        return -1;
    }

    /** The Pro buttons are only for users who have not bought or subscribed. */
    private void updateProViews() {
        if (binding == null) {
            return;
        }
        int visibility = NativeBridge.Companion.isPurchased() || NativeBridge.Companion.isSubscribed() ? View.GONE : View.VISIBLE;
        binding.mcvGetPro.setVisibility(visibility);
        binding.mcvDrawerPro.setVisibility(visibility);
    }

    public final CategoryScreenBinding binding() {
        return P();
    }

    public final CategoryScreenBinding getBinding() {
        return P();
    }

    public final AdsViewModel adsViewModel() {
        return O();
    }

    public final AdsViewModel getAdsViewModel() {
        return O();
    }

    public final NativeBridge prepareAds() {
        return R();
    }

    public final NativeBridge refresh() {
        return R();
    }

    public final void showTile(ImageView imageView, TextView textView, GradientTextView gradientTextView) {
        S(imageView, textView, gradientTextView);
    }

    public final void selectTab(ImageView imageView, TextView textView, GradientTextView gradientTextView) {
        S(imageView, textView, gradientTextView);
    }

    public final void applyTabStyle(ImageView imageView, TextView textView, GradientTextView gradientTextView) {
        S(imageView, textView, gradientTextView);
    }

    public final void highlightTab(ImageView imageView, TextView textView, GradientTextView gradientTextView) {
        S(imageView, textView, gradientTextView);
    }

    /** My Work's "templates" button: the bar goes back to the home tab. */
    public final void resetTopBar() {
        S(binding.ivCreations, binding.tvCreations, binding.tvCreationsGrad);
    }

    public final NavController getAdapter() {
        return tabsController;
    }

    public final NavController getAiTabsController() {
        return tabsController;
    }

    public final NavController getNavController() {
        return tabsController;
    }

    /** The lazy AI catalog view model that the Pro screen is opened with. */
    public final Lazy getDataSource() {
        return callback;
    }

    public final AppUpdateManager getUpdateManager() {
        return loader;
    }

    public final AlertDialog getRateDialog() {
        return alertDialog;
    }

    public final void setRateDialog(AlertDialog dialog) {
        alertDialog = dialog;
    }

    public final AlertDialog getRatingDialog() {
        return alertDialog;
    }

    /** hasLoaded is set while the explore search is open. */
    public final boolean isSearchOpen() {
        return hasLoaded;
    }

    public final void setSearchOpen(boolean open) {
        hasLoaded = open;
    }

    public final void loadScreen() {
        T();
    }

    public final void showLoadingDialog() {
        T();
    }

    public final void close() {
        T();
    }
}
