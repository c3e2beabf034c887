/*
 * Tests DeviceHelper and ObjectAdapter against Robolectric's ConnectivityManager, app resources
 * and views. Network capabilities are built with INTERNET by default plus the given transports,
 * and a method-call test records replies through an anonymous handler that keeps results and
 * not-implemented answers in one list. Transport naming, string lookup by resource name and the
 * choice of pointer icon by cursor name are each checked with known and unknown inputs.
 */
package app.device

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.PointerIcon
import app.bridge.ObjectAdapter
import mouse.MethodCall
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import views.ViewBase

@RunWith(RobolectricTestRunner::class)
class DeviceHelperTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Adds INTERNET unless internet is false, then each transport type in the order given.
     */
    private fun capabilities(vararg transports: Int, internet: Boolean = true) =
        ShadowNetworkCapabilities.newInstance().also { caps ->
            if (internet) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            transports.forEach { shadowOf(caps).addTransportType(it) }
        }

    @Test
    fun theNetworkCheckAnswersTheActiveTransportsAndOtherMethodsAreNotImplemented() {
        val manager = context.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities(NetworkCapabilities.TRANSPORT_WIFI))
        val replies = ArrayList<Any?>()
        val reporter = object : h9.p_2 {
            override fun a(result: Any?) { replies.add(result) }
            override fun b() { replies.add("not implemented") }
            override fun c(code: String?, message: String?, details: Any?) {}
        }
        val helper = DeviceHelper(0, ObjectAdapter(0, manager))
        helper.checkNetwork(a2.s_2("check", null), reporter)
        helper.checkNetwork(a2.s_2("wifiName", null), reporter)
        // The check call answers the list of transport names, and the wifiName call reaches the
        // not-implemented callback.
        assertEquals(listOf(listOf("wifi"), "not implemented"), replies)
    }

    @Test
    fun transportNamesCoverNoNetworkEachTransportAndOther() {
        assertEquals(listOf("none"), ObjectAdapter.getTransportNames(null))
        // Without INTERNET, even a Wi-Fi transport reports none.
        assertEquals(listOf("none"), ObjectAdapter.getTransportNames(capabilities(NetworkCapabilities.TRANSPORT_WIFI, internet = false)))
        // Added as cellular then VPN, the names come back as vpn then mobile, so the output order
        // is not the order of adding.
        assertEquals(listOf("vpn", "mobile"), ObjectAdapter.getTransportNames(capabilities(NetworkCapabilities.TRANSPORT_CELLULAR, NetworkCapabilities.TRANSPORT_VPN)))
        // USB has no name of its own and reports other.
        assertEquals(listOf("other"), ObjectAdapter.getTransportNames(capabilities(NetworkCapabilities.TRANSPORT_USB)))
    }

    @Test
    fun stringsAreLookedUpByNameInTheAppAndAMissingOneIsNull() {
        val helper = DeviceHelper(0, LocaleResources(context))
        assertEquals("Security", helper.getLocalizedString("app_name", null))
        // A locale tag gives the same value here, and an unknown name gives null instead of
        // throwing.
        assertEquals("Security", helper.getLocalizedString("app_name", "zh-CN"))
        assertNull(helper.getLocalizedString("no_such_string", null))
    }

    @Test
    fun theMouseCursorTakesTheNamedSystemIconOrTheBasicOne() {
        val view = ViewBase(context)
        val cursor = ObjectAdapter(0, MethodCall(view))
        // The name text selects TYPE_TEXT, and an unknown name falls back to TYPE_ARROW.
        cursor.applyPointerIcon("text")
        assertEquals(PointerIcon.getSystemIcon(context, PointerIcon.TYPE_TEXT), view.pointerIcon)
        cursor.applyPointerIcon("no such cursor")
        assertEquals(PointerIcon.getSystemIcon(context, PointerIcon.TYPE_ARROW), view.pointerIcon)
    }
}
