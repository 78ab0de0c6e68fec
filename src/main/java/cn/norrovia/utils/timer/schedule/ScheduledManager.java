/*
 * Runs each trigger's job once at its fire time, on one daemon timer thread that runs tasks one
 * after another. schedule cancels any task held under the same name, then stores and queues a new
 * one. When a task fires, it runs the job only if it still holds the name, so a later schedule or
 * cancel for that name silences it.
 */
package cn.norrovia.utils.timer.schedule;

import cn.norrovia.utils.timer.trigger.Trigger;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Runs triggers' jobs on one timer thread. Scheduling a name again replaces its earlier trigger,
 * and a cancelled name does not fire.
 */
public class ScheduledManager {
    private static final ScheduledManager instance = new ScheduledManager();
    private final Timer timer = new Timer("ScheduledManager", true);
    private final Map<String, TimerTask> tasks = new ConcurrentHashMap<>();

    public static ScheduledManager getInstance() {
        return instance;
    }

    public void schedule(final Trigger trigger) {
        cancel(trigger.getName());
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // The two-argument remove succeeds only while this task is still the one mapped,
                // and it frees the name before the job runs, so the job may schedule the same name
                // again.
                if (tasks.remove(trigger.getName(), this)) {
                    trigger.getJob().execute(trigger);
                }
            }
        };
        tasks.put(trigger.getName(), task);
        timer.schedule(task, trigger.getFireTime());
    }

    public void cancel(String name) {
        TimerTask task = tasks.remove(name);
        if (task != null) {
            task.cancel();
        }
    }
}
