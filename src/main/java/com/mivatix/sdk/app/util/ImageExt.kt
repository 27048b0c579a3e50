/*
 * Writes a bitmap into the shared Pictures collection through MediaStore. It first inserts a row
 * that describes the file, then streams the JPEG into that row's Uri, and removes the row again
 * when compression fails or throws.
 */
@file:JvmName("ImageExtKt")

package com.mivatix.sdk.app.util

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File

/**
 * Saves the bitmap as a JPEG into the shared Pictures/[relativePath] album and returns its Uri,
 * or null when it cannot be written.
 */
fun Bitmap.saveToAlbum(context: Context, fileName: String, relativePath: String?, quality: Int): Uri? {
    val values = ContentValues().apply {
        put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
        put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Android 10 and later, MediaStore places the file itself: relativePath "Chat"
            // gives Pictures/Chat, and null gives Pictures/.
            put(MediaStore.Images.Media.RELATIVE_PATH, "${Environment.DIRECTORY_PICTURES}/${relativePath ?: ""}")
        } else {
            val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), relativePath ?: "")
            dir.mkdirs()
            // Older releases take an absolute file path, so the folder is created first.
            put(MediaStore.Images.Media.DATA, File(dir, fileName).absolutePath)
        }
    }
    val resolver = context.contentResolver
    val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
    return try {
        val written = resolver.openOutputStream(uri)?.use { compress(Bitmap.CompressFormat.JPEG, quality, it) } ?: return null
        if (!written) {
            // A false result from compress means nothing usable was written, so the empty row is
            // removed.
            resolver.delete(uri, null, null)
            return null
        }
        uri
    } catch (e: Exception) {
        resolver.delete(uri, null, null)
        null
    }
}
