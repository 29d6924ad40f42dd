// Stand-in for a Bukkit team; name tag visibility is its one option.
package org.bukkit.scoreboard;

import java.util.HashSet;
import java.util.Set;

public class Team {
    private final Set<String> _entries = new HashSet<>();
    private OptionStatus _nameTagVisibility;

    public void addEntry(String entry) {
        _entries.add(entry);
    }

    public void removeEntry(String entry) {
        _entries.remove(entry);
    }

    public boolean hasEntry(String entry) {
        return _entries.contains(entry);
    }

    public void setOption(Option option, OptionStatus status) {
        _nameTagVisibility = status;
    }

    /**
     * Null until set; Bukkit's default is ALWAYS.
     */
    public OptionStatus getOption(Option option) {
        return _nameTagVisibility;
    }

    public enum Option {
        NAME_TAG_VISIBILITY
    }

    public enum OptionStatus {
        NEVER
    }
}
