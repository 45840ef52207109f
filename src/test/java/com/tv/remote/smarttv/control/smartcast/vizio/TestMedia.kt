package com.tv.remote.smarttv.control.smartcast.vizio

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import org.robolectric.Robolectric
import java.io.File

/**
 * The device's media store as the host gives it: rows for files written to disk under [root].
 * Answers the queries the app makes, with the "_data like ?" selection of the folder screens.
 */
class TestMedia : ContentProvider() {
    class Row(val kind: String, val file: File, val bucket: String)

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        val kind = uri.pathSegments[1]
        val pattern = args?.firstOrNull()?.trim('%')
        val cursor = MatrixCursor(projection)
        rows.filter { it.kind == kind && (pattern == null || it.file.path.contains(pattern)) }.forEach { row ->
            cursor.addRow(projection!!.map { column ->
                when (column) {
                    MediaStore.MediaColumns.DATA -> row.file.path
                    MediaStore.MediaColumns.DISPLAY_NAME -> row.file.name
                    MediaStore.MediaColumns.SIZE -> row.file.length().toString()
                    MediaStore.MediaColumns.BUCKET_DISPLAY_NAME -> row.bucket
                    MediaStore.MediaColumns.BUCKET_ID -> row.bucket.hashCode().toString()
                    else -> null
                }
            })
        }
        return cursor
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    companion object {
        const val IMAGES = "images"
        const val VIDEO = "video"
        const val AUDIO = "audio"
        val rows = mutableListOf<Row>()
        lateinit var root: File

        /** Registers the provider with an empty store under a fresh folder. */
        fun install(): TestMedia {
            rows.clear()
            root = File(TestHost.app.cacheDir, "storage").apply { deleteRecursively(); mkdirs() }
            return Robolectric.setupContentProvider(TestMedia::class.java, "media")
        }

        /** Writes a file at [path] under [root] and adds its row; the bucket is its folder's name unless given. */
        fun add(kind: String, path: String, bytes: ByteArray = path.toByteArray(), bucket: String? = null): File {
            val file = File(root, path)
            file.parentFile!!.mkdirs()
            file.writeBytes(bytes)
            rows.add(Row(kind, file, bucket ?: file.parentFile!!.name))
            return file
        }
    }
}
