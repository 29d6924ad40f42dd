// Stand-in for Bukkit's static entry point to the server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
    private static Server _server;

    /**
     * Overwrites any earlier server; Bukkit throws on a second call.
     */
    public static void setServer(Server server) {
        _server = server;
    }

    public static Server getServer() {
        return _server;
    }

    public static Collection<Player> getOnlinePlayers() {
        return _server.getOnlinePlayers();
    }

    public static ScoreboardManager getScoreboardManager() {
        return _server.getScoreboardManager();
    }

    public static BukkitScheduler getScheduler() {
        return _server;
    }

    public static boolean getOnlineMode() {
        return false;
    }

    public static String getName() {
        return "bukkit-stubs";
    }

    public static String getVersion() {
        return "1.0";
    }
}
