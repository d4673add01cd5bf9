/*
 * Exposes an audio play queue over Android Binder IPC, so that one process can read and edit a
 * queue of HwAudioPlayItem entries held by another. A client passes an IBinder to
 * Stub.asInterface: in the same process it gets the local Stub subclass directly, otherwise it
 * gets a Proxy. Proxy writes the interface token and arguments into a Parcel and sends it with a
 * numeric transaction code; Stub.onTransact checks the token, reads the arguments in the same
 * order, calls the abstract method and writes a no-exception header followed by any result. A
 * static fallback implementation, set once through Stub.setDefaultImpl, is used by Proxy when a
 * transaction reports it was not handled, and Default supplies fixed answers that can serve as
 * that fallback.
 */
package com.huawei.hms.api.manager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.huawei.hms.api.bean.HwAudioPlayItem;

import java.util.List;

/**
 * WiseAudioQueueManager interface
 */
public interface WiseAudioQueueManager extends IInterface {

    /**
     * get current play index
     *
     * @return current play index
     * @throws RemoteException
     */
    int getCurrentIndex() throws RemoteException;

    /**
     * get current Play item HwAudioPlayItem
     *
     * @return HwAudioPlayItem
     * @throws RemoteException
     */
    HwAudioPlayItem getCurrentPlayItem() throws RemoteException;

    /**
     * remove play item for the HwAudioPlayItem queue
     *
     * @param index index removed
     * @throws RemoteException
     */
    void removeListByIndex(int index) throws RemoteException;

    /**
     * remove play item for the HwAudioPlayItem queue
     *
     * @param item HwAudioPlayItem removed
     * @throws RemoteException
     */
    void removeListByItem(HwAudioPlayItem item) throws RemoteException;

    /**
     * set play queue list
     *
     * @param list play list
     * @throws RemoteException
     */
    void setPlaylist(List<HwAudioPlayItem> list) throws RemoteException;

    /**
     * get all play list
     *
     * @return play list
     * @throws RemoteException
     */
    List<HwAudioPlayItem> getAllPlaylist() throws RemoteException;

    /**
     * add a play item
     *
     * @param item HwAudioPlayItem
     * @param index index
     * @throws RemoteException
     */
    void addPlayItem(HwAudioPlayItem item, int index) throws RemoteException;

    /**
     * add a play list
     *
     * @param list play list
     * @param index index
     * @throws RemoteException
     */
    void addPlayItemList(List<HwAudioPlayItem> list, int index) throws RemoteException;

    /**
     * is play queue empty
     *
     * @return true or false
     * @throws RemoteException
     */
    boolean isQueueEmpty() throws RemoteException;

    /**
     * Stub class
     */
    abstract class Stub extends Binder implements WiseAudioQueueManager {

        /**
         * Interface token written first by every Proxy call and checked by every numbered case in
         * onTransact; it is also the key for the local-interface lookup, so both processes must
         * use the identical string or calls fail the token check.
         */
        private static final String DESCRIPTOR = "com.huawei.hms.api.manager.WiseAudioQueueManager";

        /**
         * getCurrentIndex
         */
        static final int TRANSACTION_getCurrentIndex = 1;

        /**
         * getCurrentPlayItem
         */
        static final int TRANSACTION_getCurrentPlayItem = 2;

        /**
         * removeListByIndex
         */
        static final int TRANSACTION_removeListByIndex = 3;

        /**
         * removeListByItem
         */
        static final int TRANSACTION_removeListByItem = 4;

        /**
         * setPlaylist
         */
        static final int TRANSACTION_setPlaylist = 5;

        /**
         * getAllPlaylist
         */
        static final int TRANSACTION_getAllPlaylist = 6;

        /**
         * addPlayItem
         */
        static final int TRANSACTION_addPlayItem = 7;

        /**
         * addPlayItemList
         */
        static final int TRANSACTION_addPlayItemList = 8;

        /**
         * isQueueEmpty
         */
        static final int TRANSACTION_isQueueEmpty = 9;

        /**
         * Only concrete subclasses can be built, since Stub leaves the nine queue methods
         * abstract.
         */
        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface
            // returns it to callers in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast android.os.IBinder to com.huawei.hms.api.manager.WiseAudioQueueManager interface
         *
         * @param obj IBinder
         *
         * @return com.huawei.hms.api.manager.WiseAudioQueueManager interface
         */
        public static WiseAudioQueueManager asInterface(IBinder obj) {
            // A null binder yields null rather than a Proxy around nothing.
            if (obj == null) {
                return null;
            }
            // Non-null only when the binder is a local Stub registered under the same descriptor;
            // calls then go straight to the object with no Parcel marshalling.
            IInterface queryLocalIntfc = obj.queryLocalInterface(DESCRIPTOR);
            if (queryLocalIntfc instanceof WiseAudioQueueManager) {
                return (WiseAudioQueueManager) queryLocalIntfc;
            }
            // Any other binder, such as one from another process, is wrapped so that each call is
            // sent as a transaction.
            return new Proxy(obj);
        }

        /**
         * Returns the process-wide fallback held in Proxy.sDefaultImpl, or null if none has been
         * set.
         */
        public static WiseAudioQueueManager getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * One-shot setter: the first call with a non-null impl stores it and returns true; a null
         * impl while nothing is set returns false and leaves it unset, so a later call may still
         * succeed; any call after one has been stored throws, even with null or the same impl.
         */
        public static boolean setDefaultImpl(WiseAudioQueueManager impl) {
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

        /**
         * The stub object is itself the binder handed to other processes.
         */
        public IBinder asBinder() {
            return this;
        }

        /**
         * Each numbered case calls enforceInterface first, then reads arguments in exactly the
         * order Proxy wrote them, and writes writeNoException before any result so that Proxy's
         * readException consumes that header and then reads the value. Codes not listed here go to
         * Binder.onTransact.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query with no token check, because the caller
                // is asking which interface this binder implements.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_getCurrentIndex: {
                    data.enforceInterface(DESCRIPTOR);
                    int index = getCurrentIndex();
                    reply.writeNoException();
                    reply.writeInt(index);
                    return true;
                }
                case TRANSACTION_getCurrentPlayItem: {
                    data.enforceInterface(DESCRIPTOR);
                    HwAudioPlayItem item = getCurrentPlayItem();
                    reply.writeNoException();
                    // A nullable Parcelable is sent as a flag int, 1 followed by the item's fields
                    // or 0 alone for null; Proxy.getCurrentPlayItem reads the flag in the same
                    // way.
                    if (item != null) {
                        reply.writeInt(1);
                        // The flag tells the item it is being written as a return value, unlike
                        // the 0 flag Proxy uses when writing arguments.
                        item.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_removeListByIndex: {
                    data.enforceInterface(DESCRIPTOR);
                    // The index is passed through unchecked; any range rule is left to the
                    // implementation.
                    int index = data.readInt();
                    removeListByIndex(index);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_removeListByItem: {
                    data.enforceInterface(DESCRIPTOR);
                    HwAudioPlayItem item;
                    // Mirrors the flag written by Proxy.removeListByItem, so a null item reaches
                    // the implementation as null.
                    if (data.readInt() != 0) {
                        item = HwAudioPlayItem.CREATOR.createFromParcel(data);
                    } else {
                        item = null;
                    }
                    removeListByItem(item);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setPlaylist: {
                    data.enforceInterface(DESCRIPTOR);
                    // createTypedArrayList returns null when the sender wrote a null list, so
                    // setPlaylist can receive null as well as an empty list.
                    List<HwAudioPlayItem> list = data.createTypedArrayList(HwAudioPlayItem.CREATOR);
                    setPlaylist(list);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getAllPlaylist: {
                    data.enforceInterface(DESCRIPTOR);
                    List<HwAudioPlayItem> list = getAllPlaylist();
                    reply.writeNoException();
                    // writeTypedList writes a length followed by each element, or -1 for a null
                    // list, which Proxy turns back into null.
                    reply.writeTypedList(list);
                    return true;
                }
                case TRANSACTION_addPlayItem: {
                    data.enforceInterface(DESCRIPTOR);
                    HwAudioPlayItem item;
                    if (data.readInt() != 0) {
                        item = HwAudioPlayItem.CREATOR.createFromParcel(data);
                    } else {
                        item = null;
                    }
                    // The index follows the flag and item in the Parcel. For example, adding item
                    // X at index 3 is read as token, 1, fields of X, then 3, while a null item at
                    // index 3 is read as token, 0, 3.
                    int index = data.readInt();
                    addPlayItem(item, index);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_addPlayItemList:
                    data.enforceInterface(DESCRIPTOR);
                    // The list is read before the index, matching the write order in
                    // Proxy.addPlayItemList.
                    List<HwAudioPlayItem> list = data.createTypedArrayList(HwAudioPlayItem.CREATOR);
                    int index = data.readInt();
                    addPlayItemList(list, index);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_isQueueEmpty: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean queueEmpty = isQueueEmpty();
                    reply.writeNoException();
                    // The boolean travels as an int, 1 for true and 0 for false, and Proxy treats
                    // any non-zero value as true.
                    reply.writeInt(queueEmpty ? 1 : 0);
                    return true;
                }
                default:
                    break;
            }
            // Lets the base class handle framework codes it knows; for other codes it returns
            // false, which a Proxy sees as an unhandled transaction.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Proxy class
         */
        private static class Proxy implements WiseAudioQueueManager {
            /**
             * Static, so the fallback is shared by every Proxy in the process; it is written only
             * through Stub.setDefaultImpl.
             */
            public static WiseAudioQueueManager sDefaultImpl;
            /**
             * Binder of the remote Stub; every call in this class is sent through it.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            /**
             * getInterfaceDescriptor
             *
             * @return interface descriptor
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * get binder
             */
            public IBinder asBinder() {
                // Returns the remote binder, not this Proxy, so passing the result to asInterface
                // elsewhere reaches the same remote object.
                return mRemote;
            }

            /**
             * get current play index
             *
             * @return current play index
             * @throws RemoteException
             */
            public int getCurrentIndex() throws RemoteException {
                // Both Parcels come from the framework pool and are recycled in the finally block
                // on every path, including the fallback return and a thrown RemoteException.
                Parcel reply = Parcel.obtain();
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean status =
                        mRemote.transact(Stub.TRANSACTION_getCurrentIndex, data, reply, 0);
                    // transact returns false when the receiving side did not handle the code; in
                    // that case a set fallback answers the call locally, and otherwise the method
                    // goes on to read the reply.
                    if (!status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getCurrentIndex();
                    }
                    // Rethrows an exception that the Stub side recorded in the reply; it must come
                    // before reading the result because the Stub writes that header ahead of the
                    // value.
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * get current Play item HwAudioPlayItem
             *
             * @return HwAudioPlayItem
             * @throws RemoteException
             */
            public HwAudioPlayItem getCurrentPlayItem() throws RemoteException {
                Parcel reply = Parcel.obtain();
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean status =
                        mRemote.transact(Stub.TRANSACTION_getCurrentPlayItem, data, reply, 0);
                    if (!status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getCurrentPlayItem();
                    }
                    reply.readException();
                    // A flag of 0 means the remote side had no current item, so null is returned
                    // without reading any item fields.
                    if (reply.readInt() != 0) {
                        return HwAudioPlayItem.CREATOR.createFromParcel(reply);
                    } else {
                        return null;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * remove play item
             *
             * @throws RemoteException
             */
            public void removeListByIndex(int index) throws RemoteException {
                Parcel reply = Parcel.obtain();
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The index is the only argument and follows the token, matching the single
                    // readInt in the Stub's removeListByIndex case.
                    data.writeInt(index);
                    boolean status =
                        mRemote.transact(Stub.TRANSACTION_removeListByIndex, data, reply, 0);
                    if (!status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().removeListByIndex(index);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * remove play item for the HwAudioPlayItem queue
             *
             * @param item HwAudioPlayItem removed
             * @throws RemoteException
             */
            public void removeListByItem(HwAudioPlayItem item) throws RemoteException {
                Parcel reply = Parcel.obtain();
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (item != null) {
                        data.writeInt(1);
                        // Flag 0 writes the item as an argument; the preceding 1 tells the Stub
                        // that item fields follow.
                        item.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    boolean status =
                        mRemote.transact(Stub.TRANSACTION_removeListByItem, data, reply, 0);
                    // The fallback receives the same item object the caller passed, not a copy
                    // read back from the Parcel.
                    if (!status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().removeListByItem(item);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * set play queue list
             *
             * @param list play list
             * @throws RemoteException
             */
            public void setPlaylist(List<HwAudioPlayItem> list) throws RemoteException {
                Parcel reply = Parcel.obtain();
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null list is written as length -1, so the remote implementation receives
                    // null rather than an empty list.
                    data.writeTypedList(list);
                    boolean status =
                        mRemote.transact(Stub.TRANSACTION_setPlaylist, data, reply, 0);
                    if (!status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setPlaylist(list);
                        return;
                    }
                    // No result is returned, but reading the header still surfaces any exception
                    // thrown by the remote setPlaylist.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * get all play list
             *
             * @return play list
             * @throws RemoteException
             */
            public List<HwAudioPlayItem> getAllPlaylist() throws RemoteException {
                Parcel reply = Parcel.obtain();
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean status =
                        mRemote.transact(Stub.TRANSACTION_getAllPlaylist, data, reply, 0);
                    if (!status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getAllPlaylist();
                    }
                    reply.readException();
                    // Rebuilds the list from the length and elements written by the Stub; a length
                    // of -1 gives null.
                    return reply.createTypedArrayList(HwAudioPlayItem.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * add a play item
             *
             * @param item HwAudioPlayItem
             * @throws RemoteException
             */
            public void addPlayItem(HwAudioPlayItem item, int index) throws RemoteException {
                Parcel reply = Parcel.obtain();
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (item != null) {
                        data.writeInt(1);
                        item.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Written after the item so that the Stub's readInt at its addPlayItem case
                    // finds the index in the right place.
                    data.writeInt(index);
                    boolean status =
                        mRemote.transact(Stub.TRANSACTION_addPlayItem, data, reply, 0);
                    if (!status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().addPlayItem(item, index);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * add a play list
             *
             * @param list play list
             * @throws RemoteException
             */
            public void addPlayItemList(List<HwAudioPlayItem> list, int index) throws RemoteException {
                Parcel reply = Parcel.obtain();
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The list goes first and the index second; swapping these two writes would
                    // make the Stub read the wrong values.
                    data.writeTypedList(list);
                    data.writeInt(index);
                    boolean status =
                        mRemote.transact(Stub.TRANSACTION_addPlayItemList, data, reply, 0);
                    if (!status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().addPlayItemList(list, index);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * is play queue empty
             *
             * @return true or false
             * @throws RemoteException
             */
            public boolean isQueueEmpty() throws RemoteException {
                Parcel reply = Parcel.obtain();
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean status =
                        mRemote.transact(Stub.TRANSACTION_isQueueEmpty, data, reply, 0);
                    if (!status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isQueueEmpty();
                    }
                    reply.readException();
                    // Any non-zero int counts as true; the Stub writes only 1 or 0.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Default class
     */
    class Default implements WiseAudioQueueManager {

        /**
         * getCurrentIndex
         *
         * @return 0
         * @throws RemoteException
         */
        public int getCurrentIndex() throws RemoteException {
            // Default answers every query with a fixed value and ignores every change, which makes
            // it usable as the fallback passed to setDefaultImpl; here the index is always 0.
            return 0;
        }

        /**
         * getCurrentPlayItem
         *
         * @return null
         * @throws RemoteException
         */
        public HwAudioPlayItem getCurrentPlayItem() throws RemoteException {
            // No current item is reported, matching the null a remote side sends with flag 0.
            return null;
        }

        /**
         * removeListByIndex
         *
         * @throws RemoteException
         */
        public void removeListByIndex(int index) throws RemoteException {
        }

        /**
         * removeListByItem
         *
         * @throws RemoteException
         */
        public void removeListByItem(HwAudioPlayItem item) throws RemoteException {
        }

        /**
         * setPlaylist
         *
         * @throws RemoteException
         */
        public void setPlaylist(List<HwAudioPlayItem> list) throws RemoteException {
        }

        /**
         * getAllPlaylist
         *
         * @return null
         * @throws RemoteException
         */
        public List<HwAudioPlayItem> getAllPlaylist() throws RemoteException {
            // Returns null rather than an empty list, so callers using this fallback must handle a
            // null playlist.
            return null;
        }

        /**
         * addPlayItem
         *
         * @throws RemoteException
         */
        public void addPlayItem(HwAudioPlayItem item, int index) throws RemoteException {
        }

        /**
         * addPlayItemList
         *
         * @throws RemoteException
         */
        public void addPlayItemList(List<HwAudioPlayItem> list, int index) throws RemoteException {
        }

        /**
         * isQueueEmpty
         *
         * @return false
         * @throws RemoteException
         */
        public boolean isQueueEmpty() throws RemoteException {
            // Reports the queue as not empty, even though getAllPlaylist here returns null and
            // getCurrentPlayItem returns null.
            return false;
        }

        /**
         * Has no binder, so a Default instance cannot be sent to another process or wrapped by
         * asInterface.
         */
        public IBinder asBinder() {
            return null;
        }
    }
}
