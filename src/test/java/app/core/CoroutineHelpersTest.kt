/*
 * Exercises coroutine and Android helpers from app.core with inputs built inside each test.
 * DataMigration steps run through invokeAllSafely with a launcher that keeps the data in a local
 * variable, and each step records whether its cleanup ran. A callbackFlow checks when awaitClose2
 * runs and where it may be called, and drawables are saved to a WebP file. Results posted with
 * postOnMainThread appear only once the main looper is idled.
 */
package app.core

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import androidx.datastore.core.DataMigration
import java.io.File
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import v1.JobLauncher

@RunWith(RobolectricTestRunner::class)
class CoroutineHelpersTest {
    /**
     * migrate appends "+" to the data; cleanUp sets cleaned before it throws, so the flag shows
     * the call even when cleanup fails.
     */
    private class Step(val applies: Boolean, val fails: String? = null) : DataMigration<Any?> {
        var cleaned = false
        override suspend fun shouldMigrate(currentData: Any?) = applies
        override suspend fun migrate(currentData: Any?): Any? = "$currentData+"
        override suspend fun cleanUp() {
            cleaned = true
            fails?.let { throw IllegalStateException(it) }
        }
    }

    @Test
    fun everyCleanUpRunsAndTheFirstFailureCarriesTheLaterOnes() = runBlocking {
        var data: Any? = "v"
        // The launcher passes the current data to each block and stores what it returns as the
        // next data.
        val launcher = JobLauncher { block -> block(data).also { data = it } }
        // Three of the four steps apply, so "v" gains three "+"; the first and third cleanups
        // throw.
        val steps = listOf(Step(true, "first"), Step(false), Step(true, "second"), Step(true))
        val failure = runCatching { steps.invokeAllSafely(launcher) }.exceptionOrNull()!!
        assertEquals("v+++", data)
        assertEquals("first", failure.message)
        // The second cleanup failure is attached to the first as suppressed, and the cleanups
        // after the first failure still run.
        assertEquals("second", failure.suppressed.single().message)
        assertEquals(listOf(true, false, true, true), steps.map { it.cleaned })
    }

    @Test
    fun awaitCloseRunsItsBlockOnceTheChannelCloses() = runBlocking {
        var unregistered = false
        val flow = callbackFlow {
            trySend(1)
            // The block runs when first() cancels the flow after taking its single item.
            awaitClose2 { unregistered = true }
        }
        assertEquals(1, flow.first())
        assertTrue(unregistered)
        // awaitClose2 called from a child coroutine launched inside the flow throws
        // IllegalStateException, and first() passes it on.
        val outside = runCatching { callbackFlow<Int> { launch { awaitClose2 {} }; awaitClose() }.first() }
        assertTrue(outside.exceptionOrNull() is IllegalStateException)
    }

    @Test
    fun aDrawableIsSavedAsWebpWithoutBreakingItsOwnBitmap() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val file = File(context.filesDir, "icon.webp")
        // An anonymous Drawable with a 4 x 4 intrinsic size, drawing through a ColorDrawable,
        // covers drawables that are not BitmapDrawable.
        ColorDrawable(0xFF336699.toInt()).apply { setBounds(0, 0, 4, 4) }.let { drawable ->
            object : android.graphics.drawable.Drawable() {
                override fun draw(canvas: android.graphics.Canvas) = drawable.draw(canvas)
                override fun setAlpha(alpha: Int) {}
                override fun setColorFilter(colorFilter: android.graphics.ColorFilter?) {}
                @Deprecated("") override fun getOpacity() = android.graphics.PixelFormat.OPAQUE
                override fun getIntrinsicWidth() = 4
                override fun getIntrinsicHeight() = 4
            }.saveBitmap(file)
        }
        assertTrue(file.length() > 0)
        val own = BitmapDrawable(context.resources, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
        own.saveBitmap(file)
        // Saving a BitmapDrawable must leave that drawable's own bitmap unrecycled.
        assertFalse(own.bitmap.isRecycled)
        assertEquals(context.packageName, context.packageManager.loadPackageInfo(context.packageName).packageName)
    }

    @Test
    fun aPostedResultArrivesOnTheMainLooper() {
        var answered: Any? = null
        postOnMainThread(object : h9.p_2 {
            override fun a(result: Any?) { answered = result }
            override fun b() {}
            override fun c(code: String?, message: String?, details: Any?) {}
        }, "ok")
        // Nothing has arrived before the main looper runs, so the result is posted and not
        // delivered inline.
        assertEquals(null, answered)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("ok", answered)
    }
}
