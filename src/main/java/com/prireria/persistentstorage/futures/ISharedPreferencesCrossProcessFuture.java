/*
 * Defines a binder interface for a future whose result is itself a binder object, an
 * ISharedPreferencesCrossProcess, so a caller in one process can cancel it, poll it, read it and
 * register a completion listener across process boundaries. Stub.asInterface yields the local
 * object or a Proxy. Each Proxy method writes the token and arguments, transacts synchronously and
 * decodes the reply that onTransact wrote after dispatching to the concrete subclass. The result
 * is passed as a strong binder rather than by value. A static default handles codes the remote
 * side does not recognise, and Default is a do-nothing implementation.
 */
package com.prireria.persistentstorage.futures;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.prireria.persistentstorage.sharedpreferences.ISharedPreferencesCrossProcess;

/**
 * Matches ILongFuture method for method and code for code; only the result type of get and
 * getWithTimeout differs.
 */
public interface ISharedPreferencesCrossProcessFuture extends IInterface {
    boolean cancel(boolean mayInterruptIfRunning) throws RemoteException;

    boolean isCancelled() throws RemoteException;

    boolean isDone() throws RemoteException;

    ISharedPreferencesCrossProcess get() throws RemoteException;

    ISharedPreferencesCrossProcess getWithTimeout(long timeoutMs) throws RemoteException;

    void setReadyListener(IReadyListener listener) throws RemoteException;

    abstract class Stub extends Binder implements ISharedPreferencesCrossProcessFuture {
        /**
         * Token written first in each request and checked before every dispatch; both processes
         * must use the same string.
         */
        private static final String DESCRIPTOR = "com.prireria.persistentstorage.futures.ISharedPreferencesCrossProcessFuture";

        /**
         * Codes 1 to 6 are written by the Proxy and switched on by onTransact; changing them on
         * one side only would route calls to the wrong method.
         */
        static final int TRANSACTION_cancel = 1;
        static final int TRANSACTION_isCancelled = 2;
        static final int TRANSACTION_isDone = 3;
        static final int TRANSACTION_get = 4;
        static final int TRANSACTION_getWithTimeout = 5;
        static final int TRANSACTION_setReadyListener = 6;

        public Stub() {
            // Lets queryLocalInterface find this object, so same-process callers bypass the Proxy
            // and parceling.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null in, null out; a local object is returned directly, and any other binder is wrapped
         * in a new Proxy.
         */
        public static ISharedPreferencesCrossProcessFuture asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ISharedPreferencesCrossProcessFuture) {
                return (ISharedPreferencesCrossProcessFuture) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Every case enforces the token, calls the implementation, and writes the no-exception
            // header before the result, the order the Proxy reads them in.
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_cancel:
                    data.enforceInterface(DESCRIPTOR);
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
                    // A null result is written as a null binder; otherwise the object's asBinder
                    // is sent, which for a Stub is the object itself and for a Proxy is the binder
                    // it wraps, so a result received from elsewhere can be forwarded on.
                    ISharedPreferencesCrossProcess value = this.get();
                    reply.writeNoException();
                    reply.writeStrongBinder((value != null) ? value.asBinder() : null);
                    return true;
                case TRANSACTION_getWithTimeout:
                    data.enforceInterface(DESCRIPTOR);
                    long timeoutMs = data.readLong();
                    // The timeout is read after the token, matching the order in which the Proxy
                    // wrote it.
                    ISharedPreferencesCrossProcess valueWithTimeout = this.getWithTimeout(timeoutMs);
                    reply.writeNoException();
                    reply.writeStrongBinder((valueWithTimeout != null) ? valueWithTimeout.asBinder() : null);
                    return true;
                case TRANSACTION_setReadyListener:
                    data.enforceInterface(DESCRIPTOR);
                    // A null binder stays null through asInterface; a binder from another process
                    // becomes a listener Proxy that calls back into that process.
                    IReadyListener listener = IReadyListener.Stub.asInterface(data.readStrongBinder());
                    this.setReadyListener(listener);
                    reply.writeNoException();
                    return true;
            }
            // Codes not handled here go to Binder's default handling, which returns false for
            // codes it does not handle, so the Proxy sees transact return false.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Installs one fallback for every Proxy in the process; any call after one is set throws,
         * and null returns false without setting it.
         */
        public static boolean setDefaultImpl(ISharedPreferencesCrossProcessFuture impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static ISharedPreferencesCrossProcessFuture getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Client-side view holding only the remote binder; each method is one synchronous
         * transaction with flags 0, and nothing is cached.
         */
        private static class Proxy implements ISharedPreferencesCrossProcessFuture {
            /**
             * Static, so every Proxy in the process shares the same fallback.
             */
            public static ISharedPreferencesCrossProcessFuture sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public boolean cancel(boolean mayInterruptIfRunning) throws RemoteException {
                // Pooled parcels; the finally block recycles both on every path, including when
                // transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status;
                    _data.writeInt(mayInterruptIfRunning ? 1 : 0);
                    // False means the remote onTransact did not handle the code; the fallback is
                    // used only in that case and only when one is installed.
                    _status = this.mRemote.transact(TRANSACTION_cancel, _data, _reply, 0);
                    if (!_status && ISharedPreferencesCrossProcessFuture.Stub.getDefaultImpl() != null) {
                        return ISharedPreferencesCrossProcessFuture.Stub.getDefaultImpl().cancel(mayInterruptIfRunning);
                    }

                    boolean extracted;
                    // Rethrows an exception reported in the reply header, so it must run before
                    // the boolean is read.
                    _reply.readException();
                    extracted = _reply.readInt() != 0;
                    _result = extracted;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isCancelled() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status;
                    _status = this.mRemote.transact(TRANSACTION_isCancelled, _data, _reply, 0);
                    if (!_status && ISharedPreferencesCrossProcessFuture.Stub.getDefaultImpl() != null) {
                        return ISharedPreferencesCrossProcessFuture.Stub.getDefaultImpl().isCancelled();
                    }

                    boolean extracted;
                    _reply.readException();
                    extracted = _reply.readInt() != 0;
                    _result = extracted;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isDone() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status;
                    _status = this.mRemote.transact(TRANSACTION_isDone, _data, _reply, 0);
                    if (!_status && ISharedPreferencesCrossProcessFuture.Stub.getDefaultImpl() != null) {
                        return ISharedPreferencesCrossProcessFuture.Stub.getDefaultImpl().isDone();
                    }

                    boolean extracted;
                    _reply.readException();
                    extracted = _reply.readInt() != 0;
                    _result = extracted;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public ISharedPreferencesCrossProcess get() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                ISharedPreferencesCrossProcess _result = null;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status;
                    _status = this.mRemote.transact(TRANSACTION_get, _data, _reply, 0);
                    if (!_status && ISharedPreferencesCrossProcessFuture.Stub.getDefaultImpl() != null) {
                        return ISharedPreferencesCrossProcessFuture.Stub.getDefaultImpl().get();
                    }
                    _reply.readException();
                    // The result arrives as a binder and is turned back into an
                    // ISharedPreferencesCrossProcess through that interface's own
                    // Stub.asInterface.
                    _result = com.prireria.persistentstorage.sharedpreferences.ISharedPreferencesCrossProcess.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public ISharedPreferencesCrossProcess getWithTimeout(long timeMs) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                ISharedPreferencesCrossProcess _result = null;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status;
                    // The timeout follows the token, the order onTransact reads them in.
                    _data.writeLong(timeMs);
                    _status = this.mRemote.transact(TRANSACTION_getWithTimeout, _data, _reply, 0);
                    if (!_status && ISharedPreferencesCrossProcessFuture.Stub.getDefaultImpl() != null) {
                        return ISharedPreferencesCrossProcessFuture.Stub.getDefaultImpl().getWithTimeout(timeMs);
                    }
                    _reply.readException();
                    _result = com.prireria.persistentstorage.sharedpreferences.ISharedPreferencesCrossProcess.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void setReadyListener(IReadyListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status;
                    // A null listener is sent as a null binder, and the receiving Stub turns it
                    // back into null.
                    _data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    _status = this.mRemote.transact(TRANSACTION_setReadyListener, _data, _reply, 0);
                    if (!_status && ISharedPreferencesCrossProcessFuture.Stub.getDefaultImpl() != null) {
                        ISharedPreferencesCrossProcessFuture.Stub.getDefaultImpl().setReadyListener(listener);
                        // Returns after the fallback so readException is not run on a reply the
                        // remote side never filled.
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * Fallback with no effect: it reports not cancelled and not done, returns null from both
     * getters and has no binder of its own.
     */
    class Default implements ISharedPreferencesCrossProcessFuture {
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
        public ISharedPreferencesCrossProcess get() throws RemoteException {
            return null;
        }

        @Override
        public ISharedPreferencesCrossProcess getWithTimeout(long timeMs) throws RemoteException {
            return null;
        }

        @Override
        public void setReadyListener(IReadyListener listener) throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
