package com.huawei.hms.audiokit.player.manager;

import android.os.RemoteException;
import android.util.Log;

import com.huawei.hms.api.IRemoteCreator;
import com.huawei.hms.api.manager.WiseAudioManagerImpl;
import com.huawei.hms.audiokit.RemoteCreatorLoader;
import com.huawei.hms.audiokit.Singleton;
import com.huawei.hms.audiokit.manager.WiseAudioEffectManager;
import com.huawei.hms.audiokit.player.soundeffect.callback.GetSoundEffectCallback;
import com.huawei.hms.audiokit.player.soundeffect.callback.GetSoundEffectListCallback;
import com.huawei.hms.audiokit.player.soundeffect.callback.SetSoundEffectCallback;
import com.huawei.hms.audiokit.soundeffect.bean.HwAudioEffectItem;

/**
 * Forwards sound effect calls to the remote effect manager. If that manager is missing or a call
 * throws RemoteException, the error is logged and a fallback is returned: null for objects and
 * resource ids, -1 for int result codes, false for booleans. Void calls then do nothing, so any
 * callback passed to them is never invoked.
 */
public final class HwAudioEffectManager {
    private static final String TAG = "HwAudioEffectManager";

    private static final Singleton<HwAudioEffectManager> INSTANCE = new HwAudioEffectManagerSingleton();
    /**
     * Assigned only in the constructor. It stays null when the remote creator, its manager or the
     * lookup was unavailable.
     */
    private WiseAudioEffectManager effectManager;

    /**
     * Resolves the remote effect manager once. A RemoteException is logged and leaves
     * effectManager null instead of failing construction.
     */
    HwAudioEffectManager() {
        try {
            IRemoteCreator iRemoteCreator = RemoteCreatorLoader.getRemoteCreator();
            if (iRemoteCreator != null) {
                WiseAudioManagerImpl manager = iRemoteCreator.getManager();
                if (manager != null) {
                    effectManager = manager.getEffectManager();
                }
            }
        } catch (RemoteException e) {
            Log.e(TAG, "HwAudioEffectManager RemoteException");
        }
    }

    static HwAudioEffectManager getInstance() {
        return INSTANCE.get();
    }

    /**
     * Creates a user-defined sound effect.
     *
     * @param effectName sound effect name
     * @return the created sound effect, or null if it cannot be created
     * @see HwAudioEffectItem
     * @see HwAudioEffectManager#createEmptyEffect()
     */
    public HwAudioEffectItem createEffect(String effectName) {
        Log.i(TAG, "createEffect");
        try {
            // The name is forwarded as given, with no null or empty check here.
            if (effectManager != null) {
                return effectManager.createEffect(effectName);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "createEffect RemoteException");
        }
        return null;
    }

    /**
     * 创建一个空音效对象
     *
     * @return the empty sound effect, or null if it cannot be created
     * @see HwAudioEffectItem
     * @see HwAudioEffectManager#createEffect(String)
     */
    public HwAudioEffectItem createEmptyEffect() {
        Log.i(TAG, "createEmptyEffect");
        try {
            // Null here means the service could not be reached or the remote call threw. It does
            // not mean a created-but-empty effect.
            if (effectManager != null) {
                return effectManager.createEmptyEffect();
            }
        } catch (RemoteException e) {
            Log.e(TAG, "createEmptyEffect RemoteException");
        }
        return null;
    }

    /**
     * Deletes a user-defined sound effect.
     *
     * @param effectName effect name
     * @return deletion result, -1 on failure
     */
    public int deleteEffect(String effectName) {
        Log.i(TAG, "deleteEffect");
        try {
            // A -1 result is also produced by this wrapper when the service is unreachable or the
            // call throws. The caller cannot tell that apart from a remote -1.
            if (effectManager != null) {
                return effectManager.deleteEffect(effectName);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "deleteEffect RemoteException");
        }
        return -1;
    }

    /**
     * Obtains the list of chosen sound effects.
     *
     * @param callback get list callback
     */
    public void getChosenSoundEffect(GetSoundEffectListCallback callback) {
        Log.i(TAG, "getChosenSoundEffect");
        try {
            // If effectManager is null, the callback is never called. Callers waiting on it
            // receive no answer and no error.
            if (effectManager != null) {
                effectManager.getChosenSoundEffect(callback);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "getChosenSoundEffect RemoteException");
        }
    }

    /**
     * Obtains a sound effect by name.
     *
     * @param effectName sound effect name
     * @param callback   Obtain the callback of the sound effect
     */
    public void getEffect(String effectName, GetSoundEffectCallback callback) {
        Log.i(TAG, "getEffect");
        try {
            // As with getChosenSoundEffect, the callback gets no call at all when the service is
            // unavailable.
            if (effectManager != null) {
                effectManager.getEffect(effectName, callback);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "getEffect RemoteException");
        }
    }

    /**
     * Obtains the sound effect currently in use.
     *
     * @return the sound effect in use, or null if it cannot be obtained
     * @see HwAudioEffectItem
     */
    public HwAudioEffectItem getNowUsingSoundEffect() {
        Log.i(TAG, "getNowUsingSoundEffect");
        try {
            // Null covers both an unreachable service and a failed remote call.
            if (effectManager != null) {
                return effectManager.getNowUsingSoundEffect();
            }
        } catch (RemoteException e) {
            Log.e(TAG, "getNowUsingSoundEffect RemoteException");
        }
        return null;
    }

    /**
     * Obtains the list of ordinary sound effects.
     *
     * @param callback get music list callback
     * @see GetSoundEffectListCallback
     */
    public void getOrdinarySoundEffect(GetSoundEffectListCallback callback) {
        Log.i(TAG, "getOrdinarySoundEffect");
        try {
            // The callback is never invoked if effectManager is null or the remote call throws.
            if (effectManager != null) {
                effectManager.getOrdinarySoundEffect(callback);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "getOrdinarySoundEffect RemoteException");
        }
    }

    /**
     * Obtains the active resource id of the chosen sound effect.
     *
     * @return resource id, or null if it cannot be obtained
     */
    public String getSoundChosenActiveResId() {
        Log.i(TAG, "getSoundChosenActiveResId");
        try {
            // Null covers both an unreachable service and a failed remote call.
            if (effectManager != null) {
                return effectManager.getSoundChosenActiveResId();
            }
        } catch (RemoteException e) {
            Log.e(TAG, "getSoundChosenActiveResId RemoteException");
        }
        return null;
    }

    /**
     * Gets whether the chosen sound effect is lit.
     *
     * @return is lit or not
     */
    public boolean getSoundChosenLightOn() {
        Log.i(TAG, "getSoundChosenLightOn");
        try {
            // false is returned both when the light is off and when the service cannot be reached.
            if (effectManager != null) {
                return effectManager.getSoundChosenLightOn();
            }
        } catch (RemoteException e) {
            Log.e(TAG, "getSoundChosenLightOn RemoteException");
        }
        return false;
    }

    /**
     * Obtains the active resource id of the ordinary sound effect.
     *
     * @return resource id, or null if it cannot be obtained
     */
    public String getSoundOrdinaryActiveResId() {
        Log.i(TAG, "getSoundOrdinaryActiveResId");
        try {
            // Null covers both an unreachable service and a failed remote call.
            if (effectManager != null) {
                return effectManager.getSoundOrdinaryActiveResId();
            }
        } catch (RemoteException e) {
            Log.e(TAG, "getSoundOrdinaryActiveResId RemoteException");
        }
        return null;
    }

    /**
     * Gets whether the ordinary sound effect is lit.
     *
     * @return whether it is lit
     */
    public boolean getSoundOrdinaryLightOn() {
        Log.i(TAG, "getSoundOrdinaryLightOn");
        try {
            // false is returned both when the light is off and when the service cannot be reached.
            if (effectManager != null) {
                return effectManager.getSoundOrdinaryLightOn();
            }
        } catch (RemoteException e) {
            Log.e(TAG, "getSoundOrdinaryLightOn RemoteException");
        }
        return false;
    }

    /**
     * Adds a custom sound effect.
     *
     * @param effectItem effect object
     * @return result code, -1 on failure
     * @see HwAudioEffectManager#getOrdinarySoundEffect(GetSoundEffectListCallback)
     * @see HwAudioEffectManager#isEffectOn()
     */
    public int insertEffect(HwAudioEffectItem effectItem) {
        Log.i(TAG, "insertEffect");
        try {
            // The item is forwarded unchecked. On an unreachable service or a RemoteException, -1
            // is returned.
            if (effectManager != null) {
                return effectManager.insertEffect(effectItem);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "insertEffect RemoteException");
        }
        return -1;
    }

    /**
     * Whether the sound effect is on.
     *
     * @return true for on; false for off
     * @see HwAudioEffectManager#setEffectSwitch(boolean)
     */
    public boolean isEffectOn() {
        Log.i(TAG, "isEffectOn");
        try {
            // false is returned both when effects are off and when the service cannot be reached.
            // It therefore does not prove that a previous setEffectSwitch(false) took effect.
            if (effectManager != null) {
                return effectManager.isEffectOn();
            }
        } catch (RemoteException e) {
            Log.e(TAG, "isEffectOn RemoteException");
        }
        return false;
    }

    /**
     * Renames a sound effect.
     *
     * @param originEffectName origin sound effect name
     * @param renameEffectName rename sound effect name
     * @return result code, -1 on failure
     */
    public int renameEffect(String originEffectName, String renameEffectName) {
        Log.i(TAG, "renameEffect");
        try {
            // Both names are forwarded unchecked, including null or identical names.
            if (effectManager != null) {
                return effectManager.renameEffect(originEffectName, renameEffectName);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "renameEffect RemoteException");
        }
        return -1;
    }

    /**
     * Sets the parameters of the equalizer.
     *
     * @param params equalizer parameters
     * @return result code, -1 on failure
     */
    public int setEQParams(int[] params) {
        Log.i(TAG, "setEQParams");
        try {
            // The array is forwarded unchanged. Its length and value ranges are not checked here.
            if (effectManager != null) {
                return effectManager.setEQParams(params);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "setEQParams RemoteException");
        }
        return -1;
    }

    /**
     * Sets the sound effect.
     *
     * @param soundEffect    selected sound effect
     * @param effectCallback set sound effect callback
     * @see HwAudioEffectItem
     * @see SetSoundEffectCallback
     * @see HwAudioEffectManager#getOrdinarySoundEffect(GetSoundEffectListCallback)
     */
    public void setEffect(HwAudioEffectItem soundEffect, SetSoundEffectCallback effectCallback) {
        Log.i(TAG, "setEffect");
        try {
            // When the service is unavailable, effectCallback is never called. The caller must not
            // rely on it to learn about failure.
            if (effectManager != null) {
                effectManager.setEffect(soundEffect, effectCallback);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "setEffect RemoteException");
        }
    }

    /**
     * Turns the sound effect on or off.
     *
     * @param effectOn true for open, false for close
     */
    public void setEffectSwitch(boolean effectOn) {
        // Unlike the other methods here, this log line includes the requested value.
        Log.i(TAG, "setEffectSwitch = " + effectOn);
        try {
            if (effectManager != null) {
                effectManager.setEffectSwitch(effectOn);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "setEffectSwitch RemoteException");
        }
    }

    /**
     * Sets the channel balance of the sound effect enhancement.
     *
     * @param state the adjusted amount
     * @return result code, -1 on failure
     */
    public int setEqSuperChannelBalance(int state) {
        Log.i(TAG, "setEqSuperChannelBalance");
        try {
            // state is forwarded without a range check. -1 is also what this wrapper returns when
            // the service is unreachable.
            if (effectManager != null) {
                return effectManager.setEqSuperChannelBalance(state);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "setEqSuperChannelBalance RemoteException");
        }
        return -1;
    }

    /**
     * Sets the environmental sound effect of the sound effect enhancement.
     *
     * @param state environmental sound effect state
     * @return result code, -1 on failure
     */
    public int setEqSuperEnvironmentalSoundEffect(int state) {
        Log.i(TAG, "setEqSuperEnvironmentalSoundEffect");
        try {
            // state is forwarded without a range check. -1 is also what this wrapper returns when
            // the service is unreachable.
            if (effectManager != null) {
                return effectManager.setEqSuperEnvironmentalSoundEffect(state);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "setEqSuperEnvironmentalSoundEffect RemoteException");
        }
        return -1;
    }

    /**
     * Sets the ultra low stress value of the sound effect enhancement.
     *
     * @param state ultra low stress value
     * @return result code, -1 on failure
     */
    public int setEqUltraLowStress(int state) {
        Log.i(TAG, "setEqUltraLowStress");
        try {
            // state is forwarded without a range check. -1 is also what this wrapper returns when
            // the service is unreachable.
            if (effectManager != null) {
                return effectManager.setEqUltraLowStress(state);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "setEqUltraLowStress RemoteException");
        }
        return -1;
    }

    /**
     * Sets the active resource id of the chosen sound effect.
     *
     * @param soundResId resource id
     */
    public void setSoundChosenActiveResId(String soundResId) {
        Log.i(TAG, "setSoundChosenActiveResId");
        try {
            // The id is forwarded unchecked. A failure is only logged, so the caller gets no
            // indication that it was not applied.
            if (effectManager != null) {
                effectManager.setSoundChosenActiveResId(soundResId);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "setSoundChosenActiveResId RemoteException");
        }
    }

    /**
     * Sets whether the chosen sound effect is lit.
     *
     * @param soundChosenLightOn whether to light up the sound effect
     */
    public void setSoundChosenLightOn(boolean soundChosenLightOn) {
        Log.i(TAG, "getSoundChosenLightOn");
        try {
            if (effectManager != null) {
                effectManager.setSoundChosenLightOn(soundChosenLightOn);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "getSoundChosenLightOn RemoteException");
        }
    }

    /**
     * Sets the active resource id of the ordinary sound effect.
     *
     * @param soundResId resource id
     */
    public void setSoundOrdinaryActiveResId(String soundResId) {
        Log.i(TAG, "setSoundOrdinaryActiveResId");
        try {
            // The id is forwarded unchecked. A failure is only logged, so the caller gets no
            // indication that it was not applied.
            if (effectManager != null) {
                effectManager.setSoundOrdinaryActiveResId(soundResId);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "setSoundOrdinaryActiveResId RemoteException");
        }
    }

    /**
     * Sets whether the ordinary sound effect is lit.
     *
     * @param soundOrdinaryLightOn whether the ordinary sound effect is lit
     */
    public void setSoundOrdinaryLightOn(boolean soundOrdinaryLightOn) {
        Log.i(TAG, "setSoundOrdinaryLightOn");
        try {
            if (effectManager != null) {
                effectManager.setSoundOrdinaryLightOn(soundOrdinaryLightOn);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "setSoundOrdinaryLightOn RemoteException");
        }
    }
}
