package app.generate.listeners

import android.view.View
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import com.obvovex.create.design.logo.maker.ai_module.ai_activities.GenerateImageScreen
import app.image.save.NativeBridge as AppPrefs

/**
 * Counts one more daily use in shared preferences, then shows the first generated image and moves
 * the list selection back to it.
 */
suspend fun GenerateImageScreen.updateDailyUsage() {
    refreshCredits()
    // A missing key reads as 1, so the first call stores 2. The counter rises even when imageList
    // is empty.
    val dailyUsage = AppPrefs.prefs!!.getInt("sda_logo_daily_usage", 1) + 1
    val editor = AppPrefs.prefs!!.edit()
    editor.putInt("sda_logo_daily_usage", dailyUsage)
    editor.apply()
    if (imageList.isNotEmpty()) {
        val imageUrl = imageList[0].image
        originalPrompt = imageList[0].userPrompt
        binding.resultCard.visibility = View.VISIBLE
        // Int.MIN_VALUE is Glide's original-size marker, so the image loads unscaled. Disk caching
        // is off, so each url is fetched fresh.
        Glide.with(this)
            .load(imageUrl)
            .override(
                Int.MIN_VALUE,
                Int.MIN_VALUE
            )
            .dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(false)
            .listener(
                GenerateImageLoadListener(
                    this, 2
                )
            ).into(binding.imageView)
        imageAdapter?.apply {
            selectedIndex = 0
            notifyDataSetChanged()
        }

        // The loading dialog is closed only when there is an image; with an empty list it stays
        // open.
        loadingDialog?.dismiss()
    }
}
