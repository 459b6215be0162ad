/*
 * Routes results that arrive at BackgroundMainFragment through one function object, whose
 * constructor kind decides how the untyped argument is cast and used. Category lists go to
 * CategoriesUpdater on the UI thread, and intents go to the fragment's launcher. A Boolean opens
 * LogoCreationScreen with bgLink, and a matching purchase result unlocks the view and re-observes
 * the template view model with a kind 0 handler, which loops back into the list path.
 */
package app.category.callbacks

import android.content.Intent
import android.view.View
import app.purchase.PurchaseResult
import app.image.save.AppConfig as AppClass
import app.image.save.NativeBridge
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.fragments_view.BackgroundMainFragment
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen
import com.obvovex.create.design.logo.maker.logo_module.templets_models.DataMain
import templates.TemplateViewModel

class BackgroundMainHandler(
    private val fragment: BackgroundMainFragment,
    private val kind: Int
):  Function1<Any?, Unit> {
    /**
     * p1 must have the type the chosen branch casts it to, or the cast throws. For the list casts,
     * only ArrayList itself is checked at runtime, not its element type.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                var it = p1 as ArrayList<DataMain>

                // Kind 0 posts CategoriesUpdater with kind 1, and the else branch posts it with
                // kind 0, so the adapter is only changed on the UI thread.
                fragment.requireActivity().runOnUiThread(
                    CategoriesUpdater(it,fragment,1)
                )
                return
            }
            1 -> {
                val it = p1 as Intent

                fragment.launcher.launch(it)
                return
            }
            2 -> {
                val it = p1 as Intent

                fragment.launcher.launch(it)
                return
            }
            3 -> {
                val it = p1 as Intent

                fragment.launcher.launch(it)
                return
            }
            4 -> {
                if (p1 as Boolean) {
                    // bgLink!! throws when bgLink is null. An empty link does nothing, even though
                    // the Boolean was true.
                    if(fragment.bgLink!!.length > 0)
                    {
                        val intent = Intent(fragment.requireActivity(), LogoCreationScreen::class.java)
                        intent.putExtra("bg_link",fragment.bgLink)

                        fragment.startActivity(intent)
                    }



                }
                else {
                    AppClass.showMessage(
                        fragment.requireActivity(),
                        fragment.getString(R.string.please_subscribe)
                    )
                }
                return
            }
            5 -> {
                var it = p1 as PurchaseResult?
                when {
                    // matches needs the whole message to equal the phrase, so "Successfully
                    // Purchased." skips the unlock. A null result or a null message throws at
                    // message!!.
                    Regex("Successfully Purchased").matches(it?.message!!) -> {
                        NativeBridge.setPurchased(true)
                        fragment.itemBinding?.image?.visibility= View.GONE
                        fragment.itemBinding!!.container.visibility= View.GONE
                        // This is skipped when there is no adapter, because CategoriesUpdater
                        // reads fragment.adapter with !!.
                        if(fragment.adapter!=null)
                        {
                            (fragment.viewModel.value as TemplateViewModel).observe(
                                BackgroundMainHandler(
                                    fragment=fragment,
                                    kind=0
                                )
                            )

                        }
                    }



                }
                return
            }
            else -> {
                var it = p1 as ArrayList<DataMain>

                fragment.requireActivity().runOnUiThread(
                    CategoriesUpdater(it,fragment,0)
                )
                return
            }
        }
    }
}
