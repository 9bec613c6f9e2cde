/*
 * Wraps a binder client for the vendor misccrypto service and forwards certificate, CSR, signing
 * and verification calls to it. The constructor looks the service up once through ServiceManager.
 * Every remote method first checks that the client was obtained and returns null or false if it
 * was not. Signing and verification hash the caller's data with SHA-256 locally and send only the
 * digest. A RemoteException is printed, and the method then returns the same null or false result.
 */
package android.bbyh.misccrypto;

import android.content.Context;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Slog;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import vendor.tcl.misccrypto.IMisccrypto;

public class MisccryptoManager {
    private static final String TAG = "MisccryptoManager";

    private Context mContext;
    /**
     * Null until misccryptoInit succeeds, and stays null if the service is not registered.
     */
    private IMisccrypto mMisccryptoClient = null;

    public MisccryptoManager(Context context) {
        mContext = context;
        misccryptoInit();
    }

    /**
     * Public, so it can be called again to retry the lookup. It names the service by the interface
     * descriptor plus "/default". Failures are logged rather than thrown.
     */
    public void misccryptoInit() {
        try {
            mMisccryptoClient = IMisccrypto.Stub
                    .asInterface(ServiceManager.getService(IMisccrypto.DESCRIPTOR + "/default"));
            if (mMisccryptoClient == null) {
                Slog.d(TAG, "misccrypto client get failue");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Slog.e(TAG, "can not get misccrypto service");
        }
    }

    /**
     * Gate used by all remote calls. It is true only once the service lookup has produced a
     * client.
     */
    private boolean checkEnabled() {
        if (mMisccryptoClient == null) {
            return false;
        }

        return true;
    }

    /**
     * Digests the whole array in one update and returns the 32-byte result. It returns null only
     * when no provider accepts the algorithm name "SHA256". A null certData throws from
     * certData.length.
     */
    public byte[] getSha256Hash(byte[] certData) {
        MessageDigest diegst = null;
        byte[] hashBytes;
        try {
            diegst = MessageDigest.getInstance("SHA256");
            diegst.update(certData, 0, certData.length);
            hashBytes = diegst.digest();
            return hashBytes;
        } catch (NoSuchAlgorithmException e) {
            Slog.e(TAG, "hash 256 error");
            return null;
        }
    }

    public byte[] getCertificateChain() {
        byte[] certificateChain = null;

        if (!checkEnabled()) {
            return null;
        }

        try {
            certificateChain = mMisccryptoClient.getCertificateChain();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return certificateChain;
    }

    public byte[] getSignWithDeviceKey(byte[] data) {
        byte[] sigInfo = null;
        byte[] hashData = null;

        if (!checkEnabled()) {
            return null;
        }

        // The service receives the 32-byte digest, not the raw data. A null digest returns here,
        // before any remote call.
        hashData = getSha256Hash(data);
        if (hashData == null) {
            return null;
        }

        try {
            Slog.d(TAG, "getSignWithDeviceKey");
            sigInfo = mMisccryptoClient.getSignWithDeviceKey(hashData);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return sigInfo;
    }

    public boolean verifySignature(byte[] data, byte[] sigInfo) {
        boolean result = false;
        byte[] hashData = null;

        if (!checkEnabled()) {
            return result;
        }

        // Hashing matches getSignWithDeviceKey, so the signature is checked against the same form
        // of digest that was signed.
        hashData = getSha256Hash(data);
        try {
            Slog.d(TAG, "verifySignature");
            result = mMisccryptoClient.verifySignature(hashData, sigInfo);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return result;
    }

    public byte[] getDeviceCsr() {
        byte[] csrInfo = null;

        if (!checkEnabled()) {
            return null;
        }

        try {
            Slog.d(TAG, "getDeviceCsr");
            csrInfo = mMisccryptoClient.getDeviceCsr();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return csrInfo;
    }

    public byte[] getDeviceCertificate() {
        byte[] certificate = null;

        if (!checkEnabled()) {
            return null;
        }

        try {
            Slog.d(TAG, "getDeviceCertificate");
            certificate = mMisccryptoClient.getDeviceCertificate();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return certificate;
    }

    /**
     * The bytes go to the service unchanged. The result is false when the client is missing or the
     * call fails.
     */
    public boolean putCertificateChain(byte[] certificate) {
        boolean result = false;

        if (!checkEnabled()) {
            return result;
        }

        try {
            result = mMisccryptoClient.putCertificateChain(certificate);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Same pattern as putCertificateChain, but the bytes are stored as the device certificate.
     */
    public boolean putDeviceCertificate(byte[] certificate) {
        boolean result = false;

        if (!checkEnabled()) {
            return result;
        }

        try {
            result = mMisccryptoClient.putDeviceCertificate(certificate);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return result;
    }
}
