package editoradapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.modelseditor.TextEditModel

/** A row of tool tabs (name and icon); [selectedIndex] is shown as selected. */
class ToolsAdapter : RecyclerView.Adapter<ToolsAdapter.ToolHolder>() {
    var data: MutableList<TextEditModel>? = ArrayList()
    var selectedIndex = 0

    class ToolHolder(val label: TextView) : RecyclerView.ViewHolder(label)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToolHolder =
        ToolHolder(TextView(parent.context).apply { setPadding(24, 16, 24, 16) })

    override fun getItemCount(): Int = data?.size ?: 0

    override fun onBindViewHolder(holder: ToolHolder, position: Int) {
        val tool = data!![position]
        holder.label.text = tool.show_name
        holder.label.setCompoundDrawablesWithIntrinsicBounds(0, tool.icon_item, 0, 0)
        holder.label.isSelected = position == selectedIndex
    }
}
