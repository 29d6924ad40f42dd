package quabetor.quabetor.Events;

import quabetor.quabetor.QuabeTor;
import quabetor.quabetor.Utils.Utils;
import quabetor.quabetor.Utils.VersionChecker;

import java.util.Objects;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

// Events Class
public class EventListener implements Listener {
    private final QuabeTor _plugin;
    private final Utils _utils;

    public EventListener(){
        _plugin = QuabeTor.getPlugin(QuabeTor.class);
        _utils = new Utils();
    }

    //Join Event
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event){
        Player player = event.getPlayer();
        // If player is an OP check for updates
        if (player.isOp()){
            // This starts a new version lookup on every op join. The reply is sent only when the
            // versions differ.
            new VersionChecker(_plugin, 77039).getVersion(version -> {
                if (! this._plugin.getDescription().getVersion().equalsIgnoreCase(version)) {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', this._plugin.getConfig().getString("MessagePrefix")) + ChatColor.GRAY + "New version "+ version +" for " + ChatColor.RED + " QuabeTor " + ChatColor.GRAY + " available at " + ChatColor.RED + " https://www.spigotmc.org/resources/hidenicknames.77039/");
                }
            });        }
        //Show or hide the player nickname on join depending config value
         _utils.check(player, player.getWorld().getName());
    }
    //Check for every player when the 'player.move' event is triggered if the player has not switched the world the nicknames will be hidden/unhidden
    @EventHandler
    public void onPlayerMove(PlayerMoveEvent event) {
        // Every move by any player rechecks all online players, so the cost grows with player
        // count. It is skipped while hiding is off, because the off command already unhid
        // everyone.
        if (_plugin.getConfig().getBoolean("HideNameTags")) {
            for (Player pl : Bukkit.getOnlinePlayers()){
                _utils.check(pl, pl.getWorld().getName());
            }
        }
    }

    //PlayerRespawnEvent
    @EventHandler
    public void onPlayerRespawn(PlayerRespawnEvent event){
        Player player = event.getPlayer();
        _utils.check(player, event.getRespawnLocation().getWorld().getName());
    }

    //When Player change the World if it enabled or not
    @EventHandler
    public void onPlayerChangeWorld(PlayerChangedWorldEvent event){
        Player player = event.getPlayer();
        // This event fires after the change, so getWorld() returns the new world.
        _utils.check(player, player.getWorld().getName());
    }

    //When a player right-clicks another player, send him a msg that shows the clicked player nickname (without having to unhide it)
    @EventHandler
    public void onPlayerInteractEntity(PlayerInteractEntityEvent event)
    {
        // The flag is read on every click, so a config reload takes effect at once.
        if (_plugin.getConfig().getBoolean("ShowPlayerNameTagOnClick")) {
            // The Main Player
            Player player = event.getPlayer();
            // Grab entity it's clicked on or her we will check if it's a player
            Entity entity = event.getRightClicked();

            // Clicks on entities that are not players are ignored.
            if (entity instanceof Player)
            {
                // Place the Clicked Player name instead of the '<player>' Tag
                String message = ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(_plugin.getConfig().getString("NameTagsOnClick").replace("<player>", ((Player) entity).getDisplayName())));

                // send the Action bar Message to the player ;)
                player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(message));
            }
        }
    }
}
