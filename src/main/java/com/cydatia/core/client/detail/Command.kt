/*
 * Defines the commands sent as JSON and the Result envelope that replies come back in. Every
 * Command subclass goes through one polymorphic adapter that stores its label in a "command"
 * field. Result is generic, so its helpers turn the reified T into a parameterized type before
 * asking Moshi for an adapter. moshi() builds a fresh Moshi on every call, and all serialization
 * here goes through it.
 */
package com.cydatia.core.client.detail

import android.os.Bundle
import com.cydatia.core.client.ButtonStatus
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

/**
 * Each subclass also needs a withSubtype entry in moshi(), because the polymorphic adapter cannot
 * write a subclass it has no label for or read a label it does not know.
 */
sealed class Command {
    // <editor-fold defaultstate="collapsed" desc="Classes">
    @JsonClass(generateAdapter = true)
    class Reboot : Command()

    @JsonClass(generateAdapter = true)
    class Refurbish : Command()

    @JsonClass(generateAdapter = true)
    class GetImei : Command()

    @JsonClass(generateAdapter = true)
    class GetMdn : Command()

    @JsonClass(generateAdapter = true)
    class GrantRuntimePermission(
        @Json(name = "packageName")
        val packageName: String,
        @Json(name = "permission")
        val permission: String
    ) : Command()

    @JsonClass(generateAdapter = true)
    class GrantRuntimePermissions(
        @Json(name = "packageName")
        val packageName: String
    ) : Command()

    @JsonClass(generateAdapter = true)
    class SetModeOnAppOps(
        @Json(name = "code")
        val code: Int,
        @Json(name = "packageName")
        val packageName: String,
        @Json(name = "mode")
        val mode: Int
    ) : Command()

    @JsonClass(generateAdapter = true)
    class ResetLockScreen : Command()

    @JsonClass(generateAdapter = true)
    class IsSimProvisioned : Command()

    @JsonClass(generateAdapter = true)
    class IsSimPrireRia : Command()

    @JsonClass(generateAdapter = true)
    class IsSimManufacturingTest : Command()

    @JsonClass(generateAdapter = true)
    class WaitForSms(
        @Json(name = "address")
        val address: String,
        @Json(name = "timeout")
        val timeout: Int
    ) : Command()

    @JsonClass(generateAdapter = true)
    class CallEmergency(
        @Json(name = "phone")
        val phone: String
    ) : Command()

    @JsonClass(generateAdapter = true)
    class ResetMobileRadio : Command()

    @JsonClass(generateAdapter = true)
    class ConfigureUrgentResponseButtons(
        @Json(name = "navigation")
        val navigation: ButtonStatus,
        @Json(name = "lockScreen")
        val lockScreen: ButtonStatus
    ) : Command()

    @JsonClass(generateAdapter = true)
    class ConfigureUrgentResponseLockScreenButton : Command()

    @JsonClass(generateAdapter = true)
    class UrgentResponseCall(
        @Json(name = "buttonPress")
        val buttonPress: String
    ) : Command()

    @JsonClass(generateAdapter = true)
    class GetICCID : Command()

    @JsonClass(generateAdapter = true)
    class SetVoicemailApp : Command()

    @JsonClass(generateAdapter = true)
    class GetNetworkReport : Command()

    /**
     * Reply envelope for every command. CommandAdapter.run hands back value only when success is
     * true, so a failed reply yields null whatever value holds. For Result<Unit>, value goes
     * through the Unit adapter and so is always JSON null.
     */
    @JsonClass(generateAdapter = true)
    data class Result<T>(
        @Json(name = "success")
        val success: Boolean,
        @Json(name = "value")
        val value: T?
    ) {
        companion object {
            /**
             * Generic types are erased at runtime, so the reified T is used to build
             * Command.Result<T> with Command as owner. For example, getAdapter<String>() yields an
             * adapter for Result<String>, and getAdapter<Unit>() picks up the Unit adapter
             * registered in moshi().
             */
            inline fun <reified T> getAdapter(): JsonAdapter<Result<T>> {
                val type = Types.newParameterizedTypeWithOwner(
                    Command::class.java,
                    Result::class.java, T::class.java
                )
                return Command.Companion.moshi().adapter<Result<T>>(type)
            }

            /**
             * Returns null only when the text is the JSON literal null; malformed text, or a shape
             * the Result adapter rejects, throws instead.
             */
            inline fun <reified T> fromJson(json: String): Result<T>? {
                val type = Types.newParameterizedTypeWithOwner(
                    Command::class.java,
                    Result::class.java, T::class.java
                )
                return Command.Companion.moshi().adapter<Result<T>>(type).fromJson(json)
            }

            inline fun <reified T> toJson(value: Result<T>): String {
                val type = Types.newParameterizedTypeWithOwner(
                    Command::class.java,
                    Result::class.java, T::class.java
                )
                return Command.Companion.moshi().adapter<Result<T>>(type).toJson(value)
            }

        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Companion">
    companion object {
        fun moshi(): Moshi {
            // Labels are matched exactly as written, so UrgentResponseCall and GetICCID stay
            // capitalized unlike the rest. For example, WaitForSms("123", 30) is written as
            // {"command":"waitForSms","address":"123","timeout":30}. Reading an object with no
            // command field, or with an unlisted label, throws.
            val factory = PolymorphicJsonAdapterFactory.of(Command::class.java, "command")
                .withSubtype(Reboot::class.java, "reboot")
                .withSubtype(Refurbish::class.java, "refurbish")
                .withSubtype(GetImei::class.java, "getImei")
                .withSubtype(GetMdn::class.java, "getMdn")
                .withSubtype(GrantRuntimePermission::class.java, "grantRuntimePermission")
                .withSubtype(GrantRuntimePermissions::class.java, "grantRuntimePermissions")
                .withSubtype(SetModeOnAppOps::class.java, "setModeOnAppOps")
                .withSubtype(ResetLockScreen::class.java, "resetLockScreen")
                .withSubtype(IsSimProvisioned::class.java, "isSimProvisioned")
                .withSubtype(IsSimPrireRia::class.java, "isSimPrireRia")
                .withSubtype(IsSimManufacturingTest::class.java, "isSimManufacturingTest")
                .withSubtype(WaitForSms::class.java, "waitForSms")
                .withSubtype(CallEmergency::class.java, "callEmergency")
                .withSubtype(ResetMobileRadio::class.java, "resetMobileRadio")
                .withSubtype(ConfigureUrgentResponseButtons::class.java, "configureUrgentResponseButtons")
                .withSubtype(ConfigureUrgentResponseLockScreenButton::class.java, "configureUrgentResponseLockScreenButton")
                .withSubtype(UrgentResponseCall::class.java, "UrgentResponseCall")
                .withSubtype(GetICCID::class.java, "GetICCID")
                .withSubtype(SetVoicemailApp::class.java, "setVoicemailApp")
                .withSubtype(GetNetworkReport::class.java, "getNetworkReport")
            // The Unit adapter writes JSON null, and serializeNulls keeps that null and its key in
            // the output rather than letting the writer drop the pair.
            return Moshi.Builder()
                .add(factory)
                .add(Unit::class.java, object : JsonAdapter<Unit>() {
                    // nextNull throws on any token other than null, so only null decodes to Unit.
                    override fun fromJson(reader: JsonReader) {
                        reader.nextNull<Unit>()
                    }

                    override fun toJson(writer: JsonWriter, value: Unit?) {
                        writer.nullValue()
                    }
                }.serializeNulls())
                .add(Bundle::class.java, object : JsonAdapter<Bundle>() {
                    // Expects a flat object. nextString also accepts numbers, so {"a":"1","b":2}
                    // gives a="1" and b="2", while a nested value, a boolean or a null throws. A
                    // repeated key keeps its last value, since putString overwrites.
                    override fun fromJson(reader: JsonReader): Bundle {
                        val b = Bundle()
                        reader.beginObject()
                        while (reader.hasNext()) {
                            val key = reader.nextName()
                            val value = reader.nextString()
                            b.putString(key, value)
                        }
                        reader.endObject()
                        return b
                    }

                    override fun toJson(writer: JsonWriter, value: Bundle?) {
                        if (value != null) {
                            writer.beginObject()
                            // Values are read back with getString, so an entry stored as another
                            // type comes out as null and is written as null.
                            for (key in value.keySet()) {
                                writer.name(key).value(value.getString(key))
                            }
                            writer.endObject()
                        }
                    }
                }.serializeNulls())
                .build()
        }

        /**
         * Output starts with the command label; for example, Reboot() becomes
         * {"command":"reboot"}.
         */
        fun toJson(value: Command): String = moshi().adapter(Command::class.java).toJson(value)

        /**
         * Returns null only for the JSON literal null; text that matches no registered command
         * throws.
         */
        fun fromJson(json: String): Command? = moshi().adapter(Command::class.java).fromJson(json)
    }
    // </editor-fold>
}
