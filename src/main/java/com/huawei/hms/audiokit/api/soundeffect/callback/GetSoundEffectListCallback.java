/*
 * Carries a list of HwAudioEffectItem objects, or an error code with a message, from one process
 * to another through Binder. Stub.asInterface returns the local implementation for an in-process
 * binder, and otherwise a Proxy that writes the interface token and the list into a Parcel and
 * calls transact. Stub.onTransact reads the same layout back and calls the subclass's onSuccess or
 * onError. A default implementation, stored once through setDefaultImpl, takes calls that transact
 * reports as unhandled.
 */
package com.huawei.hms.audiokit.api.soundeffect.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.huawei.hms.audiokit.soundeffect.bean.HwAudioEffectItem;

import java.util.List;

public interface GetSoundEffectListCallback extends IInterface
{
  void onError(int code, String message)
    throws RemoteException;
  
  void onSuccess(List<HwAudioEffectItem> items)
    throws RemoteException;
  
  public static class Default
    implements GetSoundEffectListCallback
  {
    public IBinder asBinder()
    {
      return null;
    }
    
    public void onError(int code, String message)
      throws RemoteException
    {}
    
    public void onSuccess(List<HwAudioEffectItem> items)
      throws RemoteException
    {}
  }
  
  public static abstract class Stub
    extends Binder
    implements GetSoundEffectListCallback
  {
    /**
     * Interface token checked by enforceInterface before any argument is read; a mismatch rejects
     * the call.
     */
    private static final String DESCRIPTOR = "com.huawei.hms.audiokit.api.soundeffect.callback.GetSoundEffectListCallback";
    static final int TRANSACTION_onError = 2;
    static final int TRANSACTION_onSuccess = 1;
    
    public Stub()
    {
      attachInterface(this, DESCRIPTOR);
    }
    
    public static GetSoundEffectListCallback asInterface(IBinder binder)
    {
      if (binder == null) {
        return null;
      }
      // Non-null only when the binder was created in this process, in which case no Proxy is
      // needed.
      IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
      if (localInterface instanceof GetSoundEffectListCallback) {
        return (GetSoundEffectListCallback)localInterface;
      }
      return new Proxy(binder);
    }
    
    public static GetSoundEffectListCallback getDefaultImpl()
    {
      return Proxy.sDefaultImpl;
    }
    
    public static boolean setDefaultImpl(GetSoundEffectListCallback impl)
    {
      // Throws whenever a default already exists, so the default can be fixed only once per
      // process.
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
    
    /**
     * Code 1 goes to onSuccess and 2 to onError; INTERFACE_TRANSACTION is answered with
     * DESCRIPTOR, and any other code falls through to Binder.
     */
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
      // createTypedArrayList reads the count written by writeTypedList and then each item,
      // returning null when the sender passed a null list.
      onSuccess(data.createTypedArrayList(HwAudioEffectItem.CREATOR));
      reply.writeNoException();
      return true;
    }
    
    private static class Proxy
      implements GetSoundEffectListCallback
    {
      /**
       * Static and shared by all proxies of this interface; read only after a transact returns
       * false.
       */
      public static GetSoundEffectListCallback sDefaultImpl;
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
        // Obtained parcels are recycled in finally whether the call returns, falls back to the
        // default or throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(code);
          data.writeString(message);
          if ((!this.mRemote.transact(Stub.TRANSACTION_onError, data, reply, 0)) && (GetSoundEffectListCallback.Stub.getDefaultImpl() != null))
          {
            GetSoundEffectListCallback.Stub.getDefaultImpl().onError(code, message);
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
      
      public void onSuccess(List<HwAudioEffectItem> items)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          // Writes the element count (-1 for a null list) followed by each item with its own null
          // flag, so an empty list arrives as empty and null as null.
          data.writeTypedList(items);
          if ((!this.mRemote.transact(Stub.TRANSACTION_onSuccess, data, reply, 0)) && (GetSoundEffectListCallback.Stub.getDefaultImpl() != null))
          {
            GetSoundEffectListCallback.Stub.getDefaultImpl().onSuccess(items);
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
