/*
 * Defines a binder interface through which one process can cancel, poll and read a future that
 * yields a long, and the machinery that carries those calls across a process boundary. A caller
 * turns an IBinder into an ILongFuture with Stub.asInterface. That returns the object itself when
 * it lives in the same process, and otherwise wraps the binder in a Proxy. Each Proxy method
 * writes the interface token and its arguments into a Parcel and sends them under a transaction
 * code. Stub.onTransact reads them back in the same order, calls the concrete subclass and writes
 * a reply for the Proxy to decode. A static fallback installed through setDefaultImpl answers
 * calls the remote side does not handle, and Default offers an implementation that does nothing.
 */
package com.prireria.persistentstorage.futures;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method declares RemoteException because, when reached through a Proxy, the call is a
 * binder transaction that can fail if the other process is gone.
 */
public interface ILongFuture extends IInterface {
    boolean cancel(boolean mayInterruptIfRunning) throws RemoteException;

    boolean isCancelled() throws RemoteException;

    boolean isDone() throws RemoteException;

    long get() throws RemoteException;

    /**
     * The timeout travels as a raw long; neither side of the plumbing converts or range-checks it,
     * so its meaning rests entirely with the serving implementation.
     */
    long getWithTimeout(long timeoutMs) throws RemoteException;

    /**
     * The listener crosses as a binder, so a future in another process receives a proxy, and its
     * onCompleted calls travel back into the registering process.
     */
    void setReadyListener(IReadyListener listener) throws RemoteException;

    /**
     * A concrete subclass supplies the six interface methods and is handed out as an IBinder;
     * incoming transactions are unpacked by onTransact and dispatched to those methods.
     */
    abstract class Stub extends Binder implements ILongFuture {
        /**
         * Interface token written first in every request and checked by enforceInterface; Proxy
         * and Stub must use the identical string or every call fails that check.
         */
        private static final String DESCRIPTOR = "com.prireria.persistentstorage.futures.ILongFuture";

        /**
         * Codes shared by Proxy and onTransact; if a client and server disagree on these numbers a
         * call is dispatched to the wrong method, so existing values must not be renumbered.
         */
        static final int TRANSACTION_cancel = 1;
        static final int TRANSACTION_isCancelled = 2;
        static final int TRANSACTION_isDone = 3;
        static final int TRANSACTION_get = 4;
        static final int TRANSACTION_getWithTimeout = 5;
        static final int TRANSACTION_setReadyListener = 6;

        public Stub() {
            // Registers this object under DESCRIPTOR so queryLocalInterface in asInterface finds
            // it and in-process callers skip parceling altogether.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null in, null out. A binder whose local interface is found is returned as the
         * implementation itself; any other binder gets a fresh Proxy on each call.
         */
        public static ILongFuture asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ILongFuture) {
                return (ILongFuture) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Each case checks the token, calls the implementation, and then writes the
            // no-exception header before any result, matching the Proxy's read order of
            // readException followed by the value.
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_cancel:
                    data.enforceInterface(DESCRIPTOR);
                    // Booleans cross as ints: any non-zero value means true, and replies always
                    // use exactly 1 or 0.
                    boolean cancelled = this.cancel(data.readInt() != 0);
                    reply.writeNoException();
                    reply.writeInt(cancelled ? 1 : 0);
                    return true;
                case TRANSACTION_isCancelled:
                    data.enforceInterface(DESCRIPTOR);
                    boolean isCancelled = this.isCancelled();
                    reply.writeNoException();
                    reply.writeInt(isCancelled ? 1 : 0);
                    return true;
                case TRANSACTION_isDone:
                    data.enforceInterface(DESCRIPTOR);
                    boolean isDone = this.isDone();
                    reply.writeNoException();
                    reply.writeInt(isDone ? 1 : 0);
                    return true;
                case TRANSACTION_get:
                    data.enforceInterface(DESCRIPTOR);
                    // The reply is not sent until the implementation's get returns, and the
                    // calling Proxy transacts with flags 0, so the caller stays blocked for that
                    // whole time.
                    long result = this.get();
                    reply.writeNoException();
                    reply.writeLong(result);
                    return true;
                case TRANSACTION_getWithTimeout:
                    data.enforceInterface(DESCRIPTOR);
                    long timeoutMs = data.readLong();
                    long resultTimeout = this.getWithTimeout(timeoutMs);
                    reply.writeNoException();
                    reply.writeLong(resultTimeout);
                    return true;
                case TRANSACTION_setReadyListener:
                    data.enforceInterface(DESCRIPTOR);
                    // readStrongBinder may give null, which asInterface passes through; a binder
                    // from another process becomes a Proxy whose onCompleted is a call back into
                    // that process.
                    IReadyListener listener = IReadyListener.Stub.asInterface(data.readStrongBinder());
                    this.setReadyListener(listener);
                    reply.writeNoException();
                    return true;
            }
            // Unrecognised codes go to Binder's default handling, which returns false for codes it
            // does not handle, so transact on the Proxy side reports false.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Installs one process-wide fallback shared by every Proxy. Once a fallback is set, any
         * further call throws, even with null; passing null while none is set returns false and
         * leaves the slot empty.
         */
        public static boolean setDefaultImpl(ILongFuture impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static ILongFuture getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Client-side view of a remote Stub. It keeps only the binder, so every method performs a
         * synchronous transaction and nothing is cached between calls.
         */
        private static class Proxy implements ILongFuture {
            private IBinder mRemote;

            /**
             * Static, so a single fallback serves every Proxy in the process; it is assigned only
             * through setDefaultImpl.
             */
            public static ILongFuture sDefaultImpl;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public boolean cancel(boolean mayInterruptIfRunning) throws RemoteException {
                // Parcels come from a shared pool; the finally block returns both even when
                // transact or readException throws, and the result is read out before they are
                // recycled.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(mayInterruptIfRunning ? 1 : 0);
                    // transact returns false when the remote onTransact did not handle the code;
                    // only then, and only when a default is installed, is the call answered
                    // locally instead.
                    boolean _status = this.mRemote.transact(TRANSACTION_cancel, _data, _reply, 0);
                    if (!_status && ILongFuture.Stub.getDefaultImpl() != null) {
                        return ILongFuture.Stub.getDefaultImpl().cancel(mayInterruptIfRunning);
                    } else {
                        // Rethrows any exception the remote side recorded in the reply header, so
                        // it has to come before reading the result.
                        _reply.readException();
                        result = _reply.readInt() != 0;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public boolean isCancelled() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(TRANSACTION_isCancelled, _data, _reply, 0);
                    if (!_status && ILongFuture.Stub.getDefaultImpl() != null) {
                        return ILongFuture.Stub.getDefaultImpl().isCancelled();
                    } else {
                        _reply.readException();
                        result = _reply.readInt() != 0;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public boolean isDone() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(TRANSACTION_isDone, _data, _reply, 0);
                    if (!_status && ILongFuture.Stub.getDefaultImpl() != null) {
                        return ILongFuture.Stub.getDefaultImpl().isDone();
                    } else {
                        _reply.readException();
                        result = _reply.readInt() != 0;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public long get() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                long result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(TRANSACTION_get, _data, _reply, 0);
                    if (!_status && ILongFuture.Stub.getDefaultImpl() != null) {
                        return ILongFuture.Stub.getDefaultImpl().get();
                    } else {
                        _reply.readException();
                        result = _reply.readLong();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public long getWithTimeout(long timeMs) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                long result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The timeout goes after the token, the same order in which onTransact reads
                    // it back.
                    _data.writeLong(timeMs);
                    boolean _status = this.mRemote.transact(TRANSACTION_getWithTimeout, _data, _reply, 0);
                    if (!_status && ILongFuture.Stub.getDefaultImpl() != null) {
                        return ILongFuture.Stub.getDefaultImpl().getWithTimeout(timeMs);
                    } else {
                        _reply.readException();
                        result = _reply.readLong();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public void setReadyListener(IReadyListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null listener is sent as a null binder, which the receiving Stub turns
                    // back into null.
                    _data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    boolean _status = this.mRemote.transact(TRANSACTION_setReadyListener, _data, _reply, 0);
                    if (!_status && ILongFuture.Stub.getDefaultImpl() != null) {
                        ILongFuture.Stub.getDefaultImpl().setReadyListener(listener);
                    } else {
                        _reply.readException();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * Fallback that does nothing: it reports not cancelled and not done, returns 0 from both
     * getters and has no binder, so it can serve as the default without any remote process.
     */
    class Default implements ILongFuture {
        @Override
        public boolean cancel(boolean mayInterruptIfRunning) throws RemoteException {
            return false;
        }

        @Override
        public boolean isCancelled() throws RemoteException {
            return false;
        }

        @Override
        public boolean isDone() throws RemoteException {
            return false;
        }

        @Override
        public long get() throws RemoteException {
            return 0L;
        }

        @Override
        public long getWithTimeout(long timeMs) throws RemoteException {
            return 0L;
        }

        @Override
        public void setReadyListener(IReadyListener listener) throws RemoteException {}

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
