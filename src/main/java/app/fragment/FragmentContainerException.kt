/*
 * Builds the message of a fragment exception from the kind code. Kind 1 reports a container that
 * is not a FragmentContainerView, and any other kind reports use of the <fragment> tag.
 */
package app.fragment

import android.view.ViewGroup
import androidx.fragment.app.Fragment

class FragmentContainerException(
    fragment: Fragment,
    val container: ViewGroup?,
    kind: Int
) : FragmentException(
    fragment,
    when (kind) {
        1 -> (("Attempting to add fragment " + fragment.toString())
                + " to container ") + container.toString() +
                " which is not a FragmentContainerView"

        else -> (("Attempting to use <fragment> tag to add fragment " + fragment.toString())
                + " to container "
                ) + container.toString()
    }
)
