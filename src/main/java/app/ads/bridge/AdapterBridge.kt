package app.ads.bridge

import ads.AdEventListener
import ads.AdCloseListener as AdLoadListener
import ads.AppOpenAdManager
import app.logo.actions.selectTab
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingClientStateListener as BillingCallback
import com.android.billingclient.api.BillingClient as BillingLauncher
import com.android.billingclient.api.BillingResult as SetupResult
import app.navigation.BillingPurchaseHandler
import ads.AdListener2 as StateCallback
/* Library internals (Vungle, Meta Audience Network, ironSource, Play Billing's proxy activity, AppCompat menus, DI and UI-state plumbing) that nothing in the app calls; not in the build.
import com.android.billingclient.api.ProxyBillingActivityV2
import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener
import com.google.ads.mediation.ironsource.IronSourceMediationAdapter
import com.google.ads.mediation.vungle.VungleMediationAdapter
*/
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
/* Library internals (Vungle, Meta Audience Network, ironSource, Play Billing's proxy activity, AppCompat menus, DI and UI-state plumbing) that nothing in the app calls; not in the build.
import com.google.android.gms.internal.play_billing.zze
import com.ironsource.mediationsdk.logger.IronSourceError
*/
import com.obvovex.create.design.logo.maker.ai_module.ai_activities.AiHomeScreen
import com.obvovex.create.design.logo.maker.ai_module.ai_activities.LogoStepThreeScreen
import com.obvovex.create.design.logo.maker.ai_module.ai_activities.LogoStepTwoScreen
import com.obvovex.create.design.logo.maker.logo_module.activities_views.LanguageActivity
import com.obvovex.create.design.logo.maker.logo_module.activities_views.MoreTemplateActivity
import com.obvovex.create.design.logo.maker.logo_module.activities_views.PreviewActivity
/* Library internals (Vungle, Meta Audience Network, ironSource, Play Billing's proxy activity, AppCompat menus, DI and UI-state plumbing) that nothing in the app calls; not in the build.
import com.unity3d.ironsourceads.InitListener
import com.vungle.ads.C0_2
import com.vungle.ads.o2_2
import com.vungle.mediation.VungleInterstitialAdapter
import common.IndexedTask
import descriptor.ServiceDescriptor
import di.ContextHolder
import di.ContextProviderFactory
import inject.Provider
*/
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference
/* Library internals (Vungle, Meta Audience Network, ironSource, Play Billing's proxy activity, AppCompat menus, DI and UI-state plumbing) that nothing in the app calls; not in the build.
import keys.LookupKey
*/
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.generate.listeners.LogoStepThreeRefreshTask
/* Library internals (Vungle, Meta Audience Network, ironSource, Play Billing's proxy activity, AppCompat menus, DI and UI-state plumbing) that nothing in the app calls; not in the build.
import menu.ActionMenu
import menu.ActionMenuCallback
import nativead.NativeAdHolder
*/
import app.category.PreviewSaveRunnable
/* Library internals (Vungle, Meta Audience Network, ironSource, Play Billing's proxy activity, AppCompat menus, DI and UI-state plumbing) that nothing in the app calls; not in the build.
import registry.ResultRegistry
import result.ActivityResultListener
import result.ResultData
*/
import app.purchase.PurchaseManager
/* Library internals (Vungle, Meta Audience Network, ironSource, Play Billing's proxy activity, AppCompat menus, DI and UI-state plumbing) that nothing in the app calls; not in the build.
import textinput.Checks
import textinput.EditTextHelper
import toolbar.WindowHolder
import uistate.ErrorState
import uistate.Idle
import uistate.LoadingState
import uistate.SuccessState
import uistate.UiState
*/

/**
 * Shared listener implementation; [kind] selects which [target] it works on and how.
 */
class AdapterBridge :
    /* Library role; not in the build:
    C0_2,
    */
    AdLoadListener,
    /* Library roles; not in the build:
    AdEventListener,
    ActivityResultListener<ResultData>,
    */
    StateCallback,
    /* Library roles; not in the build:
    ActionMenuCallback,
    MediaViewListener,
    InitListener,
    */
    BillingCallback {
    /* Library role; not in the build:
    Provider {
    */
    val kind: Int
    var target: Any? = null

    /* Library internals (Vungle, Meta Audience Network, ironSource, Play Billing's proxy activity, AppCompat menus, DI and UI-state plumbing) that nothing in the app calls; not in the build.
    /**
     * Kind 9 gets the map read by lookup. Every other kind gets a state flow starting at Idle,
     * used by updateState and currentState.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            9 -> target = ConcurrentHashMap<Any, Any>(16)
            else -> target = MutableStateFlow<UiState>(Idle)
        }
    }
    */

    /**
     * target stays null here, so it must be assigned before any callback that casts it, or that
     * callback throws.
     */
    constructor(kind: Int, unused: Boolean) {
        this.kind = kind
    }

    /* Library internals (Vungle, Meta Audience Network, ironSource, Play Billing's proxy activity, AppCompat menus, DI and UI-state plumbing) that nothing in the app calls; not in the build.
    constructor(registry: ResultRegistry) {
        kind = 0
        target = AtomicReference<Any?>()
        // The bridge registers itself with the registry as task 27. Its target starts as an empty
        // AtomicReference.
        registry.register(IndexedTask(this, 27))
    }

    constructor(text: EditText) {
        kind = 23
        Checks.checkNotNull(text, "editText cannot be null")
        target = EditTextHelper(text)
    }

    constructor(options: com.bumptech.glide.f_2) {
        kind = 10
        // The map is copied first, so later changes to options.a are not seen through target.
        target = Collections.unmodifiableMap(HashMap(options.a))
    }
    */

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        // Arguments come in the order target, then kind, unlike the one-argument kind constructor.
        this.target = target
    }

    /* Library internals (Vungle, Meta Audience Network, ironSource, Play Billing's proxy activity, AppCompat menus, DI and UI-state plumbing) that nothing in the app calls; not in the build.
    /**
     * Error and Idle accept any new state. Loading accepts only higher progress: at 40 it ignores
     * 30 and 40 but takes 60. Success never changes. update retries if another writer gets in
     * first.
     */
    fun updateState(newState: UiState) {
        (target as MutableStateFlow<UiState>).update { current ->
            when (current) {
                is ErrorState, Idle -> newState
                is LoadingState -> if (newState.progress > current.progress) newState else current
                is SuccessState -> current
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    fun currentState(): UiState = (target as MutableStateFlow<*>).value as UiState
    */

    fun dismissDialog() {
        val manager = target as AppOpenAdManager
        // If dismiss throws, the exception is printed and swallowed, and manager.dialog keeps its
        // value.
        try {
            val dialog = manager.dialog
            if (dialog != null) {
                dialog.dismiss()
                manager.dialog = null
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /* Library internals (Vungle, Meta Audience Network, ironSource, Play Billing's proxy activity, AppCompat menus, DI and UI-state plumbing) that nothing in the app calls; not in the build.
    override fun onPlay(view: MediaView?) {
    }

    override fun onPause(view: MediaView?) {
    }

    override fun onVolumeChange(view: MediaView?, volume: Float) {
    }

    /**
     * Of the media events, only video completion is forwarded. The others are ignored.
     */
    override fun onComplete(view: MediaView?) {
        (target as NativeAdHolder).nativeAdCallback?.onVideoComplete()
    }

    override fun onEnterFullscreen(view: MediaView?) {
    }

    override fun onExitFullscreen(view: MediaView?) {
    }

    override fun onFullscreenBackground(view: MediaView?) {
    }

    override fun onFullscreenForeground(view: MediaView?) {
    }
    */

    /* Library internals (Vungle, Meta Audience Network, ironSource, Play Billing's proxy activity, AppCompat menus, DI and UI-state plumbing) that nothing in the app calls; not in the build.
    override fun onAdLeftApplication(baseAd: com.vungle.ads.f0_2) {
        val adapter = target as VungleInterstitialAdapter
        // k(adapter) is checked for null before each forward, so events with no listener are
        // dropped.
        if (VungleInterstitialAdapter.k(adapter) != null) {
            VungleInterstitialAdapter.k(adapter).onAdLeftApplication(adapter)
        }
    }

    override fun onAdStart(baseAd: com.vungle.ads.f0_2) {
        val adapter = target as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.k(adapter) != null) {
            VungleInterstitialAdapter.k(adapter).onAdOpened(adapter)
        }
    }

    override fun onAdImpression(baseAd: com.vungle.ads.f0_2) {
    }

    override fun onAdEnd(baseAd: com.vungle.ads.f0_2) {
        val adapter = target as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.k(adapter) != null) {
            VungleInterstitialAdapter.k(adapter).onAdClosed(adapter)
        }
    }

    override fun onAdClicked(baseAd: com.vungle.ads.f0_2) {
        val adapter = target as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.k(adapter) != null) {
            VungleInterstitialAdapter.k(adapter).onAdClicked(adapter)
        }
    }

    override fun onAdLoaded(baseAd: com.vungle.ads.f0_2) {
        val adapter = target as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.k(adapter) != null) {
            VungleInterstitialAdapter.k(adapter).onAdLoaded(adapter)
        }
    }

    override fun onAdFailedToLoad(baseAd: com.vungle.ads.f0_2, vungleError: o2_2) {
        // A load failure is converted and logged before it is forwarded. A play failure is only
        // logged.
        val error: AdError = VungleMediationAdapter.getAdError(vungleError)
        Log.w(VungleMediationAdapter.TAG, error.toString())
        val adapter = target as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.k(adapter) != null) {
            VungleInterstitialAdapter.k(adapter).onAdFailedToLoad(adapter, error)
        }
    }

    override fun onAdFailedToPlay(baseAd: com.vungle.ads.f0_2, vungleError: o2_2) {
        val error: AdError = VungleMediationAdapter.getAdError(vungleError)
        Log.w(VungleMediationAdapter.TAG, error.toString())
    }
    */

    override fun onAdFailed(adError: String) {
        // Kind 8 and kind 27 hide their own ad container. Every other kind is treated as the
        // more-templates screen.
        when (kind) {
            8 -> ((target as LogoStepTwoScreen).mainBinding.adLayout as LinearLayout).visibility = View.GONE
            27 -> (target as LanguageActivity).binding.adContainer.visibility = View.GONE
            else -> (target as MoreTemplateActivity).activityBinding.adContainer.visibility = View.GONE
        }
    }

    /* Library internals (Vungle, Meta Audience Network, ironSource, Play Billing's proxy activity, AppCompat menus, DI and UI-state plumbing) that nothing in the app calls; not in the build.
    override fun onInitFailed(error: IronSourceError) {
        (target as InitializationCompleteCallback).onInitializationFailed(error.errorMessage)
    }

    override fun onInitSuccess() {
        // The shared flag is set before the success callback runs.
        IronSourceMediationAdapter.a.set(true)
        (target as InitializationCompleteCallback).onInitializationSucceeded()
    }
    */

    /* Library internals (Vungle, Meta Audience Network, ironSource, Play Billing's proxy activity, AppCompat menus, DI and UI-state plumbing) that nothing in the app calls; not in the build.
    override fun get(): Any {
        // A null context throws instead of being returned.
        val context = (target as ContextProviderFactory).module.context
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        return ContextHolder(context)
    }
    */

    /* Library internals (Vungle, Meta Audience Network, ironSource, Play Billing's proxy activity, AppCompat menus, DI and UI-state plumbing) that nothing in the app calls; not in the build.
    override fun onItemSelected(menu: ActionMenu, item: MenuItem): Boolean {
        return false
    }

    override fun onMenuChanged(menu: ActionMenu) {
        val holder = target as WindowHolder
        val showing = holder.toolbarWrapper.toolbar.isMenuShowing()
        val callback = holder.windowCallback
        // An open menu is reported as closed. Otherwise it opens only when onPreparePanel returns
        // true.
        if (showing) {
            callback.onPanelClosed(108, menu)
        } else if (callback.onPreparePanel(0, null, menu)) {
            callback.onMenuOpened(108, menu)
        }
    }
    */

    override fun onStateChange(s: Boolean) {
        when (kind) {
            6 -> {
                (target as AiHomeScreen).tabsController?.selectTab(2131361920)
            }
            7 -> {
                val screen = target as LogoStepThreeScreen
                screen.lifecycleScope.launch(block = LogoStepThreeRefreshTask(screen, null) as suspend CoroutineScope.() -> Unit)
            }
            else -> {
                val activity = target as PreviewActivity
                // Saving happens only when a preview file exists, and it runs on the activity's
                // executor.
                if (activity.previewFile != null) {
                    activity.executor.execute(PreviewSaveRunnable(activity, 5))
                }
            }
        }
    }

    override fun onBillingSetupFinished(result: SetupResult) {
        // Subscription purchases are queried only for response code 0 and while the handler is not
        // done.
        if (result.responseCode == 0) {
            val handler = target as BillingPurchaseHandler
            if (!handler.isDone()) {
                val listener = PurchaseManager(handler)
                (handler.billingClient as BillingLauncher).queryPurchasesAsync(BillingLauncher.SkuType.SUBS, listener)
            }
        }
    }

    override fun onBillingServiceDisconnected() {
        // The handler connects again when it next needs the store.
    }

    /* Library internals (Vungle, Meta Audience Network, ironSource, Play Billing's proxy activity, AppCompat menus, DI and UI-state plumbing) that nothing in the app calls; not in the build.
    override fun onResult(result: ResultData) {
        val activity = target as ProxyBillingActivityV2
        val data = result.data
        val responseCode = zze.zzf(data, "ProxyBillingActivityV2").a
        val receiver = activity.x
        // The response code is sent only when a receiver is set. The activity is always finished,
        // with a log line whenever resultCode is not -1 or responseCode is not 0.
        if (receiver != null) {
            receiver.send(responseCode, data?.extras)
        }
        val resultCode = result.resultCode
        if (resultCode != -1 || responseCode != 0) {
            zze.zzl(
                "ProxyBillingActivityV2",
                "Alternative billing only dialog finished with resultCode " + resultCode +
                    " and billing's responseCode: " + responseCode,
            )
        }
        activity.finish()
    }
    */

    /* Library internals (Vungle, Meta Audience Network, ironSource, Play Billing's proxy activity, AppCompat menus, DI and UI-state plumbing) that nothing in the app calls; not in the build.
    fun lookup(descriptor: ServiceDescriptor, key: LookupKey?): Any? {
        // Lookup has two levels, descriptor then key. An unknown descriptor returns null, and only
        // a map target works here.
        val map = (target as ConcurrentHashMap<Any, Any>)[descriptor] as Map<Any?, Any?>?
        return map?.get(key)
    }
    */
}
