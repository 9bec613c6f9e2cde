/*
 * Defines a Binder IPC call that returns a long from the serving side's getNextSequenceNumber. A
 * caller wraps the binder with Stub.asInterface, getting the local provider or a Proxy. The Proxy
 * sends only the interface token, then reads the exception status followed by the long.
 * Stub.onTransact checks the token, calls the subclass and writes the same two items in the same
 * order. If transact returns false and a default was registered, the Proxy asks that default
 * instead.
 */
package com.prireria.mqttinterface;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMqttSequenceNumberProvider extends IInterface
{
    public long getNextSequenceNumber() throws RemoteException;
    public static abstract class Stub extends Binder implements IMqttSequenceNumberProvider
    {
        /**
         * The Proxy sends this code and onTransact switches on it, so both sides must keep the
         * same value.
         */
        static final int TRANSACTION_getNextSequenceNumber = 1;

        private static final String DESCRIPTOR = "com.prireria.mqttinterface.IMqttSequenceNumberProvider";

        public Stub()
        {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder whose local interface is an
         * IMqttSequenceNumberProvider is returned as is. Any other binder gets a new Proxy.
         */
        public static IMqttSequenceNumberProvider asInterface(IBinder iBinder)
        {
            if(iBinder == null)
            {
                return null;
            }

            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if(iInterface != null && iInterface instanceof IMqttSequenceNumberProvider)
            {
                return (IMqttSequenceNumberProvider) iInterface;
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

                case TRANSACTION_getNextSequenceNumber:
                {
                    data.enforceInterface(DESCRIPTOR);

                    // The status is written before the long, matching the Proxy's readException
                    // then readLong. Swapping the order would misread the reply.
                    final long result = this.getNextSequenceNumber();

                    reply.writeNoException();

                    reply.writeLong(result);
                    return true;
                }
            }

            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IMqttSequenceNumberProvider
        {
            private IBinder mRemote;

            /**
             * Shared by every Proxy of this interface in the process; it stays null until
             * setDefaultImpl stores a value.
             */
            public static IMqttSequenceNumberProvider sDefaultImpl;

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
            public long getNextSequenceNumber() throws RemoteException
            {
                // Both parcels are taken from the pool and returned in the finally block, whether
                // the call returns or throws.
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);

                    // Flags 0 makes the call block until the value is written. If transact returns
                    // false and a default is registered, the value comes from sDefaultImpl instead
                    // of the reply.
                    boolean success = this.mRemote.transact(Stub.TRANSACTION_getNextSequenceNumber, data, reply, 0);
                    if(success || getDefaultImpl() == null)
                    {
                        reply.readException();
                        // Reached when the call was handled, or when it failed with no default
                        // set. In the failed case the long is still read from the reply.
                        return reply.readLong();
                    }

                    return sDefaultImpl.getNextSequenceNumber();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Stores the first non-null impl and returns true. Any later call throws
         * IllegalStateException, and null before anything is stored returns false without change.
         */
        public static boolean setDefaultImpl(IMqttSequenceNumberProvider impl)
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

        public static IMqttSequenceNumberProvider getDefaultImpl()
        {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * Does no IPC: asBinder returns null and getNextSequenceNumber returns 0, so a caller cannot
     * tell that 0 from a real provider's 0.
     */
    class Default implements IMqttSequenceNumberProvider
    {
        @Override
        public IBinder asBinder()
        {
            return null;
        }

        @Override
        public long getNextSequenceNumber() throws RemoteException
        {
            return 0;
        }
    }
}
