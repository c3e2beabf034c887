/* Stand-in for Firebase Sessions' remote settings fetcher (not served): where its settings are fetched from. */
package settings

import java.net.URL

class SettingsFetcher(private val url: URL) {
    fun settingsUrl(): URL = url
}
