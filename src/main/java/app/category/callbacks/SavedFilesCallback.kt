/*
 * Handles the results and clicks that SavedFilesFragment receives, and type selects the behaviour.
 * Type 0 reloads the drafts. Types 1 and 3 open a saved item in SavedFilePreviewActivity, and type
 * 2 resets the top bar and returns home. Type 4 fills the draft list and any other type fills the
 * saved list. Types 1 and 3 may first show an interstitial through the shared
 * OnDemandInterstitialAds instance, using ad settings from the fragment's lazyHelper view model.
 */
package app.category.callbacks

import ads.OnDemandInterstitialAds
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.image.save.hide
import app.image.save.show2
import com.google.android.material.imageview.ShapeableImageView
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.Models.SavedImagesClass
import com.obvovex.create.design.logo.maker.logo_module.activities_views.CategoryScreen
import com.obvovex.create.design.logo.maker.logo_module.activities_views.SavedFilePreviewActivity
import com.obvovex.create.design.logo.maker.logo_module.fragments_view.SavedFilesFragment
import com.obvovex.create.design.logo.maker.utils.customViews.GradientTextView

class SavedFilesCallback(private val fragment: SavedFilesFragment, private val type: Int) : (Any?) -> Unit {
    /**
     * The argument is cast per type, so a value of the wrong kind throws ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (type) {


            0 -> {
                // Only the cast is checked. The Boolean value itself does not change the reload.
                p1 as Boolean
                fragment.loadPicturesDrafts()
            }

            1 -> {
                val realImagePath = p1 as SavedImagesClass
                // The layout data path is derived from the image path. For example, "/d/a.png"
                // gives "/d/a.json", and a path without ".png" such as "/d/a.jpg" gives
                // "/d/a.jpg.json".
                val jsonPath = realImagePath.path.replace(".png", "") + ".json"
                val adViewModel = fragment.lazyHelper.value
                val adData = adViewModel.getAdData("UNIVERSAL_IN_APP_INTERSTITIAL")
                if (adData.adShow) {

                    // The match is case-sensitive and looks for a substring. A format such as
                    // "Interstitial_Full" goes through the ad, while "Native" opens the preview at
                    // once.
                    if (adData.adFormat.contains(Regex("Interstitial"))) {
                        // The shared instance is created lazily on first use and then reused by
                        // later clicks.
                        if (OnDemandInterstitialAds.instance == null) {
                            OnDemandInterstitialAds.instance = OnDemandInterstitialAds()
                        }
                        OnDemandInterstitialAds.instance!!.showOrLoad(
                            fragment.requireActivity(),
                            false,
                            adData.adId, adData
                        ) {
                            val intent =
                                Intent(fragment.requireActivity(), SavedFilePreviewActivity::class.java)
                            // Drafts are marked from_draft true and carry the JSON path, so the
                            // preview can load the editable layout.
                            intent.putExtra("from_draft", true)
                            intent.putExtra("json_data_parse", jsonPath)
                            intent.putExtra("ImgUrl", realImagePath.path)
                            intent.putExtra("ImgId", realImagePath.imgItemId)
                            fragment.startActivity(intent)
                        }


                    } else {
                        val intent =
                            Intent(fragment.requireActivity(), SavedFilePreviewActivity::class.java)
                        intent.putExtra("from_draft", true)
                        intent.putExtra("json_data_parse", jsonPath)
                        intent.putExtra("ImgUrl", realImagePath.path)
                        intent.putExtra("ImgId", realImagePath.imgItemId)
                        fragment.startActivity(intent)
                    }
                }else {
                    val intent =
                        Intent(fragment.requireActivity(), SavedFilePreviewActivity::class.java)
                    intent.putExtra("from_draft", true)
                    intent.putExtra("json_data_parse", jsonPath)
                    intent.putExtra("ImgUrl", realImagePath.path)
                    intent.putExtra("ImgId", realImagePath.imgItemId)
                    fragment.startActivity(intent)
                }

            }

            2 -> {
                p1 as View
                // The !! throws if the host activity's layout has no view with this id.
                val back = fragment.requireActivity().findViewById<ShapeableImageView>(R.id.back_img)!!
                val backtext = fragment.requireActivity().findViewById<TextView>(R.id.back_btn_Text)!!
                val titleText = fragment.requireActivity().findViewById<GradientTextView>(R.id.title_img)!!
                (fragment.requireActivity() as CategoryScreen).resetTopBar()
                // The tint is cleared so the plain back drawable set next shows without a colour
                // filter.
                back.colorFilter = null
                back.setImageDrawable(ContextCompat.getDrawable(fragment.requireActivity(), R.drawable.category_back_btn0))
                backtext.hide()
                titleText.show2()

                // Navigating only when home is not already current keeps a second copy of the home
                // destination off the back stack.
                if (fragment.navController?.currentDestination?.id != R.id.home_Menu_img) {
                    fragment.navController?.navigate(R.id.home_Menu_img)
                }
            }

            3 -> {
                val realImagePath = p1 as SavedImagesClass
                val adViewModel = fragment.lazyHelper.value
                val adData = adViewModel.getAdData("UNIVERSAL_IN_APP_INTERSTITIAL")
                // This has the same ad flow as type 1, but the item is a saved image. It sends
                // from_draft false and no JSON path.
                if (adData.adShow) {

                    if (adData.adFormat.contains(Regex("Interstitial"))) {
                        if (OnDemandInterstitialAds.instance == null) {
                            OnDemandInterstitialAds.instance = OnDemandInterstitialAds()
                        }
                        OnDemandInterstitialAds.instance!!.showOrLoad(
                            fragment.requireActivity(),
                            false, adData.adId,
                            adData
                        ){
                            val intent =
                                Intent(fragment.requireActivity(), SavedFilePreviewActivity::class.java)
                            intent.putExtra("from_draft", false)
                            intent.putExtra("ImgUrl", realImagePath.path)
                            intent.putExtra("ImgId", realImagePath.imgItemId)
                            fragment.startActivity(intent)
                        }


                    } else {
                        val intent =
                            Intent(fragment.requireActivity(), SavedFilePreviewActivity::class.java)
                        intent.putExtra("from_draft", false)
                        intent.putExtra("ImgUrl", realImagePath.path)
                        intent.putExtra("ImgId", realImagePath.imgItemId)
                        fragment.startActivity(intent)
                    }
                }else {
                    val intent =
                        Intent(fragment.requireActivity(), SavedFilePreviewActivity::class.java)
                    intent.putExtra("from_draft", false)
                    intent.putExtra("ImgUrl", realImagePath.path)
                    intent.putExtra("ImgId", realImagePath.imgItemId)
                    fragment.startActivity(intent)
                }
            }

            // This is the draft list. The empty layout is changed only while the drafts tab is
            // selected; otherwise it is left as the saved list set it.
            4 -> {
                val savedImages = p1 as List<SavedImagesClass>
                // The empty layout is shared with the saved list. For example, an empty draft list
                // while the saved tab is selected leaves that layout unchanged.
                if (savedImages.isEmpty() && fragment.savedTabSelected.not()) {
                    fragment.binding.savedEmptyLay.visibility = View.VISIBLE
                } else if (fragment.savedTabSelected.not()) {
                    fragment.binding.savedEmptyLay.visibility = View.GONE
                }
                // The adapter's list is cleared and refilled rather than replaced, so the adapter
                // keeps the same list object.
                fragment.getDraftAdapter().savedImages.clear()
                fragment.getDraftAdapter().savedImages.addAll(savedImages)
                fragment.getDraftAdapter().notifyDataSetChanged()
            }

            else -> {
                // Type 5 and every other unmatched type come here.
                val savedImages = p1 as List<SavedImagesClass>
                // When the drafts tab is selected, the empty layout is left as the draft list set
                // it, even if this list is empty.
                if (fragment.savedTabSelected) {
                    if (savedImages.isEmpty()) {
                        fragment.binding.savedEmptyLay.visibility = View.VISIBLE
                    } else {
                        fragment.binding.savedEmptyLay.visibility = View.GONE

                    }
                }
                fragment.savedAdapter.savedImages.clear()
                fragment.savedAdapter.savedImages.addAll(savedImages)
                fragment.savedAdapter.notifyDataSetChanged()

            }
        }
    }
}
