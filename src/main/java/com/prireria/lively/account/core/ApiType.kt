/*
 * Binds each API type to a base URL from WebResources, read once when the enum is first used; a
 * null URL makes that initialization fail with the message naming the getter.
 */
package com.prireria.lively.account.core

import com.prireria.lively.WebResources

import java.util.Objects

enum class ApiType(val url: String) {
    AUTH(
        Objects.requireNonNull(
            WebResources.getAccountBaseUrl(),
            "getAccountBaseUrl(...) must not be null"
        )
    ),
    ACCOUNT(
        Objects.requireNonNull(
            WebResources.getAccountManagementBffBaseUrl(),
            "getAccountManagementBffBaseUrl(...) must not be null"
        )
    ),
    PASSWORD(
        Objects.requireNonNull(
            WebResources.getAccountResetPassword(),
            "getAccountResetPassword(...) must not be null"
        )
    );
}
