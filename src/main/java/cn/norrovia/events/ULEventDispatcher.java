package cn.norrovia.events;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Named events between the framework, its modules and the game. Listeners run in priority order,
 * higher first and in order of registration among equals, until one stops propagation. Events may
 * be dispatched from any thread; listeners run on the dispatching thread.
 */
public class ULEventDispatcher {
    private static final ULEventDispatcher instance = new ULEventDispatcher();

    /**
     * Listeners by event name; removing a name drops all its listeners.
     */
    public final Map<String, List<Listener>> eventsMap = new ConcurrentHashMap<>();

    public static ULEventDispatcher getInstance() {
        return instance;
    }

    public void addEventListener(String type, int priority, ULEvent.EventCallBack callBack) {
        // A copy-on-write list: a dispatch iterates a snapshot, so adding a listener during a
        // dispatch does not affect it.
        List<Listener> listeners = eventsMap.computeIfAbsent(type, k -> new CopyOnWriteArrayList<>());
        // Keeps the index search and the insert together against other adds to the same list.
        synchronized (listeners) {
            int index = 0;
            // The >= places a new listener after all listeners of equal priority. With priorities
            // [5, 0, 0], a new 0 goes to index 3.
            while (index < listeners.size() && listeners.get(index).priority >= priority) {
                index++;
            }
            listeners.add(index, new Listener(priority, callBack));
        }
    }

    /**
     * @return false when no listener is registered under type, true once the listeners have run.
     */
    public boolean dispatchEventWith(String type, Object data) {
        List<Listener> listeners = eventsMap.get(type);
        // An empty list also counts as none; dispatchAdv relies on this false to skip a module.
        if (listeners == null || listeners.isEmpty()) {
            return false;
        }
        ULEvent event = new ULEvent(data);
        for (Listener listener : listeners) {
            listener.callBack.callEvent(event);
            if (event.stopped) {
                break;
            }
        }
        // True even when a listener stopped propagation.
        return true;
    }

    public static class Listener {
        final int priority;
        final ULEvent.EventCallBack callBack;

        Listener(int priority, ULEvent.EventCallBack callBack) {
            this.priority = priority;
            this.callBack = callBack;
        }
    }
}
