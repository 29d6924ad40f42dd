/*
 * Makes sure config.yml is in place: a file that exists and has a MessagePrefix key is kept as it
 * is, otherwise the bundled defaults are applied.
 */
package quabetor.quabetor.Utils;

import quabetor.quabetor.QuabeTor;

import java.io.File;
import java.util.logging.Level;

import org.bukkit.ChatColor;

public class Configuration {
    private final QuabeTor _plugin;

    public Configuration(){
        _plugin = QuabeTor.getPlugin(QuabeTor.class);
    }

    public void loadConfig(){
        File config = new File(_plugin.getDataFolder()+File.separator+"config.yml");
        if (config.exists() && _plugin.getConfig().contains("MessagePrefix")) {
            _plugin.getLogger().log(Level.INFO, ChatColor.GREEN + "Config loaded!");
        }else{
            _plugin.getConfig().options().copyDefaults(true);
            // saveDefaultConfig writes the bundled file only when none exists, so an existing file
            // lacking MessagePrefix is not overwritten.
            _plugin.saveDefaultConfig();
            _plugin.getLogger().log(Level.INFO, ChatColor.GREEN + "Config created!");
        }
    }
}
