/*
 * Defines a Binder interface that lets another process call the database operations, with each
 * non-void result handed back as a Binder for a future object. Stub is the receiving side:
 * onTransact reads the call code from an incoming Parcel, checks the interface token, calls the
 * matching abstract method and writes the returned future's binder to the reply. Proxy is the
 * calling side: it writes the token and arguments, runs the transaction and reads the reply in the
 * same order. When the remote side does not handle a call, Proxy falls back to an optional
 * process-wide default implementation, and Default supplies a no-op one that returns null.
 */
package com.prireria.persistentstorage.database;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.prireria.persistentstorage.futures.IBooleanFuture;
import com.prireria.persistentstorage.futures.ICursorFuture;
import com.prireria.persistentstorage.futures.IIntegerFuture;
import com.prireria.persistentstorage.futures.IStringFuture;
import com.prireria.persistentstorage.futures.ITransactionCrossProcessFuture;

/**
 * Binder interface for calling the database operations across processes.
 */
public interface IDatabaseCrossProcess extends IInterface {

    /**
     * Subclasses implement the seven database methods; the constructor registers the object under
     * DESCRIPTOR so that a caller in the same process can reach it without marshalling.
     */
    abstract class Stub extends Binder implements IDatabaseCrossProcess {

        /**
         * Interface token written by every Proxy call and checked by onTransact; both sides must
         * use the same string or enforceInterface rejects the call.
         */
        private static final String DESCRIPTOR =
                "com.prireria.persistentstorage.database.IDatabaseCrossProcess";

        /**
         * Call codes are offsets from FIRST_CALL_TRANSACTION, so getDatabaseName is
         * FIRST_CALL_TRANSACTION itself and rawQuery is six above it. Caller and receiver must
         * agree on this numbering, since a mismatched code dispatches to a different method or
         * falls through to the default branch.
         */
        static final int TRANSACTION_getDatabaseName = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_getVersion = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_cancelTransaction = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_inTransaction = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_close = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_beginTransaction = (IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_rawQuery = (IBinder.FIRST_CALL_TRANSACTION + 6);

        public Stub() {
            // Registers this object as the local interface for DESCRIPTOR, which is what
            // queryLocalInterface in asInterface finds.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IDatabaseCrossProcess interface, generating a
         * proxy if needed.
         */
        public static IDatabaseCrossProcess asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // A non-null local interface means the binder lives in this process, so the object
            // itself is returned and calls go straight to it rather than through Parcels.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IDatabaseCrossProcess))) {
                return ((IDatabaseCrossProcess) iin);
            }
            // Otherwise the binder belongs to another process, and every call goes through a new
            // Proxy wrapping it.
            return new IDatabaseCrossProcess.Stub.Proxy(obj);
        }

        public static boolean setDefaultImpl(IDatabaseCrossProcess impl) {
            // The default implementation may only be set once.
            if (IDatabaseCrossProcess.Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            // A null impl leaves the default unset and returns false, so a later non-null call can
            // still succeed; once a default is set, any further call throws, even with null.
            if (impl != null) {
                IDatabaseCrossProcess.Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IDatabaseCrossProcess getDefaultImpl() {
            return IDatabaseCrossProcess.Stub.Proxy.sDefaultImpl;
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                // INTERFACE_TRANSACTION is the Binder query for the descriptor and carries no
                // token to check, so it is answered before any enforceInterface.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_getDatabaseName: {
                    // Throws SecurityException if the caller's token is not DESCRIPTOR, so a
                    // Parcel meant for another interface never reaches getDatabaseName.
                    data.enforceInterface(DESCRIPTOR);
                    IStringFuture future = getDatabaseName();
                    // The no-exception marker must precede the result because Proxy calls
                    // readException before it reads the binder.
                    reply.writeNoException();
                    // A null future is sent as a null binder rather than dereferenced; the Proxy
                    // side then passes that null binder to the future's asInterface.
                    reply.writeStrongBinder((future != null) ? future.asBinder() : null);
                    return true;
                }
                case TRANSACTION_getVersion: {
                    data.enforceInterface(DESCRIPTOR);
                    IIntegerFuture future = getVersion();
                    reply.writeNoException();
                    reply.writeStrongBinder((future != null) ? future.asBinder() : null);
                    return true;
                }
                case TRANSACTION_cancelTransaction: {
                    data.enforceInterface(DESCRIPTOR);
                    cancelTransaction();
                    // Void calls reply with only the no-exception marker, so Proxy has nothing to
                    // read after readException.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_inTransaction: {
                    data.enforceInterface(DESCRIPTOR);
                    IBooleanFuture future = inTransaction();
                    reply.writeNoException();
                    reply.writeStrongBinder((future != null) ? future.asBinder() : null);
                    return true;
                }
                case TRANSACTION_close: {
                    data.enforceInterface(DESCRIPTOR);
                    close();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_beginTransaction: {
                    data.enforceInterface(DESCRIPTOR);
                    ITransactionCrossProcessFuture future = beginTransaction();
                    reply.writeNoException();
                    reply.writeStrongBinder((future != null) ? future.asBinder() : null);
                    return true;
                }
                case TRANSACTION_rawQuery: {
                    data.enforceInterface(DESCRIPTOR);
                    // Arguments are read in the order Proxy.rawQuery wrote them, the string first
                    // and then the array; swapping either side misreads the Parcel. A null array
                    // written by the caller comes back as null.
                    String arg0 = data.readString();
                    String[] arg1 = data.createStringArray();
                    ICursorFuture future = rawQuery(arg0, arg1);
                    reply.writeNoException();
                    reply.writeStrongBinder((future != null) ? future.asBinder() : null);
                    return true;
                }
            }
            // Codes not listed above go to Binder's own handling, which returns false for codes it
            // does not know; Proxy treats that false status as a call that was not handled.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IDatabaseCrossProcess {

            /**
             * Process-wide fallback used when the remote side reports a call as not handled; it is
             * set once through Stub.setDefaultImpl and shared by every Proxy.
             */
            public static IDatabaseCrossProcess sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public IStringFuture getDatabaseName() throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // transact returns false when the receiver's onTransact did not handle the
                    // code; a dead remote process shows up as a RemoteException instead.
                    boolean status = mRemote.transact(TRANSACTION_getDatabaseName, data, reply, 0);
                    // Falls back to the default only for an unhandled code; the same call is then
                    // made locally with the same arguments.
                    if ((!status && (getDefaultImpl() != null))) {
                        return getDefaultImpl().getDatabaseName();
                    }
                    // Rethrows any exception the receiver recorded in the reply, so remote
                    // failures surface here before the binder is read.
                    reply.readException();
                    return IStringFuture.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IIntegerFuture getVersion() throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean status = mRemote.transact(TRANSACTION_getVersion, data, reply, 0);
                    if ((!status && (getDefaultImpl() != null))) {
                        return getDefaultImpl().getVersion();
                    }
                    reply.readException();
                    return IIntegerFuture.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void cancelTransaction() throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean status = mRemote.transact(TRANSACTION_cancelTransaction, data, reply, 0);
                    if ((!status && (getDefaultImpl() != null))) {
                        getDefaultImpl().cancelTransaction();
                        return;
                    }
                    // For a void call, readException is still needed so that a failure reported by
                    // the receiver is rethrown to the caller.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBooleanFuture inTransaction() throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean status = mRemote.transact(TRANSACTION_inTransaction, data, reply, 0);
                    if ((!status && (getDefaultImpl() != null))) {
                        return getDefaultImpl().inTransaction();
                    }
                    reply.readException();
                    return IBooleanFuture.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void close() throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean status = mRemote.transact(TRANSACTION_close, data, reply, 0);
                    if ((!status && (getDefaultImpl() != null))) {
                        getDefaultImpl().close();
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public ITransactionCrossProcessFuture beginTransaction() throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean status = mRemote.transact(TRANSACTION_beginTransaction, data, reply, 0);
                    if ((!status && (getDefaultImpl() != null))) {
                        return getDefaultImpl().beginTransaction();
                    }
                    reply.readException();
                    return ITransactionCrossProcessFuture.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public ICursorFuture rawQuery(String sql, String[] selectionArgs)
                    throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Written after the token and in the order Stub reads them back: the SQL
                    // string, then the selection arguments, which may be null.
                    data.writeString(sql);
                    data.writeStringArray(selectionArgs);
                    boolean status = mRemote.transact(TRANSACTION_rawQuery, data, reply, 0);
                    if ((!status && (getDefaultImpl() != null))) {
                        // The fallback receives the original Java arguments, not the Parcel
                        // contents.
                        return getDefaultImpl().rawQuery(sql, selectionArgs);
                    }
                    reply.readException();
                    return ICursorFuture.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    IStringFuture getDatabaseName() throws RemoteException;

    IIntegerFuture getVersion() throws RemoteException;

    void cancelTransaction() throws RemoteException;

    IBooleanFuture inTransaction() throws RemoteException;

    void close() throws RemoteException;

    ITransactionCrossProcessFuture beginTransaction() throws RemoteException;

    ICursorFuture rawQuery(String sql, String[] selectionArgs) throws RemoteException;

    /**
     * No-op implementation: the void methods do nothing and every getter, including asBinder,
     * returns null, so it can serve as a base for a setDefaultImpl argument that overrides only
     * some methods.
     */
    class Default implements IDatabaseCrossProcess {

        @Override
        public IStringFuture getDatabaseName() throws RemoteException {
            return null;
        }

        @Override
        public IIntegerFuture getVersion() throws RemoteException {
            return null;
        }

        @Override
        public void cancelTransaction() throws RemoteException {
        }

        @Override
        public IBooleanFuture inTransaction() throws RemoteException {
            return null;
        }

        @Override
        public void close() throws RemoteException {
        }

        @Override
        public ITransactionCrossProcessFuture beginTransaction() throws RemoteException {
            return null;
        }

        @Override
        public ICursorFuture rawQuery(String sql, String[] selectionArgs) throws RemoteException {
            return null;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
