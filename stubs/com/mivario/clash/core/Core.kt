/*
 * Stand-in for the native proxy core (a JNI library, not here). It keeps the listener, DNS-proxy and
 * configuration state, and answers JSON commands from that state as {"result":...} or {"error":...}.
 */
package com.mivario.clash.core

import com.google.gson.JsonObject
import com.google.gson.JsonParser

object Core {
    @Volatile
    var listenerRunning = false
        private set

    @Volatile
    var dnsProxyRunning = false
        private set

    /** The data that setupConfig, updateConfig and other commands with data were given, by method name. */
    private val settings = LinkedHashMap<String, String>()

    var gcCount = 0
        private set

    @JvmStatic
    fun setDNSProxyRunning(running: Boolean) {
        dnsProxyRunning = running
    }

    fun forceGC() {
        gcCount++
    }

    /** Answers one command, {"method": name, "data": optional string}. */
    @Synchronized
    fun handleCommand(json: String): String {
        val reply = JsonObject()
        val command = runCatching { JsonParser.parseString(json).asJsonObject }.getOrNull()
        val method = command?.get("method")?.takeIf { it.isJsonPrimitive }?.asString
        val data = command?.get("data")?.takeIf { !it.isJsonNull }?.asString
        when {
            method == null -> reply.addProperty("error", "malformed command")
            method == "startListener" -> {
                listenerRunning = true
                reply.addProperty("result", true)
            }
            method == "stopListener" -> {
                listenerRunning = false
                reply.addProperty("result", true)
            }
            method == "getTunRuntimeState" -> {
                val state = JsonObject()
                state.addProperty("listener-running", listenerRunning)
                state.addProperty("dns-proxy-running", dnsProxyRunning)
                reply.add("result", state)
            }
            data != null -> {
                settings[method] = data
                reply.addProperty("result", "")
            }
            else -> reply.addProperty("error", "unknown method: $method")
        }
        return reply.toString()
    }
}
