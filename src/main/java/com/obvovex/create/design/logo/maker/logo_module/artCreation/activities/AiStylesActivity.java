package com.obvovex.create.design.logo.maker.logo_module.artCreation.activities;

import app.dispatch2.ActionDispatcher;

import observers.LiveDataObserver;

import app.premium.ui.ActivityViewModelProvider;

import R.C_2;
import R.K_2;

import android.os.Bundle;

import androidx.constraintlayout.widget.ConstraintLayout;

import c.j;

import com.obvovex.create.design.logo.maker.utils.localization.LocalizationBase;

import app.ui.dispatch.DispatchHandler;

import binding.AiStylesBinding;

import j5.b_2;

import java.util.WeakHashMap;

import k8.g_2;
import k8.h_2;
import k8.n_2;

import app.ai.artresult.AiStyleCallback;

import app.ui.adapter.AiArtAdapter;

import app.prompts.AdsViewModelProvider;

import listeners.ClickListener;

/**
 * Screen listing AI styles; the list content comes only from the view model's styles LiveData.
 */
public final class AiStylesActivity extends LocalizationBase {
    /**
     * Binding is read through getValue() each time it is used, so every access returns the same
     * holder.
     */
    public final n_2 binding = b_2.G(new ActionDispatcher(this, 23));
    /**
     * Built at field initialisation, so the adapter exists before onCreate attaches it to the
     * recycler view.
     */
    public final AiArtAdapter adapter = new AiArtAdapter(new AiStyleCallback(this, 0));

    public final g_2 viewModel = b_2.F(h_2.NONE, new ActivityViewModelProvider(this, 10));
    public static final int initialTab = 0;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Must run first; the activity is not usable before the superclass has created it.
        super.onCreate(savedInstanceState);
        j.a(this);
        // The root must be set as content before child views from the binding are configured.
        setContentView(((AiStylesBinding) binding.getValue()).root);
        ConstraintLayout mainLayout = ((AiStylesBinding) binding.getValue()).mainLayout;
        DispatchHandler insetsListener = new DispatchHandler(19);
        WeakHashMap weakHashMap = K_2.a;
        // Attaches the insets listener to mainLayout so padding follows the window insets.
        C_2.l(mainLayout, insetsListener);

        ((AiStylesBinding) binding.getValue()).backButton.setOnClickListener(new ClickListener(this, 12));
        ((AiStylesBinding) binding.getValue()).stylesRecyclerView.setAdapter(adapter);


        ((AdsViewModelProvider) viewModel.getValue()).styles.observe(this, new LiveDataObserver(9, new AiStyleCallback(this, 1)));
    }
}
