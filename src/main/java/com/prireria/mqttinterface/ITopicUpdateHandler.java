/*
 * Callback binder that the core MQTT service calls with each message received on a subscribed
 * topic. Stub is the application's side: onTransact reads the topic and the message and calls
 * topicUpdate. Proxy is the service's side: it writes them in the same order. asInterface gives
 * the local Stub when the binder is in this process and a Proxy otherwise.
 */
package com.prireria.mqttinterface;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder the application hands to IMqttConnection.start; the core MQTT service calls it with each
 * message received on a subscribed topic.
 */
public interface ITopicUpdateHandler extends IInterface
{
    public void topicUpdate(String topic, MqttMessage message) throws RemoteException;

    public static abstract class Stub extends Binder implements ITopicUpdateHandler
    {
        static final int TRANSACTION_topicUpdate = 1;

        /**
         * Written by Proxy as the interface token and checked by enforceInterface;
         * queryLocalInterface matches on it too.
         */
        private static final String DESCRIPTOR = "com.prireria.mqttinterface.ITopicUpdateHandler";

        public Stub()
        {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ITopicUpdateHandler asInterface(IBinder iBinder)
        {
            if(iBinder == null)
            {
                return null;
            }

            // Non-null only when the handler lives in this process, so the call then reaches it
            // directly without parcelling.
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if(iInterface != null && iInterface instanceof ITopicUpdateHandler)
            {
                return (ITopicUpdateHandler) iInterface;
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

                case TRANSACTION_topicUpdate:
                {
                    data.enforceInterface(DESCRIPTOR);
                    final String topic = data.readString();
                    // A leading int marks whether a message follows: 0 reads as a null message,
                    // and any other value means a parcelled MqttMessage comes next. This must
                    // match the flag Proxy writes.
                    final MqttMessage message = data.readInt() != 0 ? MqttMessage.CREATOR.createFromParcel(data) : null;
                    // For a call from another process this runs on a binder thread, not on the
                    // main thread.
                    this.topicUpdate(topic, message);
                    // Sent after topicUpdate returns, so a caller waiting on the reply waits for
                    // the handler to finish.
                    reply.writeNoException();
                    return true;
                }
            }

            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ITopicUpdateHandler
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
            public void topicUpdate(String topic, MqttMessage message) throws RemoteException
            {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(topic);
                    // Writes 1 before a message and 0 for null, the flag onTransact reads before
                    // it decodes the message.
                    if(message != null)
                    {
                        data.writeInt(1);
                        message.writeToParcel(data, 0);
                    }
                    else
                    {
                        data.writeInt(0);
                    }
                    // Flags 0 make this a two-way call, so the service's thread blocks until the
                    // handler in the application returns.
                    this.mRemote.transact(Stub.TRANSACTION_topicUpdate, data, reply, 0);
                    reply.readException();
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
