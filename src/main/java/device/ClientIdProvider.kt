package device

/** Gives the id of the current boot, which a lease's elapsed-time deadlines are only valid within. */
typealias ClientIdProvider = () -> String
