/*
 * Handles results for a CategoryScreen, and mode, fixed at construction, chooses the branch. Mode
 * 0 and any mode other than 1 cast the argument to an IntentResult. When its result code matches,
 * they launch it through IntentSenderLauncher with the screen's intentLauncher: mode 0 needs code
 * 2 and non-null data for the default options, the other modes need code 3. Mode 1 ignores the
 * argument and acts only if write-storage permission is granted. It refreshes the screen, then
 * either shows an interstitial or selects the my-work tab and navigates.
 * NativeBridge.isFirstSave() decides the showOrLoad flag and which callback class is passed.
 */
package app.category

import android.content.IntentSender
import android.content.pm.PackageManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ads.AdsInitializer as AdManagerBridge
import ads.OnDemandInterstitialAds
import androidx.core.content.ContextCompat as PermissionCompat
import app.image.save.NativeBridge
import app.update.IntentResult
import app.update.IntentSenderLauncher
import app.update.ResultCodes
import app.update.getData
import app.update.resultCode
import com.google.android.material.imageview.ShapeableImageView
import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsData
import com.obvovex.create.design.logo.maker.logo_module.activities_views.CategoryScreen
import com.obvovex.create.design.logo.maker.utils.customViews.GradientTextView
import java.util.regex.Pattern

/**
 * Implementing Function1 lets an instance be passed wherever a (Any?) -> Unit is expected.
 */
class CategoryScreenResultCallback(var screen: CategoryScreen, var mode: Int) : Function1<Any?, Unit> {
    override fun invoke(obj: Any?) {
        val b = this.screen
        when (mode) {
            0 -> {
                // The cast throws if obj is null or is not an IntentResult.
                val intentResult: IntentResult = obj as IntentResult
                val layout: ConstraintLayout? = CategoryScreen.rootLayout
                // Both conditions must hold, so resultCode 2 with null data does nothing.
                if (intentResult.resultCode == 2 && intentResult.getData(
                        ResultCodes.defaultOptions()) != null) {
                    try {
                        // The !! throws NullPointerException for a null updateManager before the
                        // launch, and only SendIntentException is caught, so that exception
                        // propagates.
                        b.updateManager!!
                        IntentSenderLauncher.launch(intentResult, b, b.intentLauncher)
                    } catch (e: IntentSender.SendIntentException) {
                        e.printStackTrace()
                    }
                }
            }
            1 -> {
                val layout: ConstraintLayout? = CategoryScreen.rootLayout
                // If the permission is denied, nothing happens and nothing asks for the
                // permission.
                if (PermissionCompat.checkSelfPermission(b,
                        "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
                ) {
                    AdManagerBridge.getInstance()
                    b.refresh()
                    if (NativeBridge.isFirstSave()) {
                        b.refresh()
                        // Clearing the flag sends later calls to the other branch, which passes
                        // false to showOrLoad and uses CategoryAdCallback instead of
                        // CategoryAdCallbacks.
                        NativeBridge.setFirstSave(false)
                        val data: AdsData = b.getAdsViewModel().getAdData("UNIVERSAL_IN_APP_INTERSTITIAL")
                        if (data.adShow) {
                            val adFormat = data.adFormat
                            // matches() requires the whole adFormat to equal the pattern.
                            // "Interstitial" shows the ad, while "InterstitialVideo" or
                            // "interstitial" falls through to direct navigation.
                            if (Pattern.compile("Interstitial").matcher(adFormat).matches()) {
                                // The shared ad instance is created lazily the first time an
                                // interstitial is needed here.
                                if (OnDemandInterstitialAds.instance == null) {
                                    OnDemandInterstitialAds.instance =
                                        OnDemandInterstitialAds()
                                }
                                // This branch passes true, while the non-first-save branch passes
                                // false, and the callback is built with the screen and 5.
                                OnDemandInterstitialAds.instance!!.showOrLoad(b,
                                    true, data.adId, data, CategoryAdCallbacks(
                                        b, 5))
                            } else {
                                val ivMyWork: ShapeableImageView = b.getBinding().ivMyWork
                                val tvMyWork: TextView = b.getBinding().tvMyWork
                                val tvMyWorkGrad: GradientTextView = b.getBinding().tvMyWorkGrad
                                // The my-work tab views are selected before navigating to a fixed
                                // destination id. Navigation is skipped silently if navController
                                // is null.
                                b.selectTab(ivMyWork, tvMyWork, tvMyWorkGrad)
                                b.navController?.navigate(2131363213)
                            }
                        } else {
                            val ivMyWork: ShapeableImageView = b.getBinding().ivMyWork
                            val tvMyWork: TextView = b.getBinding().tvMyWork
                            val tvMyWorkGrad: GradientTextView = b.getBinding().tvMyWorkGrad
                            b.selectTab(ivMyWork, tvMyWork, tvMyWorkGrad)
                            b.navController?.navigate(2131363213)
                        }
                    } else {
                        val data: AdsData = b.getAdsViewModel()
                            .getAdData("UNIVERSAL_IN_APP_INTERSTITIAL")
                        if (data.adShow) {
                            val adFormat = data.adFormat
                            if (Pattern.compile("Interstitial").matcher(adFormat).matches()) {
                                if (OnDemandInterstitialAds.instance == null) {
                                    OnDemandInterstitialAds.instance =
                                        OnDemandInterstitialAds()
                                }
                                OnDemandInterstitialAds.instance!!.showOrLoad(b,
                                    false,
                                    data.adId,
                                    data,
                                    CategoryAdCallback(b, 5))
                            } else {
                                val ivMyWork: ShapeableImageView = b.getBinding().ivMyWork
                                val tvMyWork: TextView = b.getBinding().tvMyWork
                                val tvMyWorkGrad: GradientTextView = b.getBinding().tvMyWorkGrad
                                b.selectTab(ivMyWork, tvMyWork, tvMyWorkGrad)
                                b.navController?.navigate(2131363213)
                            }
                        } else {
                            val ivMyWork: ShapeableImageView = b.getBinding().ivMyWork
                            val tvMyWork: TextView = b.getBinding().tvMyWork
                            val tvMyWorkGrad: GradientTextView = b.getBinding().tvMyWorkGrad
                            b.selectTab(ivMyWork, tvMyWork, tvMyWorkGrad)
                            b.navController?.navigate(2131363213)
                        }
                    }
                }
            }
            else -> {
                // Works like mode 0, but matches resultCode 3 without checking the data.
                val intentResult: IntentResult = obj as IntentResult
                val layout: ConstraintLayout? = CategoryScreen.rootLayout
                if (intentResult.resultCode == 3) {
                    try {
                        b.updateManager!!
                        IntentSenderLauncher.launch(intentResult, b, b.intentLauncher)
                    } catch (e: IntentSender.SendIntentException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
