// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    private static final Map<Class<?>, JavaPlugin> _instances = new HashMap<>();
    private final Map<String, Command> _commands = new HashMap<>();
    private PluginDescriptionFile _description;
    private File _dataFolder;
    private File _configFile;
    private ClassLoader _loader;
    private Logger _logger;
    private YamlConfiguration _config;
    private boolean _enabled;

    public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
        return clazz.cast(_instances.get(clazz));
    }

    public void init(Server server, PluginDescriptionFile description, File dataFolder, ClassLoader loader) {
        _instances.put(getClass(), this);
        _description = description;
        _dataFolder = dataFolder;
        _configFile = new File(dataFolder, "config.yml");
        _loader = loader;
        // Each record becomes one server output line, [LEVEL] [name] message, where Bukkit's
        // plugin logger hands records on to the server's logger.
        _logger = new Logger(description.getName(), null) {
            public void log(LogRecord record) {
                server.print("[" + record.getLevel() + "] [" + getName() + "] " + record.getMessage());
            }
        };
    }

    /**
     * Calls onEnable or onDisable even when the state is unchanged, where Bukkit acts only on a
     * change.
     */
    public void setEnabled(boolean enabled) {
        _enabled = enabled;
        if (enabled) {
            onEnable();
        } else {
            onDisable();
        }
    }

    public abstract void onEnable();

    public abstract void onDisable();

    public boolean isEnabled() {
        return _enabled;
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public PluginDescriptionFile getDescription() {
        return _description;
    }

    public File getDataFolder() {
        return _dataFolder;
    }

    public Logger getLogger() {
        return _logger;
    }

    public Command getCommand(String name) {
        return _description.getCommands().containsKey(name) ? _commands.computeIfAbsent(name, key -> new Command()) : null;
    }

    public YamlConfiguration getConfig() {
        if (_config == null) {
            reloadConfig();
        }
        return _config;
    }

    public void reloadConfig() {
        _config = YamlConfiguration.loadConfiguration(_configFile);
        _config.setDefaults(YamlConfiguration.loadConfiguration(_loader.getResourceAsStream("config.yml")));
    }

    public void saveConfig() {
        try {
            getConfig().save(_configFile);
        } catch (IOException e) {
            // Bukkit logs a failed save instead of throwing.
            throw new UncheckedIOException(e);
        }
    }

    public void saveDefaultConfig() {
        if (!_configFile.exists()) {
            try (InputStream stream = _loader.getResourceAsStream("config.yml")) {
                _dataFolder.mkdirs();
                Files.copy(stream, _configFile.toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
