/* Stand-in for the datastore's SharedPreferences migration (the Android datastore AAR, not served). */
package x1

import android.content.SharedPreferences

abstract class c_2<T>(@JvmField val e: Lazy<SharedPreferences>, @JvmField val f_2: Set<String>?) {
    abstract suspend fun a(data: T): Boolean

    abstract suspend fun b(view: e_2, data: T): T

    open suspend fun cleanUp() {}
}
