/*
 * Shows a list of categories as cards in a RecyclerView. Each item is cast to DataCategoriesMain
 * and its name goes into the card's title. A tap on the card goes to an EditorClickListener built
 * with the item's position and this adapter. View holders are built by hand: the card and title
 * children are looked up and wrapped in a CategoryCardBinding, and if either child is absent,
 * creation fails with the resource name of the missing view.
 */
package app.adapters

import app.category.FunctionDispatcher as d_2
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.obvovex.create.design.logo.maker.logo_module.templets_models.DataCategoriesMain
import cardbinding.CategoryCardBinding
import app.logo.adapter.EditorClickListener
import app.binding.ViewBinder

class CategoryAdapter(
    activity: FragmentActivity,
    val categoryUrls: ArrayList<Any>,
    val listener: d_2
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var context: Activity? = null

    override fun getItemCount(): Int {
        return categoryUrls.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every element of categoryUrls must be a DataCategoriesMain, or this cast throws
        // ClassCastException at bind time.
        val data = categoryUrls[position] as DataCategoriesMain
        val view = (holder as CategoryViewHolder3).binding
        view.title.text = data.name
        view.title.isSelected = true
        view.card.setOnClickListener(EditorClickListener(position, 3, this))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(2131558869, parent, false)
        // missingId is moved forward before each lookup, so if a lookup returns null the exception
        // below names the view that was not found.
        var missingId = 2131362765
        val card = ViewBinder.findChildViewById(2131362765, view) as MaterialCardView?
        if (card != null) {
            missingId = 2131363731
            val title = ViewBinder.findChildViewById(2131363731, view) as TextView?
            if (title != null) {
                val binding = CategoryCardBinding(view as ConstraintLayout, card, title, 28)
                return CategoryViewHolder3(binding)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
