/*
 * Shows the AI styles screen: onCreate lays out the lazily built binding edge to edge, puts the
 * adapter, which is made with the activity, on the styles list, and observes the styles view
 * model's LiveData for the activity's lifecycle through a LiveDataObserver that wraps an
 * AiStyleCallback.
 */
package com.obvovex.create.design.logo.maker.logo_module.artCreation.activities;

import app.dispatch2.ActionDispatcher;

import observers.LiveDataObserver;

import app.premium.ui.ActivityViewModelProvider;

import androidx.core.view.ViewCompat;

import android.os.Bundle;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.activity.EdgeToEdge;

import com.obvovex.create.design.logo.maker.utils.localization.LocalizationBase;

import app.ui.dispatch.DispatchHandler;

import app.binding.AiStylesBinding;

import kotlin.LazyKt;

import java.util.WeakHashMap;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import app.ai.artresult.AiStyleCallback;

import app.ui.adapter.AiArtAdapter;

import app.prompts.StylesViewModel;

import listeners.ClickListener;

public final class AiStylesActivity extends LocalizationBase {
    /**
     * Built by the ActionDispatcher on the first getValue; later calls return the same binding, so
     * every cast in onCreate reads one instance.
     */
    public final Lazy<Object> binding = LazyKt.lazy(new ActionDispatcher(this, 23));
    public final AiArtAdapter adapter = new AiArtAdapter(new AiStyleCallback(this, 0));

    /**
     * NONE mode takes no lock, so the first read must come from a single thread; onCreate reads it
     * on the main thread.
     */
    public final Lazy<Object> viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ActivityViewModelProvider(this, 10));
    public static final int initialTab = 0;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(((AiStylesBinding) binding.getValue()).root);
        ConstraintLayout mainLayout = ((AiStylesBinding) binding.getValue()).mainLayout;
        DispatchHandler insetsListener = new DispatchHandler(19);
        ViewCompat.setOnApplyWindowInsetsListener(mainLayout, insetsListener);

        ((AiStylesBinding) binding.getValue()).backButton.setOnClickListener(new ClickListener(this, 12));
        ((AiStylesBinding) binding.getValue()).stylesRecyclerView.setAdapter(adapter);


        ((StylesViewModel) viewModel.getValue()).getStyles().observe(this, new LiveDataObserver(9, new AiStyleCallback(this, 1)));
    }
}
