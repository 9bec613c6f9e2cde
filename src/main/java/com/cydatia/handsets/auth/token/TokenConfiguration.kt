/*
 * Token request settings: endpoint, issuer, and optional user and device scopes, each pairing a
 * scope with its subject.
 */
package com.cydatia.handsets.auth.token

data class TokenConfiguration(
    val endpoint: String,
    val issuer: String,
    val userScope: Scope? = null,
    val deviceScope: Scope? = null
) {

    data class Scope(
        val scope: String,
        val subject: String
    )
}
