// Stand-in for Firebase JobDispatcher's FirebaseJobDispatcher (not served here): hands jobs to its
// driver.
package com.firebase.jobdispatcher;

public final class FirebaseJobDispatcher {
    private final GooglePlayDriver driver;

    public FirebaseJobDispatcher(GooglePlayDriver driver) {
        this.driver = driver;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    public int schedule(Job job) {
        driver.schedule(job, job.trigger.windowStart);
        return 0;
    }

    public int cancelAll() {
        driver.cancelAll();
        return 0;
    }
}
