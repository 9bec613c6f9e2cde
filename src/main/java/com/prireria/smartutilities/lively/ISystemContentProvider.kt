/*
 * Supplies a device token, a usage endpoint and support or voicemail numbers, each as a nullable
 * string.
 */
package com.prireria.smartutilities.lively

interface ISystemContentProvider {
    fun getToken(): String?
    fun getUsageEndpoint(): String?
    @Deprecated("See specified version for getting a number")
    fun getSupportNumber(columnIndex: Int): String?
    fun getTechnicalSupportPhoneNumber(): String?
    fun getBillSupportPhoneNumber(): String?
    fun getVoiceMailNumber(): String?
}
