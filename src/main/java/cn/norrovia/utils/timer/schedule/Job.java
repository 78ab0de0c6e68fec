package cn.norrovia.utils.timer.schedule;

import cn.norrovia.utils.timer.trigger.Trigger;

/**
 * Work that a trigger runs on the timer thread.
 */
public interface Job {
    /**
     * One timer thread serves every trigger, so a slow job delays all later ones.
     */
    void execute(Trigger trigger);
}
