/*
 * Defines a one-method callback, onCompleted, that a process can hand to another as a binder so it
 * is told when work finishes. Stub.asInterface turns a received binder into the local object or a
 * Proxy. The Proxy sends a request holding only the interface token, and Stub.onTransact checks
 * that token and calls the implementation. A static default answers transactions the remote side
 * does not handle.
 */
package com.prireria.persistentstorage.futures;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IReadyListener extends IInterface {
    void onCompleted() throws RemoteException;

    abstract class Stub extends Binder implements IReadyListener {
        /**
         * Single transaction code; the Proxy and onTransact must agree on it.
         */
        static final int TRANSACTION_onCompleted = 1;
        private static final String DESCRIPTOR = "com.prireria.persistentstorage.futures.IReadyListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IReadyListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IReadyListener) {
                return (IReadyListener) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Checks the token before calling onCompleted, then writes an empty no-exception
            // reply, which the Proxy's readException consumes.
            if (code == TRANSACTION_onCompleted) {
                data.enforceInterface(DESCRIPTOR);
                this.onCompleted();
                reply.writeNoException();
                return true;
            } else if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            } else {
                return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Once-only rule: with a default already installed any call throws, and null returns false
         * without installing anything.
         */
        public static boolean setDefaultImpl(IReadyListener impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IReadyListener getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IReadyListener {
            public static IReadyListener sDefaultImpl;
            private IBinder mRemote;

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
            public void onCompleted() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes this synchronous, so the caller waits until the remote
                    // onCompleted returns.
                    boolean _status = this.mRemote.transact(TRANSACTION_onCompleted, _data, _reply, 0);
                    if (!_status && IReadyListener.Stub.getDefaultImpl() != null) {
                        IReadyListener.Stub.getDefaultImpl().onCompleted();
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
     * Empty listener with no binder, usable as the installed default.
     */
    class Default implements IReadyListener {
        @Override
        public void onCompleted() throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
