/*
 * Stand-in for androidx core-ktx's Drawable.toBitmap (an AAR, not served): a BitmapDrawable whose
 * bitmap has the drawable's size gives that bitmap; anything else is drawn into a new one.
 */
@file:JvmName("DrawableKt")

package androidx.core.graphics.drawable

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

fun Drawable.toBitmap(): Bitmap {
    val width = intrinsicWidth
    val height = intrinsicHeight
    if (this is BitmapDrawable && bitmap != null && bitmap.width == width && bitmap.height == height) {
        return bitmap
    }
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val oldBounds = copyBounds()
    setBounds(0, 0, width, height)
    draw(Canvas(bitmap))
    bounds = oldBounds
    return bitmap
}
