// Stand-in for a Bukkit world: only its name.
package org.bukkit;

public class World {
    private final String _name;

    public World(String name) {
        _name = name;
    }

    public String getName() {
        return _name;
    }
}
