package app.dispatch2

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.callback.ForwardToSettingsCallback
import com.permissionx.guolindev.request.ExplainScope
import com.permissionx.guolindev.request.ForwardScope

/**
 * Small callbacks behind a [kind]: 13 explains the storage permission before asking again, 14
 * sends the user to the app settings when it was denied for good, 29 is the in-app update check's
 * result callback (nothing to do), and any other kind pads a view by the system bars' insets.
 */
class InsetsLambda(val kind: Int) : ExplainReasonCallback, ForwardToSettingsCallback,
    OnApplyWindowInsetsListener, (Any?) -> Unit {

    override fun onExplainReason(scope: ExplainScope, deniedList: List<String>) {
        scope.showRequestReasonDialog(
            deniedList,
            "Logo Maker needs this permission to save and show your designs.",
            "OK",
            "Cancel"
        )
    }

    override fun onForwardToSettings(scope: ForwardScope, deniedList: List<String>) {
        scope.showForwardToSettingsDialog(
            deniedList,
            "Allow the permission in Settings to save and show your designs.",
            "OK",
            "Cancel"
        )
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars: Insets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        return insets
    }

    override fun invoke(result: Any?) {
    }
}
