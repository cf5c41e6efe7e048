package kr.valnonex.snocure1.classes;

import android.os.Handler;
import android.util.Log;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

public final class MonitorJobService extends JobService {
    private JobParameters jobParams;
    /**
     * A Handler built with no Looper argument is tied to the looper of the thread that constructs
     * this service.
     */
    private Handler handler = new Handler();
    private final Runnable delayedRunnable = new Runnable(){
        @Override
        public final void run(){
            // This reads jobParams when it runs, not when it is posted, so a later job stored
            // before it runs is the one used.
            retryJob(getJobParams());
        }
    };

    public final JobParameters getJobParams(){
        return jobParams;
    }

    @Override
    public boolean onStartJob(JobParameters job) {
        Log.e("firebase", SessionTimeKt.formatCurrentTime());
        jobParams = job;
        // Even with a 0 ms delay, retryJob runs on a later looper pass, after this method has
        // returned, so the job is reported as still running until retryJob finishes it.
        handler.postDelayed(delayedRunnable, 0L);
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        return false;
    }

    public final void retryJob(JobParameters parameters){
        try {
            jobFinished(parameters, true);
        } catch (Exception e) {
        }
    }
}
