package org.bukkit.entity;

import java.util.*;

import net.kyori.adventure.text.*;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.event.inventory.*;
import org.bukkit.inventory.*;

// Paper API の代役 (stand-in)。空の持ち物、経験値 0 で参加し、plugin.yml の default: true の権限だけを持つ。
public class Player extends CommandSender implements HumanEntity {
    private final UUID uuid;
    private final PlayerInventory inventory = new PlayerInventory();
    private int totalExperience;
    private InventoryView openView;

    public Player(String name) {
        super(name);
        uuid = UUID.nameUUIDFromBytes(name.getBytes());
    }

    public UUID getUniqueId() { return uuid; }
    public PlayerInventory getInventory() { return inventory; }
    /**
     * Always the server world at 0, 64, 0; Bukkit gives the player's real position.
     */
    public Location getLocation() { return new Location(Bukkit.getServer().world, 0, 64, 0); }
    public boolean hasPermission(String permission) { return Bukkit.getServer().defaultPermissions.contains(permission); }
    /**
     * Action bar text and sounds go into the chat record here, unlike Bukkit.
     */
    public void sendActionBar(Component message) { sendMessage("(アクションバー) " + ((TextComponent) message).content()); }
    public void playSound(Location location, Sound sound, float volume, float pitch) { sendMessage("(サウンド) " + sound); }
    public void giveExp(int amount) { totalExperience = Math.max(0, totalExperience + amount); }
    public int getTotalExperience() { return totalExperience; }
    public InventoryView getOpenInventory() { return openView; }

    public InventoryView openInventory(Inventory inventory) {
        openView = new InventoryView(this, inventory);
        sendMessage("(画面) " + openView.getTitle());
        return openView;
    }

    public void closeInventory() {
        if (openView == null) return;
        Bukkit.getServer().getPluginManager().callEvent(new InventoryCloseEvent(openView));
        openView = null;
    }
}
