/*
 * Declares a Binder contract for running SQL statements, queries and transaction control in
 * another process. Callers get an implementation through Stub.asInterface: inside the same process
 * it returns the local Stub subclass itself, otherwise a Proxy that writes each call's arguments
 * into a Parcel and sends it under a numbered transaction code. On the receiving side
 * Stub.onTransact reads the arguments back in the same order, calls the concrete method and writes
 * the resulting future back as a binder reference. When the remote side reports a code as
 * unhandled, the Proxy passes the call to a process-wide default implementation, if one was
 * registered through setDefaultImpl.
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
import com.prireria.persistentstorage.futures.ILongFuture;
import com.prireria.persistentstorage.futures.ITransactionCrossProcessFuture;

/**
 * Each method returns either nothing or a future that is itself a binder, so results cross the
 * process boundary as binder references, not as copied values; Stub is abstract and leaves these
 * methods unimplemented, so the actual work happens in a subclass of Stub.
 */
public interface ITransactionCrossProcess extends IInterface {

    IBooleanFuture execute(String query) throws RemoteException;

    IBooleanFuture executeWithArguments(String query, String[] args) throws RemoteException;

    ILongFuture insert(String table, String[] columns, String[] values) throws RemoteException;

    IIntegerFuture update(String table, String[] columns, String[] values, String filter, String[] filterArgs) throws RemoteException;

    ILongFuture replace(String table, String[] columns, String[] values) throws RemoteException;

    IIntegerFuture delete(String table, String filter, String[] filterArgs) throws RemoteException;

    /**
     * Although commit has no result, the proxy still waits for the reply, so an exception raised
     * remotely reaches the caller.
     */
    void commit() throws RemoteException;

    void rollback() throws RemoteException;

    ITransactionCrossProcessFuture beginTransaction() throws RemoteException;

    ICursorFuture rawQuery(java.lang.String sql, String[] args) throws android.os.RemoteException;

    /** Local-side IPC implementation stub class. */
    abstract class Stub extends Binder implements ITransactionCrossProcess {

        //region Fields

        private static final String DESCRIPTOR = "com.prireria.persistentstorage.database.ITransactionCrossProcess";

        /**
         * Codes start at FIRST_CALL_TRANSACTION and follow one fixed order that both Proxy and
         * onTransact use, so both processes must share this numbering; inserting or reordering a
         * code makes an older peer run a different method for the same number.
         */
        static final int TRANSACTION_execute = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_executeWithArguments = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_insert = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_update = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_replace = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_delete = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_commit = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_rollback = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_beginTransaction = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_rawQuery = IBinder.FIRST_CALL_TRANSACTION + 9;

        //endregion

        //region Constructors

        public Stub() {
            // Attaching this object under DESCRIPTOR is what lets queryLocalInterface in
            // asInterface find it when caller and implementation share a process, so those calls
            // skip Parcel packing entirely.
            attachInterface(this, DESCRIPTOR);
        }

        //endregion

        //region Stub Members

        /** Cast an IBinder object into an cross-process ITransactionCrossProcess interface,
         * generating a proxy if needed. */
        public static ITransactionCrossProcess asInterface(final IBinder obj) {
            // A null binder, for example from a service that returned none, yields a null
            // interface rather than a proxy around nothing.
            if (obj == null) return null;

            // queryLocalInterface returns an object only when the binder lives in this process and
            // was attached under the same descriptor; for a binder from another process it returns
            // null.
            final IInterface binder = obj.queryLocalInterface(DESCRIPTOR);

            // The instanceof check ensures that an object attached under this descriptor is
            // returned only if it really implements this interface.
            if (binder != null && binder instanceof ITransactionCrossProcess) {
                return (ITransactionCrossProcess) binder;
            }

            // A new Proxy is created on every call for a remote binder; proxies are not cached or
            // shared.
            return new Proxy(obj);
        }

        /** Get the default implementation of com.prireria.persistentstorage.database
         * .ITransactionCrossProcess, used when the remote side does not handle a call. */
        public static ITransactionCrossProcess getDefaultImpl() {
            // The fallback lives in a static field of Proxy, so one default serves every proxy in
            // the process.
            return Stub.Proxy.sDefaultImpl;
        }

        /** Used to set the default implementation of
         * com.prireria.persistentstorage.database.ITransactionCrossProcess, used when the remote
         * side does not handle a call. May only be set once. */
        public static boolean setDefaultImpl(final ITransactionCrossProcess impl) {
            // Once set, any further call throws, even one passing null; a first call with null
            // returns false and leaves the field unset, so a later call can still set it.
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }

            if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }

            return false;
        }

        @Override
        public IBinder asBinder() {
            // The Stub object is its own binder, which is what onTransact receives calls on.
            return this;
        }

        /** Stub-side implementation of onTransact() remote method call. */
        @Override
        public boolean onTransact(final int code, final android.os.Parcel data, final android.os.Parcel reply, final int flags) throws android.os.RemoteException {
            // Each case mirrors exactly one Proxy method: same code, same argument order, same
            // result handling.
            switch (code) {
                // This platform code asks for the interface name and is answered without an
                // interface token check.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;

                case TRANSACTION_execute: {
                    // enforceInterface compares the token that Proxy wrote with
                    // writeInterfaceToken against DESCRIPTOR and throws SecurityException on a
                    // mismatch, before any argument is read.
                    data.enforceInterface(DESCRIPTOR);

                    // Parcel reads are positional, so this read order must match the write order
                    // in Proxy.execute exactly.
                    final String query = data.readString();

                    final IBooleanFuture _result = this.execute(query);

                    // The no-exception header goes first because the proxy calls readException
                    // before reading the binder.
                    reply.writeNoException();
                    // A null future is sent as a null binder reference instead of failing.
                    reply.writeStrongBinder((_result != null) ? _result.asBinder() : null);

                    break;
                }

                case TRANSACTION_executeWithArguments: {
                    data.enforceInterface(DESCRIPTOR);

                    final String query = data.readString();
                    // createStringArray gives back null when the proxy wrote a null array, so
                    // implementations must accept null arguments.
                    final String[] args = data.createStringArray();

                    final IBooleanFuture _result = this.executeWithArguments(query, args);

                    reply.writeNoException();
                    reply.writeStrongBinder((_result != null) ? _result.asBinder() : null);

                    break;
                }

                case TRANSACTION_insert: {
                    data.enforceInterface(DESCRIPTOR);

                    final String table = data.readString();
                    final String[] columns = data.createStringArray();
                    final String[] values = data.createStringArray();

                    final ILongFuture _result = insert(table, columns, values);

                    reply.writeNoException();
                    reply.writeStrongBinder((_result != null) ? _result.asBinder() : null);

                    break;
                }

                case TRANSACTION_update: {
                    data.enforceInterface(DESCRIPTOR);

                    final String table = data.readString();
                    final String[] columns = data.createStringArray();
                    final String[] values = data.createStringArray();
                    // update reads five values in the order table, columns, values, filter,
                    // filterArgs; swapping two writes on the proxy side would silently assign
                    // values to the wrong parameters.
                    final String filters = data.readString();
                    final String[] filterArgs = data.createStringArray();

                    final IIntegerFuture _result = update(table, columns, values, filters, filterArgs);

                    reply.writeNoException();
                    reply.writeStrongBinder((_result != null) ? _result.asBinder() : null);

                    break;
                }

                case TRANSACTION_replace: {
                    data.enforceInterface(DESCRIPTOR);

                    final String table = data.readString();
                    final String[] columns = data.createStringArray();
                    final String[] values = data.createStringArray();

                    final ILongFuture _result = replace(table, columns, values);

                    reply.writeNoException();
                    reply.writeStrongBinder((_result != null) ? _result.asBinder() : null);

                    break;
                }

                case TRANSACTION_delete: {
                    data.enforceInterface(DESCRIPTOR);

                    final String table = data.readString();
                    final String filter = data.readString();
                    final String[] args = data.createStringArray();

                    final IIntegerFuture _result = delete(table, filter, args);

                    reply.writeNoException();
                    reply.writeStrongBinder((_result != null) ? _result.asBinder() : null);

                    break;
                }

                // commit and rollback have no return value, so the reply only carries the
                // no-exception header.
                case TRANSACTION_commit:
                    data.enforceInterface(DESCRIPTOR);

                    this.commit();

                    reply.writeNoException();
                    break;

                case TRANSACTION_rollback:
                    data.enforceInterface(DESCRIPTOR);

                    this.rollback();

                    reply.writeNoException();
                    break;

                // beginTransaction takes no arguments; only the interface token is checked before
                // the call.
                case TRANSACTION_beginTransaction: {
                    data.enforceInterface(DESCRIPTOR);

                    final ITransactionCrossProcessFuture _result = this.beginTransaction();

                    reply.writeNoException();
                    reply.writeStrongBinder((_result != null) ? _result.asBinder() : null);

                    break;
                }

                case TRANSACTION_rawQuery: {
                    data.enforceInterface(DESCRIPTOR);

                    final String query = data.readString();
                    // The query's arguments travel as a separate string array, read after the
                    // query text.
                    final String[] filterArgs = data.createStringArray();

                    final ICursorFuture _result = this.rawQuery(query, filterArgs);

                    reply.writeNoException();
                    reply.writeStrongBinder((_result != null) ? _result.asBinder() : null);

                    break;
                }

                default:
                    // Unknown codes go to the Binder base class, which returns false for codes it
                    // does not know; the proxy sees that false status and falls back to the
                    // default implementation.
                    return super.onTransact(code, data, reply, flags);
            }

            // Every handled case breaks to here and reports the call as handled.
            return true;
        }

        //endregion

        //region Classes

        /** Cross-process wrapper class for this interface. */
        private static class Proxy implements ITransactionCrossProcess {

            //region Fields

            public static ITransactionCrossProcess sDefaultImpl;

            /**
             * Binder of the implementing process; every proxy method sends its call through this
             * object's transact.
             */
            private IBinder mRemote;

            //endregion

            //region Constructors

            Proxy(final IBinder remote) {
                this.mRemote = remote;
            }

            //endregion

            //region Stub.Proxy Members

            @Override
            public IBinder asBinder() {
                // Returning the remote binder means passing this proxy on hands out the original
                // remote object, not a new one.
                return this.mRemote;
            }

            /**
             * Not part of the interface; it gives the same descriptor the stub enforces.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public IBooleanFuture execute(final String query) throws RemoteException {
                // Both parcels come from a shared pool and must be returned to it, which the
                // finally block does on every path.
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();

                IBooleanFuture _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    data.writeString(query);

                    // Flags 0 make this a blocking call that waits for the reply; a false status
                    // means the other side did not handle the code.
                    final boolean _status = this.mRemote.transact(TRANSACTION_execute, data, reply, 0);
                    // The default implementation is only used when the remote side rejected the
                    // code and a default was registered; its result is returned directly while
                    // finally still recycles both parcels.
                    if (!_status && (Stub.getDefaultImpl() != null)) {
                        return Stub.getDefaultImpl().execute(query);
                    }

                    // readException rethrows an exception the remote side wrote in place of the
                    // no-exception header, so the binder is read only after a successful call.
                    reply.readException();

                    // The returned binder is wrapped as an IBooleanFuture so the caller can use
                    // the result handle of the other process.
                    _result = IBooleanFuture.Stub.asInterface(reply.readStrongBinder());

                } finally {
                    // Both parcels are released whether the call succeeded, fell back, or threw.
                    reply.recycle();
                    data.recycle();
                }

                return _result;
            }

            @Override
            public IBooleanFuture executeWithArguments(final String query, final String[] arguments) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();

                IBooleanFuture _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    data.writeString(query);
                    // A null array may be written; the stub reads it back as null.
                    data.writeStringArray(arguments);

                    final boolean _status = this.mRemote.transact(TRANSACTION_executeWithArguments, data, reply, 0);
                    if (!_status && (Stub.getDefaultImpl() != null)) {
                        return Stub.getDefaultImpl().executeWithArguments(query, arguments);
                    }

                    reply.readException();

                    _result = IBooleanFuture.Stub.asInterface(reply.readStrongBinder());

                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return _result;
            }

            @Override
            public ILongFuture insert(final String table, final String[] columns, final String[] values) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();

                ILongFuture _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    data.writeString(table);
                    // Columns and values are sent as two separate parallel arrays, so their
                    // lengths and order must line up for the receiver.
                    data.writeStringArray(columns);
                    data.writeStringArray(values);

                    final boolean _status = this.mRemote.transact(TRANSACTION_insert, data, reply, 0);
                    if (!_status && (Stub.getDefaultImpl() != null)) {
                        return Stub.getDefaultImpl().insert(table, columns, values);
                    }

                    reply.readException();

                    _result = ILongFuture.Stub.asInterface(reply.readStrongBinder());

                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return _result;
            }

            @Override
            public IIntegerFuture update(final String table, final String[] columns, final String[] values, final String filter, final String[] filterArgs) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();

                IIntegerFuture _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    data.writeString(table);
                    data.writeStringArray(columns);
                    data.writeStringArray(values);
                    data.writeString(filter);
                    // filterArgs is written last, matching the fifth read in the update case of
                    // onTransact.
                    data.writeStringArray(filterArgs);

                    final boolean _status = this.mRemote.transact(TRANSACTION_update, data, reply, 0);
                    if (!_status && (Stub.getDefaultImpl() != null)) {
                        return Stub.getDefaultImpl().update(table, columns, values, filter, filterArgs);
                    }

                    reply.readException();

                    _result = IIntegerFuture.Stub.asInterface(reply.readStrongBinder());

                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return _result;
            }

            @Override
            public ILongFuture replace(final String table, final String[] columns, final String[] values) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();

                ILongFuture _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    data.writeString(table);
                    data.writeStringArray(columns);
                    data.writeStringArray(values);

                    // replace sends the same layout as insert but under its own code, which is
                    // what makes the stub call replace instead of insert.
                    final boolean _status = this.mRemote.transact(TRANSACTION_replace, data, reply, 0);
                    if (!_status && (Stub.getDefaultImpl() != null)) {
                        return Stub.getDefaultImpl().replace(table, columns, values);
                    }

                    reply.readException();

                    _result = ILongFuture.Stub.asInterface(reply.readStrongBinder());

                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return _result;
            }

            @Override
            public IIntegerFuture delete(final String table, final String filter, final String[] filterArgs) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();

                IIntegerFuture _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    data.writeString(table);
                    // In delete the filter is a single string between the table and its argument
                    // array.
                    data.writeString(filter);
                    data.writeStringArray(filterArgs);

                    final boolean _status = this.mRemote.transact(TRANSACTION_delete, data, reply, 0);
                    if (!_status && (Stub.getDefaultImpl() != null)) {
                        return Stub.getDefaultImpl().delete(table, filter, filterArgs);
                    }

                    reply.readException();

                    _result = IIntegerFuture.Stub.asInterface(reply.readStrongBinder());

                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return _result;
            }

            @Override
            public void commit() throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    // Although nothing is returned, the call still blocks, so readException can
                    // report a failed remote commit.
                    final boolean _status = this.mRemote.transact(TRANSACTION_commit, data, reply, 0);
                    if (!_status && (Stub.getDefaultImpl() != null)) {
                        // The fallback returns nothing, so the method returns immediately after
                        // calling it.
                        Stub.getDefaultImpl().commit();
                        return;
                    }

                    reply.readException();

                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void rollback() throws RemoteException {
                final Parcel data = android.os.Parcel.obtain();
                final Parcel reply = android.os.Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    // Same pattern as commit: no arguments, no result, but a synchronous call so
                    // remote exceptions surface.
                    final boolean _status = this.mRemote.transact(TRANSACTION_rollback, data, reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().rollback();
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
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();

                ITransactionCrossProcessFuture _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    // Only the interface token is sent; the result is a future for the transaction
                    // object.
                    final boolean _status = this.mRemote.transact(TRANSACTION_beginTransaction, data, reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().beginTransaction();
                    }

                    reply.readException();
                    // The returned binder is wrapped as an ITransactionCrossProcessFuture.
                    _result = ITransactionCrossProcessFuture.Stub.asInterface(reply.readStrongBinder());

                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return _result;
            }

            @Override
            public ICursorFuture rawQuery(final String query, final String[] filterArgs) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();

                ICursorFuture _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    data.writeString(query);
                    data.writeStringArray(filterArgs);

                    // Query text and arguments are written in the same order the rawQuery case
                    // reads them.
                    final boolean _status = this.mRemote.transact(TRANSACTION_rawQuery, data, reply, 0);
                    if (!_status && (Stub.getDefaultImpl() != null)) {
                        return Stub.getDefaultImpl().rawQuery(query, filterArgs);
                    }

                    reply.readException();

                    // The cursor result comes back as a future binder rather than as data copied
                    // into the reply.
                    _result = ICursorFuture.Stub.asInterface(reply.readStrongBinder());

                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return _result;
            }

            //endregion
        }

        //endregion
    }

    /**
     * No-op implementation: every method that returns a future returns null and commit and
     * rollback do nothing, which makes it usable as the argument to setDefaultImpl.
     */
    class Default implements ITransactionCrossProcess {

        //region ITransactionCrossProcess Members

        @Override
        public IBooleanFuture execute(final String query) throws RemoteException {
            return null;
        }

        @Override
        public IBooleanFuture executeWithArguments(final String query, final String[] arguments) throws RemoteException {
            return null;
        }

        @Override
        public ILongFuture insert(final String table, final String[] columns, final String[] values) throws RemoteException {
            return null;
        }

        @Override
        public IIntegerFuture update(final String table, final String[] columns, final String[] values, final String filter, final String[] filterArgs) throws RemoteException {
            return null;
        }

        @Override
        public ILongFuture replace(final String table, final String[] columns, final String[] values) throws RemoteException {
            return null;
        }

        @Override
        public IIntegerFuture delete(final String table, final String filter, final String[] filterArgs) throws RemoteException {
            return null;
        }

        @Override
        public void commit() throws RemoteException {

        }

        @Override
        public void rollback() throws RemoteException {

        }

        @Override
        public ITransactionCrossProcessFuture beginTransaction() throws RemoteException {
            return null;
        }

        @Override
        public ICursorFuture rawQuery(final java.lang.String query, final String[] arguments) throws android.os.RemoteException {
            return null;
        }

        @Override
        public IBinder asBinder() {
            // With no binder to return, this object cannot itself be sent to another process.
            return null;
        }

        //endregion
    }
}
