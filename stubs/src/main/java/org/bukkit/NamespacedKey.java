package org.bukkit;

import java.util.*;

import org.bukkit.plugin.*;

// Paper API の代役 (stand-in)。
public record NamespacedKey(String namespace, String key) {
    /**
     * Unlike Bukkit, the key text is not validated.
     */
    public NamespacedKey(Plugin plugin, String key) {
        this(plugin.getName().toLowerCase(Locale.ROOT), key);
    }
}
