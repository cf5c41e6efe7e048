/*
 * Realm model for a saved preset: title, subtitle and notes text, a double weight, a float ratio
 * and two flags, favorite and locked. Every field has a setter and a getter; the update methods
 * forward to the setters and the read methods to the getters, so a change made through either path
 * stores the same value. Setting a field on an instance that Realm manages must happen inside a
 * write transaction.
 */
package kr.valnonex.snocure1.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class Preset extends RealmObject {

    private String title;
    private String subtitle;
    /**
     * Booleans start false and strings null until set; the flags are read through isFavorite and
     * isLocked.
     */
    private boolean favorite;
    private String notes;
    /**
     * Weight is a double but ratio a float, so a ratio computed as a double must be narrowed by
     * the caller before setRatio.
     */
    private double weight;
    private boolean locked;
    private float ratio;

    public String getTitle() {
        return title;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFavorite(boolean fav) {
        this.favorite = fav;
    }

    public void updateWeight(double weight) {
        setWeight(weight);
    }

    public void updateRatio(float ratio) {
        setRatio(ratio);
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void updateFavorite(boolean fav) {
        setFavorite(fav);
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public void updateTitle(String title) {
        setTitle(title);
    }

    public void updateLocked(boolean locked) {
        setLocked(locked);
    }

    public void updateSubtitle(String subtitle) {
        setSubtitle(subtitle);
    }

    public boolean isFavorite() {
        return this.favorite;
    }

    public String getNotes() {
        return this.notes;
    }

    public void updateNotes(String notes) {
        setNotes(notes);
    }

    public double getWeight() {
        return this.weight;
    }

    public boolean isLocked() {
        return this.locked;
    }

    public float getRatio() {
        return this.ratio;
    }

    /**
     * Read methods cover only subtitle, favorite, weight and locked, each returning exactly what
     * its getter returns.
     */
    public String readSubtitle() {
        return getSubtitle();
    }

    public boolean readFavorite() {
        return isFavorite();
    }

    public double readWeight() {
        return getWeight();
    }

    public boolean readLocked() {
        return isLocked();
    }

    public Preset() {
        // Realm proxy subclasses set up their object context here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

}
