package app.category.callbacks

import android.view.View
import app.adapters.SavedImagesAdapter
/* Used only by the Koin internals below.
import app.binding.CreationSession
*/
import com.obvovex.create.design.logo.maker.logo_module.fragments_view.SavedFilesFragment
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen
/*
import java.util.concurrent.ConcurrentHashMap
*/
import kotlin.jvm.internal.Ref
/*
import org.koin.android.scope.AndroidScopeComponent
*/
import com.obvovex.create.design.logo.maker.logo_module.Models.SavedImagesClass

/**
 * Case 0 returns a new, empty SavedImagesAdapter. Every other case returns Unit.
 */
class CleanupAction(
    private val target: Any?,
    private val caseId: Int
) : () -> Any {
    override fun invoke(): Any {
        val target = target
        when (caseId) {
            0 -> {
                target as SavedFilesFragment
                return SavedImagesAdapter(target.requireActivity(), ArrayList<SavedImagesClass>())
            }
            1 -> {
                LogoCreationScreen.undoRedoHistory
                // target must be a Ref.ObjectRef whose element is a View or null. A set View is
                // enabled again.
                target as Ref.ObjectRef<*>
                val obj = target.element as View?
                if (obj != null) {
                    obj.isEnabled = true
                }
            }
            else -> {
/* Library internals (Koin's scope close) that nothing in the app calls; not in the build.
                // Closes the scope: drops its callbacks and removes it from the registry
                val scope = target as wa.a_2
                val logger = scope.d.d as l.o_2
                val id = scope.b
                // For an id of "abc" this logs "|- (-) Scope - id:'abc'".
                logger.h("|- (-) Scope - id:'$id'")
                val callbacks = scope.g as LinkedHashSet<*>
                for (callback in callbacks) {
                    (callback as ka.b_2).a as AndroidScopeComponent
                }
                // The callbacks are cleared after the loop, so the loop sees the full set.
                callbacks.clear()
                scope.f = null
                // i is set to true after f is nulled and before the scope is unregistered.
                scope.i = true
                val registry = scope.d.b as va.a_2
                val instanceRegistry = registry.a.c as CreationSession
                val map = instanceRegistry.instances as ConcurrentHashMap<*, *>
                val arrayList = ArrayList<Any?>()
                for (obj in map.values) {
                }
                val iterator = arrayList.iterator()
                if (iterator.hasNext()) {
                    com.mbridge.msdk.advanced.manager.e_2.p(iterator.next())
                    throw NullPointerException()
                }
                val iterator2 = map.values.iterator()
                while (iterator2.hasNext()) {
                    iterator2.next() as qa.b_2
                    if (false) {
                        iterator2.remove()
                    }
                }
                // Removing the id from the registry is the last step, so the scope stays
                // registered until its state has been reset.
                registry.c.remove(id)
*/
            }
        }
        return Unit
    }
}
