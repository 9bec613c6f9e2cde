/*
 * Lets a listener react once background location permission is granted.
 */
package com.prireria.lively.link

interface LocationPermissionGrantEvents {
    fun backgroundPermissionGranted()
}
