/*
 * Binder IPC interface in the standard AIDL Stub/Proxy shape, carrying device and firmware events
 * across processes. Proxy is the calling side: each method writes the interface token and its
 * arguments into a Parcel and fires a one-way transaction. Stub is the receiving side: onTransact
 * checks the token, reads the arguments back in the same order and calls the matching abstract
 * method. Both sides must agree on DESCRIPTOR, the transaction codes and the argument order.
 * _Parcel handles the one nullable Parcelable argument with a presence flag.
 */
package com.prireria.lively.remote.messaging;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.prireria.lively.remote.device.FirmwareUpdateErrorCode;

public interface IRemoteServiceClientMessenger extends IInterface
{
    /**
     * No-op implementation whose methods all ignore their arguments. It is not backed by any
     * Binder, so it cannot be passed to another process.
     */
    public static class Default implements IRemoteServiceClientMessenger
    {
        @Override
        public IBinder asBinder()
        {
            // Null because this object has no binder behind it.
            return null;
        }

        @Override
        public void deviceFound(final String address) throws RemoteException
        {
        }

        @Override
        public void deviceConnected(final String address) throws RemoteException
        {
        }

        @Override
        public void deviceDisconnected(final String address) throws RemoteException
        {
        }

        @Override
        public void firmwareUpdateAvailable() throws RemoteException
        {
        }

        @Override
        public void preparingFirmwareUpdate() throws RemoteException
        {
        }

        @Override
        public void firmwarePreparationComplete() throws RemoteException
        {
        }

        @Override
        public void firmwareTransferUpdate(final int progress, final int dataRate) throws RemoteException
        {
        }

        @Override
        public void firmwareTransferComplete() throws RemoteException
        {
        }

        @Override
        public void firmwareUpToDate(final String address) throws RemoteException
        {
        }

        @Override
        public void firmwareUpdateSuccess() throws RemoteException
        {
        }

        @Override
        public void firmwareUpdateFailure(final FirmwareUpdateErrorCode error) throws RemoteException
        {
        }

        @Override
        public void firmwareUpdating() throws RemoteException
        {
        }
    }

    /**
     * Receiving side that implementers extend to supply the event methods. The Stub is itself a
     * Binder, so the instance can be handed to another process directly.
     */
    public static abstract class Stub extends Binder implements IRemoteServiceClientMessenger
    {
        /**
         * Transaction codes are fixed offsets from FIRST_CALL_TRANSACTION, which is 1, so
         * deviceFound is 1 and firmwareUpdating is 1 + 11 = 12. Proxy sends these codes and
         * onTransact dispatches on them. Renumbering or reordering them breaks any peer built with
         * the old values.
         */
        static final int TRANSACTION_deviceFound = IBinder.FIRST_CALL_TRANSACTION + 0;

        static final int TRANSACTION_deviceConnected = IBinder.FIRST_CALL_TRANSACTION + 1;

        static final int TRANSACTION_deviceDisconnected = IBinder.FIRST_CALL_TRANSACTION + 2;

        static final int TRANSACTION_firmwareUpdateAvailable = IBinder.FIRST_CALL_TRANSACTION + 3;

        static final int TRANSACTION_preparingFirmwareUpdate = IBinder.FIRST_CALL_TRANSACTION + 4;

        static final int TRANSACTION_firmwarePreparationComplete = IBinder.FIRST_CALL_TRANSACTION + 5;

        static final int TRANSACTION_firmwareTransferUpdate = IBinder.FIRST_CALL_TRANSACTION + 6;

        static final int TRANSACTION_firmwareTransferComplete = IBinder.FIRST_CALL_TRANSACTION + 7;

        static final int TRANSACTION_firmwareUpToDate = IBinder.FIRST_CALL_TRANSACTION + 8;

        static final int TRANSACTION_firmwareUpdateSuccess = IBinder.FIRST_CALL_TRANSACTION + 9;

        static final int TRANSACTION_firmwareUpdateFailure = IBinder.FIRST_CALL_TRANSACTION + 10;

        static final int TRANSACTION_firmwareUpdating = IBinder.FIRST_CALL_TRANSACTION + 11;

        public Stub()
        {
            // Registering this object under DESCRIPTOR lets queryLocalInterface in the same
            // process return it, so asInterface can skip the Proxy.
            this.attachInterface(this, IRemoteServiceClientMessenger.DESCRIPTOR);
        }

        /**
         * Null in gives null out. If the binder belongs to this process and was attached under
         * DESCRIPTOR, the local object is returned and calls become plain method calls. Otherwise
         * the binder is wrapped in a Proxy that marshals every call.
         */
        public static IRemoteServiceClientMessenger asInterface(final IBinder binder)
        {
            if (binder == null)
            {
                return null;
            }

            String DESCRIPTOR = IRemoteServiceClientMessenger.DESCRIPTOR;
            final IInterface iinterface = binder.queryLocalInterface(DESCRIPTOR);
            // The instanceof check guards against some other interface being attached under the
            // same descriptor string.
            if (iinterface != null && iinterface instanceof IRemoteServiceClientMessenger)
            {
                return (IRemoteServiceClientMessenger) iinterface;
            }
            return new IRemoteServiceClientMessenger.Stub.Proxy(binder);
        }

        @Override
        public boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException
        {
            // Only user-defined codes carry the token that Proxy writes first. enforceInterface
            // throws SecurityException when that token does not match DESCRIPTOR. System codes
            // such as INTERFACE_TRANSACTION fall outside this range and skip the check.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION)
            {
                data.enforceInterface(DESCRIPTOR);
            }

            switch (code)
            {
                // Answers descriptor queries on this binder with the same string the token check
                // uses.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                // Each case reads arguments in exactly the order Proxy wrote them and returns true
                // to mark the code as handled. No reply is written because every Proxy call is
                // one-way with a null reply.
                case TRANSACTION_deviceFound: {
                    final String address = data.readString();
                    this.deviceFound(address);
                    return true;
                }
                case TRANSACTION_deviceConnected: {
                    final String address = data.readString();
                    this.deviceConnected(address);
                    return true;
                }
                case TRANSACTION_deviceDisconnected: {
                    final String address = data.readString();
                    this.deviceDisconnected(address);
                    return true;
                }
                case TRANSACTION_firmwareUpdateAvailable: {
                    this.firmwareUpdateAvailable();
                    return true;
                }
                case TRANSACTION_preparingFirmwareUpdate: {
                    this.preparingFirmwareUpdate();
                    return true;
                }
                case TRANSACTION_firmwarePreparationComplete: {
                    this.firmwarePreparationComplete();
                    return true;
                }
                case TRANSACTION_firmwareTransferUpdate: {
                    // Progress is read before the data rate, mirroring the writes in
                    // Proxy.firmwareTransferUpdate. Swapping the order on either side would
                    // silently exchange the two values.
                    final int progress = data.readInt();
                    final int dataRate = data.readInt();
                    this.firmwareTransferUpdate(progress, dataRate);
                    return true;
                }
                case TRANSACTION_firmwareTransferComplete: {
                    this.firmwareTransferComplete();
                    return true;
                }
                case TRANSACTION_firmwareUpToDate: {
                    final String address = data.readString();
                    this.firmwareUpToDate(address);
                    return true;
                }
                case TRANSACTION_firmwareUpdateSuccess: {
                    this.firmwareUpdateSuccess();
                    return true;
                }
                case TRANSACTION_firmwareUpdateFailure: {
                    // Reads the presence flag first. When the sender passed null, the flag is 0
                    // and firmwareUpdateFailure receives null.
                    final FirmwareUpdateErrorCode error = _Parcel.readTypedObject(data, FirmwareUpdateErrorCode.CREATOR);
                    this.firmwareUpdateFailure(error);
                    return true;
                }
                case TRANSACTION_firmwareUpdating: {
                    this.firmwareUpdating();
                    return true;
                }
            }
            // Codes not listed above go to Binder's own handling, which returns false for codes it
            // does not recognise.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder()
        {
            // The Stub is its own binder, so asBinder returns this object rather than a wrapped
            // one.
            return this;
        }

        /**
         * Calling-side wrapper around a binder that lives in another process. Its only state is
         * that binder.
         */
        private static class Proxy implements IRemoteServiceClientMessenger
        {
            private IBinder mRemote;

            Proxy(IBinder remote)
            {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder()
            {
                return mRemote;
            }

            public String getInterfaceDescriptor()
            {
                // The same descriptor the Stub returns for INTERFACE_TRANSACTION.
                return DESCRIPTOR;
            }

            @Override
            public void deviceFound(final String address) throws RemoteException
            {
                // Parcel.obtain takes a parcel from a pool. The finally block recycles it even
                // when transact throws RemoteException.
                Parcel data = Parcel.obtain();
                try
                {
                    // The token must come before any argument, because the receiving Stub calls
                    // enforceInterface before it reads anything else.
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(address);

                    // With FLAG_ONEWAY, transact returns without waiting for the remote method to
                    // run. The reply is therefore null, and failures inside the remote handler are
                    // not reported back to this caller.
                    mRemote.transact(TRANSACTION_deviceFound, data, null, FLAG_ONEWAY);
                }
                finally
                {
                    data.recycle();
                }
            }

            @Override
            public void deviceConnected(final String address) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Same layout as deviceFound: the token, then one string that may be null.
                    data.writeString(address);

                    mRemote.transact(TRANSACTION_deviceConnected, data, null, FLAG_ONEWAY);
                }
                finally
                {
                    data.recycle();
                }
            }

            @Override
            public void deviceDisconnected(final String address) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(address);

                    mRemote.transact(TRANSACTION_deviceDisconnected, data, null, FLAG_ONEWAY);
                }
                finally
                {
                    data.recycle();
                }
            }

            @Override
            public void firmwareUpdateAvailable() throws RemoteException
            {
                Parcel data = Parcel.obtain();
                try
                {
                    // A call with no arguments writes only the token, so the receiving case reads
                    // nothing further.
                    data.writeInterfaceToken(DESCRIPTOR);

                    mRemote.transact(TRANSACTION_firmwareUpdateAvailable, data, null, FLAG_ONEWAY);
                }
                finally
                {
                    data.recycle();
                }
            }

            @Override
            public void preparingFirmwareUpdate() throws RemoteException
            {
                Parcel data = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);

                    mRemote.transact(TRANSACTION_preparingFirmwareUpdate, data, null, FLAG_ONEWAY);
                }
                finally
                {
                    data.recycle();
                }
            }

            @Override
            public void firmwarePreparationComplete() throws RemoteException
            {
                Parcel data = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);

                    mRemote.transact(TRANSACTION_firmwarePreparationComplete, data, null, FLAG_ONEWAY);
                }
                finally
                {
                    data.recycle();
                }
            }

            @Override
            public void firmwareTransferUpdate(final int progress, final int dataRate) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Write order is progress, then data rate. It must match the two readInt calls
                    // in onTransact.
                    data.writeInt(progress);
                    data.writeInt(dataRate);

                    mRemote.transact(TRANSACTION_firmwareTransferUpdate, data, null, FLAG_ONEWAY);
                }
                finally
                {
                    data.recycle();
                }
            }

            @Override
            public void firmwareTransferComplete() throws RemoteException
            {
                Parcel data = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);

                    mRemote.transact(TRANSACTION_firmwareTransferComplete, data, null, FLAG_ONEWAY);
                }
                finally
                {
                    data.recycle();
                }
            }

            @Override
            public void firmwareUpToDate(final String address) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(address);

                    mRemote.transact(TRANSACTION_firmwareUpToDate, data, null, FLAG_ONEWAY);
                }
                finally
                {
                    data.recycle();
                }
            }

            @Override
            public void firmwareUpdateSuccess() throws RemoteException
            {
                Parcel data = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);

                    mRemote.transact(TRANSACTION_firmwareUpdateSuccess, data, null, FLAG_ONEWAY);
                }
                finally
                {
                    data.recycle();
                }
            }

            @Override
            public void firmwareUpdateFailure(final FirmwareUpdateErrorCode error) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null error is written as a single 0. Otherwise the code writes 1 followed
                    // by the object's fields. A flags value of 0 means the value is not being
                    // written as a return value.
                    _Parcel.writeTypedObject(data, error, 0);

                    mRemote.transact(TRANSACTION_firmwareUpdateFailure, data, null, FLAG_ONEWAY);
                }
                finally
                {
                    data.recycle();
                }
            }

            @Override
            public void firmwareUpdating() throws RemoteException
            {
                Parcel data = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);

                    mRemote.transact(TRANSACTION_firmwareUpdating, data, null, FLAG_ONEWAY);
                }
                finally
                {
                    data.recycle();
                }
            }
        }
    }

    /**
     * Helpers for nullable Parcelable arguments. The reader must mirror the writer exactly, or
     * every later field in the parcel is read from the wrong offset.
     */
    static class _Parcel
    {
        /**
         * Any nonzero flag means an object follows, which the creator builds from the following
         * bytes. A 0 flag yields null and consumes nothing more.
         */
        private static <T> T readTypedObject(final Parcel parcel, final Parcelable.Creator<T> creator)
        {
            if (parcel.readInt() != 0)
            {
                return creator.createFromParcel(parcel);
            }
            else
            {
                return null;
            }
        }

        /**
         * Example: for firmwareUpdateFailure(null), only the int 0 is written; readTypedObject
         * then reads 0 and returns null on the receiving side.
         */
        private static <T extends Parcelable> void writeTypedObject(final Parcel parcel, final T value, final int parcelableFlags)
        {
            if (value != null)
            {
                parcel.writeInt(1);
                value.writeToParcel(parcel, parcelableFlags);
            }
            else
            {
                parcel.writeInt(0);
            }
        }
    }

    /**
     * An interface field, so it is implicitly public static final. It must be identical in both
     * processes, because queryLocalInterface, enforceInterface and the token written by Proxy all
     * compare against it.
     */
    String DESCRIPTOR = "com.prireria.lively.remote.messaging.IRemoteServiceClientMessenger";

    /**
     * Every method declares RemoteException because a Proxy implementation goes through
     * IBinder.transact, which can fail when the remote process is gone.
     */
    void deviceFound(final String address) throws RemoteException;

    void deviceConnected(final String address) throws RemoteException;

    void deviceDisconnected(final String address) throws RemoteException;

    void firmwareUpdateAvailable() throws RemoteException;

    void preparingFirmwareUpdate() throws RemoteException;

    void firmwarePreparationComplete() throws RemoteException;

    void firmwareTransferUpdate(final int progress, final int dataRate) throws RemoteException;

    void firmwareTransferComplete() throws RemoteException;

    void firmwareUpToDate(final String address) throws RemoteException;

    void firmwareUpdateSuccess() throws RemoteException;

    void firmwareUpdateFailure(final FirmwareUpdateErrorCode error) throws RemoteException;

    void firmwareUpdating() throws RemoteException;
}
