package callbacks

import androidx.fragment.app.Fragment

/** The owner whose store keeps the AI tab's view model: the host activity, shared by its tabs. */
class AiOwnerProducer(val fragment: Fragment, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = fragment.requireActivity()
}
