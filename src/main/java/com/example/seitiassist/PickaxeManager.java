/*
 * Builds a diamond pickaxe tagged with an integer under this plugin's seichi_pickaxe key. On each
 * block break whose player holds a tagged item in the main hand, it also breaks the other blocks
 * in the cube around the broken one, skipping air, bedrock, water and lava. The radius is read
 * from pickaxe.radius, default 1, at every break, so a reloaded config applies from the next break
 * on.
 */
package com.example.seitiassist;

import java.util.List;

import net.kyori.adventure.text.Component;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;

public class PickaxeManager implements Listener {
    private final JavaPlugin plugin;
    private final NamespacedKey pickaxeKey;

    public PickaxeManager(JavaPlugin plugin) {
        this.plugin = plugin;
        this.pickaxeKey = new NamespacedKey(plugin, "seichi_pickaxe");
    }

    public ItemStack getSeichiPickaxe() {
        ItemStack pickaxe = new ItemStack(Material.DIAMOND_PICKAXE);
        ItemMeta meta = pickaxe.getItemMeta();
        meta.displayName(Component.text("§6範囲採掘ツルハシ"));
        meta.lore(List.of(
                Component.text("§7掘ったブロックの周囲もまとめて採掘します"),
                Component.text("§7岩盤・水・溶岩は残ります")
        ));
        // Later only the presence of an integer under this key is checked; the value 1 itself is
        // never read.
        meta.getPersistentDataContainer().set(pickaxeKey, PersistentDataType.INTEGER, 1);
        pickaxe.setItemMeta(meta);
        return pickaxe;
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        ItemStack tool = event.getPlayer().getInventory().getItemInMainHand();
        if (!tool.hasItemMeta()) return;
        if (!tool.getItemMeta().getPersistentDataContainer().has(pickaxeKey, PersistentDataType.INTEGER)) return;

        // Radius 1 spans -1..1 on each axis, a 3×3×3 cube with 26 neighbours; radius 2 gives 5×5×5
        // with 124; radius 0 adds nothing beyond the centre.
        int radius = plugin.getConfig().getInt("pickaxe.radius", 1);
        Block center = event.getBlock();

        // 中心は通常の採掘で壊れるので、周囲だけを壊す
        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    if (x == 0 && y == 0 && z == 0) continue;
                    Block target = center.getRelative(x, y, z);
                    if (!isExcluded(target.getType())) target.breakNaturally(tool);
                }
            }
        }
    }

    // 空気・岩盤と、流体 (凍結の氷で扱う) は掘らない
    private boolean isExcluded(Material mat) {
        return mat == Material.AIR || mat == Material.BEDROCK || mat == Material.WATER || mat == Material.LAVA;
    }
}
