/*
 * Binder contract for asking a service in another process to perform an update described by an
 * UpdateConfig. Stub.asInterface gives callers either the same-process implementation or a Proxy;
 * the proxy writes a presence flag plus the parcelled config, and Stub.onTransact reads them back
 * in the same order before calling performUpdate. A once-per-process default implementation
 * receives calls when the remote side reports the transaction as unsupported.
 */
package com.prireria.touch.updaterinterface;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface for requesting an update from the updater service.
 */
public interface IUpdaterService extends IInterface
{
    void performUpdate(final UpdateConfig config) throws RemoteException;

    abstract class Stub extends Binder implements IUpdaterService
    {
        /**
         * Token written by the proxy and checked in onTransact; both sides must agree on this
         * exact string.
         */
        private static final String DESCRIPTOR = "com.prireria.touch.updaterinterface.IUpdaterService";

        /**
         * Wire code shared by both processes; changing it breaks compatibility with existing
         * peers.
         */
        static final int TRANSACTION_performUpdate = (IBinder.FIRST_CALL_TRANSACTION + 0);

        public Stub()
        {
            // Makes queryLocalInterface return this object, so same-process callers bypass
            // parceling.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IUpdaterService asInterface(IBinder iBinder)
        {
            if (iBinder == null)
            {
                return null;
            }
            // Non-null only when the binder belongs to this process; the instanceof check keeps a
            // different interface from being cast.
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof IUpdaterService)
            {
                return (IUpdaterService) iInterface;
            }
            return new Proxy(iBinder);
        }

        @Override public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            switch (code)
            {
                case TRANSACTION_performUpdate:
                    data.enforceInterface(DESCRIPTOR);
                    final UpdateConfig config;
                    // A leading int of 0 marks a null config, any other value means an
                    // UpdateConfig follows; this mirrors the 1/0 flag the proxy writes.
                    if (data.readInt() != 0)
                    {
                        // CREATOR reads fields in the order writeToParcel wrote them, so both
                        // methods must change together.
                        config = UpdateConfig.CREATOR.createFromParcel(data);
                    }
                    else
                    {
                        config = null;
                    }
                    performUpdate(config);
                    // Lets the proxy's readException finish without throwing.
                    reply.writeNoException();
                    return true;
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
            }
            // Unknown codes reach Binder, which returns false, so the caller sees the method as
            // unsupported.
            return super.onTransact(code, data, reply, flags);
        }

        public static boolean setDefaultImpl(IUpdaterService impl)
        {
            // Settable only once: a second call throws even when passed null, and a first call
            // with null returns false without setting anything.
            if (Proxy.sDefaultImpl != null)
            {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null)
            {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IUpdaterService getDefaultImpl()
        {
            return Proxy.sDefaultImpl;
        }

        @Override public IBinder asBinder()
        {
            return this;
        }

        private static class Proxy implements IUpdaterService
        {
            private IBinder mRemote;
            /**
             * Static field, shared by all proxies of this interface in the process.
             */
            public static IUpdaterService sDefaultImpl;

            Proxy(IBinder iBinder)
            {
                mRemote = iBinder;
            }

            public IBinder asBinder()
            {
                return mRemote;
            }

            public String getInterfaceDescriptor()
            {
                return DESCRIPTOR;
            }

            @Override public void performUpdate(final UpdateConfig config) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (config != null)
                    {
                        // Flag 1 precedes the config fields; for example a non-null config writes
                        // 1, then its two strings and four bytes.
                        data.writeInt(1);
                        config.writeToParcel(data, 0);
                    }
                    else
                    {
                        data.writeInt(0);
                    }
                    // Synchronous call (flags 0); false means the remote did not recognize this
                    // code.
                    boolean methodSupported = mRemote.transact(TRANSACTION_performUpdate, data, reply, 0);
                    if (!methodSupported && getDefaultImpl() != null)
                    {
                        // The default implementation receives the original config object rather
                        // than a parcelled copy.
                        getDefaultImpl().performUpdate(config);
                        return;
                    }
                    reply.readException();
                }
                finally
                {
                    // Recycling in finally returns the pooled parcels even if transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * No-op implementation whose asBinder returns null.
     */
    class Default implements IUpdaterService
    {
        @Override public void performUpdate(final UpdateConfig config) throws RemoteException
        {
        }

        @Override public IBinder asBinder()
        {
            return null;
        }
    }
}
