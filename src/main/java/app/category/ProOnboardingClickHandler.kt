/*
 * Click listener for the pro onboarding screen, where mode picks the action. Mode 0 starts a
 * subscription purchase for the selected SKU through the screen's billing helper. If the helper is
 * not ready or no SKU is selected, it instead continues past onboarding and shows the
 * purchase-cancelled message. Mode 1 logs an analytics event and opens Wi-Fi settings for a
 * result. Any other mode logs a close event, hides the no-internet layout and continues past
 * onboarding.
 */
package app.category

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.billingclient.api.BillingClient as BillingConnection
import app.image.save.AppConfig
import app.image.save.ShareUtils
import app.navigation.BillingPurchaseHandler
import app.params.SubscriptionParams
import app.purchase.BillingRequestBuilder
import com.android.billingclient.api.SkuDetails
import com.google.firebase.analytics.FirebaseAnalytics
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.activities_views.ProOnboardingScreen

class ProOnboardingClickHandler(val screen: ProOnboardingScreen, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val b = this.screen
        when (mode) {
            0 -> {
                // Comparing with true treats a null subscriptionHelper the same as one that is not
                // ready.
                if (b.subscriptionHelper?.isReady() == true) {
                    if (b.selectedSku != null) {
                        ShareUtils.logAnalyticsEvent(b, "onboarding_Pro_activity", "pro_clicked")
                        // Ads are disabled as soon as pro is clicked, before the billing flow is
                        // launched and before its outcome is known.
                        AppConfig.adsEnabled = false
                        val subscriptionHelper: BillingPurchaseHandler = b.subscriptionHelper!!
                        val getSkuDetails: SkuDetails = b.selectedSku as SkuDetails
                        // The SKU, the purchase type and a retry count of 15 are stored on the
                        // helper, and they are set even when the launch below is skipped.
                        subscriptionHelper.details = getSkuDetails
                        subscriptionHelper.purchaseType = "purchased_weekly"
                        subscriptionHelper.retryCount = 15
                        // When the helper is disconnected, no flow is launched and no message is
                        // shown.
                        if (!subscriptionHelper.isDisconnected()) {
                            // The request carries enabled subscription params and a one-item SKU
                            // list holding only the selected SKU.
                            val builder = BillingRequestBuilder(14)
                            val params = SubscriptionParams()
                            params.enabled = true
                            builder.params = params
                            val list = ArrayList<SkuDetails>()
                            list.add(getSkuDetails)
                            builder.skuList = list
                            // The helper's billingClient and activity are cast below, and either
                            // cast throws if the object has a different type.
                            val request = builder.build()
                            (subscriptionHelper.billingClient as BillingConnection).launchBillingFlow(
                                subscriptionHelper.activity as AppCompatActivity,
                                request
                            )
                        }
                    } else {
                        // With no SKU selected, the code behaves like the not-ready branch:
                        // onboarding proceeds and the cancelled message is shown.
                        b.proceedAfterOnboarding()
                        val weeklyTrialSku = AppConfig.weeklyTrialSku
                        AppConfig.showMessage(
                            b, b.getString(R.string.refer_purchased_cancelled)
                        )
                    }
                } else {
                    b.proceedAfterOnboarding()
                    val weeklyTrialSku = AppConfig.weeklyTrialSku
                    AppConfig.showMessage(
                        b, b.getString(R.string.refer_purchased_cancelled)
                    )
                }
            }
            1 -> {
                val screen = ProOnboardingScreen.instance
                val bundle = Bundle()
                // The bundle uses the event name as both key and value.
                bundle.putString("splash_pro_no_internet_connect_btn_clicked", "splash_pro_no_internet_connect_btn_clicked")
                FirebaseAnalytics.getInstance(b)
                    .logEvent("splash_pro_no_internet_connect_btn_clicked", bundle)
                // The return from Wi-Fi settings comes back to the screen under request code 10.
                b.startActivityForResult(
                    Intent("android.settings.WIFI_SETTINGS"),
                    10
                )
            }
            else -> {
                val screen = ProOnboardingScreen.instance
                val bundle = Bundle()
                bundle.putString("splash_pro_no_internet_close_btn_clicked", "splash_pro_no_internet_close_btn_clicked")
                FirebaseAnalytics.getInstance(b)
                    .logEvent("splash_pro_no_internet_close_btn_clicked", bundle)
                (b.mainBinding.noInternetLayout as ConstraintLayout).visibility = View.GONE
                b.proceedAfterOnboarding()
            }
        }
    }
}
