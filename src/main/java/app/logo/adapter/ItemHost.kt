package app.logo.adapter

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obvovex.create.design.logo.maker.R

/**
 * The dialog that a list of labels (MultiTypeAdapter kind 0) sits in: a picked label's value
 * goes to [onValue], then the dialog closes.
 */
class ItemHost(val context: Context, val dialog: Dialog, private val onValue: (Float) -> Unit) {
    companion object {
        @JvmStatic
        fun applyValue(host: ItemHost, value: Float) = host.onValue(value)
    }
}

/** A label row of MultiTypeAdapter kind 0 (item_flag), with its selection mark. */
class StringHolder(view: View) : RecyclerView.ViewHolder(view) {
    @JvmField val label: TextView = view.findViewById<TextView>(R.id.flagLabel)!!
    @JvmField val selectionMark: View = view.findViewById<View>(R.id.flagSelectedMark)!!
}
