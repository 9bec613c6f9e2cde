/*
 * The result callback of the updater's AIDL interfaces, in the form the AIDL compiler writes for:
 *   interface ITransportedResultListener {
 *     void success();
 *     void failed(in String[] failedClassName, in String[] failedMessage, in String[] failedStackTrace);
 *   }
 */
package com.prireria.aidlutils;

/**
 * Carries the outcome of a remote operation back to its caller: success, or the failure's
 * exception chain (class names, messages and stack traces, one entry per cause).
 */
public interface ITransportedResultListener extends android.os.IInterface
{
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.prireria.aidlutils.ITransportedResultListener
  {
    /**
     * The proxy writes this string as the interface token and enforceInterface checks it on
     * arrival, so both ends must use the same string.
     */
    private static final java.lang.String DESCRIPTOR = "com.prireria.aidlutils.ITransportedResultListener";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface finds it
      // when the binder is local.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.prireria.aidlutils.ITransportedResultListener interface,
     * generating a proxy if needed.
     */
    public static com.prireria.aidlutils.ITransportedResultListener asInterface(android.os.IBinder obj)
    {
      // A null binder yields a null listener rather than a proxy.
      if ((obj==null)) {
        return null;
      }
      // In the same process the binder is the stub itself, which is returned directly so calls
      // skip parceling; otherwise a Proxy carries them through transact.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.prireria.aidlutils.ITransportedResultListener))) {
        return ((com.prireria.aidlutils.ITransportedResultListener)iin);
      }
      return new com.prireria.aidlutils.ITransportedResultListener.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    /**
     * Dispatches incoming calls by transaction code; any code not handled here goes to Binder's
     * default handling.
     */
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      switch (code)
      {
        case INTERFACE_TRANSACTION:
        {
          // Answers a descriptor query with DESCRIPTOR.
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_success:
        {
          data.enforceInterface(descriptor);
          this.success();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_failed:
        {
          data.enforceInterface(descriptor);
          // The three arrays are read in the order the proxy wrote them: class names, messages,
          // stack traces. An array written as null arrives as null.
          java.lang.String[] _arg0 = data.createStringArray();
          java.lang.String[] _arg1 = data.createStringArray();
          java.lang.String[] _arg2 = data.createStringArray();
          this.failed(_arg0, _arg1, _arg2);
          // Written only after failed returns, so the caller's readException completes normally
          // only for a call that finished.
          reply.writeNoException();
          return true;
        }
        default:
        {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    /**
     * Client side for a binder in another process: each method fills a parcel and sends it through
     * mRemote.
     */
    private static class Proxy implements com.prireria.aidlutils.ITransportedResultListener
    {
      private android.os.IBinder mRemote;
      Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        return mRemote;
      }
      public java.lang.String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      @Override public void success() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Flag 0 makes the call synchronous: transact waits for the reply, and readException
          // rethrows any exception the remote side reported.
          mRemote.transact(Stub.TRANSACTION_success, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          // Both parcels return to the pool in finally, even when transact or readException
          // throws.
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void failed(java.lang.String[] failedClassName, java.lang.String[] failedMessage, java.lang.String[] failedStackTrace) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The arrays are parallel, one entry per cause in the chain. Each is written with its
          // own length, and the lengths are not compared.
          _data.writeStringArray(failedClassName);
          _data.writeStringArray(failedMessage);
          _data.writeStringArray(failedStackTrace);
          mRemote.transact(Stub.TRANSACTION_failed, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
    /**
     * Codes start at FIRST_CALL_TRANSACTION and follow declaration order, so success is the first
     * code and failed the second; both ends must agree on them.
     */
    static final int TRANSACTION_success = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_failed = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
  }
  public void success() throws android.os.RemoteException;
  public void failed(java.lang.String[] failedClassName, java.lang.String[] failedMessage, java.lang.String[] failedStackTrace) throws android.os.RemoteException;
}
