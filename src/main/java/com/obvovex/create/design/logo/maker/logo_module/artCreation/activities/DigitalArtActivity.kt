/*
 * Shows one finished art item passed in by intent: its image URL is loaded with Glide, and the
 * prompt and style are written into the layout. Buttons and touch handlers are wired to indexed
 * DigitalArtClickListener and DigitalArtActionHandler instances. The Go Pro card's visibility
 * follows purchase state and is recomputed on every resume.
 */
package com.obvovex.create.design.logo.maker.logo_module.artCreation.activities

import android.os.Bundle
import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.ai.artresult.DigitalArtActionHandler
import app.ai.artresult.DigitalArtClickListener
import com.bumptech.glide.Glide
import com.obvovex.create.design.logo.maker.utils.localization.LocalizationBase
import app.binding.DigitalArtBinding
import app.dispatch2.ActionDispatcher
import ui.ViewUtils.exitAnimation as applyBackAnimation
import app.style.ProgressHideListener
import app.image.save.NativeBridge
import utils.applyPressScale
import utils.setupTouchListener

class DigitalArtActivity : LocalizationBase() {
    /**
     * Created on first access. setContentView in onCreate is that first access.
     */
    val binding: DigitalArtBinding by lazy {
        ActionDispatcher(this, 24).invoke() as DigitalArtBinding
    }
    var artImageUrl: String? = null
    var artPrompt: String? = null
    var artStyle = "none"

    companion object {
        const val DEFAULT_POSITION = 0

    }

    lateinit var preferencesHelper: NativeBridge

    override fun onBackPressed() {
        super.onBackPressed()
        applyBackAnimation(this@DigitalArtActivity)
    }

    /**
     * preferencesHelper must be set here before onResume, because onResume reads it and the
     * lateinit would throw otherwise.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // Shared preferences helper is created once and reused
        if (NativeBridge.instance == null || NativeBridge.sharedPreferences == null) {
            val helper = NativeBridge()
            if (NativeBridge.sharedPreferences == null) {
                NativeBridge.sharedPreferences = getSharedPreferences("Logo Maker", 0)
            }
            NativeBridge.instance = helper
        }
        preferencesHelper = NativeBridge.instance!!

        intent.apply {
            artImageUrl = getStringExtra("artImage")
            artPrompt = getStringExtra("artPrompt")
            // A missing extra falls back to none, so the layout's default text is kept.
            artStyle = getStringExtra("artStyle") ?: "none"
        }

        // Int.MIN_VALUE is Glide's original-size marker, so the image loads unscaled.
        // DiskCacheStrategy.NONE keeps it out of the disk cache, while the memory cache stays in
        // use.
        Glide.with(this)
            .load(artImageUrl)
            .override(Int.MIN_VALUE, Int.MIN_VALUE)
            .dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(false)
            .listener(ProgressHideListener(this, 3))
            .into(binding.itemImagePreview)
        // A null prompt sets the TextView to empty text.
        binding.tvPrompt.text = artPrompt
        // Both capitalisations of none are treated as no style, so the layout's own text stays in
        // those cases.
        if (artStyle != "none" && artStyle != "None") {
            binding.tvStyle.text = artStyle
        }
        val initData = "inItData:: $artImageUrl $artPrompt $artStyle"
        binding.backBtn.setOnClickListener(DigitalArtClickListener(this@DigitalArtActivity, 0))
        setupTouchListener(binding.mcvTryStyle, DigitalArtActionHandler(this, 0))
        binding.mcvTryStyle.applyPressScale(0.95f, 150L)

        val editImageBtn = DigitalArtClickListener(this@DigitalArtActivity, 1)
        binding.editImageBtn.setOnClickListener(editImageBtn)
        setupTouchListener(binding.mcvGoPro, DigitalArtActionHandler(this, 1))


    }

    /**
     * This is re-checked on each resume, so a purchase made on another screen hides the card on
     * return.
     */
    override fun onResume() {
        super.onResume()
        if (preferencesHelper.isPurchased() || preferencesHelper.hasSubscription()) {
            binding.mcvGoPro.visibility = View.GONE
        } else {
            binding.mcvGoPro.visibility = View.VISIBLE
        }
    }


    // ai: the binding as the image listener reads it.
    @JvmName("bindingOf")
    fun getBinding(): DigitalArtBinding = binding
}
