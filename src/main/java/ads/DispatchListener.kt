package ads

import analytics.AnalyticsUtils as AdRevenueLogger
import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.image.save.ShareUtils
/* Library internals (AppLovin, Vungle, OkHttp, Media3 captions, Firebase, coroutines-play-services) that nothing in the app calls; not in the build.
import captions.CaptionUtil
import com.applovin.impl.f5_2
import com.applovin.shadow.okhttp3.Call
import com.applovin.shadow.okhttp3.internal.Util
*/
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
/* Library internals (AppLovin, Vungle, OkHttp, Media3 captions, Firebase, coroutines-play-services) that nothing in the app calls; not in the build.
import com.google.android.gms.appset.AppSetIdInfo
*/
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.ai_module.ai_fragments.AiCreationFragment
import com.obvovex.create.design.logo.maker.logo_module.activities_views.SavedFilePreviewActivity
import com.obvovex.create.design.logo.maker.logo_module.artCreation.activities.TryAiArtActivity
/* Library internals (AppLovin, Vungle, OkHttp, Media3 captions, Firebase, coroutines-play-services) that nothing in the app calls; not in the build.
import common.CueSink
import config.ConfigValues
import container.TimedBufferConsumer
import delivery.DeliveryListener
import delivery.DeliveryResult
import encoding.CueEncoder
import extractor.CaptionReader
import functional.Mapper
*/
import java.util.Locale
import kotlinx.coroutines.CompletableDeferred
/* Library internals (AppLovin, Vungle, OkHttp, Media3 captions, Firebase, coroutines-play-services) that nothing in the app calls; not in the build.
import kotlinx.coroutines.tasks.TasksKt
import mediautil.ItemConsumer
import mediautil.ParsableBytes
*/
import okhttp3.EventListener
import androidx.activity.result.ActivityResult as ActivityOutcome
import androidx.activity.result.ActivityResultCallback as OutcomeCallback
/* Library internals (AppLovin, Vungle, OkHttp, Media3 captions, Firebase, coroutines-play-services) that nothing in the app calls; not in the build.
import runner.PostedTask
import subtitle.CueSample
import subtitle.SubtitleWriter
import subtitle.TimedCues
*/

/**
 * Single callback object for many SDK and app interfaces. Where methods share a signature, `type`
 * picks the branch, and `target` is cast to what that branch expects, so a mismatched pair throws
 * ClassCastException when the callback fires.
 */
class DispatchListener(
    private val target: Any,
    private val type: Int
) :
    /* Library roles of this merged class; not in the build:
    OnPaidEventListener, OnUserEarnedRewardListener, Mapper, com.applovin.impl.sdk.c_2.b_2,
    OnSuccessListener<Any?>, OutcomeCallback, EventListener.Factory,
    com.applovin.shadow.okhttp3.EventListener.Factory,
    OnCompleteListener<Any?>, DeliveryListener, ItemConsumer, SuccessContinuation<Any?, Any?>,
    TimedBufferConsumer {
    */
    OnPaidEventListener, OnUserEarnedRewardListener, OutcomeCallback<ActivityOutcome> {

    /* Library internals (AppLovin, Vungle, OkHttp, Media3 captions, Firebase, coroutines-play-services) that nothing in the app calls; not in the build.
    override fun a(info: com.applovin.impl.sdk.c_2.a_2) {
        com.applovin.impl.sdk.d_2.b(target as com.applovin.impl.sdk.d_2, info)
    }
    */

    /**
     * Type 9 targets SavedFilePreviewActivity, 5 targets AiCreationFragment, and any other value
     * targets TryAiArtActivity. Results other than RESULT_OK are ignored in every branch.
     */
    override fun onActivityResult(o: ActivityOutcome) {
        when (type) {
            9 -> {
                o as ActivityOutcome
                if (o.resultCode == Activity.RESULT_OK) {
                    target as SavedFilePreviewActivity
                    ShareUtils.showStyledMessage(target, target.getString(R.string.deleted_successfully), 2)
                    target.finish()
                }
            }

            5->{
                o as ActivityOutcome
                if (o.resultCode == Activity.RESULT_OK) {
                    o.data?.let { data ->
                        data.getStringExtra("style_name")?.let { selectedStyleName ->
                            target as AiCreationFragment
                            target.selectedStyle = selectedStyleName

                            val newPosition = target.findStyleIndex(selectedStyleName)

                            // Scroll the style list to that position
                            (target.fragmentBinding.rvStyles as RecyclerView).smoothScrollToPosition(newPosition)

                            // Update adapter selection
                            target.styleAdapter?.apply {
                                selectedPosition = newPosition
                                // notifyDataSetChanged rebinds every visible row, so the
                                // previously selected row also redraws unselected.
                                notifyDataSetChanged()
                            }

                        }
                    }
                }
            }
            else -> {
                o as ActivityOutcome
                if (o.resultCode == Activity.RESULT_OK) {
                    // toString() on a null String yields the text "null", so a missing extra or
                    // missing data sets selectedStyle to "null" rather than leaving it unchanged.
                    val selectedStyle = o.data?.getStringExtra("selected_style").toString()
                    target as TryAiArtActivity
                    target.selectedStyle = selectedStyle
                    target.reloadStyleCategories()
                }
            }
        }
    }

    /* Library internals (AppLovin, Vungle, OkHttp, Media3 captions, Firebase, coroutines-play-services) that nothing in the app calls; not in the build.
    /**
     * Type 13 buffers and writes through a SubtitleWriter, and any other type forwards to a
     * CueSink unchanged.
     */
    override fun accept(o: Any?) {
        when (type) {
            13 -> {
                o as TimedCues
                target as SubtitleWriter
                val startTime = o.startTime
                val encoded = CueEncoder.encode(o.duration, o.cues)
                val first = CueSample(startTime, encoded)
                // The sample is kept in samples even when it is not written below.
                target.samples.add(first)
                // Write unless a seek time is set and the cues end before it
                if (target.seekTime == -9223372036854775807L || o.endTime >= target.seekTime) {
                    // The comparison is >=, so cues ending exactly at the seek time are still
                    // written, e.g. seekTime 5_000_000 with endTime 5_000_000.
                    target.writeSample(first)
                }
            }
            else -> (target as CueSink).onCues(o as TimedCues)
        }
    }
    */

    /* Library internals (AppLovin, Vungle, OkHttp, Media3 captions, Firebase, coroutines-play-services) that nothing in the app calls; not in the build.
    override fun apply(o: Any?): Any {
        return com.applovin.impl.sdk.ad.b_2.I(target as com.applovin.impl.sdk.ad.e_2, o as f5_2)
    }
    */

    /* Library internals (AppLovin, Vungle, OkHttp, Media3 captions, Firebase, coroutines-play-services) that nothing in the app calls; not in the build.
    /**
     * Type 17 uses CaptionUtil.consume and any other type uses consumeData. Both write into the
     * reader's outputs.
     */
    override fun consume(time: Long, buffer: ParsableBytes) {
        if (type == 17) {
            CaptionUtil.consume(
                time,
                buffer,
                (target as CaptionReader).outputs
            )
        } else {
            CaptionUtil.consumeData(
                time,
                buffer,
                (target as CaptionReader).outputs
            )
        }
    }
    */

    /* Library internals (AppLovin, Vungle, OkHttp, Media3 captions, Firebase, coroutines-play-services) that nothing in the app calls; not in the build.
    /**
     * Overload for the shaded okhttp3 Call, and target must be the shaded EventListener.
     */
    override fun create(call: Call): com.applovin.shadow.okhttp3.EventListener {
        return Util.a(target as com.applovin.shadow.okhttp3.EventListener, call)
    }

    /**
     * Overload for the plain okhttp3 Call, and target must be that library's EventListener.
     */
    override fun create(call: okhttp3.Call): EventListener {
        return okhttp3.internal.Util.a(target as EventListener, call)
    }
    */

    /* Library internals (AppLovin, Vungle, OkHttp, Media3 captions, Firebase, coroutines-play-services) that nothing in the app calls; not in the build.
    /**
     * target must be a CompletableDeferred, and the task is handed over as it completed.
     */
    override fun onComplete(task: Task<Any?>) {
        TasksKt.b(
            target as CompletableDeferred<Any?>,
            task
        )
    }
    */

    override fun onPaidEvent(adValue: AdValue) {
        val currencyCode = adValue.currencyCode.lowercase()
        // Micros to currency units, e.g. 1_500_000 gives 1.5 and 1234 gives 0.001234.
        val currencyValue = adValue.valueMicros / 1_000_000f

        // Format with 6 decimal places
        val formattedValue = String.format(Locale.US, "%.6f", currencyValue)
            .replace(Regex("0+$"), "") // Remove extra trailing zeros
            .replace(Regex("\\.$"), "") // Remove if last char is just a dot

        val adInfo = target as AdaptiveBannerListener
        // Assumes the loader's adView is set; this listener is only attached after the loader
        // creates it.
        val responseInfo = adInfo.loader.adView!!.responseInfo
        // Without responseInfo nothing is logged or reported.
        if (responseInfo != null) {
            val adSourceName = responseInfo.mediationAdapterClassName
                ?: "AdMob"
            val adSourceInstanceId =
                responseInfo.loadedAdapterResponseInfo?.adSourceName ?: "unknown"

            val adSourceId = responseInfo.responseId
            val adUnitId = adInfo.loader.adView!!.adUnitId
            val logMessage = "Ad Value: $formattedValue $currencyCode"

            android.util.Log.d("AdInfo", "Ad Platform: $adSourceName")
            android.util.Log.d("AdInfo", "Ad Source: $adSourceInstanceId")
            android.util.Log.d("AdInfo", "Ad Unit Name: $adUnitId")
            android.util.Log.d("AdInfo", "Ad Response ID: $adSourceId")

            // The unrounded Float is reported; the trimmed string only goes into the local
            // message.
            AdRevenueLogger.logAdRevenue(
                currencyValue,
                adInfo.loader.activity,
                "adaptiveBannerAd",
                adSourceName,
                adSourceInstanceId,
                adUnitId
            )
        }
    }

    /* Library internals (AppLovin, Vungle, OkHttp, Media3 captions, Firebase, coroutines-play-services) that nothing in the app calls; not in the build.
    override fun onSuccess(o: Any?) {
        com.vungle.ads.internal.platform.c_2.a(
            target as com.vungle.ads.internal.platform.c_2,
            o as AppSetIdInfo
        )
    }
    */

    /* Library internals (AppLovin, Vungle, OkHttp, Media3 captions, Firebase, coroutines-play-services) that nothing in the app calls; not in the build.
    /**
     * A Handler on the main looper makes the listener run on the main thread whatever thread
     * delivered the result.
     */
    override fun onSuccess(o: DeliveryResult) {
        // Forward the result on the main thread
        Handler(Looper.getMainLooper()).post(
            PostedTask(
                23,
                target as DeliveryListener,
                o
            )
        )
    }
    */

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        val rewardedInterstitialManager = target as RewardedInterstitialManager
        rewardedInterstitialManager.isLoading = true
    }

    /* Library internals (AppLovin, Vungle, OkHttp, Media3 captions, Firebase, coroutines-play-services) that nothing in the app calls; not in the build.
    /**
     * The incoming value is ignored, and the result is always an already completed task holding
     * target.
     */
    override fun then(o: Any?): Task<Any?> {
        return Tasks.forResult(
            target as ConfigValues
        )
    }
    */
}
