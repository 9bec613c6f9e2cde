/*
 * Defines a Binder interface for exchanging named blobs of bytes across processes. It has calls
 * that take a blob name and data to start, extend and finish a blob, a commit call and a hasBackup
 * query, plus restoreBlobChunk, which has the remote side fill a caller-sized buffer that is then
 * copied back. Stub turns incoming transactions into calls on a local implementation, and Proxy
 * packs calls into Parcels for a remote one. Both must agree on transaction codes and on the order
 * of fields in each Parcel. Every call also carries a result listener binder that is handed
 * through unchanged, and Default implements every call as a no-op.
 */
package com.prireria.touch.updaterinterface;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.prireria.aidlutils.ITransportedResultListener;

public interface IBackupSession extends IInterface {
    void startBlob(String blobName, ITransportedResultListener resultListener) throws RemoteException;

    /**
     * Proxy sends the whole array with its own length prefix and then this int, so the int reaches
     * the implementation unchanged and is never used to trim the array in transit.
     */
    void addBlobChunk(String blobName, byte[] blobData, int blobDataLength, ITransportedResultListener resultListener) throws RemoteException;

    /**
     * The array is sent whole, as in addBlobChunk, but with no separate int.
     */
    void finishBlob(String blobName, byte[] blobData, ITransportedResultListener resultListener) throws RemoteException;

    void commit(ITransportedResultListener resultListener) throws RemoteException;

    /**
     * Proxy sends this String and Stub reads it back unchanged; Default ignores it and returns
     * false.
     */
    boolean hasBackup(String unused, ITransportedResultListener resultListener) throws RemoteException;

    /**
     * Only the length of blobData crosses to the remote side, never its contents. The remote side
     * fills a fresh array of that length and Proxy copies the result into blobData, so the
     * caller's array acts as the output buffer. The returned int comes from the remote
     * implementation.
     */
    int restoreBlobChunk(String blobName, byte[] blobData, ITransportedResultListener resultListener) throws RemoteException;

    abstract class Stub extends Binder implements IBackupSession {

        /**
         * Every Proxy call writes this as its interface token and onTransact checks it with
         * enforceInterface, so both ends must use the identical string or every call is rejected.
         */
        private static final String DESCRIPTOR = "com.prireria.touch.updaterinterface.IBackupSession";

        /**
         * These codes pair each Proxy method with its onTransact case, so renumbering only one
         * side would send calls to the wrong method; 1 equals IBinder.FIRST_CALL_TRANSACTION.
         */
        static final int TRANSACTION_startBlob = 1;
        static final int TRANSACTION_addBlobChunk = 2;
        static final int TRANSACTION_finishBlob = 3;
        static final int TRANSACTION_commit = 4;
        static final int TRANSACTION_hasBackup = 5;
        static final int TRANSACTION_restoreBlobChunk = 6;

        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface in asInterface
            // return it directly when caller and implementation share a process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder and the object itself when the binder is a local Stub of
         * this interface. Any other binder is wrapped in a Proxy that forwards each call through
         * transact.
         */
        public static IBackupSession asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                return (IBackupSession) (((iin != null) && (iin instanceof IBackupSession)) ? iin : new Proxy(obj));
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Each case reads its fields in exactly the order the matching Proxy method wrote
            // them; reading in any other order would misread the Parcel.
            switch (code) {
                // Answers the framework's descriptor query so a remote caller can learn which
                // interface this binder implements.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_startBlob: {
                    // Throws before any argument is read if the Parcel's token is not DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    startBlob(data.readString(), ITransportedResultListener.Stub.asInterface(data.readStrongBinder()));
                    // Marks the reply as successful; Proxy checks this status with readException
                    // before reading anything else.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_addBlobChunk: {
                    data.enforceInterface(DESCRIPTOR);
                    // Fields are read as string, array, int and then binder, the order in which
                    // Proxy.addBlobChunk writes them.
                    addBlobChunk(data.readString(), data.createByteArray(), data.readInt(), ITransportedResultListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_finishBlob: {
                    data.enforceInterface(DESCRIPTOR);
                    finishBlob(data.readString(), data.createByteArray(), ITransportedResultListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_commit: {
                    data.enforceInterface(DESCRIPTOR);
                    commit(ITransportedResultListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_hasBackup: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = hasBackup(data.readString(), com.prireria.aidlutils.ITransportedResultListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    // The boolean travels as an int: 1 for true and 0 for false.
                    reply.writeInt((_result ? 1 : 0));
                    return true;
                }
                case TRANSACTION_restoreBlobChunk: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] restoredBlobData;
                    String blobName = data.readString();

                    // Only a length arrives here, never bytes. Any negative length means the
                    // caller passed null; otherwise a zeroed array of that size is made for the
                    // implementation to fill. For example, a 4096-byte caller buffer arrives as
                    // 4096 and becomes new byte[4096].
                    int bufferLength = data.readInt();
                    if (bufferLength < 0) {
                        restoredBlobData = null;
                    } else {
                        restoredBlobData = new byte[bufferLength];
                    }
                    int result = restoreBlobChunk(blobName, restoredBlobData, com.prireria.aidlutils.ITransportedResultListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    // The result int is written before the array because Proxy reads them in that
                    // order.
                    reply.writeInt(result);
                    // Sends back the array the implementation filled in place, with the length
                    // Stub allocated from the caller's buffer.
                    reply.writeByteArray(restoredBlobData);

                    return true;
                }
            }
            // Codes not handled above go to Binder's own handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Each method writes the token and its arguments, then calls transact with flags 0 so it
         * waits for the reply, and checks the reply with readException. When transact returns
         * false and a default implementation is registered, the call goes to that default instead.
         * Both Parcels are recycled in finally on every path, including the early returns.
         */
        private static class Proxy implements IBackupSession {

            /**
             * Shared by all Proxy instances and set at most once through Stub.setDefaultImpl.
             */
            public static IBackupSession sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void startBlob(String blobName, ITransportedResultListener listener) throws RemoteException {
                final Parcel sentData = Parcel.obtain();
                final Parcel replyData = Parcel.obtain();

                try {
                    sentData.writeInterfaceToken(DESCRIPTOR);
                    sentData.writeString(blobName);
                    sentData.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    // transact returns false when the remote side did not handle the code; only
                    // then, and only if a default is set, is the call rerouted to that default.
                    if (!mRemote.transact(TRANSACTION_startBlob, sentData, replyData, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().startBlob(blobName, listener);
                        return;
                    }
                    replyData.readException();
                } finally {
                    replyData.recycle();
                    sentData.recycle();
                }
            }

            @Override
            public void addBlobChunk(String blobName, byte[] blobData, int offset, ITransportedResultListener listener) throws RemoteException {
                final Parcel sentData = Parcel.obtain();
                final Parcel replyData = Parcel.obtain();

                try {
                    sentData.writeInterfaceToken(DESCRIPTOR);
                    sentData.writeString(blobName);
                    sentData.writeByteArray(blobData);
                    sentData.writeInt(offset);
                    sentData.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    if (!mRemote.transact(TRANSACTION_addBlobChunk, sentData, replyData, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().addBlobChunk(blobName, blobData, offset, listener);
                        return;
                    }
                    replyData.readException();
                } finally {
                    replyData.recycle();
                    sentData.recycle();
                }
            }

            @Override
            public void finishBlob(String blobName, byte[] blobData, ITransportedResultListener listener) throws RemoteException {
                final Parcel sentData = Parcel.obtain();
                final Parcel replyData = Parcel.obtain();

                try {
                    sentData.writeInterfaceToken(DESCRIPTOR);
                    sentData.writeString(blobName);
                    sentData.writeByteArray(blobData);
                    sentData.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    if (!mRemote.transact(TRANSACTION_finishBlob, sentData, replyData, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().finishBlob(blobName, blobData, listener);
                        return;
                    }
                    replyData.readException();
                } finally {
                    replyData.recycle();
                    sentData.recycle();
                }
            }

            @Override
            public void commit(ITransportedResultListener listener) throws RemoteException {
                final Parcel sentData = Parcel.obtain();
                final Parcel replyData = Parcel.obtain();

                try {
                    sentData.writeInterfaceToken(DESCRIPTOR);
                    sentData.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    if (!mRemote.transact(TRANSACTION_commit, sentData, replyData, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().commit(listener);
                        return;
                    }
                    replyData.readException();
                } finally {
                    replyData.recycle();
                    sentData.recycle();
                }
            }

            @Override
            public boolean hasBackup(String blobName, ITransportedResultListener listener) throws RemoteException {
                boolean result = false;

                final Parcel sentData = Parcel.obtain();
                final Parcel replyData = Parcel.obtain();

                try {
                    sentData.writeInterfaceToken(DESCRIPTOR);
                    sentData.writeString(blobName);
                    sentData.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    if (!mRemote.transact(TRANSACTION_hasBackup, sentData, replyData, 0) && getDefaultImpl() != null) {
                        // The finally block still recycles both Parcels after the default's result
                        // is obtained.
                        return getDefaultImpl().hasBackup(blobName, listener);
                    }
                    replyData.readException();
                    // Any nonzero int counts as true.
                    result = (0 != replyData.readInt());
                } finally {
                    replyData.recycle();
                    sentData.recycle();
                }
                return result;
            }

            @Override
            public int restoreBlobChunk(String blobName, byte[] blobData, ITransportedResultListener listener) throws RemoteException {
                int result = 0;

                final Parcel sentData = Parcel.obtain();
                final Parcel replyData = Parcel.obtain();

                try {
                    sentData.writeInterfaceToken(DESCRIPTOR);
                    sentData.writeString(blobName);
                    // -1 tells Stub to pass null. Any other value is just the size Stub should
                    // allocate, since the bytes themselves are not sent.
                    if (blobData == null) {
                        sentData.writeInt(-1);
                    } else {
                        sentData.writeInt(blobData.length);
                    }
                    sentData.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    if (!mRemote.transact(TRANSACTION_restoreBlobChunk, sentData, replyData, 0) && getDefaultImpl() != null) {
                        return getDefaultImpl().restoreBlobChunk(blobName, blobData, listener);
                    }
                    replyData.readException();
                    result = replyData.readInt();
                    // Parcel.readByteArray copies the returned bytes into blobData and requires
                    // equal lengths; these match here because Stub allocated its array from
                    // blobData.length.
                    replyData.readByteArray(blobData);
                } finally {
                    replyData.recycle();
                    sentData.recycle();
                }
                return result;
            }
        }

        /**
         * A default can be stored only once. The first non-null impl is stored and true is
         * returned; null stores nothing and returns false; any call after a default is stored
         * throws IllegalStateException.
         */
        public static boolean setDefaultImpl(IBackupSession impl) {
            if (Proxy.sDefaultImpl == null) {
                if (impl != null) {
                    Proxy.sDefaultImpl = impl;
                    return true;
                }
            } else {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            return false;
        }

        public static IBackupSession getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * Ignores every call, returns false or 0 where a value is needed, and returns null from
     * asBinder, so passing it across processes sends a null binder.
     */
    class Default implements IBackupSession{

        @Override
        public void startBlob(String blobName, ITransportedResultListener resultListener) throws RemoteException {
            // Do nothing
        }

        @Override
        public void addBlobChunk(String blobName, byte[] blobData, int blobDataLength, ITransportedResultListener resultListener) throws RemoteException {
            // Do nothing
        }

        @Override
        public void finishBlob(String blobName, byte[] blobData, ITransportedResultListener resultListener) throws RemoteException {
            // Do nothing
        }

        @Override
        public void commit(ITransportedResultListener resultListener) throws RemoteException {
            // Do nothing
        }

        @Override
        public boolean hasBackup(String unused, ITransportedResultListener resultListener) throws RemoteException {
            return false;
        }

        @Override
        public int restoreBlobChunk(String blobName, byte[] blobData, ITransportedResultListener resultListener) throws RemoteException {
            return 0;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
