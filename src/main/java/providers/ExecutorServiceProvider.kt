package providers

import com.obvovex.create.design.logo.maker.logo_module.logoEditor.modelseditor.TextEditModel
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Shared background executor of the editor, and the tab list of the sticker tools it builds. */
object ExecutorServiceProvider {
    private var executor: ExecutorService? = null

    @JvmStatic
    var toolList: ArrayList<TextEditModel> = ArrayList()

    @JvmStatic
    fun getInstance(): ExecutorService = executor ?: Executors.newCachedThreadPool().also { executor = it }
}
