// Stand-in for a plug-in's command.
package org.bukkit.command;

public class Command {
    /**
     * Bukkit keeps executors on PluginCommand.
     */
    private CommandExecutor _executor;

    public CommandExecutor getExecutor() {
        return _executor;
    }

    public void setExecutor(CommandExecutor executor) {
        _executor = executor;
    }
}
