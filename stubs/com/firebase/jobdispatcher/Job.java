// Stand-in for Firebase JobDispatcher's Job and its Builder.
package com.firebase.jobdispatcher;

public final class Job implements JobParameters {
    final Class<? extends JobService> service;
    final String tag;
    final boolean recurring;
    final Trigger trigger;

    private Job(Builder builder) {
        service = builder.service;
        tag = builder.tag;
        recurring = builder.recurring;
        trigger = builder.trigger;
    }

    public static final class Builder {
        private Class<? extends JobService> service;
        private String tag;
        private boolean recurring;
        /**
         * Here an unset trigger is a window from 0 to 30 seconds; the library's builder defaults
         * to Trigger.NOW.
         */
        private Trigger trigger = Trigger.executionWindow(0, 30);

        Builder() {
        }

        public Builder setService(Class<? extends JobService> service) {
            this.service = service;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setRecurring(boolean recurring) {
            this.recurring = recurring;
            return this;
        }

        /** In one run of the process every lifetime is alike. */
        public Builder setLifetime(int lifetime) {
            return this;
        }

        public Builder setTrigger(Trigger trigger) {
            this.trigger = trigger;
            return this;
        }

        /** cancelAll before each schedule leaves nothing for this to replace. */
        public Builder setReplaceCurrent(boolean replaceCurrent) {
            return this;
        }

        /**
         * Nothing is checked here; the library's build rejects a job that has no service or no
         * tag.
         */
        public Job build() {
            return new Job(this);
        }
    }
}
