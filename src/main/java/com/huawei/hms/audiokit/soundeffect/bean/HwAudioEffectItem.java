package com.huawei.hms.audiokit.soundeffect.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable sound effect record. writeToParcel, the Parcel constructor and readFromParcel must
 * use exactly the same field order: five header fields, ten band values from 31 Hz to 16 kHz, then
 * three extra settings, 18 values in all. A new field has to go in at the same position in all
 * three, or every later value is read into the wrong field.
 */
public class HwAudioEffectItem implements Parcelable {
    /**
     * Sound effect resource ID.
     */
    private String resId;
    /**
     * Sound effect type.
     */
    private int type;
    /**
     * Sound effect name.
     */
    private String name;
    /**
     * Sound effect creation time.
     */
    private String createTime;
    /**
     * Sound effect update time.
     */
    private String updateTime;
    /**
     * Sound effect parameter corresponding to a frequency band of 31 Hz.
     */
    private int eq31;
    /**
     * Sound effect parameter corresponding to a frequency band of 62 Hz.
     */
    private int eq62;
    /**
     * Sound effect parameter corresponding to a frequency band of 125 Hz.
     */
    private int eq125;
    /**
     * Sound effect parameter corresponding to a frequency band of 250 Hz.
     */
    private int eq250;
    /**
     * Sound effect parameter corresponding to a frequency band of 500 Hz.
     */
    private int eq500;
    /**
     * Sound effect parameter corresponding to a frequency band of 1 kHz.
     */
    private int eq1k;
    /**
     * Sound effect parameter corresponding to a frequency band of 2 kHz.
     */
    private int eq2k;
    /**
     * Sound effect parameter corresponding to a frequency band of 4 kHz.
     */
    private int eq4k;
    /**
     * Sound effect parameter corresponding to a frequency band of 8 kHz.
     */
    private int eq8k;
    /**
     * Sound effect parameter corresponding to a frequency band of 16 kHz.
     */
    private int eq16k;
    /**
     * Ultra low stress setting.
     */
    private int eqUltraLowStress;
    /**
     * Super environmental sound effect setting.
     */
    private int eqSuperEnvironmentalSoundEffect;
    /**
     * Super channel balance setting.
     */
    private int eqSuperChannelBalance;

    /**
     * Leaves every string null and every int 0.
     */
    public HwAudioEffectItem() {
    }

    /**
     * Reads the values in the order writeToParcel writes them; a parcel written with a different
     * field list misaligns every later field.
     */
    public HwAudioEffectItem(Parcel in) {
        resId = in.readString();
        type = in.readInt();
        name = in.readString();
        createTime = in.readString();
        updateTime = in.readString();
        eq31 = in.readInt();
        eq62 = in.readInt();
        eq125 = in.readInt();
        eq250 = in.readInt();
        eq500 = in.readInt();
        eq1k = in.readInt();
        eq2k = in.readInt();
        eq4k = in.readInt();
        eq8k = in.readInt();
        eq16k = in.readInt();
        eqUltraLowStress = in.readInt();
        eqSuperEnvironmentalSoundEffect = in.readInt();
        eqSuperChannelBalance = in.readInt();
    }

    /**
     * Parcelable needs this static field to rebuild items, and arrays of items, on the receiving
     * side.
     */
    public static final Creator<HwAudioEffectItem> CREATOR = new Creator<HwAudioEffectItem>() {
        @Override
        public HwAudioEffectItem createFromParcel(Parcel in) {
            return new HwAudioEffectItem(in);
        }

        @Override
        public HwAudioEffectItem[] newArray(int size) {
            return new HwAudioEffectItem[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because the item carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order: resId, type, name, createTime, updateTime, eq31 through eq16k, eqUltraLowStress,
        // eqSuperEnvironmentalSoundEffect, eqSuperChannelBalance. The string fields may be null;
        // writeString and readString carry null through unchanged.
        dest.writeString(resId);
        dest.writeInt(type);
        dest.writeString(name);
        dest.writeString(createTime);
        dest.writeString(updateTime);
        dest.writeInt(eq31);
        dest.writeInt(eq62);
        dest.writeInt(eq125);
        dest.writeInt(eq250);
        dest.writeInt(eq500);
        dest.writeInt(eq1k);
        dest.writeInt(eq2k);
        dest.writeInt(eq4k);
        dest.writeInt(eq8k);
        dest.writeInt(eq16k);
        dest.writeInt(eqUltraLowStress);
        dest.writeInt(eqSuperEnvironmentalSoundEffect);
        dest.writeInt(eqSuperChannelBalance);
    }

    /**
     * Refills an existing item in the same order as the Parcel constructor and overwrites every
     * field, so nothing is kept from the item's previous contents.
     */
    public void readFromParcel(Parcel in) {
        resId = in.readString();
        type = in.readInt();
        name = in.readString();
        createTime = in.readString();
        updateTime = in.readString();
        eq31 = in.readInt();
        eq62 = in.readInt();
        eq125 = in.readInt();
        eq250 = in.readInt();
        eq500 = in.readInt();
        eq1k = in.readInt();
        eq2k = in.readInt();
        eq4k = in.readInt();
        eq8k = in.readInt();
        eq16k = in.readInt();
        eqUltraLowStress = in.readInt();
        eqSuperEnvironmentalSoundEffect = in.readInt();
        eqSuperChannelBalance = in.readInt();
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getEq31() {
        return eq31;
    }

    public void setEq31(int eq31) {
        this.eq31 = eq31;
    }

    public int getEq62() {
        return eq62;
    }

    public void setEq62(int eq62) {
        this.eq62 = eq62;
    }

    public int getEq125() {
        return eq125;
    }

    public void setEq125(int eq125) {
        this.eq125 = eq125;
    }

    public int getEq250() {
        return eq250;
    }

    public void setEq250(int eq250) {
        this.eq250 = eq250;
    }

    public int getEq500() {
        return eq500;
    }

    public void setEq500(int eq500) {
        this.eq500 = eq500;
    }

    public int getEq1k() {
        return eq1k;
    }

    public void setEq1k(int eq1k) {
        this.eq1k = eq1k;
    }

    public int getEq2k() {
        return eq2k;
    }

    public void setEq2k(int eq2k) {
        this.eq2k = eq2k;
    }

    public int getEq4k() {
        return eq4k;
    }

    public void setEq4k(int eq4k) {
        this.eq4k = eq4k;
    }

    public int getEq8k() {
        return eq8k;
    }

    public void setEq8k(int eq8k) {
        this.eq8k = eq8k;
    }

    public int getEq16k() {
        return eq16k;
    }

    public void setEq16k(int eq16k) {
        this.eq16k = eq16k;
    }

    public int getEqUltraLowStress() {
        return eqUltraLowStress;
    }

    public void setEqUltraLowStress(int eqUltraLowStress) {
        this.eqUltraLowStress = eqUltraLowStress;
    }

    public int getEqSuperEnvironmentalSoundEffect() {
        return eqSuperEnvironmentalSoundEffect;
    }

    public void setEqSuperEnvironmentalSoundEffect(int eqSuperEnvironmentalSoundEffect) {
        this.eqSuperEnvironmentalSoundEffect = eqSuperEnvironmentalSoundEffect;
    }

    public int getEqSuperChannelBalance() {
        return eqSuperChannelBalance;
    }

    public void setEqSuperChannelBalance(int eqSuperChannelBalance) {
        this.eqSuperChannelBalance = eqSuperChannelBalance;
    }
}
