/*
 * Lists the voicemail service states a caller can report, Unknown first.
 */
package com.cydatia.core.client

enum class VoicemailStatus {
    Unknown,
    Voyant,
    VerizonBasic,
    VerizonPremium
}
