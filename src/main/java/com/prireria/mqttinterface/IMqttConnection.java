/*
 * Defines a Binder IPC contract for starting a messaging session. The caller hands over an
 * ITopicUpdateHandler, optionally an IMqttReadyHandler, and a boolean flag, and gets back an
 * IMessagingClient. The handlers travel as binders, so the serving side receives objects it can
 * call back through. The returned client is likewise a binder, wrapped by
 * IMessagingClient.Stub.asInterface. Stub.onTransact unpacks the arguments in the order the Proxy
 * packs them and calls the implementing subclass. The Proxy falls back to a registered default
 * when transact returns false.
 */
package com.prireria.mqttinterface;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMqttConnection extends IInterface
{
    public IMessagingClient start(ITopicUpdateHandler topicUpdateHandler, boolean useCellularTwoStep) throws RemoteException;

    public IMessagingClient startWithReadyHandler(ITopicUpdateHandler topicUpdateHandler, IMqttReadyHandler readyHandler, boolean useCellularTwoStep) throws RemoteException;
    public static abstract class Stub extends Binder implements IMqttConnection
    {
        /**
         * The Proxy and onTransact must agree on these codes; changing one side alone would route
         * start calls to the wrong operation.
         */
        static final int TRANSACTION_start = 1;
        static final int TRANSACTION_startWithReadyHandler = 2;

        /**
         * Written at the head of each request and checked by enforceInterface. It is also the
         * answer to INTERFACE_TRANSACTION queries.
         */
        private static final String DESCRIPTOR = "com.prireria.mqttinterface.IMqttConnection";

        public Stub()
        {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder whose local interface is an IMqttConnection is
         * returned as is. Any other binder gets a new Proxy.
         */
        public static IMqttConnection asInterface(IBinder iBinder)
        {
            if(iBinder == null)
            {
                return null;
            }

            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if(iInterface != null && iInterface instanceof IMqttConnection)
            {
                return (IMqttConnection) iInterface;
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

                case TRANSACTION_start:
                {
                    data.enforceInterface(DESCRIPTOR);

                    // A null binder from the caller arrives as a null handler, because asInterface
                    // returns null for null.
                    final ITopicUpdateHandler topicUpdateHandler = ITopicUpdateHandler.Stub.asInterface(data.readStrongBinder());
                    // Booleans cross as ints: the Proxy writes 1 or 0, and any nonzero value reads
                    // as true.
                    final boolean useCellularTwoStep = data.readInt() != 0;

                    final IMessagingClient client = this.start(topicUpdateHandler, useCellularTwoStep);

                    reply.writeNoException();

                    // A null client is sent as a null binder, and the Proxy then returns null to
                    // its caller.
                    reply.writeStrongBinder(client != null ? client.asBinder() : null);
                    return true;
                }
                case TRANSACTION_startWithReadyHandler:
                {
                    data.enforceInterface(DESCRIPTOR);

                    // The read order is topic handler, then ready handler, then flag. It must
                    // match the write order in the Proxy's startWithReadyHandler.
                    final ITopicUpdateHandler topicUpdateHandler = ITopicUpdateHandler.Stub.asInterface(data.readStrongBinder());
                    final IMqttReadyHandler readyHandler = IMqttReadyHandler.Stub.asInterface(data.readStrongBinder());
                    final boolean useCellularTwoStep = data.readInt() != 0;

                    final IMessagingClient client = this.startWithReadyHandler(topicUpdateHandler, readyHandler, useCellularTwoStep);

                    reply.writeNoException();

                    reply.writeStrongBinder(client != null ? client.asBinder() : null);
                    return true;
                }
            }

            // Codes not handled above go to Binder.onTransact, which is where a Proxy's false
            // transact result comes from.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IMqttConnection
        {
            private IBinder mRemote;

            /**
             * Shared by all Proxy instances in the process; it stays null until setDefaultImpl
             * stores a value.
             */
            public static IMqttConnection sDefaultImpl;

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
            public IMessagingClient start(ITopicUpdateHandler topicUpdateHandler, boolean useCellularTwoStep) throws RemoteException
            {
                // Both parcels are taken from the pool and recycled in the finally block, whether
                // the call returns or throws.
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);

                    // Each handler is sent as its binder so the far side can call back into this
                    // process; null is sent as a null binder.
                    data.writeStrongBinder(topicUpdateHandler != null ? topicUpdateHandler.asBinder() : null);
                    data.writeInt(useCellularTwoStep ? 1 : 0);

                    // If transact returns false and a default is registered, the reply is skipped
                    // and sDefaultImpl.start handles the call. With no default, the reply is read
                    // whatever transact returned.
                    boolean success = this.mRemote.transact(Stub.TRANSACTION_start, data, reply, 0);
                    if(success || getDefaultImpl() == null)
                    {
                        reply.readException();
                        // The returned binder goes through IMessagingClient.Stub.asInterface. That
                        // gives the object itself if the client lives in this process, or a Proxy
                        // otherwise.
                        return IMessagingClient.Stub.asInterface(reply.readStrongBinder());
                    }

                    return sDefaultImpl.start(topicUpdateHandler, useCellularTwoStep);
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IMessagingClient startWithReadyHandler(ITopicUpdateHandler topicUpdateHandler, IMqttReadyHandler readyHandler, boolean useCellularTwoStep) throws RemoteException
            {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);

                    data.writeStrongBinder(topicUpdateHandler != null ? topicUpdateHandler.asBinder() : null);
                    data.writeStrongBinder(readyHandler != null ? readyHandler.asBinder() : null);
                    data.writeInt(useCellularTwoStep ? 1 : 0);

                    // Same fallback rule as start, with the ready handler sent as a second binder
                    // before the flag.
                    boolean success = this.mRemote.transact(Stub.TRANSACTION_startWithReadyHandler, data, reply, 0);
                    if(success || getDefaultImpl() == null)
                    {
                        reply.readException();
                        return IMessagingClient.Stub.asInterface(reply.readStrongBinder());
                    }

                    return sDefaultImpl.startWithReadyHandler(topicUpdateHandler, readyHandler, useCellularTwoStep);
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Stores the first non-null impl and returns true. Any call after one is stored throws
         * IllegalStateException, and null before that returns false.
         */
        public static boolean setDefaultImpl(IMqttConnection impl)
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

        public static IMqttConnection getDefaultImpl()
        {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * Does no IPC: asBinder and both start methods return null.
     */
    class Default implements IMqttConnection
    {
        @Override
        public IBinder asBinder()
        {
            return null;
        }

        @Override
        public IMessagingClient start(ITopicUpdateHandler topicUpdateHandler, boolean useCellularTwoStep) throws RemoteException
        {
            return null;
        }

        @Override
        public IMessagingClient startWithReadyHandler(ITopicUpdateHandler topicUpdateHandler, IMqttReadyHandler readyHandler, boolean useCellularTwoStep) throws RemoteException
        {
            return null;
        }
    }
}
