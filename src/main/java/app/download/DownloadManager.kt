package app.download

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.zip.ZipInputStream
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Downloads the catalog's files (templates, logos, shapes) from the server that the string
 * resources name, into the app's private "LogoMaker" folder (the folder the editor's font cache
 * uses too), one subfolder per catalog folder. The editor is then handed the stored file's path.
 *
 * A ZIP archive is unpacked into a folder named after the file (without its extension), and the
 * listener gets that folder (the editor loads the SVG it holds). A file stored by an earlier
 * download is handed back without fetching it again.
 * Every result is reported on the main thread.
 */
object DownloadManager {

    private val client = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()
    private val executor: ExecutorService = Executors.newCachedThreadPool()
    private val mainHandler = Handler(Looper.getMainLooper())

    /** The root of all downloads. */
    @JvmStatic
    fun storageDir(context: Context): File = context.getDir("LogoMaker", Context.MODE_PRIVATE)

    /** Where [fileName] of catalog [folder] is stored (an archive: the folder it was unpacked into). */
    @JvmStatic
    fun targetFile(context: Context, folder: String, fileName: String): File {
        val file = File(File(storageDir(context), folder), fileName)
        val unpacked = File(file.parentFile, file.nameWithoutExtension)
        return if (!file.exists() && unpacked.isDirectory) unpacked else file
    }

    /**
     * Fetches [url] and stores it as [fileName] in catalog [folder], then reports to [listener]:
     * onFileSaved when it was stored already, onFileReady after a download, onFailure otherwise.
     */
    @JvmStatic
    fun downloadFile(url: String, folder: String, fileName: String, context: Context, listener: DownloadListener) {
        val stored = targetFile(context, folder, fileName)
        if (stored.exists()) {
            mainHandler.post { listener.onFileSaved(stored) }
            return
        }
        val target = File(File(storageDir(context), folder), fileName)
        executor.execute {
            val result = try {
                fetch(url, target)
            } catch (e: IOException) {
                null
            }
            mainHandler.post {
                if (result != null) listener.onFileReady(result) else listener.onFailure()
            }
        }
    }

    /**
     * The home tab's form: [name] in catalog folder [type]; [onDone] gets the stored file, or null
     * when the download failed.
     */
    @JvmStatic
    fun downloadFile(url: String, name: String?, type: String?, context: Context, onDone: (File?) -> Unit) {
        downloadFile(url, type.toString(), name.toString(), context, object : DownloadListener {
            override fun onFileReady(file: File) = onDone(file)
            override fun onFileSaved(file: File) = onDone(file)
            override fun onFailure() = onDone(null)
        })
    }

    /** Downloads into a temporary file, then moves it into place or unpacks it. */
    private fun fetch(url: String, target: File): File? {
        val request = Request.Builder().url(url).build()
        target.parentFile?.mkdirs()
        val part = File(target.parentFile, target.name + ".part")
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) return null
            val body = response.body ?: return null
            part.outputStream().use { out -> body.byteStream().copyTo(out) }
        }
        if (isZip(part)) {
            val folder = File(target.parentFile, target.nameWithoutExtension)
            try {
                unzip(part, folder)
            } catch (e: Exception) {
                folder.deleteRecursively()
                throw e
            } finally {
                part.delete()
            }
            return folder
        }
        if (!part.renameTo(target)) {
            part.delete()
            return null
        }
        return target
    }

    private fun isZip(file: File): Boolean {
        val head = ByteArray(4)
        val read = FileInputStream(file).use { it.read(head) }
        return read == 4 && head[0] == 'P'.code.toByte() && head[1] == 'K'.code.toByte() &&
            head[2] == 3.toByte() && head[3] == 4.toByte()
    }

    /** Unpacks [zip] into [folder]; an entry that would land outside the folder fails the download. */
    private fun unzip(zip: File, folder: File) {
        folder.mkdirs()
        val root = folder.canonicalPath + File.separator
        ZipInputStream(FileInputStream(zip)).use { input ->
            while (true) {
                val entry = input.nextEntry ?: break
                val out = File(folder, entry.name)
                if (!out.canonicalPath.startsWith(root)) {
                    folder.deleteRecursively()
                    throw IOException("Archive entry outside its folder: " + entry.name)
                }
                if (entry.isDirectory) {
                    out.mkdirs()
                } else {
                    out.parentFile?.mkdirs()
                    out.outputStream().use { input.copyTo(it) }
                }
            }
        }
    }
}
