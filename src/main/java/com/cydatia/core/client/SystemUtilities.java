package com.cydatia.core.client;

import android.os.Bundle;
import android.os.RemoteException;

import com.cydatia.core.client.detail.CoreInterface;

import java.io.IOException;

import kotlin.Unit;

/**
 * The core service's system commands. Every result is nullable: null when the command could not
 * be sent or did not succeed.
 */
public interface SystemUtilities extends CoreInterface {
    Unit reboot() throws RemoteException, IOException;

    Unit refurbish() throws RemoteException, IOException;

    String getImei() throws RemoteException, IOException;

    String getMdn() throws RemoteException, IOException;

    Unit grantRuntimePermission(String packageName, String permission) throws RemoteException, IOException;

    Unit grantRuntimePermissions(String packageName) throws RemoteException, IOException;

    Unit setModeOnAppOps(int code, String packageName, int mode) throws RemoteException, IOException;

    Boolean isSimManufacturingTest() throws RemoteException, IOException;

    Boolean isSimPrireRia() throws RemoteException, IOException;

    /** The body of the first SMS from address within timeoutMs, or null. */
    String waitForSms(String address, int timeoutMs) throws RemoteException, IOException;

    Unit callEmergency(String phoneNumber) throws RemoteException, IOException;

    Unit resetMobileRadio() throws RemoteException, IOException;

    String getICCID() throws RemoteException, IOException;

    Unit urgentResponceCall(String buttonPress) throws RemoteException, IOException;

    Bundle getNetworkReport() throws RemoteException, IOException;
}
