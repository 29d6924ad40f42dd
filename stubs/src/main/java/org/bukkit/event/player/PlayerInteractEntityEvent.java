// Stand-in for Bukkit's event: a player right-clicked an entity.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class PlayerInteractEntityEvent extends PlayerEvent {
    private final Entity _rightClicked;

    public PlayerInteractEntityEvent(Player player, Entity rightClicked) {
        super(player);
        _rightClicked = rightClicked;
    }

    public Entity getRightClicked() {
        return _rightClicked;
    }
}
