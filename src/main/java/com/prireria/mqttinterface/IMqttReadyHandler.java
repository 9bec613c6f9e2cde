/*
 * Defines a one-method Binder callback, onMqttReady, with no arguments and no result.
 * Stub.asInterface turns a received binder into the local handler or into a Proxy. The Proxy sends
 * only the interface token, and Stub.onTransact checks that token and calls the subclass's
 * onMqttReady. When transact returns false and a default handler is registered, the Proxy calls
 * that default instead.
 */
package com.prireria.mqttinterface;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMqttReadyHandler extends IInterface
{
    public void onMqttReady() throws RemoteException;
    public static abstract class Stub extends Binder implements IMqttReadyHandler
    {
        /**
         * Code shared by the Proxy and onTransact; both sides must use the same value.
         */
        static final int TRANSACTION_onMqttReady = 1;

        private static final String DESCRIPTOR = "com.prireria.mqttinterface.IMqttReadyHandler";

        public Stub()
        {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder whose local interface is an IMqttReadyHandler is
         * returned directly, with no marshalling. Any other binder gets a Proxy.
         */
        public static IMqttReadyHandler asInterface(IBinder iBinder)
        {
            if(iBinder == null)
            {
                return null;
            }

            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if(iInterface != null && iInterface instanceof IMqttReadyHandler)
            {
                return (IMqttReadyHandler) iInterface;
            }

            return new Proxy(iBinder);
        }

        @Override
        public IBinder asBinder()
        {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            switch(code)
            {
                case INTERFACE_TRANSACTION:
                {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }

                case TRANSACTION_onMqttReady:
                {
                    data.enforceInterface(DESCRIPTOR);

                    // The reply carries only the no-exception status, which the Proxy's
                    // readException consumes. The call is two-way, so the Proxy waits until
                    // onMqttReady returns.
                    this.onMqttReady();

                    reply.writeNoException();
                    return true;
                }
            }

            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IMqttReadyHandler
        {
            private IBinder mRemote;

            /**
             * Shared across all Proxy instances of this handler type; it stays null until
             * setDefaultImpl stores a value.
             */
            public static IMqttReadyHandler sDefaultImpl;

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
                return DESCRIPTOR;
            }

            @Override
            public void onMqttReady() throws RemoteException
            {
                // Both parcels are recycled in the finally block on every path, including when
                // readException rethrows.
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);

                    // Flags 0 blocks until the remote handler finishes. If transact returns false
                    // and a default is registered, the notification goes to sDefaultImpl and the
                    // reply is not read.
                    boolean success = this.mRemote.transact(Stub.TRANSACTION_onMqttReady, data, reply, 0);
                    if(success || getDefaultImpl() == null)
                    {
                        reply.readException();
                        return;
                    }

                    sDefaultImpl.onMqttReady();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Accepts a default once: the first non-null impl is stored and true is returned. Every
         * later call throws IllegalStateException, and null before any is stored returns false.
         */
        public static boolean setDefaultImpl(IMqttReadyHandler impl)
        {
            if(Proxy.sDefaultImpl == null && impl != null)
            {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            else if(Proxy.sDefaultImpl != null)
            {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }

            return false;
        }

        public static IMqttReadyHandler getDefaultImpl()
        {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * Does nothing on onMqttReady and returns null from asBinder, so it performs no IPC.
     */
    class Default implements IMqttReadyHandler
    {
        @Override
        public IBinder asBinder()
        {
            return null;
        }

        @Override
        public void onMqttReady() throws RemoteException
        {

        }
    }
}
