/*
 * Sends a prompt to the image creation service and shows the first result. It builds plain-text
 * request parts for style, prompt and aspect ratio, then submits them with an endpoint from
 * preferences and the user token, and spends a free prompt token. On success the result goes to
 * the front of artResults. On the main thread it then raises the daily usage counter and either
 * loads the image with Glide or falls back to AdPosition. AdPosition also handles any exception.
 */
package app.ai.artresult

import android.util.Log
import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.view.View
import android.widget.Toast
import androidx.core.content.edit
import com.bumptech.glide.Glide
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.artCreation.activities.AiArtResultActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import app.image.save.NativeBridge

internal suspend fun AiArtResultActivity.SendPromptCoroutine(finalPrompt: String?) {
    try {
        // This marks a request as in progress; AdPosition and ArtSaveCallback set it back to
        // false.
        this.initialized = true
        val styleBody = this.style.toRequestBody("text/plain".toMediaTypeOrNull())
        // The activity's prompt field goes into the negative-prompt part, while finalPrompt is
        // passed on its own.
        val promptNegativeBody = prompt.toRequestBody("text/plain".toMediaTypeOrNull())
        val aspectRatio = NativeBridge.prefs!!.getString("setSelectedAspectRatio", "square_hd")!!
        val aspectRatioBody = aspectRatio.toRequestBody("text/plain".toMediaTypeOrNull())

        // A null or empty prompt returns before any network call or token use.
        if (finalPrompt.isNullOrEmpty()) {
            Toast.makeText(this@SendPromptCoroutine, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
            return
        }

        // If the user token is null, the !! throws into the catch below, which ends in AdPosition.
        val response = repository.submitPrompt(
            NativeBridge.prefs!!.getString(
                "imageCreationLink_sda_logo_maker",
                "https://api.example/imagine/user-creation/v1"
            )!!, preference.getUserToken()!!, finalPrompt, styleBody, promptNegativeBody, aspectRatioBody
        )
        // The token is spent even when response.success is false; with no stored value, 2 becomes
        // 1.
        preference.setFreePromptToken(NativeBridge.prefs!!.getInt("setFreePromptToken", 2) - 1)
        Log.i("LogoMaker", "sendPromptToServer:: $response")

        if (response.success) {
            // Inserting at index 0 keeps the newest result first, which matches the artResults[0]
            // read and the adapter's selectedIndex of 0 below.
            artResults.add(0, response.result)
            userResponse = response.result
        }
        // StartArtLoadCoroutine and StartArtResultCoroutine read artResults[retryCount], so a
        // reset makes them use the newest result.
        this.retryCount = 0

        withContext(Dispatchers.Main) {
            var dailyCreditsCounter: Int
            // The default of 1 means the first request writes 2, and the count rises even when the
            // request failed.
            dailyCreditsCounter = NativeBridge.prefs!!.getInt("sda_logo_daily_usage", 1)
            dailyCreditsCounter += 1

            NativeBridge.prefs!!.edit { putInt("sda_logo_daily_usage", dailyCreditsCounter) }

            if (!response.success) {
                AdPosition(this@SendPromptCoroutine)
                return@withContext
            }

            if (this@SendPromptCoroutine.artResults.isNotEmpty()) {
                val imageUrl = this@SendPromptCoroutine.artResults[0].image
                this@SendPromptCoroutine.initialPrompt = this@SendPromptCoroutine.artResults[0].userPrompt

                binding.resultLayout.visibility = View.VISIBLE
                // In Glide, Int.MIN_VALUE is SIZE_ORIGINAL, so the image loads at full size; disk
                // caching is off, but the memory cache is still used.
                Glide.with(this@SendPromptCoroutine).load(imageUrl).override(Int.MIN_VALUE, Int.MIN_VALUE)
                    .dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(false).listener(ImageLoadListener(this@SendPromptCoroutine, 2))
                    .into(binding.artImage)

                // Selecting index 0 highlights the new first item, and notifyDataSetChanged
                // redraws every row.
                adapter?.let {
                    it.selectedIndex = 0
                    it.notifyDataSetChanged()
                }

                progressDialog?.dismiss()
            }
        }

    } catch (e: Exception) {
        // AdPosition touches views, so it is moved to the main thread.
        withContext(Dispatchers.Main) {
            AdPosition(this@SendPromptCoroutine)
        }
        e.printStackTrace()
    }
}

/** The art request as a coroutine body (run on IO); [textPrompt] is the id the service counts it by. */
@Suppress("FunctionName")
fun SendPromptCoroutine(activity: AiArtResultActivity, textPrompt: String?): suspend CoroutineScope.() -> Unit =
    { activity.SendPromptCoroutine(textPrompt) }

/** A failed art request: the loading state ends with the error message. */
@Suppress("FunctionName")
internal fun AdPosition(activity: AiArtResultActivity) {
    // Hides the loading and ad layouts, clears the busy flag, closes the dialog and shows a toast;
    // both callers run it on the main thread.
    activity.binding.loadingLayout.visibility = android.view.View.GONE
    activity.binding.adsLayout.visibility = android.view.View.GONE
    activity.initialized = false
    activity.progressDialog?.dismiss()
    android.widget.Toast.makeText(activity, activity.getString(R.string.something_went_wrong), android.widget.Toast.LENGTH_SHORT).show()
}
