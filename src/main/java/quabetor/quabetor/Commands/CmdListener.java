/*
 * Handles the hnames command. With no arguments it shows help to permitted senders; with a first
 * argument of on, off or reload it changes or re-reads the plugin config. Each reply is the
 * configured MessagePrefix followed by a configured message, with ampersand colour codes turned
 * into chat colours. Switching on or off writes HideNameTags to disk and then re-applies the rule
 * to every online player through the shared Utils team, so the change takes effect without anyone
 * rejoining.
 */
package quabetor.quabetor.Commands;

import quabetor.quabetor.QuabeTor;
import quabetor.quabetor.Utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

//Main command Class
public class CmdListener implements Listener, CommandExecutor {
    private final Utils _utils;
    private final QuabeTor _plugin;

    public CmdListener(){
        _utils = new Utils();
        _plugin = QuabeTor.getPlugin(QuabeTor.class);
    }

    // Command Execution Event
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // If no arguments found in the command
        if (args.length == 0) {
            // The help text is shown only with hnames.help; every other sender gets
            // NoPermissionsMSG instead.
            if (sender.hasPermission("hnames.help")) {
                sender.sendMessage(""+ ChatColor.YELLOW + ChatColor.BOLD + "------{\nQuabeTor\n" +
                        ChatColor.AQUA + ChatColor.BOLD + "/hnames [on/off]\n" +
                        "/hnames reload" +
                        ChatColor.YELLOW + ChatColor.BOLD + "}------");
            }
            //if sender does not have permissions
            else
                {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', _plugin.getConfig().getString("MessagePrefix") + _plugin.getConfig().getString("NoPermissionsMSG")));
            }
        }
        else{
            // A switch on a String compares with equals, so matching is case-sensitive and "ON" or
            // "Reload" fall to default; arguments after the first are ignored.
            switch(args[0]) {
                //if sender Typed '/hnames on'
                case "on": {
                    // Both on and off need hnames.switching, while reload has its own permission.
                    if (sender.hasPermission("hnames.switching")) {
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', _plugin.getConfig().getString("MessagePrefix") + _plugin.getConfig().getString("PluginEnablingMSG")));
                        // The flag must be set before the loop below, because check reads
                        // HideNameTags and would otherwise unhide everyone.
                        _plugin.getConfig().set("HideNameTags",true);
                        _plugin.saveConfig();
                        // With the flag now true, check hides players whose current world is in
                        // EnabledWorlds and unhides the rest; for example, with EnabledWorlds
                        // [world], a player in world is hidden and one in world_nether is not.
                        for (Player player : Bukkit.getOnlinePlayers()){
                            _utils.check(player, player.getWorld().getName());
                        }

                    }
                    //if sender does not have permissions
                    else
                    {
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', _plugin.getConfig().getString("MessagePrefix") + _plugin.getConfig().getString("NoPermissionsMSG")));
                    }
                    break;
                }
                //if sender Typed '/hnames off'
                case "off": {
                    if (sender.hasPermission("hnames.switching")) {
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', _plugin.getConfig().getString("MessagePrefix") + _plugin.getConfig().getString("PluginDisablingMSG")));
                        _plugin.getConfig().set("HideNameTags",false);
                        _plugin.saveConfig();
                        for (Player player : Bukkit.getOnlinePlayers()){
                            // unHide only acts on players in the hiding team; others keep their
                            // current scoreboard.
                            _utils.unHide(player);
                        }
                    }
                    //if sender does not have permissions
                    else
                    {
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', _plugin.getConfig().getString("MessagePrefix") + _plugin.getConfig().getString("NoPermissionsMSG")));
                    }
                    break;
                }
                //if sender Typed '/hnames reload'
                case "reload": {
                    if (sender.hasPermission("hnames.reload")) {
                        try {
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', _plugin.getConfig().getString("MessagePrefix") + _plugin.getConfig().getString("PluginReloadingMSG")));
                            // reloadConfig re-reads config.yml from disk and saveConfig then
                            // writes those values back; the success message is read after the
                            // reload, so it uses the new prefix and text.
                            _plugin.reloadConfig();
                            _plugin.saveConfig();
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', _plugin.getConfig().getString("MessagePrefix") + _plugin.getConfig().getString("PluginReloadedMSG")));
                        } catch (Exception e) {
                            // Any exception in the reload steps ends here; the prefix still comes
                            // from the config in memory, and the error text is fixed rather than
                            // configurable.
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', _plugin.getConfig().getString("MessagePrefix")) + ChatColor.RED + "An error occured while reloading the plugin");
                        }
                    }
                    //if sender does not have permissions
                    else
                    {
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', _plugin.getConfig().getString("MessagePrefix") + _plugin.getConfig().getString("NoPermissionsMSG")));
                    }
                    break;
                }
                // Any other first argument answers with CommandNotFoundMSG, without a permission
                // check.
                default: {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', _plugin.getConfig().getString("MessagePrefix") + _plugin.getConfig().getString("CommandNotFoundMSG")));
                    break;
                }
            }
        }
        // Returning true in every branch keeps Bukkit from also printing the command's usage text.
        return true;
    }
}
