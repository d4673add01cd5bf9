/*
 * Reports the outcome of setting an audio effect across processes, as either an int result or an
 * error code with a message. Stub.asInterface returns the in-process object when there is one, and
 * otherwise a Proxy around the remote binder. The Proxy writes the interface token and the
 * arguments and calls transact. Stub.onTransact checks the token, reads the values back in the
 * same order and calls onSuccess or onError on the subclass.
 */
package com.huawei.hms.audiokit.api.soundeffect.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface SetEffectCallback extends IInterface
{
  void onError(int code, String message)
    throws RemoteException;
  
  void onSuccess(int result)
    throws RemoteException;
  
  /**
   * Does nothing for either callback, and asBinder returns null.
   */
  public static class Default
    implements SetEffectCallback
  {
    public IBinder asBinder()
    {
      return null;
    }
    
    public void onError(int code, String message)
      throws RemoteException
    {}
    
    public void onSuccess(int result)
      throws RemoteException
    {}
  }
  
  public static abstract class Stub
    extends Binder
    implements SetEffectCallback
  {
    private static final String DESCRIPTOR = "com.huawei.hms.audiokit.api.soundeffect.callback.SetEffectCallback";
    /**
     * Must match the values used by the Proxy in the other process; a code other than 1 or 2 is
     * handed to Binder unless it is INTERFACE_TRANSACTION.
     */
    static final int TRANSACTION_onError = 2;
    static final int TRANSACTION_onSuccess = 1;
    
    public Stub()
    {
      attachInterface(this, DESCRIPTOR);
    }
    
    public static SetEffectCallback asInterface(IBinder binder)
    {
      if (binder == null) {
        return null;
      }
      IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
      if (localInterface instanceof SetEffectCallback) {
        return (SetEffectCallback)localInterface;
      }
      return new Proxy(binder);
    }
    
    public static SetEffectCallback getDefaultImpl()
    {
      return Proxy.sDefaultImpl;
    }
    
    /**
     * Returns false without storing for a null argument; throws once a default has been stored.
     */
    public static boolean setDefaultImpl(SetEffectCallback impl)
    {
      if (Proxy.sDefaultImpl != null) {
        throw new IllegalStateException("setDefaultImpl() called twice");
      }
      if (impl != null)
      {
        Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    
    public IBinder asBinder()
    {
      return this;
    }
    
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      if (code != TRANSACTION_onSuccess)
      {
        if (code != TRANSACTION_onError)
        {
          // The interface transaction: reply with the descriptor
          if (code != INTERFACE_TRANSACTION)
          {
            return super.onTransact(code, data, reply, flags);
          }
          reply.writeString(DESCRIPTOR);
          return true;
        }
        // Error arguments are read as an int then a string, the order in which Proxy.onError
        // writes them.
        data.enforceInterface(DESCRIPTOR);
        int errorCode = data.readInt();
        String message = data.readString();
        onError(errorCode, message);
        reply.writeNoException();
        return true;
      }
      data.enforceInterface(DESCRIPTOR);
      // The result is the only value after the token, read back with one readInt.
      onSuccess(data.readInt());
      reply.writeNoException();
      return true;
    }
    
    private static class Proxy
      implements SetEffectCallback
    {
      public static SetEffectCallback sDefaultImpl;
      /**
       * Binder for the other process; every call goes through its transact, and asBinder returns
       * it.
       */
      private IBinder mRemote;
      
      Proxy(IBinder remote)
      {
        this.mRemote = remote;
      }
      
      public IBinder asBinder()
      {
        return this.mRemote;
      }
      
      public String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      
      public void onError(int code, String message)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(code);
          data.writeString(message);
          // Flags 0 make this a blocking call, so reply holds the remote outcome when transact
          // returns true.
          if ((!this.mRemote.transact(Stub.TRANSACTION_onError, data, reply, 0)) && (SetEffectCallback.Stub.getDefaultImpl() != null))
          {
            SetEffectCallback.Stub.getDefaultImpl().onError(code, message);
            return;
          }
          // Throws the exception written by the remote side, if any, in the caller's thread.
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void onSuccess(int result)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(result);
          // A false transact result with a stored default sends the result to that default instead
          // of reading a reply.
          if ((!this.mRemote.transact(Stub.TRANSACTION_onSuccess, data, reply, 0)) && (SetEffectCallback.Stub.getDefaultImpl() != null))
          {
            SetEffectCallback.Stub.getDefaultImpl().onSuccess(result);
            return;
          }
          reply.readException();
          return;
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
