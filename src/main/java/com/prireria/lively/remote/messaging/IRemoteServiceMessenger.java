/*
 * Defines the Binder contract a client uses to send commands to a bound service, along with both
 * ends of its marshaling. Proxy turns each call into a Parcel that starts with the DESCRIPTOR
 * token, followed by the arguments, and sends it under a numeric transaction code. Stub.onTransact
 * checks that token, reads the arguments back in the same order and runs the matching abstract
 * method on the service side. Both processes must agree on DESCRIPTOR, the TRANSACTION_ codes and
 * the argument order. Every call except shouldUpdateFirmware is sent one-way, so the caller gets
 * no result or remote exception back; Default is a do-nothing implementation.
 */
package com.prireria.lively.remote.messaging;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Provides commands for a remote bound service
 */

public interface IRemoteServiceMessenger extends IInterface {
    /**
     * The java native stub implementation of this interface.
     */

    public static abstract class Stub extends Binder implements IRemoteServiceMessenger {
        /**
         * Construct the stub and attach it to the interface.
         */

        public Stub() {
            // Attaching this object under DESCRIPTOR lets queryLocalInterface in asInterface find
            // it, so callers in the same process get the stub itself instead of a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IRemoteServiceMessenger interface, generating a proxy if needed.
         */

        public static IRemoteServiceMessenger asInterface(IBinder obj) {
            // A null binder maps to null, so callers can test the result instead of holding a
            // Proxy that wraps nothing.
            if ((obj == null)) {
                return null;
            }
            // queryLocalInterface returns the object attached under this descriptor when the
            // binder lives in this process; for a binder from another process it returns null and
            // the code falls through to a Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // The instanceof check keeps a local object that was attached under the same
            // descriptor but does not implement this interface from being returned.
            if (((iin != null) && (iin instanceof IRemoteServiceMessenger))) {
                return ((IRemoteServiceMessenger) iin);
            }
            // The binder is remote, so every call on the returned Proxy is marshaled and sent
            // through transact.
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            // The stub is itself the Binder, so returning this is what gets handed to other
            // processes.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Dispatches on the code the Proxy chose. After the token, each case must read its
            // arguments in exactly the order the matching Proxy method wrote them.
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // INTERFACE_TRANSACTION is the framework's descriptor query and carries no
                    // token, so it is answered before any enforceInterface.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_registerClient: {
                    // enforceInterface reads the leading token and throws if it is not DESCRIPTOR.
                    // This also moves the read position past the token, so readStrongBinder sees
                    // the client binder.
                    data.enforceInterface(DESCRIPTOR);
                    // The incoming binder is wrapped through the client interface's asInterface; a
                    // null binder yields a null client.
                    IRemoteServiceClientMessenger client = IRemoteServiceClientMessenger.Stub.asInterface(data.readStrongBinder());
                    registerClient(client);
                    // No reply is written, because the Proxy sends this code one-way with a null
                    // reply parcel; the same holds for every one-way case below.
                    return true;
                }
                case TRANSACTION_unregisterClient: {
                    data.enforceInterface(DESCRIPTOR);
                    IRemoteServiceClientMessenger client = IRemoteServiceClientMessenger.Stub.asInterface(data.readStrongBinder());
                    unregisterClient(client);
                    return true;
                }
                case TRANSACTION_callFiveStar: {
                    data.enforceInterface(DESCRIPTOR);
                    callFiveStar();
                    return true;
                }
                case TRANSACTION_endFiveStarCall: {
                    data.enforceInterface(DESCRIPTOR);
                    endFiveStarCall();
                    return true;
                }
                case TRANSACTION_acceptTermsAndConditions: {
                    data.enforceInterface(DESCRIPTOR);
                    acceptTermsAndConditions();
                    return true;
                }
                case TRANSACTION_setMdn: {
                    data.enforceInterface(DESCRIPTOR);
                    // readString gives null when the Proxy wrote a null string, so setMdn can
                    // receive null.
                    String mdn = data.readString();
                    setMdn(mdn);
                    return true;
                }
                case TRANSACTION_setOneTimeCode: {
                    data.enforceInterface(DESCRIPTOR);
                    // The string read here is whatever the Proxy's setOneTimeCode wrote as its
                    // single argument.
                    String set = data.readString();
                    setOneTimeCode(set);
                    return true;
                }
                case TRANSACTION_changeExchangeType: {
                    data.enforceInterface(DESCRIPTOR);
                    // Booleans travel as ints. The Proxy writes 1 for true and 0 for false, and
                    // any nonzero value reads back as true: 1 gives true, 0 gives false.
                    boolean exchangeType = data.readInt() != 0;
                    changeExchangeType(exchangeType);
                    return true;
                }
                case TRANSACTION_setPotentialSerialId: {
                    data.enforceInterface(DESCRIPTOR);
                    String serialId = data.readString();
                    setPotentialSerialId(serialId);
                    return true;
                }
                case TRANSACTION_resendKeys: {
                    data.enforceInterface(DESCRIPTOR);
                    resendKeys();
                    return true;
                }
                case TRANSACTION_startDeviceSearch: {
                    data.enforceInterface(DESCRIPTOR);
                    startDeviceSearch();
                    return true;
                }
                case TRANSACTION_startDeviceSearchWithAddress: {
                    data.enforceInterface(DESCRIPTOR);
                    // As with setMdn, a null address written by the Proxy arrives here as null.
                    String address = data.readString();
                    startDeviceSearchWithAddress(address);
                    return true;
                }
                case TRANSACTION_cancelDeviceSearch: {
                    data.enforceInterface(DESCRIPTOR);
                    cancelDeviceSearch();
                    return true;
                }
                case TRANSACTION_removeDevice: {
                    data.enforceInterface(DESCRIPTOR);
                    removeDevice();
                    return true;
                }
                case TRANSACTION_requestSync: {
                    data.enforceInterface(DESCRIPTOR);
                    requestSync();
                    return true;
                }
                case TRANSACTION_updateFirmware: {
                    data.enforceInterface(DESCRIPTOR);
                    updateFirmware();
                    return true;
                }
                case TRANSACTION_retryFirmwareUpdate: {
                    data.enforceInterface(DESCRIPTOR);
                    retryFirmwareUpdate();
                    return true;
                }
                case TRANSACTION_shouldUpdateFirmware: {
                    data.enforceInterface(DESCRIPTOR);
                    // This is the only two-way call. The result has to go into reply because the
                    // Proxy waits for it.
                    boolean _Result = shouldUpdateFirmware();
                    // writeNoException writes the header that readException on the Proxy side
                    // consumes; without it, readException would misread the result int.
                    reply.writeNoException();
                    // For example, true is written as 1, and the Proxy reads it back as 1 != 0,
                    // which is true.
                    reply.writeInt(_Result ? 1 : 0);
                    return true;
                }
                default: {
                    // Calls in the user transaction range must still carry this interface's token
                    if ((code >= IBinder.FIRST_CALL_TRANSACTION) && (code <= IBinder.LAST_CALL_TRANSACTION)) {
                        data.enforceInterface(DESCRIPTOR);
                    }
                    // Codes not handled above go to Binder.onTransact, which handles the
                    // framework's own codes and returns false for others.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        
        private static class Proxy implements IRemoteServiceMessenger {
            private IBinder mRemote;

            /**
             * Proxy constructor given an interface binder.
             * @param remote The interface binder.
             */

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder rather than this, so passing the proxy on hands over
                // the underlying service binder.
                return (this.mRemote);
            }

            /**
             * Not part of the interface; reports the same DESCRIPTOR that every call here writes
             * as its token.
             */
            public String getInterfaceDescriptor() {
                return (DESCRIPTOR);
            }

            @Override
            public void registerClient(IRemoteServiceClientMessenger client) throws RemoteException {
                // Parcels come from a pool via obtain and must be returned with recycle; the
                // finally block does that even when transact throws.
                Parcel _data = Parcel.obtain();
                try {
                    // The token must be written first, because the stub's enforceInterface reads
                    // it before any argument.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes the client's binder, or a null binder for a null client; onTransact
                    // reads it back with readStrongBinder.
                    _data.writeStrongInterface(client);
                    // With FLAG_ONEWAY, transact returns without waiting for the service, so there
                    // is no reply parcel and the caller learns nothing of failures on the far
                    // side.
                    this.mRemote.transact(TRANSACTION_registerClient, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void unregisterClient(IRemoteServiceClientMessenger client) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongInterface(client);
                    // Same layout as registerClient, with only the transaction code telling the
                    // stub to run unregisterClient instead.
                    this.mRemote.transact(TRANSACTION_unregisterClient, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void callFiveStar() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the token is sent; the transaction code alone tells the stub which
                    // method to run.
                    this.mRemote.transact(TRANSACTION_callFiveStar, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void endFiveStarCall() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_endFiveStarCall, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void acceptTermsAndConditions() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_acceptTermsAndConditions, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void setMdn(String mdn) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null mdn is written as a null string and arrives as null on the stub side.
                    _data.writeString(mdn);
                    this.mRemote.transact(TRANSACTION_setMdn, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void setOneTimeCode(String oneTimeCode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(oneTimeCode);
                    this.mRemote.transact(TRANSACTION_setOneTimeCode, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void changeExchangeType(boolean exchangeType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // For example, true is written as 1, which the stub turns back into true with
                    // readInt() != 0.
                    _data.writeInt(exchangeType ? 1 : 0);
                    this.mRemote.transact(TRANSACTION_changeExchangeType, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void setPotentialSerialId(String serialId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(serialId);
                    this.mRemote.transact(TRANSACTION_setPotentialSerialId, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void resendKeys() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_resendKeys, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void startDeviceSearch() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_startDeviceSearch, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void startDeviceSearchWithAddress(String address) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(address);
                    // The address is the only argument, and the stub reads it as a string right
                    // after the token.
                    this.mRemote.transact(TRANSACTION_startDeviceSearchWithAddress, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void cancelDeviceSearch() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_cancelDeviceSearch, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void removeDevice() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Like the other argument-free commands, this sends only the token under its
                    // own code, one-way.
                    this.mRemote.transact(TRANSACTION_removeDevice, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void requestSync() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_requestSync, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void updateFirmware() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_updateFirmware, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void retryFirmwareUpdate() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_retryFirmwareUpdate, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public boolean shouldUpdateFirmware() throws RemoteException {
                // Two parcels are needed because this call waits for a result; both go back to the
                // pool in the finally block.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A flags value of 0 makes transact block until the service's onTransact
                    // returns and fills _reply.
                    this.mRemote.transact(TRANSACTION_shouldUpdateFirmware, _data, _reply, 0);
                    // readException rethrows an exception that the service side wrote into the
                    // reply; otherwise it leaves the read position at the result.
                    _reply.readException();
                    // Reverses the 1/0 encoding written by onTransact.
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * The codes are consecutive offsets from FIRST_CALL_TRANSACTION; for example, setMdn is
         * FIRST_CALL_TRANSACTION + 5. Proxy and Stub must use the same numbering, because
         * reordering these routes a call to the wrong method on a peer that still uses the old
         * table.
         */
        static final int TRANSACTION_registerClient = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_unregisterClient = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_callFiveStar = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_endFiveStarCall = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_acceptTermsAndConditions = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_setMdn = (IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_setOneTimeCode = (IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_changeExchangeType = (IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_setPotentialSerialId = (IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_resendKeys = (IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_startDeviceSearch = (IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_startDeviceSearchWithAddress = (IBinder.FIRST_CALL_TRANSACTION + 11);
        static final int TRANSACTION_cancelDeviceSearch = (IBinder.FIRST_CALL_TRANSACTION + 12);
        static final int TRANSACTION_removeDevice = (IBinder.FIRST_CALL_TRANSACTION + 13);
        static final int TRANSACTION_requestSync = (IBinder.FIRST_CALL_TRANSACTION + 14);
        static final int TRANSACTION_updateFirmware = (IBinder.FIRST_CALL_TRANSACTION + 15);
        static final int TRANSACTION_retryFirmwareUpdate = (IBinder.FIRST_CALL_TRANSACTION + 16);
        /**
         * At offset 17 this is the highest code, so every code here lies inside the range checked
         * in onTransact's default branch.
         */
        static final int TRANSACTION_shouldUpdateFirmware = (IBinder.FIRST_CALL_TRANSACTION + 17);
    }

    /**
     * No-op implementation of this interface.
     */

    public static class Default implements IRemoteServiceMessenger {
        @Override
        public IBinder asBinder() {
            // No binder backs this object, so asBinder gives null.
            return null;
        }

        @Override
        public void registerClient(IRemoteServiceClientMessenger client) throws RemoteException {
        }

        @Override
        public void unregisterClient(IRemoteServiceClientMessenger client) throws RemoteException {
        }

        @Override
        public void callFiveStar() throws RemoteException {
        }

        @Override
        public void endFiveStarCall() throws RemoteException {
        }

        @Override
        public void acceptTermsAndConditions() throws RemoteException {
        }

        @Override
        public void setMdn(String mdn) throws RemoteException {
        }

        @Override
        public void setOneTimeCode(String oneTimeCode) throws RemoteException {
        }

        @Override
        public void changeExchangeType(boolean exchangeType) throws RemoteException {
        }

        @Override
        public void setPotentialSerialId(String serialId) throws RemoteException {
        }

        @Override
        public void resendKeys() throws RemoteException {
        }

        @Override
        public void startDeviceSearch() throws RemoteException {
        }

        @Override
        public void startDeviceSearchWithAddress(String address) throws RemoteException {
        }

        @Override
        public void cancelDeviceSearch() throws RemoteException {
        }

        @Override
        public void removeDevice() throws RemoteException {
        }

        @Override
        public void requestSync() throws RemoteException {
        }

        @Override
        public void updateFirmware() throws RemoteException {
        }

        @Override
        public void retryFirmwareUpdate() throws RemoteException {
        }

        @Override
        public boolean shouldUpdateFirmware() throws RemoteException {
            // With no service to ask, the answer is always false.
            return false;
        }
    }

    /**
     * The token every Parcel of this interface begins with, and the key under which Stub attaches
     * itself; both processes must use the same string.
     */
    String DESCRIPTOR = "com.prireria.lively.remote.messaging.IRemoteServiceMessenger";

    /**
     * registerClient and unregisterClient carry the client's messenger, and the Proxy writes its
     * binder into the parcel.
     */
    void registerClient(IRemoteServiceClientMessenger client) throws RemoteException;

    void unregisterClient(IRemoteServiceClientMessenger client) throws RemoteException;

    void callFiveStar() throws RemoteException;

    void endFiveStarCall() throws RemoteException;

    void acceptTermsAndConditions() throws RemoteException;

    void setMdn(String mdn) throws RemoteException;

    void setOneTimeCode(String oneTimeCode) throws RemoteException;

    void changeExchangeType(boolean exchangeType) throws RemoteException;

    void setPotentialSerialId(String serialId) throws RemoteException;

    void resendKeys() throws RemoteException;

    void startDeviceSearch() throws RemoteException;

    void startDeviceSearchWithAddress(String address) throws RemoteException;

    void cancelDeviceSearch() throws RemoteException;

    void removeDevice() throws RemoteException;

    void requestSync() throws RemoteException;

    void updateFirmware() throws RemoteException;

    void retryFirmwareUpdate() throws RemoteException;

    /**
     * The only method that returns a value and blocks until the service answers.
     */
    boolean shouldUpdateFirmware() throws RemoteException;
}
