/*
 * Defines a Binder interface with a single commit call that carries a result listener binder. Stub
 * unpacks incoming commit transactions onto a local implementation. Proxy packs commit calls for a
 * remote implementation and falls back to a registered default when transact reports the code as
 * unhandled. Default does nothing.
 */
package com.prireria.touch.updaterinterface;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.prireria.aidlutils.ITransportedResultListener;

public interface IConfigurationChangeSession extends IInterface {
    void commit(ITransportedResultListener resultListener) throws RemoteException;

    abstract class Stub extends Binder implements IConfigurationChangeSession {
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder and a same-process Stub as it is; any other binder is
         * wrapped in a Proxy.
         */
        public static IConfigurationChangeSession asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iface = obj.queryLocalInterface(DESCRIPTOR);
                return (IConfigurationChangeSession) (
                        (iface != null) && (iface instanceof IConfigurationChangeSession)
                                ? iface
                                : new Stub.Proxy(obj)
                );
            }
        }

        /**
         * The listener binder is the only field after the token, matching what Proxy.commit
         * writes.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);

                    return true;
                case TRANSACTION_commit:
                    data.enforceInterface(DESCRIPTOR);

                    this.commit(com.prireria.aidlutils.ITransportedResultListener.Stub.asInterface(data.readStrongBinder()));

                    reply.writeNoException();

                    return true;
            }

            return super.onTransact(code, data, reply, flags);
        }

        static final int TRANSACTION_commit = 1;
        static final private String DESCRIPTOR = "com.prireria.touch.updaterinterface.IConfigurationChangeSession";

        /**
         * Same once-only rule as the other interfaces: this throws if a default is already stored,
         * and a null argument returns false without storing anything.
         */
        public static boolean setDefaultImpl(IConfigurationChangeSession defaultImpl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (defaultImpl != null) {
                Proxy.sDefaultImpl = defaultImpl;
                return true;
            }
            return false;
        }

        public static IConfigurationChangeSession getDefaultImpl() {
            return IConfigurationChangeSession.Stub.Proxy.sDefaultImpl;
        }

        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IConfigurationChangeSession {
            public void commit(ITransportedResultListener resultListener) throws RemoteException {
                Parcel sent = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    sent.writeInterfaceToken(DESCRIPTOR);
                    sent.writeStrongBinder(resultListener != null ? resultListener.asBinder() : null);

                    // If the remote side handled the call, or no default exists, the reply status
                    // is checked and the method returns. Only an unhandled call with a default set
                    // reaches the default below, and finally recycles both Parcels either way.
                    if (this.remote.transact(Stub.TRANSACTION_commit, sent, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();

                        return;
                    }

                    IConfigurationChangeSession.Stub.getDefaultImpl().commit(resultListener);
                } finally {
                    reply.recycle();
                    sent.recycle();
                }
            }

            public IBinder asBinder() {
                return this.remote;
            }

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            /**
             * Shared by every Proxy and written only by Stub.setDefaultImpl.
             */
            public static IConfigurationChangeSession sDefaultImpl;
            private IBinder remote;

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }
    }

    /**
     * Its commit is empty and asBinder returns null.
     */
    class Default implements IConfigurationChangeSession {

        @Override
        public void commit(ITransportedResultListener resultListener) throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
