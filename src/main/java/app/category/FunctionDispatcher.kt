/*
 * Dispatches a three-argument callback to one screen action chosen by switchId, casting target to
 * the screen that action works on. Case 0 handles a template pick in MoreTemplateActivity: online,
 * it stores the template id and file name, then either opens the editor or shows a locked unlock
 * dialog. Case 4 handles a background pick in BackgroundMainFragment by preloading rewarded ads
 * and showing the same kind of dialog, or by showing an interstitial or opening
 * LogoCreationScreen. Case 5 handles a category search in ExploreLogosFragment: it logs analytics,
 * opens MoreTemplateActivity (possibly behind an interstitial) and then always resets the search
 * UI. Any other id stores p1 as the image URL on LogoCreationScreen.
 */
package app.category

import ads.AdsInitializer
import ads.OnDemandInterstitialAds
import ads.RewardedAdManager
import ads.RewardedInterstitialHolder
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.LinearLayoutCompat
import app.callbacks.PressAnimator
import app.callbacks.concatThree
import app.category.callbacks.BackgroundOptionsClickListener
import app.common.CategoryClickAction
import dialogs.DialogBinding
import app.text.StringUtils
import app.image.save.AppConfig
import app.image.save.ShareUtils
import app.listeners.InterstitialCallback
import com.google.firebase.analytics.FirebaseAnalytics
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.activities_views.CategoryScreen
import com.obvovex.create.design.logo.maker.logo_module.activities_views.MoreTemplateActivity
import com.obvovex.create.design.logo.maker.logo_module.fragments_view.BackgroundMainFragment
import com.obvovex.create.design.logo.maker.logo_module.fragments_view.ExploreLogosFragment
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen
import kotlin.coroutines.CoroutineContext
/* Library internals (kotlinx.coroutines cancellation and mutex handlers) that nothing in the app calls; not in the build.
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.selects.SelectInstance
import kotlinx.coroutines.sync.MutexImpl
import kotlinx.coroutines.sync.SemaphoreAndMutexImpl
*/

// Three-argument callback whose behaviour is chosen by switchId.
class FunctionDispatcher(val target: Any, val switchId: Int) : (Any?, Any?, Any?) -> Any? {
    /**
     * Every handled branch returns Unit. The meaning of p1, p2 and p3 depends on the case. A
     * target or argument of the wrong type throws ClassCastException at the cast, before any side
     * effect of that case.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (this.switchId) {
            0 -> {
                // Case 0 reads p1 as the template file name and p3 as the premium flag, and
                // ignores p2. A null p3 fails the Boolean cast.
                val fileName = p1 as String
                val isPremiumTemplate = p3 as Boolean
                val activity = this.target as MoreTemplateActivity
                // When offline, templateId and templateFileName are left unchanged, and only the
                // retry buttons below are rebound.
                if (AppConfig.isNetworkConnected(activity)) {
                    val category = activity.getString(R.string.design_logo_creator_maker_reg_crete_templates_reg_create_template)
                    // Both fields are assigned before the branch, so the selection is recorded
                    // whether the unlock dialog or openEditor follows.
                    activity.templateId = StringUtils.joinPath(category, activity.categoryDirectory, fileName)
                    activity.templateFileName = fileName
                    // The dialog is shown only for a premium template when the user is neither
                    // premium nor subscribed. A premium template with isPremium true, or with an
                    // active subscription, falls through to openEditor.
                    if (isPremiumTemplate) {
                        if (!activity.preferencesHelper.isPremium()) {
                            if (!activity.preferencesHelper.hasActiveSubscription()) {
                                // If an unlock dialog is already visible, the method returns
                                // without building another dialog and without opening the editor.
                                val shownDialog = activity.dialog
                                if (shownDialog != null && shownDialog.isShowing) {
                                    return Unit
                                }
                                try {
                                    val adBuilder = AlertDialog.Builder(activity)
                                    // The binding is inflated once and cached on the activity.
                                    // Later calls reuse the same contentView and card views.
                                    if (activity.contentView == null) {
                                        val inflated = DialogBinding.inflate(LayoutInflater.from(activity))
                                        activity.dialogBinding = inflated
                                        activity.contentView = inflated.root as LinearLayoutCompat
                                    }
                                    // A reused contentView can still sit inside the previous
                                    // dialog's container. Detaching it first avoids the
                                    // IllegalStateException Android throws when a view that
                                    // already has a parent is added again.
                                    if (activity.contentView?.parent != null) {
                                        val parent = activity.contentView?.parent
                                        (parent as ViewGroup).removeAllViews()
                                    }
                                    // Each card gets a PressAnimator with scale 0.95 and 150 ms
                                    // each time the dialog is built.
                                    activity.dialogBinding?.primaryCard?.let { PressAnimator(it, 0.95f, 150L) }
                                    activity.dialogBinding?.secondaryCard?.let { PressAnimator(it, 0.95f, 150L) }
                                    activity.dialogBinding?.thirdCard?.let { PressAnimator(it, 0.95f, 150L) }
                                    // Card-to-action mapping on MoreTemplateClickListener: the
                                    // third card uses id 3, the primary card id 4 and the
                                    // secondary card id 5.
                                    activity.dialogBinding?.thirdCard?.setOnClickListener(MoreTemplateClickListener(activity, 3))
                                    activity.dialogBinding?.primaryCard?.setOnClickListener(MoreTemplateClickListener(activity, 4))
                                    activity.dialogBinding?.secondaryCard?.setOnClickListener(MoreTemplateClickListener(activity, 5))
                                    adBuilder.setView(activity.contentView)
                                    val created = adBuilder.create()
                                    activity.dialog = created
                                    // The dialog cannot be cancelled by back or by touching
                                    // outside, so it closes only through what the card listeners
                                    // do.
                                    created.setCancelable(false)
                                    activity.dialog!!.setCanceledOnTouchOutside(false)
                                    if (activity.dialog!!.window != null) {
                                        // A transparent window background lets the card layout's
                                        // own shape show instead of the default dialog frame.
                                        activity.dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                    }
                                    activity.dialog!!.show()
                                } catch (exception: Exception) {
                                    Log.d("unlock_exception", "" + exception.message)
                                }
                                return Unit
                            }
                        }
                        // Reached for a premium template when the user is premium or has an active
                        // subscription.
                        activity.openEditor()
                    } else {
                        activity.openEditor()
                    }
                } else {
                    // When offline, the activity's primary button is wired to listener id 0 and
                    // its secondary button to id 1. Nothing is opened.
                    activity.binding.primaryButton.setOnClickListener(MoreTemplateClickListener(activity, 0))
                    activity.binding.secondaryButton.setOnClickListener(MoreTemplateClickListener(activity, 1))
                }
                return Unit
            }

/* Library internals (kotlinx.coroutines cancellation and mutex handlers) that nothing in the app calls; not in the build.
            1 -> {
                @Suppress("UNCHECKED_CAST")
                return CancellableContinuationImpl.a(
                    this.target as (Throwable) -> Unit,
                    p1 as Throwable,
                    p2,
                    p3 as CoroutineContext,
                )
            }

            2 -> {
                return MutexImpl.c(
                    this.target as MutexImpl,
                    p1 as SelectInstance<*>,
                    p2,
                    p3,
                )
            }

            3 -> {
                return SemaphoreAndMutexImpl.a(
                    this.target as SemaphoreAndMutexImpl,
                    p1 as Throwable,
                    p2 as Unit,
                    p3 as CoroutineContext,
                )
            }

*/
            4 -> {
                // Case 4 reads p1 as the background link and p3 as the premium flag, and ignores
                // p2.
                val bgLinkStr = p1 as String
                val isPremiumBackground = p3 as Boolean
                val fragment = this.target as BackgroundMainFragment
                // bgLink is stored before the network check, so it is set even when the call ends
                // offline. Because it comes from a non-null String cast, the later bgLink!! checks
                // in this call do not fail.
                fragment.bgLink = bgLinkStr
                val activity = fragment.requireActivity()
                if (ShareUtils.isNetworkConnected(activity)) {
                    if (isPremiumBackground) {
                        // For a premium background, a rewarded ad and a rewarded interstitial are
                        // both requested before the dialog is built. This branch does not consult
                        // isPremium or hasActiveSubscription.
                        RewardedAdManager.loadRewardedAd(fragment.requireActivity(), null, null, null)
                        // The rewarded interstitial holder is a lazily created shared instance
                        // that is reused across calls.
                        if (RewardedInterstitialHolder.instance == null) {
                            RewardedInterstitialHolder.instance = RewardedInterstitialHolder()
                        }
                        RewardedInterstitialHolder.instance!!.loadAd(fragment.requireActivity())
                        val shownDialog = fragment.dialog
                        // Unlike case 0, a dialog that is already showing makes this step a no-op,
                        // but the two ad loads above have still been requested.
                        if (shownDialog == null || !shownDialog.isShowing) {
                            try {
                                val adBuilder = AlertDialog.Builder(fragment.requireActivity())
                                if (fragment.contentView == null) {
                                    val inflated = DialogBinding.inflate(LayoutInflater.from(fragment.requireActivity()))
                                    fragment.dialogBinding = inflated
                                    fragment.contentView = inflated.root as LinearLayoutCompat
                                }
                                if (fragment.contentView?.parent != null) {
                                    val parent = fragment.contentView?.parent
                                    (parent as ViewGroup).removeAllViews()
                                }
                                fragment.dialogBinding?.primaryCard?.let { PressAnimator(it, 0.95f, 150L) }
                                fragment.dialogBinding?.secondaryCard?.let { PressAnimator(it, 0.95f, 150L) }
                                fragment.dialogBinding?.thirdCard?.let { PressAnimator(it, 0.95f, 150L) }
                                // Card-to-action mapping on BackgroundOptionsClickListener: the
                                // third card uses id 0, the primary card id 1 and the secondary
                                // card id 2.
                                fragment.dialogBinding?.thirdCard?.setOnClickListener(BackgroundOptionsClickListener(fragment, 0))
                                fragment.dialogBinding?.primaryCard?.setOnClickListener(BackgroundOptionsClickListener(fragment, 1))
                                fragment.dialogBinding?.secondaryCard?.setOnClickListener(BackgroundOptionsClickListener(fragment, 2))
                                adBuilder.setView(fragment.contentView)
                                val created = adBuilder.create()
                                fragment.dialog = created
                                created.setCancelable(false)
                                fragment.dialog!!.setCanceledOnTouchOutside(false)
                                if (fragment.dialog!!.window != null) {
                                    fragment.dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                }
                                fragment.dialog!!.show()
                            } catch (exception: Exception) {
                                Log.d("unlock_exception", "" + exception.message)
                            }
                        }
                    } else {
                        // For a free background, only a user who is neither premium nor subscribed
                        // goes through the interstitial check. Everyone else goes straight to the
                        // editor at the bottom.
                        if (!fragment.preferencesHelper.isPremium()) {
                            if (!fragment.preferencesHelper.hasActiveSubscription()) {
                                // adShow gates any ad for this placement. When it is false, the
                                // editor opens directly.
                                val interstitialAdData = fragment.adsViewModel.getAdData("UNIVERSAL_IN_APP_INTERSTITIAL")
                                if (interstitialAdData.adShow) {
                                    val adFormat = interstitialAdData.adFormat
                                    // true when the ad format is "Interstitial"
                                    if (java.util.regex.Pattern.compile("Interstitial").matcher(adFormat).matches()) {
                                        if (OnDemandInterstitialAds.instance == null) {
                                            OnDemandInterstitialAds.instance = OnDemandInterstitialAds()
                                        }
                                        val ads = OnDemandInterstitialAds.instance!!
                                        // The call returns right away and this method does not
                                        // start LogoCreationScreen itself on this path. What
                                        // happens after the ad is left to InterstitialCallback
                                        // with id 18.
                                        ads.showInterstitial(
                                            fragment.requireActivity(),
                                            false,
                                            interstitialAdData.adId,
                                            interstitialAdData,
                                            InterstitialCallback(fragment, 18)
                                        )
                                        return Unit
                                    }
                                    // An empty link skips navigation. Otherwise the link goes to
                                    // LogoCreationScreen under the "bg_link" extra.
                                    if (fragment.bgLink!!.length > 0) {
                                        val intent = Intent(fragment.requireActivity(), LogoCreationScreen::class.java)
                                        intent.putExtra("bg_link", fragment.bgLink)
                                        fragment.startActivity(intent)
                                    }
                                    return Unit
                                }
                                // Reached when the placement's adShow is false.
                                if (fragment.bgLink!!.length > 0) {
                                    val intent = Intent(fragment.requireActivity(), LogoCreationScreen::class.java)
                                    intent.putExtra("bg_link", fragment.bgLink)
                                    fragment.startActivity(intent)
                                }
                                return Unit
                            }
                        }
                        // Reached for premium or subscribed users picking a free background.
                        if (fragment.bgLink!!.length > 0) {
                            val intent = Intent(fragment.requireActivity(), LogoCreationScreen::class.java)
                            intent.putExtra("bg_link", fragment.bgLink)
                            fragment.startActivity(intent)
                        }
                    }
                } else {
                    // When offline, the current CategoryScreen instance reloads its screen. If no
                    // instance is set, nothing happens.
                    CategoryScreen.instance?.loadScreen()
                }
                return Unit
            }

            5 -> {
                // Case 5 reads only p2, as the category name.
                val catName = p2 as String
                val fragment = this.target as ExploreLogosFragment
                val activity = fragment.requireActivity()
                // For catName "Sports", the event is "main_templates_search_click_Sports". It is
                // used as both bundle arguments and is logged before the network check, so offline
                // taps are counted too.
                val clickEvent = "main_templates_search_click_" + catName
                val bundle1 = StringUtils.createEventBundle(clickEvent, clickEvent, activity)
                val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                firebaseAnalytics.logEvent(clickEvent, bundle1)

                // When offline, templatesLoadedOnce is cleared so that a later online tap by a
                // premium user is not blocked by the debounce below.
                if (!ShareUtils.isNetworkConnected(fragment.requireActivity())) {
                    CategoryScreen.instance?.loadScreen()
                    fragment.templatesLoadedOnce = false
                } else {
                    val activity2 = fragment.requireActivity()
                    // This second event is logged only when online.
                    val searchEvent = concatThree("searchbar", catName, "_clicked")
                    val bundle2 = StringUtils.createEventBundle(searchEvent, searchEvent, activity2)
                    val firebaseAnalytics2 = FirebaseAnalytics.getInstance(activity2)
                    firebaseAnalytics2.logEvent(searchEvent, bundle2)

                    // Users who are neither premium nor subscribed take the ad paths. Premium or
                    // subscribed users take the debounced direct open further down.
                    if (!fragment.preferencesHelper.isPremium() && !fragment.preferencesHelper.hasActiveSubscription()) {
                        AdsInitializer.getInstance()
                        // The pending flag is cleared before the ad is looked up, so it is
                        // consumed once even if adShow is false or the format does not match.
                        val searchAdPending = fragment.preferencesHelper.isSearchAdPending()
                        if (searchAdPending) {
                            fragment.preferencesHelper.setSearchAdPending(false)
                            val interstitialAdData = fragment.adsViewModel.getAdData("UNIVERSAL_IN_APP_INTERSTITIAL")
                            if (interstitialAdData.adShow) {
                                val adFormat = interstitialAdData.adFormat
                                // true when the ad format is "Interstitial"
                                if (java.util.regex.Pattern.compile("Interstitial").matcher(adFormat).matches()) {
                                    if (OnDemandInterstitialAds.instance == null) {
                                        OnDemandInterstitialAds.instance = OnDemandInterstitialAds()
                                    }
                                    val ads = OnDemandInterstitialAds.instance!!
                                    // The pending path passes true to CategoryClickAction, the regular
                                    // path below false.
                                    ads.showInterstitial(
                                        fragment.requireActivity(),
                                        true,
                                        interstitialAdData.adId,
                                        interstitialAdData,
                                        CategoryClickAction(20, fragment, catName)
                                    )
                                } else if (fragment.isAdded && fragment.isResumed) {
                                    // Fallback navigation happens only while the fragment is
                                    // attached and resumed. If it is not, this tap opens nothing.
                                    val intent = Intent(fragment.requireActivity(), MoreTemplateActivity::class.java)
                                    intent.putExtra("template_key_name", catName)
                                    fragment.startActivity(intent)
                                }
                            } else if (fragment.isAdded && fragment.isResumed) {
                                // Reached when the placement's adShow is false on the pending
                                // path.
                                val intent = Intent(fragment.requireActivity(), MoreTemplateActivity::class.java)
                                intent.putExtra("template_key_name", catName)
                                fragment.startActivity(intent)
                            }
                        } else {
                            // This is the non-pending path. It has the same structure as above but
                            // passes false to showInterstitial and builds CategoryClickAction with
                            // a different argument order.
                            val interstitialAdData2 = fragment.adsViewModel.getAdData("UNIVERSAL_IN_APP_INTERSTITIAL")
                            if (interstitialAdData2.adShow) {
                                val adFormat2 = interstitialAdData2.adFormat
                                // true when the ad format is "Interstitial"
                                if (java.util.regex.Pattern.compile("Interstitial").matcher(adFormat2).matches()) {
                                    if (OnDemandInterstitialAds.instance == null) {
                                        OnDemandInterstitialAds.instance = OnDemandInterstitialAds()
                                    }
                                    val ads = OnDemandInterstitialAds.instance!!
                                    ads.showInterstitial(
                                        fragment.requireActivity(),
                                        false,
                                        interstitialAdData2.adId,
                                        interstitialAdData2,
                                        CategoryClickAction(fragment, false, catName, 20)
                                    )
                                } else if (fragment.isAdded && fragment.isResumed) {
                                    // Format mismatch on the non-pending path. The same
                                    // attached-and-resumed guard applies.
                                    val intent = Intent(fragment.requireActivity(), MoreTemplateActivity::class.java)
                                    intent.putExtra("template_key_name", catName)
                                    fragment.startActivity(intent)
                                }
                            } else if (fragment.isAdded && fragment.isResumed) {
                                // Reached when adShow is false on the non-pending path.
                                val intent = Intent(fragment.requireActivity(), MoreTemplateActivity::class.java)
                                intent.putExtra("template_key_name", catName)
                                fragment.startActivity(intent)
                            }
                        }
                    } else if (!fragment.templatesLoadedOnce) {
                        // This is a two-second debounce. For example, a tap at 0 s opens the
                        // screen, a tap at 1.5 s is ignored, and a tap at 2.1 s opens it again,
                        // because the flag is reset on the main looper after 2000 ms.
                        fragment.templatesLoadedOnce = true
                        val intent = Intent(fragment.requireActivity(), MoreTemplateActivity::class.java)
                        intent.putExtra("template_key_name", catName)
                        fragment.startActivity(intent)
                        Handler(Looper.getMainLooper()).postDelayed({ fragment.templatesLoadedOnce = false }, 2000L)
                    }
                }

                // The search UI reset runs on every case-5 path, including offline and right after
                // an interstitial is requested, because showInterstitial does not block.
                val searchBinding = fragment.binding
                searchBinding.etSearchCat.clearFocus()
                val etSearch = searchBinding.etSearchCat
                etSearch.setText("")
                // "input_method" is the value of Context.INPUT_METHOD_SERVICE. The token comes
                // from the search field, so the keyboard it raised is the one hidden.
                val inputMethodManager = fragment.requireActivity().getSystemService("input_method") as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(fragment.binding.etSearchCat.windowToken, 0)
                // This restores the non-search layout. The results list, search field and back
                // button are hidden, and the search card, tabs and nav drawer button are shown
                // again.
                ShareUtils.hideViewMaterial(searchBinding.searchCategoriesMain)
                ShareUtils.hideViewMaterial(etSearch)
                ShareUtils.showViewMaterial(searchBinding.mcvSearch)
                ShareUtils.showViewMaterial(searchBinding.tabLayout)
                ShareUtils.showViewMaterial(searchBinding.mcvNavDrawer)
                ShareUtils.hideViewMaterial(searchBinding.mcvBack)
                // hasLoaded on the current CategoryScreen is cleared if an instance exists. If the
                // instance is null, this is skipped.
                CategoryScreen.instance?.hasLoaded = false
                return Unit
            }

            else -> {
                // Any id without its own case lands here, and p1 must be a non-null String or the
                // cast throws.
                val imgUrl = p1 as String
                (this.target as LogoCreationScreen).imgUrl = imgUrl
                return Unit
            }
        }
    }
}
