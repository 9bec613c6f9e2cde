/*
 * Gson model for one feature's settings: the JSON "enabled" key fills a private flag, and a public
 * id names the entry. Through IVerifiable, isValid calls Verifier.verify with no arguments, so the
 * flag is never passed to that check.
 */
package com.prireria.lively.remote.database.configuration.models.feature

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.prireria.lively.utilities.Verifier
import com.prireria.lively.utilities.Verifier.IVerifiable

class MPERSSettings(
        @SerializedName(IS_ENABLED)
        @Expose
        private val isEnabled: Boolean

) : IVerifiable
{
    //----------------------------------------------------------------------------------------------
    // Object
    //----------------------------------------------------------------------------------------------

    companion
    object
    {
        // Public id string for this entry; it differs from the ids of the other feature models
        // shown here.
        const val SETTINGS_ID = "5"
        // JSON key bound to the flag by SerializedName; renaming it changes which field Gson
        // fills.
        private const val IS_ENABLED = "enabled"
    }

    //----------------------------------------------------------------------------------------------
    // Verifier Interface
    //----------------------------------------------------------------------------------------------

    // region Verifier Interface

    override fun isValid(): Verifier.Validity = Verifier.verify()

    // endregion
}
