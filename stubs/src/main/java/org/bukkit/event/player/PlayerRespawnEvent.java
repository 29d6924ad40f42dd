// Stand-in for Bukkit's event: a player respawns.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerRespawnEvent extends PlayerEvent {
    /**
     * Fixed here; Bukkit's event also has setRespawnLocation.
     */
    private final Location _respawnLocation;

    public PlayerRespawnEvent(Player player, Location respawnLocation) {
        super(player);
        _respawnLocation = respawnLocation;
    }

    public Location getRespawnLocation() {
        return _respawnLocation;
    }
}
