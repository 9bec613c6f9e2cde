/*
 * Sends a Command to commandHandler as JSON, logs the outgoing and incoming text with Timber, and
 * decodes the reply as Result<R>. run returns R only when success is true and null otherwise.
 */
package com.cydatia.core.client.detail

import android.os.RemoteException
import com.cydatia.core.client.CommandHandler
import timber.log.Timber
import java.io.IOException

open class CommandAdapter(val commandHandler: CommandHandler) {
    @Throws(RemoteException::class, IOException::class)
    protected inline fun <reified R> run(command: Command): R? {
        val out = Command.toJson(command)?.let { json -> Timber.d("-> : $json"); return@let json }
        val `in` = out?.let<String, String>(commandHandler::submit)?.let { json -> Timber.d("<- : $json"); return@let json }?.let { json -> Command.Result.fromJson<R>(json) }
        return if (`in` == null) null else if (`in`.success) `in`.value else null
    }
}
