package cn.norrovia.utils.timer.trigger;

import cn.norrovia.utils.timer.schedule.Job;

import java.util.Date;

/**
 * A named job and the time it fires; ScheduledManager keeps at most one trigger per name.
 */
public abstract class Trigger {
    private final String name;
    private final Job job;

    /**
     * The name keys ScheduledManager's map: equal names replace each other, and a null name throws
     * there.
     */
    protected Trigger(String name, Job job) {
        this.name = name;
        this.job = job;
    }

    public String getName() {
        return name;
    }

    public Job getJob() {
        return job;
    }

    public abstract Date getFireTime();
}
