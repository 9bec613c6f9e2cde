package com.prireria.lively.account.data.manager

import com.prireria.lively.WebResources
import com.prireria.lively.account.core.ApiType

/**
 * Class to manage the different URL for the Lively Accounts endpoints
 */
class BaseUrlManager {
    /**
     * Every ApiType is listed, so the lookup returns the enum's own URL.
     */
    private val environments = listOf(ApiType.AUTH, ApiType.ACCOUNT, ApiType.PASSWORD)

    fun getBaseUrl(apiType: ApiType): String {
        return environments.firstOrNull { it == apiType }?.url ?: WebResources.getAccountBaseUrl()
    }
}
