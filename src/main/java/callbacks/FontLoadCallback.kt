package callbacks

import android.graphics.Typeface
import android.util.Log
import app.sticker.TextStickerView
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen
import java.io.File

/**
 * Applies a downloaded font to a text sticker (kind 7). When the download fails, the font of the
 * same name shipped in the app's assets (fonts/) is used if there is one.
 */
class FontLoadCallback(val kind: Int, val sticker: TextStickerView) {
    /** Name of the font file asked for; set by the screen before the download starts. */
    var fontName: String? = null

    fun onFontReady(file: File) {
        sticker.setFontFromFile(file.path)
    }

    fun onFontError(reason: Int) {
        Log.d("font_load", "font not loaded: $reason")
        val name = fontName ?: (sticker.context as? LogoCreationScreen)?.fontFileName ?: return
        try {
            val font = Typeface.createFromAsset(sticker.context.assets, "fonts/$name")
            sticker.typeface = font
            sticker.textView.typeface = font
        } catch (e: RuntimeException) {
            Log.d("font_load", "no bundled font $name")
        }
    }
}
