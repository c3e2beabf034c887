/* Stand-in for the datastore's read-only view of migrated SharedPreferences (the Android datastore AAR, not served). */
package x1

import android.content.SharedPreferences

class e_2(val prefs: SharedPreferences, val keys: Set<String>?) {
    fun getAll(): Map<String, *> = prefs.all.filterKeys { keys == null || it in keys }
}
