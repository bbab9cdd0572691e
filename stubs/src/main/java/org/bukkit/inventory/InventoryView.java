package org.bukkit.inventory;

import net.kyori.adventure.text.*;

import org.bukkit.entity.*;

// Paper API の代役 (stand-in)。
public record InventoryView(HumanEntity getPlayer, Inventory getTopInventory) {
    /**
     * Only a plain TextComponent title works here, whereas Paper returns text for any title.
     */
    public String getTitle() { return ((TextComponent) getTopInventory.title).content(); }
}
