package org.bukkit;

import net.kyori.adventure.text.*;

import org.bukkit.entity.*;
import org.bukkit.inventory.*;

// Paper API の代役 (stand-in)。
public final class Bukkit {
    static Server server;

    public static Server getServer() { return server; }
    /**
     * Exact name only; Bukkit also matches a name prefix.
     */
    public static Player getPlayer(String name) { return server.players.get(name); }
    public static Inventory createInventory(HumanEntity owner, int size, Component title) { return new Inventory(size, title); }
}
