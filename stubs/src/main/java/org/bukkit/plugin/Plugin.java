package org.bukkit.plugin;

// Paper API の代役 (stand-in)。
public interface Plugin {
    String getName();
}
