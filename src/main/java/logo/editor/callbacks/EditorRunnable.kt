/*
 * Runs one deferred step on LogoCreationScreen, chosen by task. Codes 0, 2, 5, 10 and 11, and any
 * unknown code, clear isLayoutReady. Codes 1 and 3 hide and show the keyboard for the exit
 * dialog's edit text. Code 6 rebuilds stickers from a saved draft JSON file. Code 9 rebuilds them
 * from a bundled SVG asset. Both fill screen.transformAttr and styleAttr before addTextSticker
 * runs. Other codes reset the background, reload a template, raise text layers, or validate before
 * re-enabling save.
 */
package logo.editor.callbacks

import android.content.Context
import android.graphics.Color
import android.util.Xml
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.sticker.TextStickerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.modelseditor.DraftModel
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.modelseditor.DraftTemplateModel
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.modelseditor.StickerPositionsModel
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.modelseditor.StickerRectPathModel
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.io.InputStream
import java.io.Reader
import java.io.StringReader
import java.nio.charset.StandardCharsets
import org.xmlpull.v1.XmlPullParser

/**
 * Deferred editor work for [LogoCreationScreen]; [task] selects which step runs.
 */
class EditorRunnable(val screen: LogoCreationScreen, val task: Int) : Runnable {


    override fun run() {
        when (task) {
            0 -> screen.isLayoutReady = false
            1 -> {
                (screen.exitBinding?.editText as EditText?)?.apply {
                    // Nothing happens if exitBinding or its editText is null; hiding uses the edit
                    // text's window token.
                    val imm = screen.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(windowToken, 0)
                }
            }

            2 -> screen.isLayoutReady = false
            3 -> {
                (screen.exitBinding?.editText as EditText?)?.apply {
                    val imm = screen.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(this, 0)
                }
            }

            4 -> {
                with(screen) {
                    // -1 leaves no background item selected; notifyDataSetChanged redraws every
                    // row, so the old highlight is cleared.
                    mBackgroundsAdapter.selectedPosition = -1
                    mBackgroundsAdapter.notifyDataSetChanged()
                    activityBinding.backgroundView.setBackgroundColor(
                        Color.parseColor(
                            "#EAEAEA"
                        )
                    )
                }
            }

            5 -> screen.isLayoutReady = false
            6 -> {
                // A fixed 1000 by 1000 viewBox is set before anything is drawn, so it is in place
                // for every drawSvgPath and addTextSticker call below.
                screen.parseViewBox("0 0 1000 1000")
                val file = File(screen.jsonData)
                // An IOException while opening or reading gives a null list, and nothing is
                // restored.
                val jsonList: ArrayList<DraftModel>? = try {
                    val reader: Reader = FileReader(file)
                    val list: ArrayList<DraftModel> =
                        editor.DraftStore.gson.fromJson(reader, object : TypeToken<ArrayList<DraftModel>>() {}.type)
                    reader.close()
                    list
                } catch (e: IOException) {
                    e.printStackTrace()
                    null
                }

                // Only the first draft in the file is restored; an unreadable file restores nothing.
                val draftModel: DraftModel? = jsonList?.get(0)
                // A null draft or a null views list becomes an empty list, so the loop does
                // nothing.
                val draftTemplateModel: List<DraftTemplateModel> = draftModel?.tempViewsList.orEmpty()

                for (templateModel in draftTemplateModel) {
                    with(templateModel){
                        when {
                            // matches needs the whole string to match, so "RECT_PATH" does not
                            // enter this branch, and a null tempType skips all three.
                            tempType?.matches(Regex("PATH")) == true -> {
                                // A path is drawn only if its style has textPositions; true is
                                // passed here, while the SVG import passes false.
                                tempStyle?.textPositions?.let {
                                    screen.drawSvgPath(tempImageData, tempOldStyle, it, true)
                                }
                            }
                            tempType?.matches(Regex("TEXT")) == true -> {
                                // toString on a null value gives the literal "null", so a missing
                                // style stores that string.
                                screen.transformAttr = tempStyle?.textTransformText.toString()
                                screen.styleAttr = tempStyle?.textStyleText.toString()
                                screen.addTextSticker(tempTextData.toString(), tempStyle?.textPositions, true)
                            }
                            // Each rect field is null when tempRectPathData is absent.
                            tempType?.matches(Regex("RECT_PATH")) == true -> screen.applyStickerModel(
                                StickerRectPathModel(
                                    tempRectPathData?.stickerWidth,
                                    tempRectPathData?.stickerHeight,
                                    tempRectPathData?.stickerStyle,
                                    tempRectPathData?.stickerColorCode,
                                    tempRectPathData?.stickerBimap
                                )
                            )
                        }
                    }
                }


                // The loading view is hidden even when nothing was restored, because this line
                // also runs after an IOException.
                screen.activityBinding.loadingView.visibility = View.GONE
            }

            // Runs only when templateKey is non-null.
            7 -> screen.templateKey?.let { screen.loadLayoutFromJson(it, false) }
            8 -> {
                if (screen.layerList.isNotEmpty()) {
                    for (layer in screen.layerList) {
                        // Only layers whose type is exactly "TEXT" are looked up by id from the
                        // sticker view's root. A missing view, or one that is not a
                        // TextStickerView, is skipped. Each bringToFront lifts that view above its
                        // siblings, so the last TEXT layer in layerList ends up on top.
                        if (layer.layerType.matches("TEXT".toRegex())) {
                            (screen.textStickerView?.rootView?.findViewById<View?>(layer.layerId) as TextStickerView?)?.bringToFront()
                        }
                    }
                }
            }

            9 -> {
                // Load the bundled empty SVG template from assets
                val svgContent: String? = try {
                    val stream: InputStream = screen.assets.open("empty_svg.svg")
                    // The asset is read into one byte array sized by available() and decoded as
                    // UTF-8.
                    val bytes = ByteArray(stream.available())
                    stream.read(bytes)
                    stream.close()
                    String(bytes, StandardCharsets.UTF_8)
                } catch (e: IOException) {
                    e.printStackTrace()
                    null
                }

                val parser: XmlPullParser = Xml.newPullParser()
                parser.setInput(StringReader(svgContent))

                var eventType = parser.eventType
                // parser.next() at the end of the loop advances one event, so each tag and text
                // node is handled once.
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    when (eventType) {
                        XmlPullParser.START_TAG -> {
                            val tagName = parser.name
                            // Attributes are logged for every start tag before the tag name is
                            // dispatched.
                            LogoCreationScreen.logAttributes(parser)
                            when (tagName) {
                                "svg" -> {
                                    val viewBoxAttr = parser.getAttributeValue(null, "viewBox")
                                    if (viewBoxAttr != null) {
                                        // An svg tag without a viewBox keeps the current viewBox.
                                        screen.parseViewBox(viewBoxAttr)
                                    }
                                }

                                "path" -> {
                                    val pathData = parser.getAttributeValue(null, "d")
                                    val styleData = parser.getAttributeValue(null, "style")
                                    // SVG paths are placed at position 0,0.
                                    screen.drawSvgPath(pathData, styleData, StickerPositionsModel(0f, 0f), false)
                                }

                                "rect" -> {
                                    val width = parser.getAttributeValue(null, "width")
                                    val height = parser.getAttributeValue(null, "height")
                                    val style = parser.getAttributeValue(null, "style")
                                    // Only width, height and style come from the SVG, so the
                                    // colour-code and bitmap slots stay null.
                                    val stickerRectPathModel = StickerRectPathModel(width, height, style, null, null)
                                    screen.applyStickerModel(stickerRectPathModel)
                                }

                                "text" -> {
                                    val transformAttr = parser.getAttributeValue(null, "transform")
                                    val styleAttr = parser.getAttributeValue(null, "style")
                                    // These values are stored now and read when the tag's text
                                    // content arrives as a later TEXT event.
                                    screen.transformAttr = transformAttr
                                    screen.styleAttr = styleAttr
                                }
                            }
                        }

                        XmlPullParser.END_TAG -> {
                            // Closing tags are only printed to standard output.
                            println("End Tag: </" + parser.name + ">")
                        }

                        XmlPullParser.TEXT -> {
                            // Whitespace between tags also comes as TEXT events; after trimming,
                            // the empty ones are skipped, so only real text becomes a sticker.
                            val textContent = parser.text.trim()
                            if (textContent.isNotEmpty()) {
                                screen.addTextSticker(textContent, StickerPositionsModel(0f, 0f), false)
                            }
                        }
                    }
                    eventType = parser.next()
                }
            }

            10 -> screen.isLayoutReady = false
            11 -> screen.isLayoutReady = false
            12 -> {
                screen.validateBeforeSave(screen)
                // The save button is enabled again after validateBeforeSave returns.
                screen.activityBinding.saveButton.isEnabled = true
            }

            else -> screen.isLayoutReady = false
        }
    }

}
