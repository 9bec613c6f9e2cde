/*
 * Declares queries about whether the app's notifications and notification channels are enabled,
 * plus a way to open the settings screen.
 */
package com.prireria.lively.notifications

interface INotificationsManagerHelper {
    fun isNotificationsAllowed(): Boolean
    fun areNotificationsFullyEnabled(): Boolean
    fun goToSettings():Unit
    fun areAllNotificationsChannelsEnabled(): Boolean
    fun getDisabledNotificationChannelNames(): List<String>
}
