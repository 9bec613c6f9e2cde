/*
 * Declares a boolean future that can be called across processes through Android Binder, with the
 * Stub that serves it and the Proxy that calls it. Proxy writes the interface token and arguments
 * into a Parcel, sends it with a numeric call code and reads back an exception marker and a
 * result; Stub.onTransact matches the code, checks the token, calls the real implementation and
 * writes the reply in that same order. Booleans travel as the ints 1 and 0. A process-wide default
 * set once through setDefaultImpl answers calls the remote side does not handle, and Default is a
 * ready-made implementation that returns false and does nothing.
 */
package com.prireria.persistentstorage.futures;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IBooleanFuture extends IInterface {

    boolean cancel(boolean mayInterruptIfRunning) throws android.os.RemoteException;

    boolean isCancelled() throws android.os.RemoteException;

    boolean isDone() throws android.os.RemoteException;

    boolean get() throws android.os.RemoteException;

    boolean getWithTimeout(long timeout) throws android.os.RemoteException;

    /**
     * The listener is sent as a binder so the serving side can reach it later; nothing comes back.
     */
    void setReadyListener(IReadyListener listener) throws android.os.RemoteException;

    abstract class Stub extends android.os.Binder implements IBooleanFuture {
        /**
         * Token written by Proxy and checked by Stub on every call; both ends must use the same
         * string or enforceInterface rejects the call.
         */
        private static final java.lang.String DESCRIPTOR = "com.prireria.persistentstorage.futures.IBooleanFuture";

        /**
         * Proxy and Stub share these codes, each an offset from FIRST_CALL_TRANSACTION, so cancel
         * is that value plus 0 and setReadyListener plus 5; a peer using other numbers would have
         * its calls routed to the wrong method.
         */
        static final int TRANSACTION_cancel = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

        static final int TRANSACTION_isCancelled = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);

        static final int TRANSACTION_isDone = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);

        static final int TRANSACTION_get = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);

        static final int TRANSACTION_getWithTimeout = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);

        static final int TRANSACTION_setReadyListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);

        public Stub() {
            // Registers this object under DESCRIPTOR so queryLocalInterface in the same process
            // finds it and asInterface can skip the Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.prireria.persistentstorage.futures.IBooleanFuture interface,
         * generating a proxy if needed.
         */
        public static IBooleanFuture asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // A null binder has already given null; if the binder lives in this process,
            // queryLocalInterface returns the object itself and calls go to it directly, otherwise
            // a Proxy is built to marshal them.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IBooleanFuture))) {
                return ((IBooleanFuture) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        public static boolean setDefaultImpl(IBooleanFuture impl) {
            // The default can be set only once per process: a second call throws, and passing null
            // leaves it unset and returns false.
            if ((Proxy.sDefaultImpl != null)) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if ((impl != null)) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IBooleanFuture getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            // INTERFACE_TRANSACTION is Binder's query for the interface name; it is answered
            // before the switch and without a token check.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }

            switch (code) {
                case TRANSACTION_cancel: {
                    // Each case reads arguments in the order Proxy wrote them, after the token;
                    // writeNoException must come before the result because Proxy calls
                    // readException before readInt.
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0;
                    // Any non-zero int counts as true, matching Proxy writing 1 or 0.
                    _arg0 = (0 != data.readInt());
                    boolean _result = this.cancel(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isCancelled: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isCancelled();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isDone: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isDone();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_get: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.get();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_getWithTimeout: {
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0;
                    _arg0 = data.readLong();
                    boolean _result = this.getWithTimeout(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_setReadyListener: {
                    data.enforceInterface(DESCRIPTOR);
                    IReadyListener _arg0;
                    // The listener arrives as a strong binder, and IReadyListener.Stub.asInterface
                    // turns it into an IReadyListener to hand to the implementation.
                    _arg0 = IReadyListener.Stub.asInterface(data.readStrongBinder());
                    this.setReadyListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Codes not listed here go to Binder's own handling, which returns false for
                    // codes it does not know.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements IBooleanFuture {
            /**
             * Process-wide fallback set through setDefaultImpl and shared by every Proxy.
             */
            public static IBooleanFuture sDefaultImpl;
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public boolean cancel(boolean mayInterruptIfRunning) throws android.os.RemoteException {
                // Both parcels come from the shared pool and go back in the finally block, on the
                // early return and on exceptions too.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((mayInterruptIfRunning) ? (1) : (0)));
                    // Flags 0 make this a blocking two-way call. transact returns false when the
                    // remote side did not handle the code; only then, and only if a default is
                    // set, the default answers instead of a reply being read.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_cancel, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().cancel(mayInterruptIfRunning);
                    }
                    // readException rethrows an exception the serving side recorded, so a remote
                    // failure surfaces here before the result is read.
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isCancelled() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_isCancelled, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().isCancelled();
                    }
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isDone() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_isDone, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().isDone();
                    }
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean get() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Same sequence as cancel, with nothing written after the token.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_get, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().get();
                    }
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean getWithTimeout(long timeout) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The timeout crosses as a bare long with no unit attached; how it is read is
                    // left to the serving implementation.
                    _data.writeLong(timeout);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getWithTimeout, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getWithTimeout(timeout);
                    }
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void setReadyListener(IReadyListener listener) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null listener is sent as a null binder; otherwise the listener's binder is
                    // written so the serving side can reach the listener object.
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    boolean _status = mRemote.transact(Stub.TRANSACTION_setReadyListener, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().setReadyListener(listener);
                        return;
                    }
                    // There is no result to read, but readException still surfaces a remote
                    // failure.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * Inert implementation: every query answers false, setReadyListener ignores the listener, and
     * asBinder gives null, so it has no binder for remote calls.
     */
    class Default implements IBooleanFuture {
        @Override
        public boolean cancel(boolean mayInterruptIfRunning) throws android.os.RemoteException {
            return false;
        }

        @Override
        public boolean isCancelled() throws android.os.RemoteException {
            return false;
        }

        @Override
        public boolean isDone() throws android.os.RemoteException {
            return false;
        }

        @Override
        public boolean get() throws android.os.RemoteException {
            return false;
        }

        @Override
        public boolean getWithTimeout(long timeout) throws android.os.RemoteException {
            return false;
        }

        @Override
        public void setReadyListener(IReadyListener listener) throws android.os.RemoteException {

        }

        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }
}
