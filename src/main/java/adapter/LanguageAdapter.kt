/*
 * Lists languages, each row showing its model's flag and name, with a check and the selected
 * stroke colour on the row whose langCode equals pos. A tap writes that row's code into pos,
 * redraws the whole list and then hands the model to listener. pos is the only state shared by
 * binding and taps.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.Models.LanguageModel

/**
 * The language list: flag and name per row, the row of [pos] (a language code, none when null)
 * marked; a tap marks that row and hands its language to [listener].
 */
class LanguageAdapter(
    val context: Context,
    var pos: String?,
    val languageList: ArrayList<LanguageModel>,
    val listener: (LanguageModel) -> Any?
) : RecyclerView.Adapter<LanguageAdapter.LanguageHolder>() {

    /**
     * requireViewById throws when item_language lacks any of these four ids, so the layout must
     * carry all of them.
     */
    class LanguageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val card: MaterialCardView = ViewCompat.requireViewById(view, R.id.languageCard)
        val flag: ImageView = ViewCompat.requireViewById(view, R.id.ivFlag)
        val name: TextView = ViewCompat.requireViewById(view, R.id.tvLanguageName)
        val check: ImageView = ViewCompat.requireViewById(view, R.id.ivSelected)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageHolder =
        LanguageHolder(LayoutInflater.from(context).inflate(R.layout.item_language, parent, false))

    override fun getItemCount(): Int = languageList.size

    override fun onBindViewHolder(holder: LanguageHolder, position: Int) {
        val model = languageList[position]
        holder.flag.setImageResource(model.flag)
        holder.name.text = model.langName
        // When pos is null, a row is marked only if its langCode is null too.
        val selected = model.langCode == pos
        // INVISIBLE rather than GONE keeps the check's space, so names stay aligned.
        holder.check.visibility = if (selected) View.VISIBLE else View.INVISIBLE
        holder.card.strokeColor = context.getColor(if (selected) R.color.language_selected else R.color.language_unselected)
        // The click uses the model captured at bind time, not a position read at tap time.
        holder.itemView.setOnClickListener {
            pos = model.langCode
            // The old marked row's position is not kept, so every row is rebound to clear it.
            notifyDataSetChanged()
            listener(model)
        }
    }
}
