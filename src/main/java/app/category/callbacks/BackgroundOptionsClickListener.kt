/*
 * Handles one button of a background-choosing fragment, picking the action by the mode number
 * fixed at construction: closing the premium dialog, unlocking through a rewarded or interstitial
 * ad, opening the pro purchase screen, or picking an image from the camera or gallery. Results go
 * on to BackgroundMainHandler and BackgroundResultCallback, each created with its own mode number,
 * so the numbers passed here must match the cases those classes handle. Each branch also logs an
 * analytics event through ShareUtils.logEvent.
 */
package app.category.callbacks

import android.app.ProgressDialog
import android.os.Handler
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import ads.InterstitialAdManager
import ads.FullScreenCallback2 as RewardedAdContentCallback
import ads.RewardedAdManager
import app.image.save.NativeBridge
import app.image.save.ShareUtils
import app.prompts.AdsViewModelProvider
import imagepicker.CategoryCardBinding
import ads.AdConfig
import imagesource.ImageSource
import app.image.save.NativeBridge as PreferencesProvider
import tasks.DelayedAdTask
import com.obvovex.create.design.logo.maker.logo_module.fragments_view.BackgroundMainFragment

/**
 * premiumDialog is dereferenced with !! in modes 0, 1 and 2, so those modes need the dialog to
 * exist before a click arrives.
 */
class BackgroundOptionsClickListener(
    private val fragment: BackgroundMainFragment,
    private val mode: Int
) : View.OnClickListener {
    
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                fragment.premiumDialog!!.dismiss()
                ShareUtils.logEvent(fragment.requireActivity(), "background_activity_prem_dlg", "dismiss_dialog_btn_clicked")

            }
            1 -> {

                ShareUtils.logEvent(fragment.requireActivity(), "background_activity_prem_dlg", "show_reward_btn_clicked")
                // The dialog is dismissed before any ad or fallback runs, so it is already closed
                // whichever path follows.
                fragment.premiumDialog!!.dismiss()
                if (RewardedAdManager.rewardedAd != null) {
                    // throws if the fragment is no longer attached
                    fragment.requireActivity()
                    val mainHandler = BackgroundMainHandler(fragment, 4)
                    if (RewardedAdManager.rewardedAd != null) {
                        val config = AdConfig(8)
                        RewardedAdManager.rewardedAd!!.show(fragment.requireActivity(), config)
                        val ad = RewardedAdManager.rewardedAd
                        // Events from the shown rewarded ad are routed to the
                        // BackgroundMainHandler created above with mode 4.
                        ad!!.fullScreenContentCallback = RewardedAdContentCallback(mainHandler, 3)
                    } else {
                        mainHandler.invoke(false)
                    }
                } else {
                    // Creates the shared InterstitialAdManager on first use; later clicks reuse
                    // the same instance and its state.
                    if (InterstitialAdManager.instance == null) {
                        InterstitialAdManager.instance = InterstitialAdManager()
                    }
                    val manager = InterstitialAdManager.instance
                    val activity = fragment.requireActivity()
                    val resultCallback = BackgroundResultCallback(fragment, 0)
                    // Replaces any callback a previous click registered on the shared manager with
                    // this fragment's BackgroundResultCallback.
                    manager.callback = resultCallback
                    PreferencesProvider.getInstance(activity)
                    // Premium and trial users skip the ad entirely and fall through to
                    // proceedToEditor(false) at the end of this branch.
                    if (!NativeBridge.isPremium()) {
                        PreferencesProvider.getInstance(activity)
                        if (!NativeBridge.isTrialActive()) {
                            val dialog = manager.loadingDialog
                            // While a loading dialog from an earlier click is still visible,
                            // further clicks return at once, so no second dialog or task is
                            // queued.
                            if (dialog != null && dialog.isShowing) {
                                return
                            }
                            if (manager.interstitialAd != null) {
                                val progressDialog = ProgressDialog(activity)
                                manager.loadingDialog = progressDialog
                                progressDialog.setMessage("Ad is Loading ....")
                                progressDialog.setCancelable(false)
                                progressDialog.setCanceledOnTouchOutside(false)
                                progressDialog.show()
                                // A Handler built without a looper binds to the calling thread's
                                // looper; onClick runs on the main thread, so the task runs there
                                // after 700 ms.
                                val handler = Handler()
                                val task = DelayedAdTask(manager, activity, resultCallback, 3)
                                handler.postDelayed(task, 700L)
                                return
                            }
                            // With no interstitial ready, the callback runs with false right away
                            // and a new load starts unless one is already in progress.
                            resultCallback.proceedToEditor(false)
                            if (!manager.isLoading) {
                                manager.loadAd(activity)
                            }
                            return
                        }
                    }
                    resultCallback.proceedToEditor(false)
                }

            }
            2 -> {

                ShareUtils.logEvent(fragment.requireActivity(), "background_activity_prem_dlg", "buy_pro_btn_clicked")
                // The cast throws ClassCastException if the host activity is not an
                // AppCompatActivity.
                val context = fragment.requireActivity() as AppCompatActivity
                // throws if preferencesHelper has not been initialized yet
                fragment.preferencesHelper
                NativeBridge.markPrompted()

                val fragmentBinding: AdsViewModelProvider = fragment.adsViewModelProvider.value
                ShareUtils.openProActivity(context, fragmentBinding)
                fragment.premiumDialog!!.dismiss()


            }
            3 -> {

                ShareUtils.logEvent(fragment.requireActivity(), "background_activity", "camera_btn_clicked")

                val picker = CategoryCardBinding(fragment.requireActivity())
                val backgroundMainHandler = BackgroundMainHandler(fragment, 3);
                picker.source = ImageSource.CAMERA;
                // The camera image is delivered to a BackgroundMainHandler in mode 3.
                picker.pickImage(backgroundMainHandler)

            }
            else -> {

                ShareUtils.logEvent(fragment.requireActivity(), "background_activity", "gallery_btn_clicked")
                // throws if preferencesHelper has not been initialized yet
                fragment.preferencesHelper
                // Both branches pick from the gallery; premium or trial users get handler mode 1
                // and everyone else mode 2, so any difference in handling lies in
                // BackgroundMainHandler.
                if (NativeBridge.isPremium() || NativeBridge.isTrialActive()) {
                    val picker = CategoryCardBinding(fragment.requireActivity())
                    val mainHandler = BackgroundMainHandler(fragment, 1);
                    picker.source = ImageSource.GALLERY;
                    picker.pickImage(mainHandler)
                } else {
                    val picker = CategoryCardBinding(fragment.requireActivity())
                    val mainHandler = BackgroundMainHandler(fragment, 2);
                    picker.source = ImageSource.GALLERY;
                    picker.pickImage(mainHandler)
                }

            }
        }
    }
}
