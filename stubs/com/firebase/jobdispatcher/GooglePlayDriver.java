// Stand-in for Firebase JobDispatcher's GooglePlayDriver, whose scheduler is Google Play services:
// it schedules on the main thread itself. A job's service is made and its onStartJob called at the
// window's start; a job that finishes asking to be rescheduled, or a recurring one, runs again after
// the window's end.
package com.firebase.jobdispatcher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public final class GooglePlayDriver {
    private static final Object TOKEN = new Object();
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final Set<JobParameters> RUNNING = new HashSet<>();

    public GooglePlayDriver(Context context) {
    }

    void schedule(final Job job, int delaySeconds) {
        HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                JobService service;
                try {
                    service = job.service.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                service.driver = GooglePlayDriver.this;
                RUNNING.add(job);
                if (!service.onStartJob(job)) {
                    finished(job, false);
                }
            }
        }, TOKEN, delaySeconds * 1000L);
    }

    /** A job that is no longer running is not finished twice. */
    void finished(JobParameters parameters, boolean needsReschedule) {
        Job job = (Job) parameters;
        if (RUNNING.remove(job) && (needsReschedule || job.recurring)) {
            schedule(job, job.trigger.windowEnd);
        }
    }

    void cancelAll() {
        HANDLER.removeCallbacksAndMessages(TOKEN);
        RUNNING.clear();
    }
}
