package org.bukkit.command;

// Paper API の代役 (stand-in)。
public class PluginCommand extends Command {
    private CommandExecutor executor;

    /**
     * A null executor stays null here, whereas Paper falls back to the owning plugin.
     */
    public void setExecutor(CommandExecutor executor) { this.executor = executor; }
    public CommandExecutor getExecutor() { return executor; }
}
