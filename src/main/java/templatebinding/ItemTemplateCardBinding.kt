package templatebinding

import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.card.MaterialCardView

/** Binding of item_template_card(_premium): one catalog template of the AI creation grid. */
class ItemTemplateCardBinding(
    @JvmField val root: MaterialCardView,
    @JvmField val progress: ProgressBar,
    @JvmField val image: AppCompatImageView
)
