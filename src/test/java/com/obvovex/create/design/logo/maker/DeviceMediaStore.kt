/*
 * Backs the media authority with an in-memory SQLite table whose rows point at real files under
 * the external storage directory. Insert creates the empty file and records its absolute path in
 * _data, openFile opens that path, and delete removes the files before the rows. Each call that
 * takes a URI goes through withId, so a collection URI reaches every row that matches and an item
 * URI reaches just its own row. A delete request has two steps: call stores the URIs and returns a
 * PendingIntent, and later the test calls confirmDeleteRequest, which deletes them and delivers
 * RESULT_OK.
 */
package com.obvovex.create.design.logo.maker

import android.app.Activity
import android.app.PendingIntent
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/**
 * The device's media store, which Robolectric lacks: the images table of the "media" authority
 * (insert with a display name and relative path, write through openOutputStream, query, delete)
 * and the delete request that the system asks the user to confirm. Files live under the external
 * storage directory, as on a device. A test registers it with [install].
 */
class DeviceMediaStore : ContentProvider() {
    /**
     * Set in onCreate, so it must not be touched before the provider is created.
     */
    private lateinit var db: SQLiteDatabase
    /**
     * The URIs of the last delete request; a new request replaces them, and they stay until
     * confirmDeleteRequest clears them.
     */
    private var pendingDelete: List<Uri> = emptyList()

    override fun onCreate(): Boolean {
        // A null path gives an in-memory database, so each provider instance starts with an empty
        // table.
        db = SQLiteDatabase.create(null)
        db.execSQL(
            "CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _display_name TEXT, mime_type TEXT," +
                " relative_path TEXT, _data TEXT, date_added INTEGER)"
        )
        return true
    }

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        // Works on a copy, so the DATA and DATE_ADDED puts below never reach the caller's
        // ContentValues.
        val row = ContentValues(values)
        // With no relative path the file goes to Pictures; "Pictures/LogoMaker" with display name
        // "ai_logo_1.png" gives <external>/Pictures/LogoMaker/ai_logo_1.png.
        val relativePath = row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) ?: Environment.DIRECTORY_PICTURES
        val file = File(File(Environment.getExternalStorageDirectory(), relativePath), row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        file.parentFile!!.mkdirs()
        // The file exists from insert on, even if nothing is ever written to it.
        file.createNewFile()
        row.put(MediaStore.MediaColumns.DATA, file.absolutePath)
        // Stored in seconds, as MediaStore keeps date_added.
        row.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
        // The returned URI is always an images item URI with the new row id, whatever insert URI
        // was passed in.
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, db.insert("images", null, row))
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        val (where, args) = withId(uri, selection, selectionArgs)
        return db.query("images", projection, where, args, null, null, sortOrder)
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        val (where, args) = withId(uri, selection, selectionArgs)
        return db.update("images", values, where, args)
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        val (where, args) = withId(uri, selection, selectionArgs)
        // The paths are read first, because the row delete below removes them.
        db.query("images", arrayOf(MediaStore.MediaColumns.DATA), where, args, null, null, null).use {
            while (it.moveToNext()) File(it.getString(0)).delete()
        }
        return db.delete("images", where, args)
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        // Goes through query, so an item URI resolves to its own row; with no row the call fails
        // with FileNotFoundException.
        val path = query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null).use {
            if (!it.moveToFirst()) throw java.io.FileNotFoundException(uri.toString())
            it.getString(0)
        }
        // parseMode turns "r", "w", "rw" and so on into the open flags.
        return ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.parseMode(mode))
    }

    /** MediaStore.createDeleteRequest: a PendingIntent for the system's confirmation screen. */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle {
        // Only the delete-request method is handled; any other name throws IllegalStateException
        // carrying that name.
        check(method == "create_delete_request") { method }
        val clip = extras!!.getParcelable<ClipData>("clip_data")!!
        pendingDelete = (0 until clip.itemCount).map { clip.getItemAt(it).uri }
        // Nothing starts this intent here; the activity launches the PendingIntent, and the test
        // then plays the user through confirmDeleteRequest.
        val confirm = Intent("android.provider.action.REQUEST_DELETE").setPackage("com.android.providers.media")
        return Bundle().apply { putParcelable("result", PendingIntent.getActivity(context, 0, confirm, PendingIntent.FLAG_IMMUTABLE)) }
    }

    /** The user confirms the delete request that [activity] launched: the items go, RESULT_OK comes back. */
    fun confirmDeleteRequest(activity: ComponentActivity) {
        // The request code of the intent sender the activity launched; the result must carry it to
        // reach the waiting launcher. This line throws if nothing was launched.
        val request = shadowOf(activity as Activity).lastIntentSenderRequest!!
        // Each stored URI is an item URI, so withId narrows each delete to one row and its file.
        pendingDelete.forEach { delete(it, null, null) }
        pendingDelete = emptyList()
        activity.activityResultRegistry.dispatchResult(request.requestCode, Activity.RESULT_OK, null)
    }

    /**
     * Example: ".../images/media/7", "mime_type = ?", ["image/png"] gives "(mime_type = ?) AND _id
     * = ?" with ["image/png", "7"]. The parentheses keep an OR in the selection from escaping the
     * id test. A last segment that isn't a number leaves the selection and arguments as they are.
     */
    private fun withId(uri: Uri, selection: String?, args: Array<out String>?): Pair<String?, Array<String>?> {
        val id = uri.lastPathSegment?.toLongOrNull() ?: return selection to args?.map { it }?.toTypedArray()
        val where = if (selection == null) "_id = ?" else "($selection) AND _id = ?"
        return where to ((args?.toList() ?: emptyList()) + id.toString()).toTypedArray()
    }

    companion object {
        /**
         * Call before the code under test uses the content resolver; the provider is registered
         * under MediaStore.AUTHORITY.
         */
        fun install(): DeviceMediaStore {
            // As on a device, the public folders (Pictures ...) are in the external storage directory.
            ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
            return Robolectric.buildContentProvider(DeviceMediaStore::class.java).create(MediaStore.AUTHORITY).get()
        }
    }
}
