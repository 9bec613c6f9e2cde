/*
 * Binder contract for committing a reset in another process, with the outcome reported back later
 * through an ITransportedResultListener instead of a return value. A caller wraps an IBinder with
 * Stub.asInterface, which returns the local object when one is registered in the same process and
 * otherwise a Proxy that marshals the listener's binder into a transaction. On the service side,
 * Stub.onTransact checks the interface token, turns the binder back into a listener and dispatches
 * to commit. A default implementation can be set once per process to handle calls the remote side
 * does not recognize.
 */
package com.prireria.touch.updaterinterface;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.prireria.aidlutils.ITransportedResultListener;

/**
 * Callback that provides programmatic session management for the reset of Touch Platform components.
 */
public interface IResetSession extends IInterface
{
    /**
     * Commits the reset, reporting the outcome through the given listener.
     *
     * @param listener listener receiving the result
     * @throws RemoteException
     */
    void commit(final ITransportedResultListener listener) throws RemoteException;

    public static abstract class Stub extends Binder implements IResetSession
    {
        /**
         * Interface token that the proxy writes and onTransact checks; both processes must use the
         * same string or enforceInterface rejects the call.
         */
        private static final String DESCRIPTOR = "com.prireria.touch.updaterinterface.IResetSession";

        /**
         * Wire code for commit; it must stay the same in both processes, so it cannot be
         * renumbered without breaking older peers.
         */
        static final int TRANSACTION_commit = (IBinder.FIRST_CALL_TRANSACTION + 0);

        public Stub()
        {
            // Registering this object under the descriptor lets queryLocalInterface in asInterface
            // hand it back directly to same-process callers, skipping parceling.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IResetSession asInterface(IBinder iBinder)
        {
            if (iBinder == null)
            {
                return null;
            }
            // A non-null result means the binder lives in this process; the instanceof check
            // guards against a different interface registered under this descriptor.
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof IResetSession)
            {
                return (IResetSession) iInterface;
            }
            // Remote binder: every call goes through a Proxy transaction.
            return new Proxy(iBinder);
        }

        @Override public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            switch (code)
            {
                case TRANSACTION_commit:
                    data.enforceInterface(DESCRIPTOR);
                    // The listener travels as a strong binder and is turned back into a callable
                    // listener object here.
                    commit(ITransportedResultListener.Stub.asInterface(data.readStrongBinder()));
                    // Writing the no-exception header is what lets the proxy's readException
                    // return normally.
                    reply.writeNoException();
                    return true;
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
            }
            // Unhandled codes go to Binder, which returns false, so the proxy's transact reports
            // the method as unsupported.
            return super.onTransact(code, data, reply, flags);
        }

        public static boolean setDefaultImpl(IResetSession impl)
        {
            // The default can be set only once per process; a second call throws even with null,
            // while a first call with null returns false and leaves it unset.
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

        public static IResetSession getDefaultImpl()
        {
            return Proxy.sDefaultImpl;
        }

        @Override public IBinder asBinder()
        {
            return this;
        }

        private static class Proxy implements IResetSession
        {
            private IBinder mRemote;
            /**
             * Static, so it is shared by every proxy of this interface in the process.
             */
            public static IResetSession sDefaultImpl;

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

            @Override public void commit(final ITransportedResultListener listener) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder((listener != null ? listener.asBinder() : null));
                    // Flags 0 make the call synchronous, blocking until the remote side returns;
                    // false means the remote did not handle this code.
                    boolean methodSupported = mRemote.transact(TRANSACTION_commit, data, reply, 0);
                    if (!methodSupported && getDefaultImpl() != null)
                    {
                        getDefaultImpl().commit(listener);
                        return;
                    }
                    // Rethrows an exception the remote side recorded in the reply header.
                    reply.readException();
                }
                finally
                {
                    // Obtained parcels come from a pool; recycling in finally returns them even
                    // when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * No-op implementation: commit never calls the listener and asBinder returns null.
     */
    public static class Default implements IResetSession
    {
        @Override public void commit(final ITransportedResultListener listener) throws RemoteException
        {
        }

        @Override public IBinder asBinder()
        {
            return null;
        }
    }
}
