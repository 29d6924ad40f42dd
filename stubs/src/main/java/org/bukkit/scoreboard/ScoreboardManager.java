// Stand-in for Bukkit's scoreboard manager: one main scoreboard and new ones.
package org.bukkit.scoreboard;

public class ScoreboardManager {
    private final Scoreboard _mainScoreboard = new Scoreboard();

    public Scoreboard getMainScoreboard() {
        return _mainScoreboard;
    }

    public Scoreboard getNewScoreboard() {
        return new Scoreboard();
    }
}
