package com.obvovex.create.design.logo.maker.logo_module.artCreation.activities

import ads.DispatchListener
import ailogo.AiLogoRepository
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ai.artresult.DailyCreditsChecker
import app.ai.artresult.TryAiArtCallback
import app.ai.artresult.TryAiArtClickListener
import app.binding.TryAiArtBinding
import app.dispatch2.ActionDispatcher
import app.image.save.AltLoadingDialogHolder
import app.image.save.NativeBridge
import app.image.save.ShareUtils
import app.onboarding.DependencyProvider
import app.premium.ui.ActivityViewModelProvider
import app.prompts.StylesViewModel
import app.ui.adapter.AiArtAdapter
import app.ui.dispatch.DispatchHandler
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsViewModel
import com.obvovex.create.design.logo.maker.utils.localization.LocalizationBase
import kotlinx.coroutines.launch
import observers.LiveDataObserver
import ui.ViewUtils

/**
 * The try-art screen (from a catalog template's "try this style"): a prompt box filled from the
 * template, the art styles to pick from (or the full style screen), catalog templates as
 * inspiration, a random prompt, and generate: the daily credit check, then the result screen.
 */
class TryAiArtActivity : LocalizationBase() {
    val binding: TryAiArtBinding by lazy { ActionDispatcher(this, 25).invoke() as TryAiArtBinding }

    /** The style the art is made in ("none" for no style). */
    var selectedStyle = "none"
    /** The prompt that generation sends. */
    var prompt = ""
    val inspirationsList = ArrayList<String>()
    lateinit var preferencesHelper: NativeBridge

    val loader = AltLoadingDialogHolder()
    val promptsViewModel: StylesViewModel by lazy { ActivityViewModelProvider(this, 11).invoke() as StylesViewModel }
    val adsViewModel: AdsViewModel by lazy { DependencyProvider(this, 12).invoke() as AdsViewModel }
    val aiLogoRepository: AiLogoRepository by lazy { DependencyProvider(this, 21).invoke() as AiLogoRepository }

    /** Catalog templates as inspiration; a tap opens the template's detail. */
    val inspirationAdapter = AiArtAdapter(TryAiArtCallback(this, 5))

    /** The style screen, which hands back "selected_style". */
    val aiStyleLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), DispatchListener(this, 6))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.mainLayout, DispatchHandler(19))
        preferencesHelper = NativeBridge.getInstance(this)

        selectedStyle = intent.getStringExtra("artStyle") ?: "none"
        intent.getStringExtra("artPrompt")?.let { binding.edtPrompt.setText(it) }
        showPromptCount()
        binding.edtPrompt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) = showPromptCount()
        })

        binding.rvStylesCategory.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.recyclerPrompts.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.recyclerPrompts.adapter = inspirationAdapter
        promptsViewModel.artStyles.observe(this, LiveDataObserver(10, TryAiArtCallback(this, 2)))
        promptsViewModel.templates.observe(this, LiveDataObserver(10, TryAiArtCallback(this, 1)))

        binding.backBtn.setOnClickListener(TryAiArtClickListener(this, 0))
        binding.createBtn.setOnClickListener(TryAiArtClickListener(this, 1))
        binding.copyBtn.setOnClickListener(TryAiArtClickListener(this, 2))
        binding.imageViewTryArt.setOnClickListener(TryAiArtClickListener(this, 3))
        NativeBridge.setClickAction(binding.randomBtn, TryAiArtCallback(this, 6))
    }

    private fun showPromptCount() {
        binding.tvPromptCount.text = getString(R.string.try_ai_art_prompt_count, binding.edtPrompt.text.length)
    }

    /** Shows the art styles again with [selectedStyle] marked. */
    fun reloadStyleCategories() {
        promptsViewModel.artStyles.value?.let { TryAiArtCallback(this, 2).invoke(it) }
    }

    /** Checks today's credits; generation goes on in [startGeneration]. */
    fun generateArt() {
        if (!ShareUtils.isNetworkConnected(this)) {
            ShareUtils.showStyledMessage(this, getString(R.string.no_internet_connection), 1)
            return
        }
        loader.show(this)
        val isPro = if (preferencesHelper.isPurchased() || preferencesHelper.hasSubscription()) 1 else 0
        lifecycleScope.launch(block = DailyCreditsChecker(this, NativeBridge.getUserId(), ViewUtils.getDeviceId(this), isPro))
    }

    /** Credits are left: the result screen makes the art from [prompt] in [selectedStyle]. */
    fun startGeneration() {
        loader.dismiss()
        startActivity(
            Intent(this, AiArtResultActivity::class.java)
                .putExtra("artPrompt", prompt)
                .putExtra("artStyle", selectedStyle)
        )
        ViewUtils.enterAnimation(this)
    }
}
