// Stand-in for a Bukkit server, not a Minecraft one: it loads plugins/*.jar and reads console lines.
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;

/**
 * Bukkit's Server is an interface; this class is itself the scheduler and the console sender.
 */
public class Server implements BukkitScheduler, CommandSender {
    private final List<JavaPlugin> _plugins = new ArrayList<>();
    private final Map<String, Player> _players = new LinkedHashMap<>();
    private final PluginManager _pluginManager = new PluginManager();
    private final ScoreboardManager _scoreboardManager = new ScoreboardManager();
    private final List<String> _output = Collections.synchronizedList(new ArrayList<>());

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        for (File jar : new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"))) {
            server.load(new File("."), new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()));
        }
        Scanner console = new Scanner(System.in);
        for (String line; console.hasNextLine() && !(line = console.nextLine()).equals("stop");) {
            try {
                server.console(line);
            } catch (Exception e) {
                server.print("Error: " + e);
            }
        }
        server.stop();
    }

    public synchronized void load(File folder, ClassLoader loader) throws Exception {
        Bukkit.setServer(this);
        PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getConstructor().newInstance();
        plugin.init(this, description, new File(folder, "plugins/" + description.getName()), loader);
        _plugins.add(plugin);
        plugin.setEnabled(true);
    }

    public synchronized void console(String line) throws Exception {
        String[] words = line.trim().split("\\s+");
        Player player = words.length > 1 ? _players.get(words[1]) : null;
        switch (words[0]) {
            case "join":
                player = new Player(this, words[1], new World(words[2]), words.length > 3 && words[3].equals("op"));
                _players.put(words[1], player);
                _pluginManager.callEvent(new PlayerJoinEvent(player));
                break;
            case "move":
                _pluginManager.callEvent(new PlayerMoveEvent(player));
                break;
            case "world":
                player.setWorld(new World(words[2]));
                _pluginManager.callEvent(new PlayerChangedWorldEvent(player));
                break;
            case "respawn":
                _pluginManager.callEvent(new PlayerRespawnEvent(player, new Location(new World(words[2]))));
                player.setWorld(new World(words[2]));
                break;
            case "click":
                Entity target = _players.get(words[2]);
                _pluginManager.callEvent(new PlayerInteractEntityEvent(player, target == null ? new Entity() : target));
                break;
            case "as":
                dispatch(player, words, 2);
                break;
            case "list":
                for (Player p : _players.values()) {
                    Team team = p.getScoreboard().getEntryTeam(p.getName());
                    boolean hidden = team != null && team.getOption(Team.Option.NAME_TAG_VISIBILITY) == Team.OptionStatus.NEVER;
                    print(p.getName() + " " + p.getWorld().getName() + (hidden ? " hidden" : " shown"));
                }
                break;
            default:
                dispatch(this, words, 0);
        }
    }

    private void dispatch(CommandSender sender, String[] words, int at) {
        for (JavaPlugin plugin : _plugins) {
            Command command = plugin.getCommand(words[at]);
            if (command != null && command.getExecutor() != null) {
                command.getExecutor().onCommand(sender, command, words[at], Arrays.copyOfRange(words, at + 1, words.length));
                return;
            }
        }
        sender.sendMessage("Unknown command.");
    }

    public synchronized void stop() {
        for (JavaPlugin plugin : _plugins) {
            plugin.setEnabled(false);
        }
    }

    public void sendMessage(String message) {
        print(message);
    }

    public boolean hasPermission(String permission) {
        return true;
    }

    public void print(String line) {
        _output.add(line);
        System.out.println(line);
    }

    public List<String> getOutput() {
        return _output;
    }

    public Collection<Player> getOnlinePlayers() {
        return _players.values();
    }

    public PluginManager getPluginManager() {
        return _pluginManager;
    }

    public ScoreboardManager getScoreboardManager() {
        return _scoreboardManager;
    }

    /**
     * Runs the task at once on the calling thread, holding the server lock, and returns null,
     * where Bukkit runs it on the main thread at a later tick and returns its task.
     */
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        synchronized (this) {
            task.run();
        }
        return null;
    }

    /**
     * Starts a fresh thread per task and returns null, where Bukkit uses its own asynchronous pool
     * and returns the task.
     */
    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        new Thread(task).start();
        return null;
    }
}
