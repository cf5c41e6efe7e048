/*
 * Realm model for one measurement setting: a name and unit, a low and high bound with a step, a
 * gain, an offset and a count. Each field has a plain getter and setter; the update methods
 * forward to the setters and the read methods to the getters, so either path stores or returns the
 * same value. Setting a field on an instance that Realm manages must happen inside a write
 * transaction.
 */
package kr.valnonex.snocure1.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class Measure extends RealmObject {

    private String name;
    /**
     * The setters accept any int, so nothing here keeps low at or below high, or step above zero.
     */
    private int low;
    private int high;
    private int step;
    private String unit;
    private float gain;
    private int offset;
    private int count;

    public String getName() {
        return name;
    }

    public void setGain(float gain) {
        this.gain = gain;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Same effect as setGain; every update method here is a one-line forward to the matching
     * setter.
     */
    public void updateGain(float gain) {
        setGain(gain);
    }

    public void setLow(int low) {
        this.low = low;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setHigh(int high) {
        this.high = high;
    }

    public void updateName(String name) {
        setName(name);
    }

    public String getUnit() {
        return this.unit;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void updateUnit(String unit) {
        setUnit(unit);
    }

    public int getCount() {
        return this.count;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getLow() {
        return this.low;
    }

    public void updateCount(int count) {
        setCount(count);
    }

    public int getHigh() {
        return this.high;
    }

    public void updateLow(int low) {
        setLow(low);
    }

    public int getStep() {
        return this.step;
    }

    public void updateHigh(int high) {
        setHigh(high);
    }

    public float getGain() {
        return this.gain;
    }

    public void updateStep(int step) {
        setStep(step);
    }

    public int getOffset() {
        return this.offset;
    }

    public void updateOffset(int offset) {
        setOffset(offset);
    }

    /**
     * Same value as getCount; read methods exist only for count, low, high, step and gain.
     */
    public int readCount() {
        return getCount();
    }

    public int readLow() {
        return getLow();
    }

    public int readHigh() {
        return getHigh();
    }

    public int readStep() {
        return getStep();
    }

    public float readGain() {
        return getGain();
    }

    public Measure() {
        // Realm proxy subclasses set up their object context here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

}
