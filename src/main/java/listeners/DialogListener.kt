package listeners

import android.content.Intent
import com.obvovex.create.design.logo.maker.premiumPackage.ProAiActivity
import dialogs.DailyLimitDialog
import ui.ViewUtils

/** The daily-limit sheet's upgrade action: opens the Pro screen from the sheet's screen. */
class DialogListener(val kind: Int) : (DailyLimitDialog) -> Unit {
    override fun invoke(dialog: DailyLimitDialog) {
        dialog.screen.startActivity(Intent(dialog.screen, ProAiActivity::class.java))
        ViewUtils.slideForward(dialog.screen)
    }
}
