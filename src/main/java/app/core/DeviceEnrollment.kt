/*
 * Runs a challenge-response exchange that binds, renews or releases this device with a server. The
 * caller supplies the request function, the signer and the ticketStorage check. That check is
 * repeated after every request, and a false result aborts. A challenge is fetched, and its message
 * is decoded and checked against what was asked. The message is then signed and posted. A bind
 * also fetches and validates an enrollment ticket first.
 */
@file:JvmName("DeviceEnrollment")

package app.core

import app.auth.DeviceAuthorizationException
import app.auth.DevicePermitReply
import com.google.gson.JsonObject
import com.google.gson.JsonParser

@Throws(DeviceAuthorizationException::class)
suspend fun handleDeviceRequest(
    requestMethod: String,
    requestPath: String,
    enrollmentTicket: String?,
    ticketStorage: () -> Boolean,
    challengeSigner: (ByteArray) -> String,
    adminToken: String,
    attempt: Boolean,
    request: suspend (String, Map<String, Any?>, String?) -> Pair<JsonObject, Long>
): DevicePermitReply {
    // Any other method, or a false ticketStorage check, is rejected before any request is made.
    val isTrustedAction = listOf("bind", "renew", "release").contains(requestMethod)
    if (!isTrustedAction || !ticketStorage()) {
        throw IllegalArgumentException("Failed requirement.")
    }
    // A bind first tries to renew; only a revoked device goes on to bind anew
    if (requestMethod == "bind" && attempt) {
        try {
            // The nested renew passes attempt = false so it cannot recurse again, and it sends no
            // ticket or device name.
            return handleDeviceRequest(
                requestMethod = "renew",
                requestPath = requestPath,
                enrollmentTicket = null,
                ticketStorage = ticketStorage,
                challengeSigner = challengeSigner,
                adminToken = "",
                attempt = false,
                request = request
            )
        } catch (e: DeviceAuthorizationException) {
            // Only device_revoked falls through to a fresh bind; a successful renew returns, and
            // any other error propagates.
            if (e.code != "device_revoked") {
                throw e
            }
        }
    }

    // requestPath travels as the public_key field, and the Long in this reply is not used.
    val challengeReply = request(
        "/api/v1/device/challenge",
        mapOf("public_key" to requestPath, "action" to requestMethod),
        null
    )
    if (!ticketStorage()) {
        throw IllegalArgumentException("Failed requirement.")
    }
    // Gson's get returns null for a missing key, so asString throws if message or nonce is absent.
    val message = challengeReply.component1().get("message").asString
    val messageBytes = decodeMessage(message)
    val payload = JsonParser.parseString(String(messageBytes, Charsets.UTF_8)).asJsonObject
    val nonce = challengeReply.component1().get("nonce").asString
    // The signed challenge must echo exactly what was asked for
    if (payload.get("action").asString != requestMethod ||
        payload.get("public_key").asString != requestPath ||
        payload.get("nonce").asString != nonce
    ) {
        throw IllegalArgumentException("Failed requirement.")
    }

    val requestBody = LinkedHashMap<String, Any?>()
    requestBody["nonce"] = nonce
    // The decoded bytes, not the message string, are what gets signed.
    requestBody["signature"] = challengeSigner(messageBytes)
    requestBody["platform"] = "android"

    if (requestMethod == "bind") {
        // A missing admission_policy gives null and fails the same way as any policy other than
        // manual-v1.
        if (challengeReply.component1().get("admission_policy")?.asString != "manual-v1") {
            throw IllegalArgumentException("device_server_upgrade_required")
        }
        if (enrollmentTicket == null || enrollmentTicket.isBlank()) {
            throw IllegalArgumentException("Failed requirement.")
        }
        requestBody["device_name"] = adminToken
        // This is the only request whose third argument is not null; it carries the caller's
        // enrollment ticket.
        val ticketReply = request(
            "/api/v1/device/enrollment-ticket",
            mapOf("nonce" to nonce),
            enrollmentTicket
        )
        if (!ticketStorage()) {
            throw IllegalArgumentException("Failed requirement.")
        }
        val ticket = ticketReply.component1().get("enrollment_ticket").asString
        val ticketChars = ticket.toCharArray()
        // A 40-character ticket of letters, digits, '-' and '_' passes, while 31 characters or a
        // single '.' fails. isLetterOrDigit also accepts non-ASCII letters.
        var validTicket = ticketChars.size in 32..128
        if (validTicket) {
            for (char in ticketChars) {
                if (!char.isLetterOrDigit() && char != '-' && char != '_') {
                    validTicket = false
                    break
                }
            }
        }
        if (!validTicket) {
            throw IllegalArgumentException("Failed requirement.")
        }
        requestBody["enrollment_ticket"] = ticket
    }

    if (!ticketStorage()) {
        throw IllegalArgumentException("Failed requirement.")
    }
    val result = request(
        "/api/v1/device/$requestMethod",
        requestBody,
        null
    )
    val response = result.component1()
    val serverTime = result.component2()
    // The reply carries the Long from the final request, and the permit is null when the response
    // has none.
    if (ticketStorage()) {
        return DevicePermitReply(4, serverTime, response.get("permit")?.asString, null)
    }
    throw IllegalArgumentException("Failed requirement.")
}

/** The challenge's message is base64url, with or without padding. */
private fun decodeMessage(message: String): ByteArray = java.util.Base64.getUrlDecoder().decode(message.trimEnd('='))
