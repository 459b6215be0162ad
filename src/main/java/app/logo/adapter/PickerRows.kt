package app.logo.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.modelseditor.LinearGradientShaderClass
import editoradapters.GradientsAdapter

/** The picker dialog that MultiTypeAdapter2's mode 0 rows (R.layout.shape) are shown in. */
class PickerHost(val context: Context, val activityCallbacks: Any?)

/** One picker row: title, optional subtitle and icon. */
class ActionTask(@JvmField val host: PickerHost, view: View) : RecyclerView.ViewHolder(view) {
    @JvmField val mainText: TextView = view.findViewById<TextView>(R.id.pickerTitle)!!
    @JvmField val subText: TextView = view.findViewById<TextView>(R.id.pickerSubtitle)!!
    @JvmField val icon: ImageView = view.findViewById<ImageView>(R.id.pickerIcon)!!
}

/** The editor's gradient presets as shaders, for the gradient swatch lists. */
object GradientShaders {
    @JvmStatic
    fun getInstance(): GradientShaders = this

    fun getShaderList(): ArrayList<LinearGradientShaderClass> =
        ArrayList(GradientsAdapter.PRESETS.map { LinearGradientShaderClass(45.0, it, null) })
}
