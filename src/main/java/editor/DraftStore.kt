package editor

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Shader
import android.util.Base64
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.modelseditor.DraftModel
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

/**
 * Drafts of the editor: each is a PNG of the canvas and, beside it under the same name, the Gson
 * list of DraftModel that the editor reads back (in the app's private "LogoMaker/Drafts" folder,
 * which My Work lists).
 */
object DraftStore {
    /**
     * Shaders are live graphics objects, not data: they are left out of the JSON. A bitmap (the
     * background image) is kept as its PNG bytes in Base64.
     */
    @JvmField
    val gson: Gson = GsonBuilder().setExclusionStrategies(object : ExclusionStrategy {
        override fun shouldSkipField(f: FieldAttributes): Boolean =
            Shader::class.java.isAssignableFrom(f.declaredClass)

        override fun shouldSkipClass(clazz: Class<*>): Boolean = false
    }).registerTypeHierarchyAdapter(Bitmap::class.java, BitmapPngAdapter).create()

    private object BitmapPngAdapter : TypeAdapter<Bitmap>() {
        override fun write(out: JsonWriter, value: Bitmap?) {
            if (value == null) {
                out.nullValue()
                return
            }
            val bytes = ByteArrayOutputStream()
            value.compress(Bitmap.CompressFormat.PNG, 100, bytes)
            out.value(Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP))
        }

        override fun read(reader: JsonReader): Bitmap? {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                return null
            }
            val bytes = Base64.decode(reader.nextString(), Base64.DEFAULT)
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        }
    }

    @JvmStatic
    fun draftsDir(context: Context): File {
        val dir = File(ContextWrapper(context).getDir("LogoMaker", Context.MODE_PRIVATE), "Drafts")
        dir.mkdirs()
        return dir
    }

    /**
     * Writes [draft] and its [thumbnail]; [jsonPath] is the draft's existing file when it is being
     * changed, otherwise a new name is made. Returns the JSON file.
     */
    @JvmStatic
    fun write(context: Context, draft: DraftModel, thumbnail: Bitmap?, jsonPath: String?): File {
        val json = if (jsonPath != null && jsonPath.endsWith(".json")) File(jsonPath) else File(draftsDir(context), "draft_${draft.tempId}.json")
        json.parentFile?.mkdirs()
        json.writeText(gson.toJson(arrayListOf(draft)))
        if (thumbnail != null) {
            val png = File(json.parentFile, json.name.removeSuffix(".json") + ".png")
            FileOutputStream(png).use { thumbnail.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        return json
    }
}
