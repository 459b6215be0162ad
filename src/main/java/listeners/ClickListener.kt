package listeners

import android.app.Activity
import android.view.View
import ui.ViewUtils

/** A screen's close button: [kind] 12 is the AI style picker, which closes without a choice. */
class ClickListener(val activity: Activity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
        ViewUtils.exitAnimation(activity)
    }
}
