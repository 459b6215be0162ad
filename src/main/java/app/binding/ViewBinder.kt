package app.binding

import android.view.View
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.viewbinding.ViewBindings

/**
 * The view lookups that the hand-written bindings use: a child of [view] (or [view] itself) with
 * the given id, or null when the layout lacks it.
 */
object ViewBinder {
    @JvmStatic
    fun findChildView(id: Int, view: View): View? = ViewBindings.findChildViewById(view, id)

    @JvmStatic
    fun findChildViewById(id: Int, view: View): View? = ViewBindings.findChildViewById(view, id)

    @JvmStatic
    fun findView(id: Int, view: View): View? = ViewBindings.findChildViewById(view, id)

    @JvmStatic
    fun findChild(id: Int, view: View): View? = ViewBindings.findChildViewById(view, id)

    @JvmStatic
    @JvmName("findTypedChild")
    fun <T : View> findChild(id: Int, view: View): T? = ViewBindings.findChildViewById(view, id)

    @JvmStatic
    fun findNavController(view: View): NavController = Navigation.findNavController(view)
}
