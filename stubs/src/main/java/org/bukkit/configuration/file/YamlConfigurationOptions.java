// Stand-in for Bukkit's YAML options.
package org.bukkit.configuration.file;

public class YamlConfigurationOptions {
    String _header;
    boolean _copyDefaults;

    public YamlConfigurationOptions header(String header) {
        _header = header;
        return this;
    }

    public YamlConfigurationOptions copyDefaults(boolean copyDefaults) {
        _copyDefaults = copyDefaults;
        return this;
    }
}
