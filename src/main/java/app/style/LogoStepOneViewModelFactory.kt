package app.style

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.obvovex.create.design.logo.maker.ai_module.ai_fragments.AiCreationFragment
import com.obvovex.create.design.logo.maker.ai_module.ai_fragments.AiLogoFragment

/** Step one's pages: 0 the graphic or text logo choice, 1 the free-prompt logo creation. */
class LogoStepOneViewModelFactory(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment =
        if (position == 0) AiLogoFragment() else AiCreationFragment()
}
