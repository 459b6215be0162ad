/*
 * Runs one editor action on the screen, chosen by actionType and using param. Codes 0 and 1 set
 * the text sticker's text. Code 8 shows a rewarded interstitial and passes its result to
 * ClickThrottle with mode 1. Code 9 shows the loaded rewarded ad, or calls ClickThrottle with mode
 * 0 at once. Codes 8 and 9 reset the draft manager first. Every other code loads param as a font
 * file into the text sticker.
 */
package logo.editor.callbacks

import ads.FullScreenCallback2
import ads.RewardedAdManager
import ads.RewardedInterstitialManager
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen
import ads.AdConfig
import logo.editor.callbacks.FontDownloadCallback as ClickThrottle

/**
 * Editor action for [LogoCreationScreen] applied with [param]; [actionType] selects the action.
 */
class EditorCallable(val screen: LogoCreationScreen, val param: String, val actionType: Int) : () -> Unit {

    override fun invoke() {
        when (actionType) {
            0, 1 -> screen.textStickerView?.setStickerText(param)
            8 -> {
                screen.draftManager.reset()
                // The interstitial manager is created lazily on first use and then reused through
                // the shared instance.
                if (RewardedInterstitialManager.instance == null) {
                    RewardedInterstitialManager.instance = RewardedInterstitialManager()
                }
                RewardedInterstitialManager.instance!!.showAd(screen) { ClickThrottle(screen, param, 1).invoke(it) }
            }
            9 -> {
                screen.draftManager.reset()
                val callback = ClickThrottle(screen, param, 0)

                // The ad is shown only if one is already loaded.
                if (RewardedAdManager.rewardedAd != null) {
                    AdConfig(8)
                    RewardedAdManager.rewardedAd!!.show(screen, AdConfig(8))
                    RewardedAdManager.rewardedAd!!.fullScreenContentCallback = FullScreenCallback2(callback, 3)
                } else {
                    // With no loaded ad, the callback gets false right away, so the flow goes on
                    // without waiting for an ad.
                    callback.invoke(false)
                }
            }

            2, 3, 4, 5, 6, 7, 10, 11, 12, 13, 14 -> screen.textStickerView?.setFontFromFile(param)
            else -> screen.textStickerView?.setFontFromFile(param)
        }
    }

}
