package app.logo.actions

import android.content.Context
import android.net.Uri
import android.view.inputmethod.InputMethodManager
import app.adapters.CategoryTabAdapter
import app.adapters.MainCategoryAdapter
import app.binding.CategoryBinding
/* Library internals (Navigation back-stack and kotlinx.coroutines internals) that nothing in the app calls; not in the build.
import app.dispatch2.ActionDispatcher2
*/
import adapters.CategoriesAdapter
import app.image.save.hide
import app.image.save.ShareUtils.launchShareInBackground
import app.image.save.show2 as show
import app.tasks.UiRunnable
import com.obvovex.create.design.logo.maker.ai_module.ai_activities.GenerateImageScreen
import com.obvovex.create.design.logo.maker.logo_module.activities_views.CategoryScreen
import com.obvovex.create.design.logo.maker.logo_module.artCreation.activities.AiArtResultActivity
import com.obvovex.create.design.logo.maker.logo_module.fragments_view.ExploreLogosFragment
import com.obvovex.create.design.logo.maker.logo_module.fragments_view.LogosCategoriesFragment
import com.obvovex.create.design.logo.maker.logo_module.fragments_view.TemplatesCategoriesFragment
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.activities_in_editor.activities.LogosActivity
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.activities_in_editor.activities.ShapesActivity
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.activities_in_editor.activities.TemplatesActivity
/* Library internals (Navigation back-stack and kotlinx.coroutines internals) that nothing in the app calls; not in the build.
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.future.FutureKt
import java.util.concurrent.CompletableFuture
*/
import logo.editor.callbacks.EditorDispatchTask

/**
 * Each caseId expects its own receiver, extra and argument types, so a mismatched combination
 * fails with ClassCastException when invoke runs, not when the object is built.
 */
class MultiCaseCallback(
    val caseId: Int, receiver: Any?, extra: Any?
) : (Any?) -> Any? {

    val receiver = receiver
    val extra = extra


    override fun invoke(p1: Any?): Any? = when (caseId) {


/* Library internals (Navigation back-stack and kotlinx.coroutines internals) that nothing in the app calls; not in the build.
        0 -> {
            val builder = p1 as E1.D_2
            builder.a.apply {
                // The builder is reset first (g and h to 0, i and j to -1), so these values hold
                // whether or not the hierarchy check below also changes d and e.
                g = 0
                h = 0
                i = -1
                j = -1
            }
            val destination = receiver as E1.v_2
            if (destination is E1.w_2) {
                val controller = extra as E1.z_2
                // looks for the current destination's parent among the target's ancestors
                var isInHierarchy = false
                val iterator = Q9.n_2.c0(ActionDispatcher2(4), destination).iterator()
                while (!isInHierarchy && iterator.hasNext()) {
                    isInHierarchy = iterator.next() == controller.b.g()?.c
                }
                // d and e are only set when no ancestor matched; otherwise the builder keeps just
                // the reset values.
                if (!isInHierarchy) {
                    val graph = controller.b.h()
                    builder.d = (Q9.n_2.e0(Q9.n_2.c0(ActionDispatcher2(5), graph)) as E1.v_2).b.c
                    builder.e = true
                }
            }
            Unit
        }


        1 -> {
            val entry = p1 as E1.h_2
            val destination = entry.b
            if (destination != null) {
                val state = entry.h
                val arguments = state.a()
                val options = extra as E1.C_2?
                val navigator = receiver as E1.M
                val decided = navigator.c(destination, arguments, options)
                if (decided != null) {
                    // The same entry comes back when the navigator keeps the destination, and a
                    // different destination gets a new entry built from the same state arguments.
                    // Null means either the navigator declined or the entry had no destination.
                    if (decided == destination) entry
                    else navigator.b().b(decided, decided.b(state.a()))
                } else null
            } else null
        }

*/
        2 -> {
            (receiver as GenerateImageScreen).apply {
                // A result of 0 means the permission is granted; without it nothing is shared and
                // Unit is still returned.
                if (androidx.core.content.ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                    launchShareInBackground(this, extra as Uri, this)
                }
            }
            Unit
        }

/* Library internals (Navigation back-stack and kotlinx.coroutines internals) that nothing in the app calls; not in the build.
        3 -> {
            HandlerContext.e(
                receiver as HandlerContext,
                extra as Runnable,
                p1 as Throwable
            )
        }

        4 -> {
            FutureKt.b(
                receiver as CompletableFuture<*>,
                extra as Deferred<*>,
                p1 as Throwable
            )
        }

*/
        5 -> {
            (receiver as AiArtResultActivity).apply {
                if (androidx.core.content.ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                    launchShareInBackground(this, extra as Uri, this)
                }
            }
            Unit
        }

        6 -> {
            (receiver as CategoryBinding).apply {
                etSearchCat.clearFocus()
                etSearchCat.setText("")
                (extra as ExploreLogosFragment).apply {
                    val imm =
                        requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // The window token comes from the fragment's own binding, not from the
                    // receiver binding that is being reset.
                    imm.hideSoftInputFromWindow(binding.etSearchCat.windowToken, 0)
                }
                searchCategoriesMain.hide()
                etSearchCat.hide()
                mcvSearch.show()
                tabLayout.show()
                mcvNavDrawer.show()
                mcvBack.hide()
                // The safe call leaves hasLoaded untouched when no CategoryScreen instance exists.
                CategoryScreen.instance?.hasLoaded = false
            }


            Unit
        }

        7 -> {
            val list = p1 as ArrayList<*>
            (receiver as LogosCategoriesFragment).apply {
                // the list may arrive after the fragment is detached
                if (isAdded && activity != null) {
                    // runOnUiThread runs the adapter update at once on the UI thread and posts it
                    // from any other thread.
                    requireActivity().runOnUiThread(
                        UiRunnable(
                            26,
                            extra as MainCategoryAdapter, list
                        )
                    )
                }
            }
            Unit
        }

        8 -> {
            val list = p1 as ArrayList<*>
            (receiver as TemplatesCategoriesFragment).apply {


                if (isAdded && activity != null) {
                    requireActivity().runOnUiThread(
                        UiRunnable(
                            27,
                            extra as CategoryTabAdapter, list
                        )
                    )
                }
            }
            Unit
        }

        9 -> {
            val list = p1 as ArrayList<*>
            (receiver as LogosActivity).apply {
                // The last EditorDispatchTask argument differs per screen: 5 here, 6 for shapes
                // and 9 for templates.
                runOnUiThread(
                    EditorDispatchTask(
                        extra as CategoriesAdapter,
                        list,
                        5
                    )
                )
            }
            Unit
        }

        10 -> {
            val list = p1 as ArrayList<*>
            (receiver as ShapesActivity).apply {
                runOnUiThread(
                    EditorDispatchTask(
                        extra as CategoriesAdapter,
                        list, 6
                    )
                )
            }
            Unit
        }

        else -> {

            // Every caseId outside 0 to 10 lands here and must come with a TemplatesActivity
            // receiver.
            val list = p1 as ArrayList<*>
            (receiver as TemplatesActivity).apply {
                runOnUiThread(
                    EditorDispatchTask(
                        extra as CategoriesAdapter, list,
                        9
                    )
                )
            }
            Unit
        }
    }
}
