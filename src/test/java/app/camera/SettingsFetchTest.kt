/*
 * Runs the settings fetch body against a local HTTPS server that answers with a chosen status and
 * body, and records which callback fires as text. A 200 passes the parsed JSON to the success
 * callback, while any other status given here, such as 204, reaches the failure callback with the
 * code in its message.
 */
package app.camera

import java.net.URL
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import settings.SettingsFetcher
import authority.LoopbackHttps
import javax.net.ssl.HttpsURLConnection

@RunWith(RobolectricTestRunner::class)
class SettingsFetchTest {
    private fun fetch(status: Int, body: String): String {
        val outcome = StringBuilder()
        LoopbackHttps(status, body).use { server ->
            HttpsURLConnection.setDefaultSSLSocketFactory(server.clientContext.socketFactory)
            val onSuccess: suspend (JSONObject) -> Unit = { outcome.append("settings ").append(it.getInt("cache_duration")) }
            val onFailure: suspend (String) -> Unit = { outcome.append("failure ").append(it) }
            runBlocking { ClashTask(10, SettingsFetcher(URL(server.origin + "/settings")), mapOf("X-Key" to "k"), onSuccess, onFailure)(this) }
        }
        return outcome.toString()
    }

    @Test
    fun settingsAreReadFromA200AndAnyOtherAnswerIsAFailure() {
        assertEquals("settings 3600", fetch(200, """{"cache_duration":3600}"""))
        assertEquals("failure Bad response code: 204", fetch(204, ""))
    }
}
