package viewmodel

import android.app.Activity
import android.os.Build
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obvovex.create.design.logo.maker.logo_module.Models.SavedImagesClass
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * My Work's lists: the editor's drafts and the images saved under Pictures/LogoMaker, newest
 * first. The load coroutines fill them; SavedFilesFragment observes them.
 */
class SavedFilesViewModel : ViewModel() {
    val drafts = MutableLiveData<List<SavedImagesClass>>()
    val pics = MutableLiveData<List<SavedImagesClass>>()
}

/**
 * The drafts in [folderPath]: each draft is a PNG preview with its design JSON beside it (same
 * name, ".json"); the item id is the file name.
 */
suspend fun loadFolderDrafts(activity: Activity, folderPath: String, viewModel: SavedFilesViewModel) {
    val drafts = withContext(Dispatchers.IO) {
        val files = File(folderPath).listFiles { file -> file.isFile && file.name.endsWith(".png") }.orEmpty()
        files.sortedByDescending { it.lastModified() }.map { SavedImagesClass(it.name, it.absolutePath) }
    }
    viewModel.drafts.value = drafts
}

/**
 * The images saved in [folderPath] (Pictures/LogoMaker): the media store's entries there, whose
 * id SavedFilePreviewActivity deletes by; files the media store does not list yet are added with
 * id -1 (deleted by path).
 */
suspend fun loadPicsFolder(activity: Activity, folderPath: String, viewModel: SavedFilesViewModel) {
    val pics = withContext(Dispatchers.IO) {
        val found = LinkedHashMap<String, SavedImagesClass>()
        val folder = File(folderPath)
        @Suppress("DEPRECATION")
        val projection = arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA)
        @Suppress("DEPRECATION")
        val selection = MediaStore.Images.Media.DATA + " LIKE ?"
        try {
            activity.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection,
                arrayOf(folder.absolutePath + File.separator + "%"),
                MediaStore.Images.Media.DATE_ADDED + " DESC"
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(0)
                    val path = cursor.getString(1) ?: continue
                    if (File(path).exists() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        found[path] = SavedImagesClass(id.toString(), path)
                    }
                }
            }
        } catch (e: RuntimeException) {
            // No media store to ask: the folder listing below still finds the files.
        }
        folder.listFiles { file -> file.isFile && isImage(file) }.orEmpty()
            .sortedByDescending { it.lastModified() }
            .forEach { if (it.absolutePath !in found) found[it.absolutePath] = SavedImagesClass("-1", it.absolutePath) }
        found.values.toList()
    }
    viewModel.pics.value = pics
}

private fun isImage(file: File) = file.extension.lowercase() in setOf("jpg", "jpeg", "png")
