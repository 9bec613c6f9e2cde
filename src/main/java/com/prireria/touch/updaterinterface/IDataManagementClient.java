/*
 * Defines a Binder interface with five calls for migrate, backup, restore, reset and configuration
 * change, each carrying a result listener binder. Backup and restore also pass an IBackupSession
 * binder, and reset passes an IResetSession binder, so the receiving side gets an object it can
 * call back into over Binder. Stub turns incoming transactions into calls on a local
 * implementation. Proxy serializes calls for a remote one and reroutes them to a registered
 * default when transact returns false. Default ignores every call. Transaction codes and Parcel
 * field order must match between Proxy and Stub.
 */
package com.prireria.touch.updaterinterface;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.prireria.aidlutils.ITransportedResultListener;

public interface IDataManagementClient extends IInterface {

    void onMigrate(ITransportedResultListener resultListener) throws RemoteException;

    void onBackup(IBackupSession session, ITransportedResultListener resultListener) throws RemoteException;

    void onRestore(IBackupSession session, ITransportedResultListener resultListener) throws RemoteException;

    void onReset(IResetSession session, ITransportedResultListener resultListener) throws RemoteException;

    void onConfigurationChange(ITransportedResultListener resultListener) throws RemoteException;

    abstract class Stub extends Binder implements IDataManagementClient {

        /**
         * Proxy writes this as the interface token, and onTransact enforces it on every call
         * before reading arguments.
         */
        private static final String DESCRIPTOR = "com.prireria.touch.updaterinterface.IDataManagementClient";

        /**
         * Each code pairs one Proxy method with one onTransact case, so both sides must change
         * together.
         */
        static final int TRANSACTION_onMigrate = 1;
        static final int TRANSACTION_onBackup = 2;
        static final int TRANSACTION_onRestore = 3;
        static final int TRANSACTION_onReset = 4;
        static final int TRANSACTION_onConfigurationChange = 5;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder and a same-process Stub directly; otherwise returns a
         * Proxy that forwards over transact.
         */
        public static IDataManagementClient asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                return (IDataManagementClient) (((iin != null) && (iin instanceof IDataManagementClient)) ? iin : new Proxy(obj));
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Where a call has a session, its binder is read before the listener binder, as Proxy
            // writes them.
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onMigrate: {
                    data.enforceInterface(DESCRIPTOR);
                    onMigrate(ITransportedResultListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onBackup: {
                    data.enforceInterface(DESCRIPTOR);
                    // IBackupSession.Stub.asInterface turns the session binder back into a local
                    // Stub if it lives in this process, or into a Proxy to the sender otherwise; a
                    // null binder becomes null.
                    onBackup(IBackupSession.Stub.asInterface(data.readStrongBinder()), com.prireria.aidlutils.ITransportedResultListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onRestore: {
                    data.enforceInterface(DESCRIPTOR);
                    onRestore(IBackupSession.Stub.asInterface(data.readStrongBinder()), ITransportedResultListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onReset: {
                    data.enforceInterface(DESCRIPTOR);
                    // The reset session goes through IResetSession's own Stub.asInterface before
                    // reaching onReset.
                    onReset(IResetSession.Stub.asInterface(data.readStrongBinder()), com.prireria.aidlutils.ITransportedResultListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onConfigurationChange: {
                    data.enforceInterface(DESCRIPTOR);
                    onConfigurationChange(ITransportedResultListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not handled above go to Binder's own handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Mirrors Stub's field order: the token first, then the session binder where there is one,
         * then the listener binder.
         */
        private static class Proxy implements IDataManagementClient {

            /**
             * Shared by every Proxy and set at most once through Stub.setDefaultImpl.
             */
            public static IDataManagementClient sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onMigrate(ITransportedResultListener resultListener) throws RemoteException {
                final Parcel sentData = Parcel.obtain();
                final Parcel replyData = Parcel.obtain();

                try {
                    sentData.writeInterfaceToken(DESCRIPTOR);
                    sentData.writeStrongBinder((resultListener != null) ? resultListener.asBinder() : null);
                    // The default receives the call only when transact returns false and a default
                    // is registered; otherwise readException throws any exception the remote side
                    // reported.
                    if (!mRemote.transact(TRANSACTION_onMigrate, sentData, replyData, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onMigrate(resultListener);
                        return;
                    }
                    replyData.readException();
                } finally {
                    replyData.recycle();
                    sentData.recycle();
                }
            }

            @Override
            public void onBackup(IBackupSession session, ITransportedResultListener resultListener) throws RemoteException {
                final Parcel sentData = Parcel.obtain();
                final Parcel replyData = Parcel.obtain();

                try {
                    sentData.writeInterfaceToken(DESCRIPTOR);
                    // A null session is written as a null binder rather than skipped, which keeps
                    // Stub's second readStrongBinder aligned with the listener.
                    sentData.writeStrongBinder((session != null) ? session.asBinder() : null);
                    sentData.writeStrongBinder((resultListener != null) ? resultListener.asBinder() : null);
                    if (!mRemote.transact(TRANSACTION_onBackup, sentData, replyData, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onBackup(session, resultListener);
                        return;
                    }
                    replyData.readException();
                } finally {
                    replyData.recycle();
                    sentData.recycle();
                }
            }

            @Override
            public void onRestore(IBackupSession session, ITransportedResultListener resultListener) throws RemoteException {
                final Parcel sentData = Parcel.obtain();
                final Parcel replyData = Parcel.obtain();

                try {
                    sentData.writeInterfaceToken(DESCRIPTOR);
                    sentData.writeStrongBinder((session != null) ? session.asBinder() : null);
                    sentData.writeStrongBinder((resultListener != null) ? resultListener.asBinder() : null);
                    if (!mRemote.transact(TRANSACTION_onRestore, sentData, replyData, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onRestore(session, resultListener);
                        return;
                    }
                    replyData.readException();
                } finally {
                    replyData.recycle();
                    sentData.recycle();
                }
            }

            @Override
            public void onReset(IResetSession resetSession, ITransportedResultListener resultListener) throws RemoteException {
                final Parcel sentData = Parcel.obtain();
                final Parcel replyData = Parcel.obtain();

                try {
                    sentData.writeInterfaceToken(DESCRIPTOR);
                    // As in onBackup, the reset binder always fills its slot before the listener,
                    // even when it is null.
                    sentData.writeStrongBinder((resetSession != null) ? resetSession.asBinder() : null);
                    sentData.writeStrongBinder((resultListener != null) ? resultListener.asBinder() : null);
                    if (!mRemote.transact(TRANSACTION_onReset, sentData, replyData, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onReset(resetSession, resultListener);
                        return;
                    }
                    replyData.readException();
                } finally {
                    replyData.recycle();
                    sentData.recycle();
                }
            }

            @Override
            public void onConfigurationChange(ITransportedResultListener resultListener) throws RemoteException {
                final Parcel sentData = Parcel.obtain();
                final Parcel replyData = Parcel.obtain();

                try {
                    sentData.writeInterfaceToken(DESCRIPTOR);
                    // Only the token and the listener are sent, and Stub reads exactly these two.
                    sentData.writeStrongBinder((resultListener != null) ? resultListener.asBinder() : null);
                    if (!mRemote.transact(TRANSACTION_onConfigurationChange, sentData, replyData, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onConfigurationChange(resultListener);
                        return;
                    }
                    replyData.readException();
                } finally {
                    replyData.recycle();
                    sentData.recycle();
                }
            }
        }

        /**
         * For example, a null impl with nothing stored returns false and stores nothing. The first
         * non-null impl is stored and true is returned. Any later call throws
         * IllegalStateException, even with null.
         */
        public static boolean setDefaultImpl(IDataManagementClient impl) {
            if (Proxy.sDefaultImpl == null) {
                if (impl != null) {
                    Proxy.sDefaultImpl = impl;
                    return true;
                }
            } else {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            return false;
        }

        /**
         * Returns null until a default has been set; Proxy consults it only after transact returns
         * false.
         */
        public static IDataManagementClient getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * Every callback is empty and asBinder returns null, so passing an instance as an argument
     * sends a null binder.
     */
    class Default implements IDataManagementClient {

        @Override
        public void onMigrate(ITransportedResultListener resultListener) throws RemoteException {

        }

        @Override
        public void onBackup(IBackupSession session, ITransportedResultListener resultListener) throws RemoteException {

        }

        @Override
        public void onRestore(IBackupSession session, ITransportedResultListener resultListener) throws RemoteException {

        }

        @Override
        public void onReset(IResetSession resetSession, ITransportedResultListener resultListener) throws RemoteException {

        }

        @Override
        public void onConfigurationChange(ITransportedResultListener resultListener) throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
