/*
 * Adapts an app-side HwAudioStatusListener to the binder stub that the remote player calls back
 * on; each event method passes its arguments unchanged to the wrapped listener.
 */
package com.huawei.hms.audiokit.player.manager;

import android.os.IBinder;
import android.os.RemoteException;

import com.huawei.hms.api.bean.HwAudioPlayItem;
import com.huawei.hms.api.listener.WiseAudioStatusListener;

import java.util.List;
import java.util.Objects;

class HwAudioStatusListenerStub extends WiseAudioStatusListener.Stub {

    /**
     * Target of every event. The event methods use it without a null check, so a stub built with
     * null throws NullPointerException on the first event.
     */
    private HwAudioStatusListener listener;

    HwAudioStatusListenerStub(HwAudioStatusListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the stub itself, so the binder handed to the remote side is this object.
     */
    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * Equality and hash follow the wrapped listener, so two stubs of one listener are equal and
     * removePlayerStatusListener, which wraps the listener in a new stub, removes the added one.
     */
    @Override
    public boolean equals(Object obj) {
        if (Objects.nonNull(listener)) {
            return obj instanceof HwAudioStatusListenerStub && listener.equals(((HwAudioStatusListenerStub) obj).listener);
        }
        // With no listener, falls back to the superclass's equality; hashCode below does the same,
        // which keeps the two consistent.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        if (Objects.nonNull(listener)) {
            return listener.hashCode();
        }
        return super.hashCode();
    }

    @Override
    public void onBufferProgress(int bufferProgress) throws RemoteException {
        listener.onBufferProgress(bufferProgress);
    }

    @Override
    public void onPlayCompleted(boolean isFinish) throws RemoteException {
        listener.onPlayCompleted(isFinish);
    }

    @Override
    public void onPlayError(int errorCode, boolean isFinish) throws RemoteException {
        listener.onPlayError(errorCode, isFinish);
    }

    @Override
    public void onPlayProgress(long position, long duration) throws RemoteException {
        // position and duration arrive as given, with no conversion.
        listener.onPlayProgress(position, duration);
    }

    @Override
    public void onPlayStateChange(boolean isPlaying, boolean isBuffering) throws RemoteException {
        listener.onPlayStateChange(isPlaying, isBuffering);
    }

    @Override
    public void onQueueChanged(List<HwAudioPlayItem> queue) throws RemoteException {
        // The queue list is passed through as received from the remote call.
        listener.onQueueChanged(queue);
    }

    @Override
    public void onSongChange(HwAudioPlayItem item) throws RemoteException {
        listener.onSongChange(item);
    }
}
