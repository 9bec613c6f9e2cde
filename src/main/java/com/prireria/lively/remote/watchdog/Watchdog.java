/*
 * Defines a one-method Binder interface for registering a component together with a binder, in the
 * form AIDL generates. A caller gets a Watchdog from Stub.asInterface. A binder that lives in the
 * same process is returned as is. Any other binder is wrapped in a Proxy, which writes register's
 * arguments into a Parcel and sends them with transact. On the receiving side Stub.onTransact
 * checks the interface token, reads the same fields in the same order and calls the concrete
 * register. _Parcel writes the component as a presence flag followed by its fields, so a null
 * component arrives as null.
 */
package com.prireria.lively.remote.watchdog;

import android.content.ComponentName;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Watchdog remoted interface
 */
public interface Watchdog extends android.os.IInterface {
    /**
     * The descriptor name of the watchdog remoted interface
     */
    String DESCRIPTOR = "com.prireria.lively.remote.watchdog.Watchdog";

    /**
     * Register a component to be watched through the given binder
     */
    void register(ComponentName component, IBinder binder) throws RemoteException;

    /**
     * Base interface implementation
     */
    class Default implements Watchdog {
        @Override
        public void register(ComponentName component, IBinder binder) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    /**
     * Stub class used for remoted services
     */
    abstract class Stub extends android.os.Binder implements Watchdog {
        /**
         * register uses the first user transaction code, and Proxy and onTransact must agree on
         * this value for the call to be dispatched.
         */
        static final int TRANSACTION_register = IBinder.FIRST_CALL_TRANSACTION;

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            // Attaching the interface lets queryLocalInterface in asInterface hand back this
            // object to callers in the same process, so those calls skip Parcel marshalling.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an android.os.IBinder object into an com.prireria.lively.remote.watchdog.Watchdog interface, generating a proxy if needed.
         */
        public static Watchdog asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // queryLocalInterface returns a local object only when obj was attached under
            // DESCRIPTOR in this process; otherwise the result is null and the binder gets a
            // Proxy.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof Watchdog) {
                return ((Watchdog) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            // Only user transaction codes carry the token that Proxy writes first, so the token is
            // checked only in that range; system codes such as INTERFACE_TRANSACTION arrive
            // without one.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case IBinder.INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_register: {
                    // Reads must mirror Proxy.register's write order: the flag and component
                    // first, then the strong binder.
                    ComponentName _arg0 = _Parcel.readTypedObject(data, ComponentName.CREATOR);
                    android.os.IBinder _arg1;
                    _arg1 = data.readStrongBinder();
                    this.register(_arg0, _arg1);
                    // Writes the success marker that Proxy's readException consumes before
                    // returning normally.
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Codes this interface does not define are left to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Client-side wrapper that holds the remote binder and turns each register call into a
         * blocking transact.
         */
        private static class Proxy implements Watchdog {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void register(ComponentName component, android.os.IBinder binder) throws android.os.RemoteException {
                // Both parcels come from the pool and are recycled in finally, even when transact
                // or readException throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _Parcel.writeTypedObject(_data, component, 0);
                    _data.writeStrongBinder(binder);
                    // Flags 0 make this a two-way call, which blocks until the remote onTransact
                    // has filled _reply.
                    mRemote.transact(Stub.TRANSACTION_register, _data, _reply, 0);
                    // Rethrows an exception that the remote side wrote into the reply; it returns
                    // normally after writeNoException.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    class _Parcel {
        private static <T> T readTypedObject(Parcel parcel, Parcelable.Creator<T> creator) {
            T object = null;
            // A leading int of 0 means null and any other value means fields follow;
            // writeTypedObject writes 1 for a present value, so the two stay in step.
            if (0 != parcel.readInt()) {
                object = creator.createFromParcel(parcel);
            }
            return object;
        }

        private static <T extends Parcelable> void writeTypedObject(Parcel out, T value, int flags) {
            if (null != value) {
                out.writeInt(1);
                value.writeToParcel(out, flags);
            } else {
                out.writeInt(0);
            }
        }
    }
}
