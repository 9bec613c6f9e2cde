package com.cydatia.core.client

import android.os.RemoteException
import com.cydatia.core.client.detail.CoreInterface
import java.io.IOException

/**
 * Makes the core select this app as the voicemail app; the reply is the core's answer, or null.
 */
interface SelectVoicemailApp : CoreInterface {
    @Throws(RemoteException::class, IOException::class)
    fun setVoicemailApp(): String?
}
