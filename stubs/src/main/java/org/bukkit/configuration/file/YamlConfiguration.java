// Stand-in for Bukkit's YAML configuration: top-level keys and defaults, by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
    private final Map<String, Object> _values = new LinkedHashMap<>();
    private final Map<String, Object> _defaults = new LinkedHashMap<>();
    private final YamlConfigurationOptions _options = new YamlConfigurationOptions();

    public static YamlConfiguration loadConfiguration(File file) {
        // An unreadable file silently gives an empty configuration and malformed YAML is not
        // caught, where Bukkit logs either and still returns a configuration.
        try (InputStream stream = new FileInputStream(file)) {
            return loadConfiguration(stream);
        } catch (IOException e) {
            return new YamlConfiguration();
        }
    }

    public static YamlConfiguration loadConfiguration(InputStream stream) {
        YamlConfiguration config = new YamlConfiguration();
        Map<String, Object> values = new Yaml().load(stream);
        if (values != null) {
            config._values.putAll(values);
        }
        return config;
    }

    public void setDefaults(YamlConfiguration defaults) {
        _defaults.putAll(defaults._values);
    }

    public void addDefault(String path, Object value) {
        _defaults.put(path, value);
    }

    public YamlConfigurationOptions options() {
        return _options;
    }

    /**
     * Counts only loaded or set keys, where Bukkit's contains also counts defaults.
     */
    public boolean contains(String path) {
        return _values.containsKey(path);
    }

    public boolean isSet(String path) {
        return contains(path);
    }

    /**
     * A null value stays stored, where Bukkit removes the path.
     */
    public void set(String path, Object value) {
        _values.put(path, value);
    }

    private Object get(String path) {
        return _values.containsKey(path) ? _values.get(path) : _defaults.get(path);
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public boolean getBoolean(String path) {
        return getBoolean(path, false);
    }

    public boolean getBoolean(String path, boolean def) {
        return get(path) instanceof Boolean value ? value : def;
    }

    public List<String> getStringList(String path) {
        return get(path) instanceof List<?> list ? list.stream().map(String::valueOf).toList() : List.of();
    }

    public void save(File file) throws IOException {
        Map<String, Object> values = new LinkedHashMap<>(_options._copyDefaults ? _defaults : Map.of());
        values.putAll(_values);
        file.getParentFile().mkdirs();
        try (Writer writer = Files.newBufferedWriter(file.toPath())) {
            if (_options._header != null) {
                writer.write("# " + _options._header.replace("\n", "\n# ") + "\n");
            }
            new Yaml().dump(values, writer);
        }
    }
}
