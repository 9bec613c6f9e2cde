/*
 * The core service's command interface, in the form the AIDL compiler writes for:
 *   interface CommandHandler { String submit(String json); }
 */
package com.cydatia.core.client;

/**
 * Takes one command as JSON (a {@code Command} tagged by "command") and answers its result as JSON
 * ({@code {"success":bool,"value":...}}).
 */
public interface CommandHandler extends android.os.IInterface
{
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.cydatia.core.client.CommandHandler
  {
    private static final java.lang.String DESCRIPTOR = "com.cydatia.core.client.CommandHandler";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.cydatia.core.client.CommandHandler interface,
     * generating a proxy if needed.
     */
    public static com.cydatia.core.client.CommandHandler asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.cydatia.core.client.CommandHandler))) {
        return ((com.cydatia.core.client.CommandHandler)iin);
      }
      return new com.cydatia.core.client.CommandHandler.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      switch (code)
      {
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_submit:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.lang.String _result = this.submit(_arg0);
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        default:
        {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements com.cydatia.core.client.CommandHandler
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
      @Override public java.lang.String submit(java.lang.String json) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.lang.String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(json);
          mRemote.transact(Stub.TRANSACTION_submit, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
    }
    static final int TRANSACTION_submit = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
  }
  public java.lang.String submit(java.lang.String json) throws android.os.RemoteException;
}
