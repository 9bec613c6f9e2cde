/*
 * Binder interface through which a client gets the MQTT connection and the sequence number
 * provider from the core service across processes. Stub is the service side: onTransact decodes
 * each transaction code and calls the matching abstract getter. Proxy is the client side: it sends
 * the same code and turns the returned binder back into an interface. asInterface chooses between
 * them, giving the local Stub itself when the binder is in this process and a Proxy otherwise.
 * Both sides must agree on DESCRIPTOR and on the transaction codes.
 */
package com.prireria.mqttinterface;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The binder the core MQTT service returns when bound: its connection and its sequence numbers.
 */
public interface IMqttService extends IInterface
{
    public IMqttConnection getMqttConnection() throws RemoteException;

    public IMqttSequenceNumberProvider getMqttSequenceNumberProvider() throws RemoteException;

    public static abstract class Stub extends Binder implements IMqttService
    {
        /**
         * Proxy and onTransact must use the same numbers; renumbering one side makes calls from
         * the other process reach the wrong method.
         */
        static final int TRANSACTION_getMqttConnection = 1;
        static final int TRANSACTION_getMqttSequenceNumberProvider = 2;

        /**
         * Written as the interface token by Proxy and checked by enforceInterface;
         * queryLocalInterface also matches on it.
         */
        private static final String DESCRIPTOR = "com.prireria.mqttinterface.IMqttService";

        public Stub()
        {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IMqttService asInterface(IBinder iBinder)
        {
            if(iBinder == null)
            {
                return null;
            }

            // Non-null only for a binder in this process that was attached with this descriptor,
            // so calls then go straight to the object without parcelling.
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if(iInterface != null && iInterface instanceof IMqttService)
            {
                return (IMqttService) iInterface;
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
                // The platform's own code for asking a binder for its descriptor.
                case INTERFACE_TRANSACTION:
                {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }

                case TRANSACTION_getMqttConnection:
                {
                    data.enforceInterface(DESCRIPTOR);
                    final IMqttConnection connection = this.getMqttConnection();
                    reply.writeNoException();
                    // A null getter result goes over as a null binder, and asInterface on the
                    // client side turns that back into null.
                    reply.writeStrongBinder(connection != null ? connection.asBinder() : null);
                    return true;
                }
                case TRANSACTION_getMqttSequenceNumberProvider:
                {
                    data.enforceInterface(DESCRIPTOR);
                    final IMqttSequenceNumberProvider provider = this.getMqttSequenceNumberProvider();
                    reply.writeNoException();
                    reply.writeStrongBinder(provider != null ? provider.asBinder() : null);
                    return true;
                }
            }

            // Codes not handled here go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IMqttService
        {
            private IBinder mRemote;

            Proxy(IBinder remote)
            {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder()
            {
                return mRemote;
            }

            @Override
            public IMqttConnection getMqttConnection() throws RemoteException
            {
                return IMqttConnection.Stub.asInterface(call(TRANSACTION_getMqttConnection));
            }

            @Override
            public IMqttSequenceNumberProvider getMqttSequenceNumberProvider() throws RemoteException
            {
                return IMqttSequenceNumberProvider.Stub.asInterface(call(TRANSACTION_getMqttSequenceNumberProvider));
            }

            /**
             * Serves both getters, since neither sends arguments and each returns one binder. It
             * writes only the interface token, blocks until the reply arrives (flags 0), rethrows
             * a remote exception through readException, and recycles both parcels in finally, even
             * when the call fails.
             */
            private IBinder call(int code) throws RemoteException
            {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply.readStrongBinder();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
