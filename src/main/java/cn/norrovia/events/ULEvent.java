package cn.norrovia.events;

/**
 * One dispatch of a named event to its listeners.
 */
public class ULEvent {
    public final Object data;
    /**
     * Checked by the dispatcher after each listener. Every dispatch gets a new ULEvent, so a stop
     * affects only that dispatch.
     */
    boolean stopped;

    ULEvent(Object data) {
        this.data = data;
    }

    /**
     * No listener after the current one receives this event.
     */
    public void stopImmediatePropagation() {
        stopped = true;
    }

    public interface EventCallBack {
        void callEvent(ULEvent event);
    }
}
