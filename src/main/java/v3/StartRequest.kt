package v3

/** One request to start the VPN service, told apart by when it was made. */
data class StartRequest(val requestedAt: Long)
