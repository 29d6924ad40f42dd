// Stand-in for a scheduled Bukkit task; nothing reads it.
package org.bukkit.scheduler;

public interface BukkitTask {
}
