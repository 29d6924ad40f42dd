// Stand-in for Bukkit's plugin manager: events go to the listeners' @EventHandler methods.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerEvent;

public class PluginManager {
    private final List<Listener> _listeners = new ArrayList<>();

    public void registerEvents(Listener listener, Plugin plugin) {
        _listeners.add(listener);
    }

    public void callEvent(PlayerEvent event) throws ReflectiveOperationException {
        for (Listener listener : _listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    // A handler's exception propagates here; Bukkit logs it and continues.
                    method.invoke(listener, event);
                }
            }
        }
    }
}
