package org.bukkit.inventory;

import org.bukkit.*;
import org.bukkit.inventory.meta.*;

// Paper API の代役 (stand-in)。
public class ItemStack {
    final Material type;
    int amount;
    ItemMeta meta;

    public ItemStack(Material type) { this(type, 1); }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() { return type; }
    public int getAmount() { return amount; }
    public boolean hasItemMeta() { return meta != null; }
    public ItemMeta getItemMeta() { return meta != null ? meta : new ItemMeta(); }
    public void setItemMeta(ItemMeta meta) { this.meta = meta; }
    /**
     * Compares meta by identity; Bukkit compares meta content.
     */
    public boolean isSimilar(ItemStack other) { return type == other.type && meta == other.meta; }

    @Override
    public String toString() { return type + " x" + amount; }
}
