package org.bukkit.inventory.meta;

import java.util.*;

import net.kyori.adventure.text.*;

import org.bukkit.persistence.*;

// Paper API の代役 (stand-in)。
public class ItemMeta {
    private final PersistentDataContainer container = new PersistentDataContainer();

    /**
     * Name and lore are thrown away here, not stored.
     */
    public void displayName(Component displayName) { }
    public void lore(List<Component> lore) { }
    public PersistentDataContainer getPersistentDataContainer() { return container; }
}
