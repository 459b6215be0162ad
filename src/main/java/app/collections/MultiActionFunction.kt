/*
 * Packs three unrelated one-argument actions into one function object, chosen by kind. Kind 0
 * renders an element for a collection's text form. Kind 1 opens LogoStepOneScreen from a
 * CreateAiLogoFragment. Any other kind writes a Bitmap argument to the target File as PNG.
 */
package app.collections

import android.content.Intent
import android.graphics.Bitmap
import com.obvovex.create.design.logo.maker.ai_module.ai_activities.LogoStepOneScreen
import com.obvovex.create.design.logo.maker.logo_module.fragments_view.CreateAiLogoFragment
import ui.ViewUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class MultiActionFunction(public val target: Any?, public val kind: Int) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            // An element that is the collection itself prints as a fixed label instead of
            // recursing into its own toString.
            0 -> return if (p1 === target) "(this Collection)" else p1.toString()
            1 -> {
                val logoAiFrag = target as CreateAiLogoFragment
                // requireActivity throws when the fragment is not attached; such failures are
                // printed and the call still returns Unit.
                try {
                    val intent = Intent(logoAiFrag.requireActivity(), LogoStepOneScreen::class.java)
                    logoAiFrag.startActivity(intent)
                    ViewUtils.hideSystemBars(logoAiFrag.requireActivity())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                val file = target as File
                val bitmap = p1 as Bitmap
                try {
                    val out = FileOutputStream(file)
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                    out.close()
                } catch (e: IOException) {
                    throw e
                }
            }
        }
        return Unit
    }
}
