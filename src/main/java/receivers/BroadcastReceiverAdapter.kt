package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.View
import app.image.save.ShareUtils
import com.obvovex.create.design.logo.maker.logo_module.activities_views.ProOnboardingScreen

/**
 * Kind 3: connectivity changes on the pro onboarding screen, whose no-internet panel shows while
 * the device is offline and hides once it is back online.
 */
class BroadcastReceiverAdapter(val screen: Any, val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val proScreen = screen as ProOnboardingScreen
        if (proScreen.isFinishing) return
        proScreen.mainBinding.noInternetLayout.visibility =
            if (ShareUtils.isNetworkConnected(proScreen)) View.GONE else View.VISIBLE
    }
}
