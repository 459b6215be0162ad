package app.binding

import android.view.View

/** The view with [id] under [root], or the "Missing required view" error that bindings throw. */
fun <T : View> requireView(root: View, id: Int): T =
    ViewBinder.findChild<T>(id, root)
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
