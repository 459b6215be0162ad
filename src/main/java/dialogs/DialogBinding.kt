package dialogs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import com.google.android.material.card.MaterialCardView
import com.obvovex.create.design.logo.maker.R

/**
 * The binding several screens share under one name:
 * - [inflate] (inflater): the unlock dialog (dialog_premium_unlock) with its three cards: close,
 *   watch an ad, go Pro. The screens call the cards by different names (cardThree / closeCard /
 *   thirdCard / centerCard close it, cardOne / applyCard / primaryCard / rightCard watch the ad,
 *   cardTwo / proCard / secondaryCard / leftCard open Pro).
 * - [inflate] (inflater, parent): a My Work item (item_saved_image): cardView and mainImg.
 * - the four-view constructor: a thumbnail card with its premium badge, image and progress bar.
 */
class DialogBinding(val root: View) {
    lateinit var closeCard: MaterialCardView
    lateinit var applyCard: MaterialCardView
    lateinit var proCard: MaterialCardView

    lateinit var cardView: CardView
    lateinit var mainImg: ImageView

    lateinit var premiumBadge: ImageView
    lateinit var placeholder: ImageView
    lateinit var progressBar: ProgressBar

    constructor(root: CardView, premiumBadge: ImageView, placeholder: ImageView, progressBar: ProgressBar) : this(root as View) {
        this.premiumBadge = premiumBadge
        this.placeholder = placeholder
        this.progressBar = progressBar
    }

    val cardThree: MaterialCardView get() = closeCard
    val thirdCard: MaterialCardView get() = closeCard
    val centerCard: MaterialCardView get() = closeCard
    val cardOne: MaterialCardView get() = applyCard
    val primaryCard: MaterialCardView get() = applyCard
    val rightCard: MaterialCardView get() = applyCard
    val cardTwo: MaterialCardView get() = proCard
    val secondaryCard: MaterialCardView get() = proCard
    val leftCard: MaterialCardView get() = proCard

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogBinding {
            val view = inflater.inflate(R.layout.dialog_premium_unlock, null, false)
            val binding = DialogBinding(view as LinearLayoutCompat)
            binding.closeCard = required(view, R.id.closeCard)
            binding.applyCard = required(view, R.id.applyCard)
            binding.proCard = required(view, R.id.proCard)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): DialogBinding {
            val view = inflater.inflate(R.layout.item_saved_image, parent, false)
            val binding = DialogBinding(view as CardView)
            binding.cardView = view
            binding.mainImg = required(view, R.id.mainImg)
            return binding
        }

        private fun <T : View> required(root: View, id: Int): T =
            root.findViewById(id) ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(id)
            )
    }
}
