// Stand-in for a Bukkit location: only its world.
package org.bukkit;

public class Location {
    private final World _world;

    public Location(World world) {
        _world = world;
    }

    public World getWorld() {
        return _world;
    }
}
