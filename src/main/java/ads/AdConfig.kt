package ads

import android.util.Log
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

/**
 * Small listeners chosen by [kind]: 8 is the reward listener a rewarded ad is shown with (the
 * unlock itself runs when the ad closes, see FullScreenCallback2 type 3); 11 and 12 pad an AI
 * screen's root by the system bars.
 */
class AdConfig(val kind: Int) : OnUserEarnedRewardListener, OnApplyWindowInsetsListener {

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        Log.i("AdsInfo", "RewardedVideoAd:: reward earned: ${rewardItem.amount} ${rewardItem.type}")
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
        return insets
    }
}
