package actions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.obvovex.create.design.logo.maker.R

/** Kind 1: the first onboarding page's Next, which moves on to the second page. */
class FragmentAction(val fragment: Fragment, val kind: Int) : (View) -> Any? {
    override fun invoke(view: View): Any? {
        when (kind) {
            1 -> fragment.findNavController().navigate(R.id.action_onboardingOne_to_onboardingTwo)
        }
        return Unit
    }
}
