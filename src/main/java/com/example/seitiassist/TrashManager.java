/*
 * Keeps a per-player pickup filter. Materials placed in a 27-slot settings GUI become that
 * player's filter, and picking up any of them deletes the dropped item and gives experience
 * instead. Filters live in a map keyed by player UUID and are mirrored to trash_data.yml, which is
 * read once in the constructor and written again on every save. Data flows from openSettings, to
 * the close event (recognised by the GUI title), which rebuilds and saves the set, to onPickup,
 * which consults it.
 */
package com.example.seitiassist;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class TrashManager implements Listener {

    private final JavaPlugin plugin;
    /**
     * A missing key and an empty set both mean that player has no filter.
     */
    private final Map<UUID, Set<Material>> trashSettings = new HashMap<>();
    private final File dataFile;
    private FileConfiguration dataConfig;

    public TrashManager(JavaPlugin plugin) {
        this.plugin = plugin;
        this.dataFile = new File(plugin.getDataFolder(), "trash_data.yml");
        loadData();
    }

    public void openSettings(Player player) {
        // This exact title is how onInventoryClose recognises the GUI, so the two strings must be
        // changed together.
        Inventory gui = Bukkit.createInventory(player, 27, Component.text("§4ゴミ箱設定 (閉じて保存)"));

        if (trashSettings.containsKey(player.getUniqueId())) {
            for (Material mat : trashSettings.get(player.getUniqueId())) {
                // One single item per filtered material, shown as a sample of the current filter.
                gui.addItem(new ItemStack(mat));
            }
        }
        player.openInventory(gui);
    }

    @EventHandler
    public void onInventoryClose(InventoryCloseEvent event) {
        // The GUI is recognised only by its title; any other closed inventory is ignored.
        if (!event.getView().getTitle().equals("§4ゴミ箱設定 (閉じて保存)")) return;

        Player player = (Player) event.getPlayer();
        Inventory inv = event.getInventory();
        Set<Material> materials = new HashSet<>();

        // Each non-empty slot adds its material and is handed back to the player. The set removes
        // duplicates, so two stacks of the same material count once.
        for (ItemStack item : inv.getContents()) {
            if (item != null && item.getType() != Material.AIR) {
                materials.add(item.getType());
                player.getInventory().addItem(item);
            }
        }
        // 画面に並べた見本の分は返さない
        for (Material mat : trashSettings.getOrDefault(player.getUniqueId(), Set.of())) player.getInventory().removeItem(new ItemStack(mat));

        // Replaces the whole set, so closing the GUI with every slot empty stores an empty set and
        // turns the filter off.
        trashSettings.put(player.getUniqueId(), materials);
        // Written to disk at once, on every close of the GUI.
        saveData(player.getUniqueId(), materials);

        player.sendMessage("§a[Seitiassist] §fフィルターを更新しました。");
        player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 1f, 2f);
    }

    @EventHandler
    public void onPickup(EntityPickupItemEvent event) {
        if (event.getEntity() instanceof Player player) {
            ItemStack item = event.getItem().getItemStack();
            UUID uuid = player.getUniqueId();

            // Matches by material only; with COBBLESTONE in the filter, any cobblestone stack is
            // caught whatever its name or amount.
            if (trashSettings.containsKey(uuid) && trashSettings.get(uuid).contains(item.getType())) {
                event.setCancelled(true);
                // The item entity is removed as well as the event cancelled, so the item is
                // deleted rather than left on the ground.
                event.getItem().remove();

                int expPerItem = plugin.getConfig().getInt("trash.exp-per-item", 1);
                // With exp-per-item 1, a stack of 32 gives 32 XP. A value of 0 or less still
                // deletes the item, but gives no XP and shows no message.
                int totalExp = expPerItem * item.getAmount();

                if (totalExp > 0) {
                    player.giveExp(totalExp);
                    player.sendActionBar(Component.text(
                        "§eゴミ変換: §f" + item.getType() + " x" + item.getAmount() + " §a(+" + totalExp + " XP)"
                    ));
                }
            }
        }
    }

    private void saveData(UUID uuid, Set<Material> materials) {
        List<String> list = new ArrayList<>();
        for (Material m : materials) list.add(m.name());
        dataConfig.set(uuid.toString(), list);
        // Saves the whole file each time; on an I/O error the stack trace is printed and the
        // in-memory settings are kept.
        try { dataConfig.save(dataFile); } catch (IOException e) { e.printStackTrace(); }
    }

    private void loadData() {
        if (!dataFile.exists()) {
            // Creates an empty file on first run, so loadConfiguration and later saves have a file
            // to work with.
            try { dataFile.createNewFile(); } catch (IOException e) { e.printStackTrace(); }
        }
        dataConfig = YamlConfiguration.loadConfiguration(dataFile);

        for (String key : dataConfig.getKeys(false)) {
            // Every top-level key must be a UUID string; UUID.fromString throws on any other key.
            UUID uuid = UUID.fromString(key);
            List<String> list = dataConfig.getStringList(key);
            Set<Material> mats = new HashSet<>();
            for (String s : list) {
                // Names this server does not recognise are dropped, and the next save for that
                // player writes the set without them.
                Material m = Material.getMaterial(s);
                if (m != null) mats.add(m);
            }
            trashSettings.put(uuid, mats);
        }
    }
}
