/*
 * Effects are looked up by name across both the ordinary and the chosen list, so a name must be
 * unique over both. Only type 2 (own) effects can be renamed or deleted, and stored ones sit in
 * the ordinary list. Single items move in and out through Parcel copies, while the list getters
 * hand back the stored items themselves. Results are 0 for success and -1 for failure. Names,
 * resIds ("effect" plus a running count) and the effect in use are held only in this object.
 */
package com.huawei.hms.audiokit.remote;

import android.os.Parcel;
import android.os.RemoteException;

import com.huawei.hms.audiokit.api.soundeffect.callback.GetEffectCallback;
import com.huawei.hms.audiokit.api.soundeffect.callback.GetSoundEffectListCallback;
import com.huawei.hms.audiokit.api.soundeffect.callback.SetEffectCallback;
import com.huawei.hms.audiokit.manager.WiseAudioEffectManager;
import com.huawei.hms.audiokit.soundeffect.bean.HwAudioEffectItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for HMS Core's sound effects (HMS Core is a host program that is not here): a store of
 * effects by name. The ordinary list is the built-in presets and the user's own effects; the
 * chosen list is the featured presets. The effect in use is a copy that the equalizer setters
 * change. It keeps the settings only; it does not shape the sound.
 */
final class EffectImp extends WiseAudioEffectManager.Stub {
    private static final int TYPE_ORDINARY = 0;

    private static final int TYPE_CHOSEN = 1;

    private static final int TYPE_CUSTOM = 2;

    private static final int SUCCESS = 0;

    private static final int FAILED = -1;

    private static final int BANDS = 10;

    private final List<HwAudioEffectItem> ordinary = new ArrayList<>();

    private final List<HwAudioEffectItem> chosen = new ArrayList<>();

    private HwAudioEffectItem nowUsing;

    private boolean effectOn;

    private String chosenActiveResId;

    private boolean chosenLightOn;

    private String ordinaryActiveResId;

    private boolean ordinaryLightOn;

    private int lastResId;

    EffectImp() {
        ordinary.add(preset("Normal", TYPE_ORDINARY, new int[BANDS]));
        ordinary.add(preset("Bass", TYPE_ORDINARY, new int[] {6, 5, 4, 2, 0, 0, 0, 0, 0, 0}));
        ordinary.add(preset("Vocal", TYPE_ORDINARY, new int[] {0, 0, 0, 2, 4, 4, 2, 0, 0, 0}));
        chosen.add(preset("Hall", TYPE_CHOSEN, new int[] {2, 2, 1, 0, 0, 0, 1, 2, 2, 2}));
        nowUsing = copy(ordinary.get(0));
    }

    private HwAudioEffectItem newItem(String name, int type) {
        HwAudioEffectItem item = new HwAudioEffectItem();
        item.setResId("effect" + ++lastResId);
        item.setName(name);
        item.setType(type);
        String now = String.valueOf(System.currentTimeMillis());
        item.setCreateTime(now);
        item.setUpdateTime(now);
        return item;
    }

    private HwAudioEffectItem preset(String name, int type, int[] bands) {
        HwAudioEffectItem item = newItem(name, type);
        setBands(item, bands);
        return item;
    }

    private static void setBands(HwAudioEffectItem item, int[] bands) {
        item.setEq31(bands[0]);
        item.setEq62(bands[1]);
        item.setEq125(bands[2]);
        item.setEq250(bands[3]);
        item.setEq500(bands[4]);
        item.setEq1k(bands[5]);
        item.setEq2k(bands[6]);
        item.setEq4k(bands[7]);
        item.setEq8k(bands[8]);
        item.setEq16k(bands[9]);
    }

    /**
     * Copies through a Parcel, as an item that crosses the binder is copied.
     */
    private static HwAudioEffectItem copy(HwAudioEffectItem item) {
        Parcel parcel = Parcel.obtain();
        try {
            item.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return HwAudioEffectItem.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    private HwAudioEffectItem find(String name) {
        for (List<HwAudioEffectItem> list : List.of(ordinary, chosen)) {
            for (HwAudioEffectItem item : list) {
                if (item.getName() != null && item.getName().equals(name)) {
                    return item;
                }
            }
        }
        return null;
    }

    private HwAudioEffectItem findCustom(String name) {
        HwAudioEffectItem item = find(name);
        return item != null && item.getType() == TYPE_CUSTOM ? item : null;
    }

    /**
     * A new own effect with the settings in use, not yet stored; null when the name is taken.
     */
    @Override
    public HwAudioEffectItem createEffect(String effectName) {
        if (effectName == null || find(effectName) != null) {
            return null;
        }
        HwAudioEffectItem item = copy(nowUsing);
        HwAudioEffectItem fresh = newItem(effectName, TYPE_CUSTOM);
        item.setResId(fresh.getResId());
        item.setName(effectName);
        item.setType(TYPE_CUSTOM);
        item.setCreateTime(fresh.getCreateTime());
        item.setUpdateTime(fresh.getUpdateTime());
        return item;
    }

    @Override
    public HwAudioEffectItem createEmptyEffect() {
        return newItem(null, TYPE_CUSTOM);
    }

    @Override
    public int deleteEffect(String effectName) {
        HwAudioEffectItem item = findCustom(effectName);
        return item != null && ordinary.remove(item) ? SUCCESS : FAILED;
    }

    @Override
    public void getChosenSoundEffect(GetSoundEffectListCallback callback) throws RemoteException {
        callback.onSuccess(new ArrayList<>(chosen));
    }

    @Override
    public void getEffect(String effectName, GetEffectCallback callback) throws RemoteException {
        HwAudioEffectItem item = find(effectName);
        if (item != null) {
            callback.onSuccess(copy(item));
        } else {
            callback.onError(FAILED, "no effect " + effectName);
        }
    }

    @Override
    public HwAudioEffectItem getNowUsingSoundEffect() {
        return copy(nowUsing);
    }

    @Override
    public void getOrdinarySoundEffect(GetSoundEffectListCallback callback) throws RemoteException {
        callback.onSuccess(new ArrayList<>(ordinary));
    }

    @Override
    public String getSoundChosenActiveResId() {
        return chosenActiveResId;
    }

    @Override
    public boolean getSoundChosenLightOn() {
        return chosenLightOn;
    }

    @Override
    public String getSoundOrdinaryActiveResId() {
        return ordinaryActiveResId;
    }

    @Override
    public boolean getSoundOrdinaryLightOn() {
        return ordinaryLightOn;
    }

    /**
     * Stores an own effect; it needs a name that is not taken.
     */
    @Override
    public int insertEffect(HwAudioEffectItem effectItem) {
        if (effectItem == null || effectItem.getName() == null || find(effectItem.getName()) != null) {
            return FAILED;
        }
        HwAudioEffectItem item = copy(effectItem);
        item.setType(TYPE_CUSTOM);
        if (item.getResId() == null) {
            item.setResId(newItem(null, TYPE_CUSTOM).getResId());
        }
        ordinary.add(item);
        return SUCCESS;
    }

    @Override
    public boolean isEffectOn() {
        return effectOn;
    }

    @Override
    public int renameEffect(String originEffectName, String renameEffectName) {
        HwAudioEffectItem item = findCustom(originEffectName);
        if (item == null || renameEffectName == null || find(renameEffectName) != null) {
            return FAILED;
        }
        item.setName(renameEffectName);
        item.setUpdateTime(String.valueOf(System.currentTimeMillis()));
        return SUCCESS;
    }

    @Override
    public int setEQParams(int[] params) {
        if (params == null || params.length != BANDS) {
            return FAILED;
        }
        setBands(nowUsing, params);
        return SUCCESS;
    }

    /**
     * Puts the effect in use and answers with its type.
     */
    @Override
    public void setEffect(HwAudioEffectItem soundEffect, SetEffectCallback callback) throws RemoteException {
        if (soundEffect == null) {
            callback.onError(FAILED, "no effect");
            return;
        }
        nowUsing = copy(soundEffect);
        callback.onSuccess(nowUsing.getType());
    }

    @Override
    public void setEffectSwitch(boolean effectOn) {
        this.effectOn = effectOn;
    }

    @Override
    public int setEqSuperChannelBalance(int state) {
        nowUsing.setEqSuperChannelBalance(state);
        return SUCCESS;
    }

    @Override
    public int setEqSuperEnvironmentalSoundEffect(int state) {
        nowUsing.setEqSuperEnvironmentalSoundEffect(state);
        return SUCCESS;
    }

    @Override
    public int setEqUltraLowStress(int state) {
        nowUsing.setEqUltraLowStress(state);
        return SUCCESS;
    }

    @Override
    public void setSoundChosenActiveResId(String soundResId) {
        chosenActiveResId = soundResId;
    }

    @Override
    public void setSoundChosenLightOn(boolean lightOn) {
        chosenLightOn = lightOn;
    }

    @Override
    public void setSoundOrdinaryActiveResId(String soundResId) {
        ordinaryActiveResId = soundResId;
    }

    @Override
    public void setSoundOrdinaryLightOn(boolean lightOn) {
        ordinaryLightOn = lightOn;
    }
}
