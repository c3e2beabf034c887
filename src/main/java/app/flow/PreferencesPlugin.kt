package app.flow

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The screens' preferences store (channel `xyz.xintiandi.xtd/preferences`): set a string, double,
 * whole number or boolean under a key, read one key, read all (or the allowed keys), and clear all
 * (or the allowed keys). Each method runs off the main thread and replies on it.
 */
class PreferencesPlugin : e9.b_2, i9.m_2 {
    lateinit var context: Context
    private var channel: a2.MethodChannel? = null
    private var scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onAttachedToEngine(binding: e9.a_2) {
        context = binding.a
        scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        channel = a2.MethodChannel(binding.c, "xyz.xintiandi.xtd/preferences").also { it.l(this) }
    }

    override fun onDetachedFromEngine(binding: e9.a_2) {
        channel?.l(null)
        channel = null
        scope.cancel()
    }

    suspend fun store(key: String, value: String) {
        context.dataStore.edit { it[stringPreferencesKey(key)] = value }
    }

    /** The stored values, by key name; only the allowed keys when [allowList] is given. */
    suspend fun handleItems(allowList: List<Any?>?): Map<String, Any?> =
        context.dataStore.data.first().asMap()
            .filterKeys { allowList == null || it.name in allowList }
            .mapKeys { it.key.name }

    override fun m(call: a2.s_2, result: h9.p_2) {
        val key = call.q("key") as String?
        val value = call.q("value")
        @Suppress("UNCHECKED_CAST")
        val allowList = call.q("allowList") as List<Any?>?
        val task: (suspend (CoroutineScope) -> Any?) = when (call.Y) {
            "setString" -> { s -> ActionRunner(0, this, key!!, value as String)(s) }
            "setDouble" -> { s -> DelayedStarter(key!!, this, (value as Number).toDouble())(s) }
            "setInt" -> { s -> FinalizeTask(0, (value as Number).toLong(), key!!, this)(s) }
            "setBool" -> { s -> StatusProbe(0, key!!, value as Boolean, this)(s) }
            "clear" -> CollectLambda(this, allowList?.toMutableList() ?: mutableListOf(), 0).let { clear ->
                if (allowList == null) { _ -> context.dataStore.edit(MutablePreferences::clear) } else clear
            }
            "getAll" -> { _ -> handleItems(allowList) }
            "get" -> { _ -> TransformedFlow(context.dataStore.data, stringKeyOf(key!!), 0).first() }
            else -> {
                result.b()
                return
            }
        }
        scope.launch {
            val outcome = runCatching { task(this) }
            withContext(Dispatchers.Main) {
                outcome.onSuccess { result.a(if (it == Unit || it is androidx.datastore.preferences.core.Preferences) null else it) }
                    .onFailure { result.c("PREFERENCES_ERROR", it.message, null) }
            }
        }
    }

    /** The stored key of that name, whatever its type, or a string key when there is none. */
    private suspend fun stringKeyOf(name: String) =
        context.dataStore.data.first().asMap().keys.firstOrNull { it.name == name } ?: stringPreferencesKey(name)
}
