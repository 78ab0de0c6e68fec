/*
 * A one-shot trigger: ScheduledManager reads getFireTime once, when scheduling, and a time already
 * past fires at once.
 */
package cn.norrovia.utils.timer.trigger;

import cn.norrovia.utils.timer.schedule.Job;

import java.util.Date;

/**
 * Fires its job once, at the given time.
 */
public class SimpleTrigger extends Trigger {
    private final Date fireTime;

    public SimpleTrigger(String name, Date fireTime, Job job) {
        super(name, job);
        this.fireTime = fireTime;
    }

    @Override
    public Date getFireTime() {
        return fireTime;
    }
}
