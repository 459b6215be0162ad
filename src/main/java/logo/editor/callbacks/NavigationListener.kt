/*
 * Moves the logo editor on when an ad closes, with kind choosing where. Kind 0 opens LogosActivity
 * through pickPhotoLauncher. Kind 1 opens ShapesActivity through pickLogoLauncher. Any other kind
 * loads pendingText as image data and applies it as the background.
 */
package logo.editor.callbacks

import android.content.Intent

import coil.request.ImageRequest

import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.activities_in_editor.activities.LogosActivity
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.activities_in_editor.activities.ShapesActivity

import ads.AdListener2

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NavigationListener(val screen: LogoCreationScreen, val kind: Int) : AdListener2 {
    override fun onAdClosed(z: Boolean) {
        when (kind) {
            0 -> {
                val b = screen
                b.pickPhotoLauncher.launch(Intent(b, LogosActivity::class.java))
            }

            1 -> {
                val b = screen
                val intent = Intent(b, ShapesActivity::class.java)

                b.pickLogoLauncher.launch(intent)
            }

            else -> {
                val b = screen
                val text = b.pendingText
                val builder = ImageRequest.Builder(b)
                builder.data(text)
                val request = builder.build()

                // The load runs in GlobalScope on the IO dispatcher, so it is not tied to the
                // screen's lifecycle. The view change itself is posted back to the UI thread by
                // loadBackgroundCoroutine.
                GlobalScope.launch(Dispatchers.IO) {
                    loadBackgroundCoroutine(request, b)
                }
            }
        }
    }
}
