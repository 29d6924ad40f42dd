// Stand-in for a Bukkit scoreboard: its teams.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.List;

public class Scoreboard {
    private final List<Team> _teams = new ArrayList<>();

    /**
     * Ignores the name; Bukkit rejects a duplicate one.
     */
    public Team registerNewTeam(String name) {
        Team team = new Team();
        _teams.add(team);
        return team;
    }

    public Team getEntryTeam(String entry) {
        for (Team team : _teams) {
            if (team.hasEntry(entry)) {
                return team;
            }
        }
        return null;
    }
}
