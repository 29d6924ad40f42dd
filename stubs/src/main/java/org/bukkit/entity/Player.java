// Stand-in for a Bukkit player; messages to it are printed on the console.
package org.bukkit.entity;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends Entity implements CommandSender {
    private final Server _server;
    private final String _name;
    private final boolean _op;
    private World _world;
    private Scoreboard _scoreboard;

    public Player(Server server, String name, World world, boolean op) {
        _server = server;
        _name = name;
        _world = world;
        _op = op;
        _scoreboard = server.getScoreboardManager().getMainScoreboard();
    }

    public String getName() {
        return _name;
    }

    public String getDisplayName() {
        return _name;
    }

    public World getWorld() {
        return _world;
    }

    public void setWorld(World world) {
        _world = world;
    }

    public boolean isOp() {
        return _op;
    }

    /**
     * Only the op flag decides, where Bukkit consults the player's permission attachments and each
     * permission's default.
     */
    public boolean hasPermission(String permission) {
        return _op;
    }

    public Scoreboard getScoreboard() {
        return _scoreboard;
    }

    public void setScoreboard(Scoreboard scoreboard) {
        _scoreboard = scoreboard;
    }

    public void sendMessage(String message) {
        _server.print(_name + ": " + message);
    }

    public Spigot spigot() {
        return new Spigot();
    }

    public class Spigot {
        public void sendMessage(ChatMessageType type, BaseComponent... components) {
            _server.print(_name + " [" + type + "]: " + BaseComponent.toLegacyText(components));
        }
    }
}
