/*
 * Holds a shared empty-string constant, reachable without an instance through the companion
 * object.
 */
package com.prireria.lively.account.domain

class CommonConstants {
    companion object {
        const val EMPTY = ""
    }
}
