package org.bukkit.command;

// Paper API の代役 (stand-in)。
public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
