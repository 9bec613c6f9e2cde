/*
 * Declares device operations layered on CoreInterface, all with nullable results; two of them
 * declare RemoteException and IOException through @Throws for Java callers.
 */
package com.cydatia.core.client

import android.os.RemoteException
import com.cydatia.core.client.detail.CoreInterface
import java.io.IOException

interface VendorUtilities : CoreInterface {
    fun configureUrgentResponseButtons(navigation: ButtonStatus, lockScreen: ButtonStatus): Unit?

    @Throws(RemoteException::class, IOException::class)
    fun configureUrgentResponseLockScreenButton(): Unit?

    fun resetLockScreen(): Unit?

    @Throws(RemoteException::class, IOException::class)
    fun isSimProvisioned(): Boolean?
}
