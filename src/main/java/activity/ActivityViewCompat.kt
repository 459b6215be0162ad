package activity

import android.app.Activity
import android.view.View
import androidx.core.app.ActivityCompat
import com.obvovex.create.design.logo.maker.R

/** The view that hosts a screen's tabs (R.id.nav_host_fragment), which must exist. */
object ActivityViewCompat {
    @JvmStatic
    fun requireViewById(activity: Activity): View = ActivityCompat.requireViewById(activity, R.id.nav_host_fragment)
}
