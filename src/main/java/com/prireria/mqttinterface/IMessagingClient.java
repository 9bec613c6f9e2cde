/*
 * Defines a Binder IPC contract for publishing to, subscribing to and unsubscribing from topics,
 * where each call returns an IBooleanFuture handle for its later outcome. A caller wraps a
 * received IBinder with Stub.asInterface. That gives the object itself when it lives in this
 * process, or a Proxy otherwise. The Proxy writes the interface token and the arguments into a
 * Parcel and calls transact with a transaction code. On the serving side, Stub.onTransact reads
 * them back in the same order and dispatches to the implementing subclass, and the future returns
 * as a binder. If transact returns false and a default was registered with setDefaultImpl, the
 * Proxy calls that default instead.
 */
package com.prireria.mqttinterface;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.prireria.persistentstorage.futures.IBooleanFuture;

public interface IMessagingClient extends IInterface
{
    public IBooleanFuture publish(String topic, MqttMessage message) throws RemoteException;

    public IBooleanFuture subscribe(String topic, QualityOfService qualityOfService) throws RemoteException;

    public IBooleanFuture unsubscribe(String topic) throws RemoteException;
    /**
     * The serving side subclasses this and implements the three operations. Because the
     * constructor attaches the object to itself, asInterface returns it directly to callers in the
     * same process.
     */
    public static abstract class Stub extends Binder implements IMessagingClient
    {
        /**
         * Both sides must use the same codes: the Proxy sends them and onTransact switches on
         * them, so changing one side alone sends calls to the wrong operation.
         */
        static final int TRANSACTION_publish = 1;
        static final int TRANSACTION_subscribe = 2;
        static final int TRANSACTION_unsubscribe = 3;

        /**
         * The Proxy writes this token first into every request, and enforceInterface checks it on
         * receipt. It is also the answer to an INTERFACE_TRANSACTION query.
         */
        private static final String DESCRIPTOR = "com.prireria.mqttinterface.IMessagingClient";

        public Stub()
        {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder whose local interface is an IMessagingClient gives
         * that object, so calls skip marshalling entirely. Any other binder gets a new Proxy.
         */
        public static IMessagingClient asInterface(IBinder iBinder)
        {
            if(iBinder == null)
            {
                return null;
            }

            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if(iInterface != null && iInterface instanceof IMessagingClient)
            {
                return (IMessagingClient) iInterface;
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
            // Codes not listed here go to Binder.onTransact. A false result from that is what lets
            // a Proxy fall back to its default implementation.
            switch(code)
            {
                case INTERFACE_TRANSACTION:
                {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }

                case TRANSACTION_publish:
                {
                    data.enforceInterface(DESCRIPTOR);

                    final String topic = data.readString();

                    final MqttMessage message;
                    // A leading int says whether a message follows. 0 means the caller passed
                    // null; any nonzero value means the MqttMessage CREATOR reads the rest. The
                    // Proxy writes 1 or 0 to match.
                    int tmpInt = data.readInt();
                    if(tmpInt != 0)
                    {
                        message = MqttMessage.CREATOR.createFromParcel(data);
                    }
                    else
                    {
                        message = null;
                    }

                    final IBooleanFuture future = this.publish(topic, message);

                    // The status is written before the result so that the Proxy's readException
                    // consumes it first. A null future is sent as a null binder and comes back as
                    // null.
                    reply.writeNoException();

                    reply.writeStrongBinder(future != null ? future.asBinder() : null);
                    return true;
                }
                case TRANSACTION_subscribe:
                {
                    data.enforceInterface(DESCRIPTOR);

                    final String topic = data.readString();

                    final QualityOfService qualityOfService;
                    // Uses the same null-marker scheme as publish, with the QualityOfService
                    // creator reading the value.
                    int tmpInt = data.readInt();
                    if(tmpInt != 0)
                    {
                        qualityOfService = QualityOfService.CREATOR.createFromParcel(data);
                    }
                    else
                    {
                        qualityOfService = null;
                    }

                    final IBooleanFuture future = this.subscribe(topic, qualityOfService);

                    reply.writeNoException();

                    reply.writeStrongBinder(future != null ? future.asBinder() : null);
                    return true;
                }
                case TRANSACTION_unsubscribe:
                {
                    data.enforceInterface(DESCRIPTOR);

                    final String topic = data.readString();

                    // Only the topic string follows the token, so no null marker is read for this
                    // call.
                    final IBooleanFuture future = this.unsubscribe(topic);

                    reply.writeNoException();

                    reply.writeStrongBinder(future != null ? future.asBinder() : null);
                    return true;
                }
            }

            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IMessagingClient
        {
            private IBinder mRemote;

            /**
             * Shared by every Proxy of this interface in the process. It stays null until
             * Stub.setDefaultImpl stores a value.
             */
            public static IMessagingClient sDefaultImpl;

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
            public IBooleanFuture publish(String topic, MqttMessage message) throws RemoteException
            {
                // Both parcels come from the pool and are recycled in the finally block on every
                // path, including when transact or readException throws.
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);

                    data.writeString(topic);

                    if(message != null)
                    {
                        data.writeInt(1);
                        message.writeToParcel(data, 0);
                    }
                    else
                    {
                        data.writeInt(0);
                    }

                    // Flags 0 makes this a blocking two-way call. If transact returns false and a
                    // default is registered, the reply is not read and sDefaultImpl receives the
                    // same arguments. With no default, the reply is read even after a false
                    // return.
                    boolean success = this.mRemote.transact(Stub.TRANSACTION_publish, data, reply, 0);
                    if (success || getDefaultImpl() == null)
                    {
                        // Rethrows any exception the remote side reported in the reply. Otherwise
                        // the returned binder is wrapped as an IBooleanFuture, or null if none was
                        // sent.
                        reply.readException();
                        return IBooleanFuture.Stub.asInterface(reply.readStrongBinder());
                    }
                    return sDefaultImpl.publish(topic, message);
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBooleanFuture subscribe(String topic, QualityOfService qualityOfService) throws RemoteException
            {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);

                    data.writeString(topic);

                    if(qualityOfService != null)
                    {
                        data.writeInt(1);
                        qualityOfService.writeToParcel(data, 0);
                    }
                    else
                    {
                        data.writeInt(0);
                    }

                    // Same fallback rule as publish: a false return with a registered default goes
                    // to sDefaultImpl.subscribe.
                    boolean success = this.mRemote.transact(Stub.TRANSACTION_subscribe, data, reply, 0);
                    if(success || getDefaultImpl() == null)
                    {
                        reply.readException();
                        return IBooleanFuture.Stub.asInterface(reply.readStrongBinder());
                    }

                    return sDefaultImpl.subscribe(topic, qualityOfService);
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBooleanFuture unsubscribe(String topic) throws RemoteException
            {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);

                    data.writeString(topic);

                    boolean success = this.mRemote.transact(Stub.TRANSACTION_unsubscribe, data, reply, 0);
                    if(success || getDefaultImpl() == null)
                    {
                        reply.readException();
                        return IBooleanFuture.Stub.asInterface(reply.readStrongBinder());
                    }

                    return sDefaultImpl.unsubscribe(topic);
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Stores the first non-null impl and returns true. Once one is stored, every further call
         * throws IllegalStateException, even a call passing null. Passing null before anything is
         * stored returns false and changes nothing.
         */
        public static boolean setDefaultImpl(IMessagingClient impl)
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

        public static IMessagingClient getDefaultImpl()
        {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * Does no IPC: asBinder and all three operations return null.
     */
    class Default implements IMessagingClient
    {
        @Override
        public IBinder asBinder()
        {
            return null;
        }

        @Override
        public IBooleanFuture publish(String topic, MqttMessage message) throws RemoteException
        {
            return null;
        }

        @Override
        public IBooleanFuture subscribe(String topic, QualityOfService qualityOfService) throws RemoteException
        {
            return null;
        }

        @Override
        public IBooleanFuture unsubscribe(String topic) throws RemoteException
        {
            return null;
        }
    }
}
