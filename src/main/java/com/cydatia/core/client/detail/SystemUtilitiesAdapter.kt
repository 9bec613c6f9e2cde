/*
 * Runs each system-utility call as a remote command round trip. Each method wraps its arguments in
 * a Command subtype and serializes it with Command.toJson, then hands the JSON string to the
 * command handler given to the constructor. The reply is decoded into a Command.Result whose value
 * type matches the method's return type. All methods repeat the same steps and keep no state of
 * their own between calls, so no call order is needed. A null return covers three cases:
 * serialization returned null, the handler gave no reply, or the reply's success flag was not
 * true.
 */
package com.cydatia.core.client.detail

import android.os.Bundle
import android.os.RemoteException
import com.cydatia.core.client.CommandHandler
import com.cydatia.core.client.SystemUtilities
import com.squareup.moshi.Types
import java.io.IOException
import timber.log.Timber

/**
 * The constructor argument goes straight to CommandAdapter, and the methods use the commandHandler
 * they inherit from it rather than a copy of their own.
 */
class SystemUtilitiesAdapter(commandHandler: CommandHandler) :
    CommandAdapter(commandHandler),
    SystemUtilities {
    /**
     * Unit means the handler reported success and null means any failure. A refused command does
     * not throw, so callers must test for null.
     */
    override fun reboot(): Unit? {
        // If Command.toJson yields null, the let block is skipped and the method falls through to
        // the final return null without contacting the handler.
        val json = Command.toJson(Command.Reboot())
        json?.let {
            Timber.d("-> : $json")
            // submit takes and returns raw JSON strings. A null reply leaves nothing to decode and
            // also ends in null.
            val resultJson = commandHandler.submit(it)
            resultJson?.let {
                Timber.d("<- : $resultJson")
                // Inside this inner let, it is the reply string, which shadows the outer request,
                // so fromJson parses the reply. The type Command.Result<Unit>, owned by Command,
                // is built on each call so Moshi knows the generic value type that erasure would
                // otherwise hide.
                val result = Command.moshi()
                    .adapter<Command.Result<Unit>>(
                        Types.newParameterizedTypeWithOwner(Command::class.java, Command.Result::class.java, Unit::class.java)
                    )
                    .fromJson(it)
                // Comparing with true treats both a false flag and a null result from fromJson
                // (for example a reply that is the JSON literal null) as failure.
                if (result?.success == true) {
                    return result.value
                } else {
                    return null
                }
            }
        }
        // Reached only when toJson or submit returned null.
        return null
    }

    /**
     * Same request and reply sequence as reboot. Only the Command subtype sent differs, so what
     * refurbish does is decided wherever the command is handled.
     */
    override fun refurbish(): Unit? {
        val json = Command.toJson(Command.Refurbish())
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
     * Decodes Command.Result<String>. When success is true the value is returned as decoded, so a
     * successful reply without a value also yields null and looks the same as a failure.
     */
    override fun getImei(): String? {
        val json = Command.toJson(Command.GetImei())
        json?.let {
            Timber.d("-> : $json")
            val resultJson = commandHandler.submit(it)
            resultJson?.let {
                Timber.d("<- : $resultJson")
                val result = Command.moshi()
                    .adapter<Command.Result<String>>(
                        Types.newParameterizedTypeWithOwner(Command::class.java, Command.Result::class.java, String::class.java)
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
     * Same String-result path as getImei, sending Command.GetMdn instead.
     */
    override fun getMdn(): String? {
        val json = Command.toJson(Command.GetMdn())
        json?.let {
            Timber.d("-> : $json")
            val resultJson = commandHandler.submit(it)
            resultJson?.let {
                Timber.d("<- : $resultJson")
                val result = Command.moshi()
                    .adapter<Command.Result<String>>(
                        Types.newParameterizedTypeWithOwner(Command::class.java, Command.Result::class.java, String::class.java)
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
     * The annotation declares RemoteException and IOException for Java callers. Nothing here
     * catches them, so a Moshi parse error (an IOException) or anything submit throws propagates
     * instead of becoming null.
     */
    @Throws(RemoteException::class, IOException::class)
    override fun grantRuntimePermission(packageName: String, permission: String): Unit? {
        // packageName and permission travel only as fields of the serialized command. They are not
        // checked before sending.
        val json = Command.toJson(Command.GrantRuntimePermission(packageName, permission))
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
     * Takes only the package name, unlike grantRuntimePermission, so the command itself names no
     * permission.
     */
    override fun grantRuntimePermissions(packageName: String): Unit? {
        val json = Command.toJson(Command.GrantRuntimePermissions(packageName))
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
     * code and mode are passed into the command unchanged as plain Ints, with no range check on
     * this side.
     */
    override fun setModeOnAppOps(code: Int, packageName: String, mode: Int): Unit? {
        val json = Command.toJson(Command.SetModeOnAppOps(code, packageName, mode))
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
    override fun isSimManufacturingTest(): Boolean? {
        val json = Command.toJson(Command.IsSimManufacturingTest())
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
     * Same Boolean path as isSimManufacturingTest. Null here means failure, not false, so callers
     * have three outcomes to tell apart: true, false and null.
     */
    override fun isSimPrireRia(): Boolean? {
        val json = Command.toJson(Command.IsSimPrireRia())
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
     * address and timeoutMs go into the command unchanged. The method returns only after submit
     * returns, so how long it blocks is set by the handler, not by this code.
     */
    override fun waitForSms(address: String, timeoutMs: Int): String? {
        val json = Command.toJson(Command.WaitForSms(address, timeoutMs))
        json?.let {
            Timber.d("-> : $json")
            val resultJson = commandHandler.submit(it)
            resultJson?.let {
                Timber.d("<- : $resultJson")
                val result = Command.moshi()
                    .adapter<Command.Result<String>>(
                        Types.newParameterizedTypeWithOwner(Command::class.java, Command.Result::class.java, String::class.java)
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
     * phoneNumber is forwarded as given. A Unit result confirms only that the reply's success flag
     * was true.
     */
    override fun callEmergency(phoneNumber: String): Unit? {
        val json = Command.toJson(Command.CallEmergency(phoneNumber))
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
     * Same Unit round trip. The declared exceptions reach the caller, while an unsuccessful reply
     * becomes null.
     */
    @Throws(RemoteException::class, IOException::class)
    override fun resetMobileRadio(): Unit? {
        val json = Command.toJson(Command.ResetMobileRadio())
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
     * The ICCID string is decoded exactly as in getImei, with the same null for failure or a
     * missing value.
     */
    @Throws(RemoteException::class, IOException::class)
    override fun getICCID(): String? {
        val json = Command.toJson(Command.GetICCID())
        json?.let {
            Timber.d("-> : $json")
            val resultJson = commandHandler.submit(it)
            resultJson?.let {
                Timber.d("<- : $resultJson")
                val result = Command.moshi()
                    .adapter<Command.Result<String>>(
                        Types.newParameterizedTypeWithOwner(Command::class.java, Command.Result::class.java, String::class.java)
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
     * The method keeps the name urgentResponceCall but sends Command.UrgentResponseCall. The
     * method name is fixed by the SystemUtilities interface it overrides, so renaming it means
     * changing that interface too.
     */
    @Throws(RemoteException::class, IOException::class)
    override fun urgentResponceCall(buttonPress: String): Unit? {
        val json = Command.toJson(Command.UrgentResponseCall(buttonPress))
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
    override fun getNetworkReport(): Bundle? {
        val json = Command.toJson(Command.GetNetworkReport())
        json?.let {
            Timber.d("-> : $json")
            val resultJson = commandHandler.submit(it)
            resultJson?.let {
                Timber.d("<- : $resultJson")
                val result = Command.moshi()
                    .adapter<Command.Result<Bundle>>(
                        Types.newParameterizedTypeWithOwner(Command::class.java, Command.Result::class.java, Bundle::class.java)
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
