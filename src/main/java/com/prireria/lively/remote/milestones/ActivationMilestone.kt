/*
 * Represents one startup milestone as a record that Moshi can serialize, keyed by the capitalized
 * JSON names. The companion factories build either the start or the completion event, set only the
 * matching timestamp and add the uptime to args under a key for that phase; toJson then turns the
 * record into a JSON string.
 */
package com.prireria.lively.remote.milestones

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class ActivationMilestone(
    @Json(name = "TimeStarted")
    val timeStarted: String? = null,
    @Json(name = "TimeCompleted")
    val timeCompleted: String? = null,
    @Json(name = "Name")
    val name: String,
    @Json(name = "Attempt")
    val attempt: String,
    @Json(name = "Args")
    val args: Map<String, Any>
) {
    /**
     * A new Moshi instance and adapter are built on every call.
     */
    fun toJson(): String {
        return Moshi.Builder()
            .build()
            .adapter(ActivationMilestone::class.java)
            .toJson(this)
    }

    companion object {
        fun started(
            time: String,
            name: String,
            attempt: String,
            uptime: Long,
            args: Map<String, Any>? = null
        ): ActivationMilestone {

            // The caller's args are copied before the uptime is added, so their map stays
            // unchanged; a caller entry with the same key is overwritten. Null args yield a
            // one-entry map.
            return ActivationMilestone(
                timeStarted = time,
                name = name,
                attempt = attempt,
                args = args?.toMutableMap()?.apply { put("MillisecondsSinceStartupStart", uptime) }
                    ?: mutableMapOf("MillisecondsSinceStartupStart" to uptime)
            )
        }

        fun completed(
            time: String,
            name: String,
            attempt: String,
            uptime: Long,
            args: Map<String, Any>? = null
        ): ActivationMilestone {

            // Mirrors started, except that timeStarted stays null and the uptime goes under the
            // end key.
            return ActivationMilestone(
                timeCompleted = time,
                name = name,
                attempt = attempt,
                args = args?.toMutableMap()?.apply { put("MillisecondsSinceStartupEnd", uptime) }
                    ?: mutableMapOf("MillisecondsSinceStartupEnd" to uptime)
            )
        }
    }
}
