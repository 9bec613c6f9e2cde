/*
 * Stand-in for the device vendor's misccrypto HAL interface (vendor.tcl.misccrypto.IMisccrypto), which no
 * registry serves: the interface in the form the AIDL compiler writes, with its Stub and DESCRIPTOR.
 * MisccryptoService is the service behind it.
 */
package vendor.tcl.misccrypto;

/** The device's certificate store and device-key signer. */
public interface IMisccrypto extends android.os.IInterface
{
  public static final java.lang.String DESCRIPTOR = "vendor.tcl.misccrypto.IMisccrypto";
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements vendor.tcl.misccrypto.IMisccrypto
  {
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an vendor.tcl.misccrypto.IMisccrypto interface,
     * generating a proxy if needed.
     */
    public static vendor.tcl.misccrypto.IMisccrypto asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof vendor.tcl.misccrypto.IMisccrypto))) {
        return ((vendor.tcl.misccrypto.IMisccrypto)iin);
      }
      return new vendor.tcl.misccrypto.IMisccrypto.Stub.Proxy(obj);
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
        case TRANSACTION_getCertificateChain:
        {
          data.enforceInterface(descriptor);
          byte[] _result = this.getCertificateChain();
          reply.writeNoException();
          reply.writeByteArray(_result);
          return true;
        }
        case TRANSACTION_getSignWithDeviceKey:
        {
          data.enforceInterface(descriptor);
          byte[] _arg0 = data.createByteArray();
          byte[] _result = this.getSignWithDeviceKey(_arg0);
          reply.writeNoException();
          reply.writeByteArray(_result);
          return true;
        }
        case TRANSACTION_verifySignature:
        {
          data.enforceInterface(descriptor);
          byte[] _arg0 = data.createByteArray();
          byte[] _arg1 = data.createByteArray();
          boolean _result = this.verifySignature(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_getDeviceCsr:
        {
          data.enforceInterface(descriptor);
          byte[] _result = this.getDeviceCsr();
          reply.writeNoException();
          reply.writeByteArray(_result);
          return true;
        }
        case TRANSACTION_getDeviceCertificate:
        {
          data.enforceInterface(descriptor);
          byte[] _result = this.getDeviceCertificate();
          reply.writeNoException();
          reply.writeByteArray(_result);
          return true;
        }
        case TRANSACTION_putCertificateChain:
        {
          data.enforceInterface(descriptor);
          byte[] _arg0 = data.createByteArray();
          boolean _result = this.putCertificateChain(_arg0);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_putDeviceCertificate:
        {
          data.enforceInterface(descriptor);
          byte[] _arg0 = data.createByteArray();
          boolean _result = this.putDeviceCertificate(_arg0);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        default:
        {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements vendor.tcl.misccrypto.IMisccrypto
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
      @Override public byte[] getCertificateChain() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        byte[] _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getCertificateChain, _data, _reply, 0);
          _reply.readException();
          _result = _reply.createByteArray();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public byte[] getSignWithDeviceKey(byte[] hashData) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        byte[] _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByteArray(hashData);
          mRemote.transact(Stub.TRANSACTION_getSignWithDeviceKey, _data, _reply, 0);
          _reply.readException();
          _result = _reply.createByteArray();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean verifySignature(byte[] hashData, byte[] sigInfo) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByteArray(hashData);
          _data.writeByteArray(sigInfo);
          mRemote.transact(Stub.TRANSACTION_verifySignature, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public byte[] getDeviceCsr() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        byte[] _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getDeviceCsr, _data, _reply, 0);
          _reply.readException();
          _result = _reply.createByteArray();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public byte[] getDeviceCertificate() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        byte[] _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getDeviceCertificate, _data, _reply, 0);
          _reply.readException();
          _result = _reply.createByteArray();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean putCertificateChain(byte[] certificate) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByteArray(certificate);
          mRemote.transact(Stub.TRANSACTION_putCertificateChain, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean putDeviceCertificate(byte[] certificate) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByteArray(certificate);
          mRemote.transact(Stub.TRANSACTION_putDeviceCertificate, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
    }
    static final int TRANSACTION_getCertificateChain = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_getSignWithDeviceKey = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_verifySignature = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_getDeviceCsr = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_getDeviceCertificate = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_putCertificateChain = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
    static final int TRANSACTION_putDeviceCertificate = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
  }
  public byte[] getCertificateChain() throws android.os.RemoteException;
  public byte[] getSignWithDeviceKey(byte[] hashData) throws android.os.RemoteException;
  public boolean verifySignature(byte[] hashData, byte[] sigInfo) throws android.os.RemoteException;
  public byte[] getDeviceCsr() throws android.os.RemoteException;
  public byte[] getDeviceCertificate() throws android.os.RemoteException;
  public boolean putCertificateChain(byte[] certificate) throws android.os.RemoteException;
  public boolean putDeviceCertificate(byte[] certificate) throws android.os.RemoteException;
}
