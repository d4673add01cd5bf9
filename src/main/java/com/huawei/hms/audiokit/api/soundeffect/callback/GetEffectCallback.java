/*
 * Carries the result of a single audio-effect lookup between processes, as either one
 * HwAudioEffectItem or an error code with a message. Stub.asInterface hands back the local object
 * when the binder lives in this process. Otherwise it wraps the binder in a Proxy, which parcels
 * the interface token and the arguments and calls transact. On the receiving side, Stub.onTransact
 * checks the token, reads the arguments in the same order and calls the subclass's onError or
 * onSuccess.
 */
package com.huawei.hms.audiokit.api.soundeffect.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.huawei.hms.audiokit.soundeffect.bean.HwAudioEffectItem;

public interface GetEffectCallback extends IInterface
{
  void onError(int code, String message)
    throws RemoteException;
  
  void onSuccess(HwAudioEffectItem item)
    throws RemoteException;
  
  /**
   * No-op implementation; asBinder returns null, so it has no binder to send to another process.
   */
  public static class Default
    implements GetEffectCallback
  {
    public IBinder asBinder()
    {
      return null;
    }
    
    public void onError(int code, String message)
      throws RemoteException
    {}
    
    public void onSuccess(HwAudioEffectItem item)
      throws RemoteException
    {}
  }
  
  public static abstract class Stub
    extends Binder
    implements GetEffectCallback
  {
    /**
     * Written first by Proxy and checked by enforceInterface in onTransact, so both sides must
     * agree on this exact string.
     */
    private static final String DESCRIPTOR = "com.huawei.hms.audiokit.api.soundeffect.callback.GetEffectCallback";
    /**
     * Codes shared by Proxy and onTransact; both processes must use the same values.
     */
    static final int TRANSACTION_onError = 2;
    static final int TRANSACTION_onSuccess = 1;
    
    public Stub()
    {
      // Registering here lets queryLocalInterface in asInterface return this object to
      // same-process callers, which then skip parceling.
      attachInterface(this, DESCRIPTOR);
    }
    
    public static GetEffectCallback asInterface(IBinder binder)
    {
      if (binder == null) {
        return null;
      }
      IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
      if (localInterface instanceof GetEffectCallback) {
        return (GetEffectCallback)localInterface;
      }
      return new Proxy(binder);
    }
    
    public static GetEffectCallback getDefaultImpl()
    {
      return Proxy.sDefaultImpl;
    }
    
    /**
     * Once a default is stored, any further call throws, even with null; passing null first
     * returns false and stores nothing.
     */
    public static boolean setDefaultImpl(GetEffectCallback impl)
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
        data.enforceInterface(DESCRIPTOR);
        int errorCode = data.readInt();
        String message = data.readString();
        onError(errorCode, message);
        reply.writeNoException();
        return true;
      }
      data.enforceInterface(DESCRIPTOR);
      HwAudioEffectItem item;
      // The flag mirrors Proxy.onSuccess: 0 stands for a null item, and any other value means the
      // item's fields follow.
      if (data.readInt() != 0) {
        item = HwAudioEffectItem.CREATOR.createFromParcel(data);
      } else {
        item = null;
      }
      onSuccess(item);
      reply.writeNoException();
      return true;
    }
    
    private static class Proxy
      implements GetEffectCallback
    {
      public static GetEffectCallback sDefaultImpl;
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
        // Both parcels come from a pool and go back in the finally block on every path, including
        // a thrown RemoteException.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(code);
          data.writeString(message);
          // A false return from transact means the code was not handled remotely; the process-wide
          // default then takes the call and readException is skipped.
          if ((!this.mRemote.transact(Stub.TRANSACTION_onError, data, reply, 0)) && (GetEffectCallback.Stub.getDefaultImpl() != null))
          {
            GetEffectCallback.Stub.getDefaultImpl().onError(code, message);
            return;
          }
          // Rethrows an exception the remote side recorded in the reply; after writeNoException it
          // returns normally.
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void onSuccess(HwAudioEffectItem item)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          if (item != null)
          {
            data.writeInt(1);
            item.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          if ((!this.mRemote.transact(Stub.TRANSACTION_onSuccess, data, reply, 0)) && (GetEffectCallback.Stub.getDefaultImpl() != null))
          {
            GetEffectCallback.Stub.getDefaultImpl().onSuccess(item);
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
