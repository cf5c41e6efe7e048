/*
 * Stores the app's settings in one private SharedPreferences file, one key per value, and each
 * getter returns a fixed default while its key is absent. Setters write through apply, so later
 * getters see the new value at once while the disk write finishes in the background. sampleNumber
 * and dataCapacity are kept as strings and the other values as ints, so each key must always be
 * written with the same type.
 */
package kr.valnonex.snocure1.classes;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsStore {
    private final SharedPreferences prefs;
    private final String fileName = "kr.valnonex.snocure1";

    public PrefsStore(Context context) {
        // MODE_PRIVATE limits the file to this app.
        this.prefs = context.getSharedPreferences(this.fileName, Context.MODE_PRIVATE);
    }

    public final int getDelayTime1() {
        return this.prefs.getInt("delayTime1", 4);
    }

    public final void setDelayTime1(int value) {
        this.prefs.edit().putInt("delayTime1", value).apply();
    }

    public final void setSampleNumber(String value) {
        this.prefs.edit().putString("sampleNumber", value).apply();
    }

    public final int getGmg1() {
        return this.prefs.getInt("GMG1", 0);
    }

    public final void setGmg1(int value) {
        this.prefs.edit().putInt("GMG1", value).apply();
    }

    public final void setDataCapacity(String value) {
        this.prefs.edit().putString("dataCapacity", value).apply();
    }

    public final int getLanguage() {
        // Returns -1 while the language key has never been written.
        return this.prefs.getInt("language", -1);
    }

    public final void setLanguage(int value) {
        this.prefs.edit().putInt("language", value).apply();
    }

    public final String getSampleNumber() {
        // The default is the string "20", not an int; storing a non-string under this key would
        // make getString throw ClassCastException.
        return this.prefs.getString("sampleNumber", "20");
    }

    public final void setRecordLength(int value) {
        this.prefs.edit().putInt("recordLength", value).apply();
    }

    public final int getRecordLength() {
        return this.prefs.getInt("recordLength", 8);
    }

    public final void setWhiteNoise(int value) {
        this.prefs.edit().putInt("whiteNoise", value).apply();
    }

    public final int getWhiteNoise() {
        return this.prefs.getInt("whiteNoise", 0);
    }

    public final void setRecordMode1(int value) {
        this.prefs.edit().putInt("recordMode1", value).apply();
    }

    public final int getRecordMode1() {
        return this.prefs.getInt("recordMode1", 0);
    }

    public final String getDataCapacity() {
        return this.prefs.getString("dataCapacity", "5120");
    }
}
