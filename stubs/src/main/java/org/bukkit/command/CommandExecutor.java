package org.bukkit.command;

import org.jetbrains.annotations.*;

// Paper API の代役 (stand-in)。
public interface CommandExecutor {
    boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args);
}
