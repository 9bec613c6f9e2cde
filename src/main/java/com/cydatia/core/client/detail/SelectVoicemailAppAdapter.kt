/*
 * Implements SelectVoicemailApp by sending a JSON command through the CommandHandler passed to
 * CommandAdapter. setVoicemailApp serializes a SetVoicemailApp command, submits it, and parses the
 * reply as a Command.Result<String>, returning its value only on success.
 */
package com.cydatia.core.client.detail

import android.os.RemoteException

import com.cydatia.core.client.CommandHandler
import com.cydatia.core.client.SelectVoicemailApp
import com.squareup.moshi.Types

import java.io.IOException

import timber.log.Timber

internal class SelectVoicemailAppAdapter(commandHandler: CommandHandler) :
        CommandAdapter(commandHandler),
        SelectVoicemailApp {
    @Throws(RemoteException::class, IOException::class)
    override fun setVoicemailApp(): String? {
        val request = Command.toJson(Command.SetVoicemailApp())
        // Stays null when serialization yields null, the handler returns no response, parsing
        // gives null, or success is false.
        var value: String? = null
        if (request != null) {
            Timber.d("-> : $request")
            // A RemoteException from submit and an IOException from parsing both propagate to the
            // caller.
            val response = commandHandler.submit(request)
            if (response != null) {
                Timber.d("<- : $response")
                // Response is a Command.Result<String>
                val result = Command.moshi()
                    .adapter<Command.Result<String>>(
                        Types.newParameterizedTypeWithOwner(
                            Command::class.java,
                            Command.Result::class.java,
                            String::class.java
                        )
                    )
                    .fromJson(response)
                // A reply like {"success":false,"value":"x"} still returns null, because value is
                // read only when success is true.
                if (result != null && result.success) {
                    value = result.value
                }
            }
        }
        return value
    }
}
