/*
 * Plugin entry point. On enable it builds the shared hiding scoreboard, starts bStats metrics,
 * checks for a newer release, registers the event listener, config and hnames command, and then
 * applies the hiding rule to players already online. On disable it takes every player out of the
 * hiding team and saves the config.
 */
package quabetor.quabetor;

import quabetor.quabetor.Commands.CmdListener;
import quabetor.quabetor.Events.EventListener;
import quabetor.quabetor.Utils.Configuration;
import quabetor.quabetor.Utils.Utils;
import quabetor.quabetor.Utils.VersionChecker;
import org.bstats.bukkit.Metrics;
import org.bstats.charts.SimplePie;
import org.bstats.charts.SingleLineChart;

import java.util.Objects;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public final class QuabeTor extends JavaPlugin implements Listener {
    private Configuration _config;
    private Utils _utils;

    public void onEnable()
    {
        // Create config handler
        _config = new Configuration();

        // Initialize Utils Class
        _utils = new Utils();
        // This must run before any listener or command calls check, hide or unHide, since those
        // use the static team it creates.
        _utils.initialize();

        // Activate bStats
        metrics();

        // Check for Updates
        new VersionChecker(this, 77039).getVersion(version -> {
            // The remote version is compared case-insensitively with the plugin.yml version, and
            // any difference is logged as a new version.
            if (this.getDescription().getVersion().equalsIgnoreCase(version)) {
                this.getLogger().log(Level.INFO, ChatColor.GREEN + "There is not a new update available for QuabeTor.");
            } else {
                this.getLogger().log(Level.WARNING, ChatColor.YELLOW + "New version " + version + " for QuabeTor available at https://www.spigotmc.org/resources/hidenicknames.77039/");
            }
        });

        //Register Events/Commands
        try {
            getServer().getPluginManager().registerEvents(new EventListener(), this);
            _config.loadConfig();
            // requireNonNull turns a missing hnames command into an exception caught below; the
            // event listener registered above stays active in that case.
            Objects.requireNonNull(this.getCommand("hnames")).setExecutor(new CmdListener());
            getLogger().log(Level.INFO, ChatColor.GREEN + "plugin successfully started!");

        }catch (Exception e){
            // A failure here is only logged, so the loop over online players still runs.
            getLogger().log(Level.SEVERE, ChatColor.RED + e.getMessage());
        }

        // Check for all online Players and current location
        for(Player player : getServer().getOnlinePlayers()){
            // This covers players already online when the plugin is enabled, such as after a
            // reload, since no join event fires for them.
            _utils.check(player, player.getWorld().getName());
        }

    }

    public void onDisable()
    {
        //UnHide all Nicknames
        for (Player player : Bukkit.getOnlinePlayers()){
            _utils.unHide(player);
        }

        //Save config
        saveConfig();
        getLogger().log(Level.INFO, ChatColor.RED + "plugin successfully stopped!");
    }

    public void metrics(){
        int pluginId = 9666;
        Metrics metrics = new Metrics(this, pluginId);

        metrics.addCustomChart(new SingleLineChart("players", () -> {
            return Bukkit.getOnlinePlayers().size();
        }));

        metrics.addCustomChart(new SingleLineChart("servers", () -> {
            // Every server reports the constant 1 on this chart.
            return 1;
        }));

        metrics.addCustomChart(new SimplePie("pluginVersion", () -> {
            return this.getDescription().getVersion();
        }));



    }
}
