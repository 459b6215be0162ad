/*
 * Supplies a view model on demand by resolving it from the dependency scope of the given component
 * through Helpers.resolveInstance. Modes 0, 2, 5, 7, 9, 11 and 13 resolve TemplateViewModel; modes
 * 1, 3, 4, 6, 8, 10, 12 and any other value resolve AdsViewModel. Each call resolves afresh, and
 * nothing is cached here.
 */
package app.category.callbacks

import android.content.ComponentCallbacks
import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsViewModel
import app.support.CommonUtils
import templates.TemplateViewModel
import util.Helpers
import app.category.callbacks.KotlinReflection as A_2

/**
 * Instances differ only in the mode number; the component contributes nothing but its scope.
 */
class ComponentDependencyProvider(
    private val callbacks: ComponentCallbacks,
    private val mode: Int
) : () -> Any {
    
    // resolves the requested type from the scope of the given component
    override fun invoke(): Any {
        // CommonUtils.getScope is evaluated on every call, so the component must still provide its
        // scope when the factory is invoked; the trailing !! turns a null resolution into a
        // NullPointerException.
        return when (mode) {
            0 -> Helpers.resolveInstance(A_2.a, TemplateViewModel::class.java, CommonUtils.getScope(callbacks), null, null)
            1 -> Helpers.resolveInstance(A_2.a, AdsViewModel::class.java, CommonUtils.getScope(callbacks), null, null)
            2 -> Helpers.resolveInstance(A_2.a, TemplateViewModel::class.java, CommonUtils.getScope(callbacks), null, null)
            3 -> Helpers.resolveInstance(A_2.a, AdsViewModel::class.java, CommonUtils.getScope(callbacks), null, null)
            4 -> Helpers.resolveInstance(A_2.a, AdsViewModel::class.java, CommonUtils.getScope(callbacks), null, null)
            5 -> Helpers.resolveInstance(A_2.a, TemplateViewModel::class.java, CommonUtils.getScope(callbacks), null, null)
            6 -> Helpers.resolveInstance(A_2.a, AdsViewModel::class.java, CommonUtils.getScope(callbacks), null, null)
            7 -> Helpers.resolveInstance(A_2.a, TemplateViewModel::class.java, CommonUtils.getScope(callbacks), null, null)
            8 -> Helpers.resolveInstance(A_2.a, AdsViewModel::class.java, CommonUtils.getScope(callbacks), null, null)
            9 -> Helpers.resolveInstance(A_2.a, TemplateViewModel::class.java, CommonUtils.getScope(callbacks), null, null)
            10 -> Helpers.resolveInstance(A_2.a, AdsViewModel::class.java, CommonUtils.getScope(callbacks), null, null)
            11 -> Helpers.resolveInstance(A_2.a, TemplateViewModel::class.java, CommonUtils.getScope(callbacks), null, null)
            12 -> Helpers.resolveInstance(A_2.a, AdsViewModel::class.java, CommonUtils.getScope(callbacks), null, null)
            13 -> Helpers.resolveInstance(A_2.a, TemplateViewModel::class.java, CommonUtils.getScope(callbacks), null, null)
            else -> Helpers.resolveInstance(A_2.a, AdsViewModel::class.java, CommonUtils.getScope(callbacks), null, null)
        }!!
    }
}
