/*
 * Runs the vendor-utility calls through the same command round trip used elsewhere in this
 * package. Each method serializes a Command subtype, submits the JSON through the inherited
 * command handler and decodes a Command.Result of Unit or Boolean. The decoded value is returned
 * only when the reply's success flag is true, and null otherwise. No method keeps state, so calls
 * need no particular order.
 */
package com.cydatia.core.client.detail

import android.os.RemoteException
import com.cydatia.core.client.ButtonStatus
import com.cydatia.core.client.CommandHandler
import com.cydatia.core.client.VendorUtilities
import com.squareup.moshi.Types
import java.io.IOException
import timber.log.Timber

class VendorUtilitiesAdapter(commandHandler: CommandHandler) :
    CommandAdapter(commandHandler),
    VendorUtilities {

    /**
     * Unit on reported success. Null if serialization returned null, no reply came back, or the
     * success flag was not true.
     */
    override fun resetLockScreen(): Unit? {
        val json = Command.toJson(Command.ResetLockScreen())
        json?.let {
            Timber.d("-> : $json")
            val resultJson = commandHandler.submit(it)
            resultJson?.let {
                Timber.d("<- : $resultJson")
                val result = Command.moshi()
                    .adapter<Command.Result<Unit>>(
                        Types.newParameterizedTypeWithOwner(Command::class.java, Command.Result::class.java, Unit::class.java)
                    )
                    .fromJson(it)
                if (result?.success == true) {
                    return result.value
                } else {
                    return null
                }
            }
        }
        return null
    }

    /**
     * The declared exceptions reach the caller unchanged. Only a missing or unsuccessful reply is
     * turned into null.
     */
    @Throws(RemoteException::class, IOException::class)
    override fun isSimProvisioned(): Boolean? {
        val json = Command.toJson(Command.IsSimProvisioned())
        json?.let {
            Timber.d("-> : $json")
            val resultJson = commandHandler.submit(it)
            resultJson?.let {
                Timber.d("<- : $resultJson")
                val result = Command.moshi()
                    .adapter<Command.Result<Boolean>>(
                        Types.newParameterizedTypeWithOwner(Command::class.java, Command.Result::class.java, Boolean::class.javaObjectType)
                    )
                    .fromJson(it)
                if (result?.success == true) {
                    return result.value
                } else {
                    return null
                }
            }
        }
        return null
    }

    /**
     * Both ButtonStatus values are carried inside the serialized command. If Command.toJson cannot
     * encode them and returns null, nothing is submitted and the method returns null.
     */
    override fun configureUrgentResponseButtons(navigation: ButtonStatus, lockScreen: ButtonStatus): Unit? {
        val json = Command.toJson(Command.ConfigureUrgentResponseButtons(navigation, lockScreen))
        json?.let {
            Timber.d("-> : $json")
            val resultJson = commandHandler.submit(it)
            resultJson?.let {
                Timber.d("<- : $resultJson")
                val result = Command.moshi()
                    .adapter<Command.Result<Unit>>(
                        Types.newParameterizedTypeWithOwner(Command::class.java, Command.Result::class.java, Unit::class.java)
                    )
                    .fromJson(it)
                if (result?.success == true) {
                    return result.value
                } else {
                    return null
                }
            }
        }
        return null
    }

    @Throws(RemoteException::class, IOException::class)
    override fun configureUrgentResponseLockScreenButton(): Unit? {
        val json = Command.toJson(Command.ConfigureUrgentResponseLockScreenButton())
        json?.let {
            Timber.d("-> : $json")
            val resultJson = commandHandler.submit(it)
            resultJson?.let {
                Timber.d("<- : $resultJson")
                val result = Command.moshi()
                    .adapter<Command.Result<Unit>>(
                        Types.newParameterizedTypeWithOwner(Command::class.java, Command.Result::class.java, Unit::class.java)
                    )
                    .fromJson(it)
                if (result?.success == true) {
                    return result.value
                } else {
                    return null
                }
            }
        }
        return null
    }
}
