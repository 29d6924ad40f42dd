// Stand-in for Bukkit's player events: the player an event is about.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerEvent {
    private final Player _player;

    public PlayerEvent(Player player) {
        _player = player;
    }

    public Player getPlayer() {
        return _player;
    }
}
