/*
 * Declares, as a binder interface, the sound-effect operations of the remote audio service, which
 * the kit gets from WiseAudioManagerImpl.getEffectManager. Effects are handled either by name or
 * as HwAudioEffectItem values. The two list reads, getEffect and setEffect answer through callback
 * objects, while every other method returns its result directly. Stub is a Binder that stands for
 * itself, so a caller in the same process can get this interface back from its binder.
 */
package com.huawei.hms.audiokit.manager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.huawei.hms.audiokit.api.soundeffect.callback.GetEffectCallback;
import com.huawei.hms.audiokit.api.soundeffect.callback.GetSoundEffectListCallback;
import com.huawei.hms.audiokit.api.soundeffect.callback.SetEffectCallback;
import com.huawei.hms.audiokit.soundeffect.bean.HwAudioEffectItem;

/**
 * HMS Core's sound effects. Int results are 0 on success and -1 on failure.
 */
public interface WiseAudioEffectManager extends IInterface {

    HwAudioEffectItem createEffect(String effectName) throws RemoteException;

    HwAudioEffectItem createEmptyEffect() throws RemoteException;

    int deleteEffect(String effectName) throws RemoteException;

    /**
     * The chosen and ordinary lists come back through the same callback type, so a callback can
     * tell them apart only by which of the two calls it was passed to.
     */
    void getChosenSoundEffect(GetSoundEffectListCallback callback) throws RemoteException;

    void getEffect(String effectName, GetEffectCallback callback) throws RemoteException;

    HwAudioEffectItem getNowUsingSoundEffect() throws RemoteException;

    void getOrdinarySoundEffect(GetSoundEffectListCallback callback) throws RemoteException;

    String getSoundChosenActiveResId() throws RemoteException;

    boolean getSoundChosenLightOn() throws RemoteException;

    String getSoundOrdinaryActiveResId() throws RemoteException;

    boolean getSoundOrdinaryLightOn() throws RemoteException;

    int insertEffect(HwAudioEffectItem effectItem) throws RemoteException;

    boolean isEffectOn() throws RemoteException;

    /**
     * The current name comes first and the new name second.
     */
    int renameEffect(String originEffectName, String renameEffectName) throws RemoteException;

    int setEQParams(int[] params) throws RemoteException;

    /**
     * Unlike insertEffect, this reports its outcome through the callback rather than as an int
     * result.
     */
    void setEffect(HwAudioEffectItem soundEffect, SetEffectCallback callback) throws RemoteException;

    void setEffectSwitch(boolean effectOn) throws RemoteException;

    int setEqSuperChannelBalance(int state) throws RemoteException;

    int setEqSuperEnvironmentalSoundEffect(int state) throws RemoteException;

    int setEqUltraLowStress(int state) throws RemoteException;

    void setSoundChosenActiveResId(String soundResId) throws RemoteException;

    void setSoundChosenLightOn(boolean lightOn) throws RemoteException;

    void setSoundOrdinaryActiveResId(String soundResId) throws RemoteException;

    void setSoundOrdinaryLightOn(boolean lightOn) throws RemoteException;

    /**
     * Stub class
     */
    abstract class Stub extends Binder implements WiseAudioEffectManager {
        /**
         * The stub is attached under this key and looked up by it, so it has to equal the string
         * that callers pass to queryLocalInterface.
         */
        private static final String DESCRIPTOR = "com.huawei.hms.audiokit.manager.WiseAudioEffectManager";

        /**
         * Registers this object under DESCRIPTOR, so queryLocalInterface returns it.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The stub is itself the Binder, so it returns itself and no proxy is involved.
         */
        public IBinder asBinder() {
            return this;
        }
    }
}
