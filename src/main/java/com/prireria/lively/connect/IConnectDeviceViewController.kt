/*
 * The screens of the connect-device flow that a controller can show, one method per step.
 */
package com.prireria.lively.connect

interface IConnectDeviceViewController {
    fun showPairingView(shouldShowCancelButton: Boolean)
    fun showTestCallView()
    fun showSuccessView()
    fun showLinkingView()
    fun showPressButtonView()
    fun showBatteryHelp()
}
