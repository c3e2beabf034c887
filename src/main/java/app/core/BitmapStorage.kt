/*
 * These Android helpers keep heavy work off the caller's thread. A drawable is rendered to a
 * bitmap on the default dispatcher and written out as WebP. Package info is read on the IO
 * dispatcher. A callback result is posted to the main looper.
 */
@file:JvmName("BitmapStorage")

package app.core

import h9.p_2 as ResultCallback
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.core.graphics.drawable.toBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.camera.MainThreadTask
import java.io.File
import java.io.FileOutputStream

suspend fun Drawable.saveBitmap(file: File) {
    val bitmap = withContext(Dispatchers.Default) {
        this@saveBitmap.toBitmap()
    }
    try {
        // Explicit lossy WebP arrived with API 30; older releases only have the plain WEBP format.
        // Either way the quality is 90.
        val format = if (Build.VERSION.SDK_INT >= 30) {
            Bitmap.CompressFormat.WEBP_LOSSY
        } else {
            Bitmap.CompressFormat.WEBP
        }
        FileOutputStream(file).use { outputStream ->
            bitmap.compress(format, 90, outputStream)
            Unit
        }
    } finally {
        // The bitmap is recycled even when opening or writing the file throws, unless it is the
        // drawable's own bitmap, which toBitmap hands back as it is.
        if (!bitmap.isRecycled && bitmap !== (this as? BitmapDrawable)?.bitmap) {
            bitmap.recycle()
        }
    }
}

suspend fun PackageManager.loadPackageInfo(packageName: String): PackageInfo {
    return withContext(Dispatchers.IO) {
        this@loadPackageInfo.getPackageInfo(packageName, 0)
    }
}

var lastToast: Toast? = null

fun postOnMainThread(result: ResultCallback, value: String) {
    // Each call builds a new main-looper Handler, and the task runs later on the main thread, not
    // inline.
    Handler(Looper.getMainLooper()).post(MainThreadTask(16, result, value))
}
