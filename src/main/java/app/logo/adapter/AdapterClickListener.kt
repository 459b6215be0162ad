package app.logo.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.click.CategoryAdapter
import com.obvovex.create.design.logo.maker.logo_module.templets_models.DataCategoriesSub

/**
 * A tap on a thumbnail of a category row (kind 5): the row's item is found from the tapped view
 * and reported to the adapter's thumbnail listener.
 */
class AdapterClickListener(private val adapter: CategoryAdapter, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val recycler = v.parent as? RecyclerView ?: return
        val position = recycler.getChildAdapterPosition(v)
        if (position == RecyclerView.NO_POSITION) return
        val item = adapter.categories[position] as DataCategoriesSub
        adapter.listener?.invoke(position, adapter.dirName as String, item.resource, item.thumbnail)
    }
}
