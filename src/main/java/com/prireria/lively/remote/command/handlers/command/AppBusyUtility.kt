package com.prireria.lively.remote.command.handlers.command

import com.prireria.lively.remote.database.preferences.IPreferenceStorage
import com.prireria.lively.remote.fivestar.IFiveStarComponent

/**
 * Tells whether the app is busy with a call or with fall detection.
 */
class AppBusyUtility(
    private val fiveStarComponent: IFiveStarComponent,
    private val preferenceStorage: IPreferenceStorage
) {

    fun isAppBusy(): Boolean = (fiveStarComponent.isCallInProgress ||
            preferenceStorage.getLivelyWearableStatus().fallDetectionLevel > 0)
}
