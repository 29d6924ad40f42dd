// Stand-in for Bukkit's plugin.yml reader.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
    private final Map<String, Object> _yaml;

    /**
     * Checks nothing; Bukkit rejects a plugin.yml lacking name, version or main.
     */
    public PluginDescriptionFile(InputStream stream) {
        _yaml = new Yaml().load(stream);
    }

    public String getName() {
        return (String) _yaml.get("name");
    }

    public String getVersion() {
        return (String) _yaml.get("version");
    }

    public String getMain() {
        return (String) _yaml.get("main");
    }

    public Map<?, ?> getCommands() {
        return (Map<?, ?>) _yaml.getOrDefault("commands", Map.of());
    }
}
