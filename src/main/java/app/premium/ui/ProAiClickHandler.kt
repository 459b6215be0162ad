/*
 * Handles taps on the premium purchase screen, with the position fixed at construction choosing
 * the action. Position 0 starts a subscription purchase for the plan named in the screen's
 * selectedPlan, using the screen's billingHelper and that plan's product details. Position 1
 * leaves the screen, 2 opens the privacy policy page, and any other value opens the terms of use,
 * both in an external viewer. The object is a (View) -> Unit function, so it can be set directly
 * as a click callback.
 */
package app.premium.ui

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import app.image.save.AppConfig
import com.obvovex.create.design.logo.maker.premiumPackage.ProAiActivity

class ProAiClickHandler(val screen: ProAiActivity, val position: Int) : (View) -> Unit {

    override fun invoke(v: View) {
        when (position) {
            0 -> {
                // Every tap creates a new Dialog bound to the screen and hands it to
                // launchBillingFlow; the dialog is not shown here.
                var dialog = Dialog(screen)
                // selectedPlan is matched by exact string. A null value, or any value other than
                // Weekly, Monthly or Yearly, matches no branch, and the tap does nothing.
                when (screen.selectedPlan) {
                    "Weekly" -> {
                        val billingHelper = screen.billingHelper
                        // Starting at false makes a missing billing helper count as not ready, so
                        // the user sees the error message instead of the code failing.
                        var isReady = false
                        if (billingHelper != null) {
                            isReady = billingHelper.isReady()
                        }
                        if (isReady) {
                            // The plan's details must already be loaded on the screen. For
                            // example, if the helper is ready but weeklySkuDetails is null, the
                            // message is shown and no purchase starts.
                            val details = screen.weeklySkuDetails
                            if (details == null) {
                                AppConfig.showMessage(screen, "Something went wrong")
                            } else {
                                // Ads are switched off as soon as the details exist, before the
                                // purchase flow is launched.
                                AppConfig.adsEnabled = false
                                val billingHelper1 = screen.billingHelper
                                if (billingHelper1 != null) {
                                    // Each plan branch passes its own tag string along with the
                                    // details and the dialog.
                                    billingHelper1.launchBillingFlow(details, "purchased_weekly", dialog)
                                }
                            }
                        } else {
                            AppConfig.showMessage(screen, "Something went wrong")
                        }
                    }
                    "Monthly" -> {
                        val billingHelper = screen.billingHelper
                        var isReady = false
                        if (billingHelper != null) {
                            isReady = billingHelper.isReady()
                        }
                        if (isReady) {
                            val monthlySkuDetails = screen.monthlySkuDetails
                            if (monthlySkuDetails == null) {
                                AppConfig.showMessage(screen, "Something went wrong")
                            } else {
                                AppConfig.adsEnabled = false
                                val billingHelper1 = screen.billingHelper
                                if (billingHelper1 != null) {
                                    billingHelper1.launchBillingFlow(monthlySkuDetails, "purchased_monthly", dialog)
                                }
                            }
                        } else {
                            AppConfig.showMessage(screen, "Something went wrong")
                        }
                    }
                    "Yearly" -> {
                        val billingHelper = screen.billingHelper
                        var isReady = false
                        if (billingHelper != null) {
                            isReady = billingHelper.isReady()
                        }
                        if (isReady) {
                            val annualSkuDetails = screen.annualSkuDetails
                            if (annualSkuDetails == null) {
                                AppConfig.showMessage(screen, "Something went wrong")
                            } else {
                                AppConfig.adsEnabled = false
                                val billingHelper1 = screen.billingHelper
                                if (billingHelper1 != null) {
                                    billingHelper1.launchBillingFlow(annualSkuDetails, "purchased_annualy", dialog)
                                }
                            }
                        } else {
                            AppConfig.showMessage(screen, "Something went wrong")
                        }
                    }
                }
            }
            1 ->{
                screen.exitScreen()
            }
            2 -> {
                // Positions 2 and above open a web page with ACTION_VIEW; startActivity throws if
                // no app on the device can handle the link.
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("https://vendor.example/privacy_policy.html")
                screen.startActivity(intent)
            }
            else -> {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("https://vendor.example/terms_of_use.html")
                screen.startActivity(intent)
            }
        }
    }
}
