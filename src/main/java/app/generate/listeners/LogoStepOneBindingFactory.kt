package app.generate.listeners

import app.style.LogoStepOneViewModelFactory
import com.obvovex.create.design.logo.maker.ai_module.ai_activities.LogoStepOneScreen
import databinding.LogoStepOneBinding

/** Step one's lazy values, by [kind]: 0 its binding, 1 its pager adapter. */
class LogoStepOneBindingFactory(val screen: LogoStepOneScreen, val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> LogoStepOneBinding.inflate(screen.layoutInflater)
        else -> LogoStepOneViewModelFactory(screen)
    }
}
