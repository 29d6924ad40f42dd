/*
 * Hides name tags by putting players into one shared scoreboard team whose name tag visibility is
 * NEVER, and shows them again by returning players to the main scoreboard. check chooses between
 * the two from HideNameTags and EnabledWorlds.
 */
package quabetor.quabetor.Utils;

import quabetor.quabetor.QuabeTor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class Utils {
    /**
     * These are static, so every Utils instance shares the scoreboard and team that initialize
     * creates; until initialize runs, both are null.
     */
    public static Scoreboard _scoreboard;
    public static Team _team;
    private final QuabeTor _plugin;

    public Utils() {
        _plugin = QuabeTor.getPlugin(QuabeTor.class);
    }

    public void initialize(){
        _scoreboard = Bukkit.getScoreboardManager().getNewScoreboard();
        _team = _scoreboard.registerNewTeam("hiding");
        _team.setOption(Team.Option.NAME_TAG_VISIBILITY, Team.OptionStatus.NEVER);
    }

    public void hide(Player player) {
        _team.removeEntry(player.getName());
        _team.addEntry(player.getName());
        player.setScoreboard(_scoreboard);
    }

    public void unHide(Player p) {
        // Players not in the team are left on whatever scoreboard they have.
        if (_team.hasEntry(p.getName())) {
            _team.removeEntry(p.getName());
            p.setScoreboard(Bukkit.getScoreboardManager().getMainScoreboard());
        }
    }

    public void check(Player p, String currentWorld) {
        if (_plugin.getConfig().getBoolean("HideNameTags")) {
            if (_plugin.getConfig().getStringList("EnabledWorlds").contains(currentWorld)) {
                this.hide(p);
            } else {
                this.unHide(p);
            }
        } else {
            this.unHide(p);
        }
    }

}
