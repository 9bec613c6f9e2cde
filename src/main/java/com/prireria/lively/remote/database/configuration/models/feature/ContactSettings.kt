/*
 * Gson model for one feature's settings: the JSON "enabled" key fills a private flag, and a public
 * id names this settings entry.
 */
package com.prireria.lively.remote.database.configuration.models.feature

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ContactSettings(
        @SerializedName(IS_ENABLED)
        @Expose
        private val isEnabled: Boolean
)
{
    //----------------------------------------------------------------------------------------------
    // Object
    //----------------------------------------------------------------------------------------------

    companion
    object
    {
        // Public id string for this settings entry.
        const val SETTINGS_ID = "22"
        // JSON key for the flag, const so the annotation can use it.
        private const val IS_ENABLED = "enabled"
    }
}
