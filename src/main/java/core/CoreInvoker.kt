package core

import app.auth.CommandRunner

/** Sends an action's JSON to the core and hands the reply to [onReply]; the failure, if the call fails. */
object CoreInvoker {
    fun invokeAction(data: String, onReply: (String) -> Unit): Result<Unit> =
        CommandRunner.runCommand(data).map(onReply)
}
