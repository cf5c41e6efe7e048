/*
 * Holds process-wide recording settings in one eagerly built Settings object reached through
 * getInstance or Companion.getInstance, both returning that same object. Callers fill it through
 * setters and read the values back later; they live only in memory. ensureStorageDirectory turns
 * the current folderName into a path under the public DCIM directory and creates that directory
 * when it is missing.
 */
package kr.valnonex.snocure1.settings;

import android.os.Environment;

import java.io.File;
import java.util.Date;

public final class Settings {
    public static final Companion Companion = new Companion();
    /**
     * Built during class initialisation; the field initializers set sampleRate 22050, sampleName
     * "sample" and sampleCount 20 in this constructor call, before the static block runs.
     */
    private static Settings instance = new Settings();
    private int sampleRate = 22050;
    private int depth;
    private double totalSeconds;
    private double segmentSeconds;
    private int level;
    private String label;
    private String unit;
    private boolean autoSave;
    private String folderName;
    private Date date;
    private int minValue;
    private int maxValue;
    private String sampleName = "sample";
    private boolean enabled;
    private int sampleCount = 20;

    static {
        // Runs after the instance exists, so label, folderName and unit begin as empty strings
        // rather than null; a path built before setFolderName therefore ends in a trailing slash.
        instance.sampleRate = 22050;
        instance.label = "";
        instance.folderName = "";
        instance.unit = "";
        instance.autoSave = false;
    }

    /**
     * Private, so getInstance and Companion are the only ways to reach a Settings object.
     */
    private Settings() {
    }

    public static final Settings getInstance() {
        return instance;
    }

    public final int getSampleRate() {
        return sampleRate;
    }

    public final void setTotalSeconds(double totalSeconds) {
        this.totalSeconds = totalSeconds;
    }

    public final void setDepth(int depth) {
        this.depth = depth;
    }

    public final void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public final void setDate(Date date) {
        this.date = date;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final Date getDate() {
        return date;
    }

    public final void setSegmentSeconds(double segmentSeconds) {
        this.segmentSeconds = segmentSeconds;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final String getFolderName() {
        return folderName;
    }

    public final void setSampleName(String sampleName) {
        this.sampleName = sampleName;
    }

    public final String getLabel() {
        return label;
    }

    public final int getDepth() {
        return depth;
    }

    public final String getUnit() {
        return unit;
    }

    public final double getTotalSeconds() {
        return totalSeconds;
    }

    public final double getSegmentSeconds() {
        return segmentSeconds;
    }

    public final int getMinValue() {
        return minValue;
    }

    public final int getMaxValue() {
        return maxValue;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final String getSampleName() {
        return sampleName;
    }

    public final int getLevel() {
        return level;
    }

    public final int getSampleCount() {
        return sampleCount;
    }

    public final void setSampleCount(int sampleCount) {
        this.sampleCount = sampleCount;
    }

    // Builds the DCIM sub folder path for the current folder name and creates it if missing.
    public final String ensureStorageDirectory() {
        String absolutePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                .getPath() + "/ValnoNex/" + folderName;
        File file = new File(absolutePath);
        // Creation is attempted only when the path is absent; mkdirs' boolean result is not
        // checked, so the same path comes back whether or not the directory was made, e.g.
        // folderName "run1" always gives the DCIM path plus the fixed sub folder plus "run1".
        if (!file.exists()) {
            try {
                file.mkdirs();
                return absolutePath;
            } catch (Exception e) {
                // An exception thrown by mkdirs, such as SecurityException, is printed and the
                // path is still returned.
                e.printStackTrace();
                return absolutePath;
            }
        }
        return absolutePath;
    }

    /**
     * Static nested holder whose getInstance just forwards to Settings.getInstance.
     */
    public static final class Companion {
        private Companion() {
        }

        public final Settings getInstance() {
            return Settings.getInstance();
        }
    }

}
