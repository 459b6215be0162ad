package app.listeners

import ads.AdListener2
import android.content.Intent
import com.obvovex.create.design.logo.maker.logo_module.fragments_view.BackgroundMainFragment
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen

/**
 * A free background picked behind an interstitial: once the ad flow has ended, the editor opens
 * with it ("bg_link"), as the direct path does. An empty link opens nothing. [kind] is the
 * caller's code (18).
 */
class InterstitialCallback(
    private val fragment: BackgroundMainFragment,
    val kind: Int
) : AdListener2 {

    override fun onResult(result: Boolean) {
        val link = fragment.bgLink ?: return
        if (link.isNotEmpty() && fragment.isAdded) {
            val intent = Intent(fragment.requireActivity(), LogoCreationScreen::class.java)
            intent.putExtra("bg_link", link)
            fragment.startActivity(intent)
        }
    }
}
