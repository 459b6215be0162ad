/*
 * Shows dialog_daily_limit as a bottom sheet and wires its two buttons in onViewCreated. The
 * secondary constructor stores an upgrade callback and the host screen. The no-argument
 * constructor is the one the fragment system uses on re-creation, when both are unset.
 */
package dialogs

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.premiumPackage.ProAiActivity
import ui.ViewUtils

/**
 * The bottom sheet a Pro user sees when today's AI generations are used up. "Upgrade" runs
 * [onUpgrade] when it takes the sheet ((DailyLimitDialog) -> Unit), else opens the Pro screen;
 * "Close" only closes the sheet.
 */
class DailyLimitDialog() : BottomSheetDialogFragment() {
    private var onUpgrade: Any? = null
    lateinit var screen: AppCompatActivity

    constructor(onUpgrade: Any?, screen: AppCompatActivity) : this() {
        this.onUpgrade = onUpgrade
        this.screen = screen
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_daily_limit, container, false)

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After re-creation screen is uninitialised, so the host activity is used. onUpgrade is
        // then null, so Upgrade opens the Pro screen.
        if (!this::screen.isInitialized) screen = requireActivity() as AppCompatActivity
        view.findViewById<View>(R.id.dailyLimitUpgrade)!!.setOnClickListener {
            dismiss()
            val callback = onUpgrade
            // Any one-argument function passes this check, and the unchecked cast then assumes it
            // takes a DailyLimitDialog. The sheet is already dismissed when the callback runs.
            if (callback is Function1<*, *>) {
                (callback as (DailyLimitDialog) -> Unit).invoke(this)
            } else {
                screen.startActivity(Intent(screen, ProAiActivity::class.java))
                ViewUtils.slideForward(screen)
            }
        }
        view.findViewById<View>(R.id.dailyLimitClose)!!.setOnClickListener { dismiss() }
    }
}
