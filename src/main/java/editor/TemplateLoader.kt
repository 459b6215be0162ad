package editor

import android.util.Log
import android.util.Xml
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.modelseditor.StickerPositionsModel
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.modelseditor.StickerRectPathModel
import java.io.File
import java.io.StringReader
import org.xmlpull.v1.XmlPullParser

/**
 * Reads a template (SVG text, or the path of an SVG file or of a folder holding one) and puts its
 * items on the canvas: the svg's viewBox sets the zoom, each rect the background, each path a
 * vector sticker and each text a text sticker at the transform and style of its element.
 */
class TemplateLoader(val templateData: String?, val screen: LogoCreationScreen, val isFromDraft: Boolean) : Runnable {
    override fun run() {
        val svg = readSvg(templateData) ?: return
        try {
            val parser = Xml.newPullParser()
            parser.setInput(StringReader(svg))
            var event = parser.eventType
            var inText = false
            while (event != XmlPullParser.END_DOCUMENT) {
                when (event) {
                    XmlPullParser.START_TAG -> when (parser.name) {
                        "svg" -> parser.getAttributeValue(null, "viewBox")?.let { screen.parseViewBox(it) }
                        "path" -> screen.addPathSticker(
                            parser.getAttributeValue(null, "d"),
                            parser.getAttributeValue(null, "style"),
                            StickerPositionsModel(0f, 0f),
                            false
                        )
                        "rect" -> screen.addRectSticker(
                            StickerRectPathModel(
                                parser.getAttributeValue(null, "width"),
                                parser.getAttributeValue(null, "height"),
                                parser.getAttributeValue(null, "style"),
                                null,
                                null
                            )
                        )
                        "text" -> {
                            inText = true
                            screen.transformAttribute = parser.getAttributeValue(null, "transform")
                            screen.textStyleCss = parser.getAttributeValue(null, "style")
                        }
                    }
                    XmlPullParser.END_TAG -> if (parser.name == "text") inText = false
                    XmlPullParser.TEXT -> {
                        val text = parser.text.trim()
                        if (inText && text.isNotEmpty()) screen.addTextSticker(text, StickerPositionsModel(0f, 0f), false)
                    }
                }
                event = parser.next()
            }
        } catch (e: Exception) {
            Log.d("template_loader", "template not read: ${e.message}")
        }
    }

    companion object {
        /** The SVG text in [data]: the text itself, or read from the file (or the first .svg of the folder) it names. */
        @JvmStatic
        fun readSvg(data: String?): String? {
            if (data == null) return null
            if (data.trimStart().startsWith("<")) return data
            var file = File(data)
            if (file.isDirectory) {
                file = file.walkTopDown().firstOrNull { it.isFile && it.name.endsWith(".svg", true) } ?: return null
            }
            return if (file.isFile) file.readText() else null
        }
    }
}
