/*
 * Realm model for one recorded session: a date, code, label and comment, integer duration, trials,
 * errors and score, a float ratio and two flags, completed and flagged. Most fields have a setter
 * plus an update method that forwards to it, and a getter plus a read method that returns the same
 * value. Setting a field on an instance that Realm manages must happen inside a write transaction.
 */
package kr.valnonex.snocure1.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class Session extends RealmObject {

    /**
     * Null until setDate or updateDate stores one, so getDate and readDate can return null.
     */
    private Date date;
    private String code;
    private String label;
    private String comment;
    /**
     * The integer counters start at 0, and their setters store any int, negatives included,
     * unchanged.
     */
    private int duration;
    private int trials;
    private int errors;
    private int score;
    private float ratio;
    private boolean completed;
    private boolean flagged;

    public String getCode() {
        return code;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String readCode() {
        return getCode();
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Date readDate() {
        return getDate();
    }

    public void setTrials(int trials) {
        this.trials = trials;

    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Stores through setDate, the same path every update method here takes for its field.
     */
    public void updateDate(Date date) {
        setDate(date);
    }

    public void setErrors(int errors) {
        this.errors = errors;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getLabel() {
        return this.label;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void updateCode(String code) {
        setCode(code);
    }

    public Date getDate() {
        return this.date;
    }

    public void updateDuration(int duration) {
        setDuration(duration);
    }

    public void updateLabel(String label) {
        setLabel(label);
    }

    public int getDuration() {
        return this.duration;
    }

    public void updateTrials(int trials) {
        setTrials(trials);
    }

    public void updateComment(String comment) {
        setComment(comment);
    }

    public int getTrials() {
        return this.trials;
    }

    public void updateErrors(int errors) {
        setErrors(errors);
    }

    public int getErrors() {
        return this.errors;
    }

    public void updateScore(int score) {
        setScore(score);
    }

    public boolean isCompleted() {
        return this.completed;
    }

    public int getScore() {
        return this.score;
    }

    public boolean isFlagged() {
        return this.flagged;
    }

    public float getRatio() {
        return this.ratio;
    }

    public String getComment() {
        return this.comment;
    }

    /**
     * Read methods return stored values with nothing derived: after setTrials(10) and
     * setErrors(2), readTrials gives 10, readErrors gives 2, and score stays whatever setScore
     * last stored.
     */
    public int readDuration() {
        return getDuration();
    }

    public int readTrials() {
        return getTrials();
    }

    public int readErrors() {
        return getErrors();
    }

    public int readScore() {
        return getScore();
    }

    public String readComment() {
        return getComment();
    }

    public Session() {
        // Realm proxy subclasses set up their object context here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

}
