/*
 * Hands out a configurable trigger item and, as a block-break listener, turns lava into obsidian
 * and water into cobblestone in a cube around each broken block when the breaker holds that item's
 * material in the off hand. Each converted block costs experience. Both methods read the trigger
 * material from "fluid.trigger-item" on every call, so the given item and the check agree after a
 * config reload. The check compares only the material, so any stack of that material works,
 * whatever its name or lore.
 */
package com.example.seitiassist;

import java.util.List;

import net.kyori.adventure.text.Component;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class FluidManager implements Listener {
    private final JavaPlugin plugin;

    public FluidManager(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    public ItemStack getFreezerItem() {
        // Configからトリガーアイテムのタイプを取得
        String triggerName = plugin.getConfig().getString("fluid.trigger-item", "BLUE_ICE");
        // getMaterial returns null for names it does not know, so a misspelt config value falls
        // back to BLUE_ICE instead of failing.
        Material triggerMat = Material.getMaterial(triggerName);
        if (triggerMat == null) triggerMat = Material.BLUE_ICE; // フォールバック

        ItemStack item = new ItemStack(triggerMat);
        ItemMeta meta = item.getItemMeta();

        // A material with no item meta, such as AIR, yields a plain item without the name and
        // lore.
        if (meta != null) {
            meta.displayName(Component.text("§b流体凍結の氷"));
            meta.lore(List.of(
                    Component.text("§7オフハンドに持って採掘すると"),
                        Component.text("§7周囲の溶岩・水を凍結します"),
                    Component.text("§7コスト: 経験値")
            ));
            item.setItemMeta(meta);
        }
        return item;
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        Player player = event.getPlayer();
        ItemStack offhand = player.getInventory().getItemInOffHand();

        // Configで指定されたアイテムを持っているか (デフォルトはBLUE_ICE)
        String triggerName = plugin.getConfig().getString("fluid.trigger-item", "BLUE_ICE");
        Material triggerMat = Material.getMaterial(triggerName);
        if (triggerMat == null) triggerMat = Material.BLUE_ICE;

        // Only the material is compared; the display name and lore set by getFreezerItem are never
        // checked.
        if (offhand.getType() != triggerMat) return;

        // The cube spans -radius..radius on each axis and includes the broken block, so radius 2
        // scans 5x5x5 = 125 blocks.
        int radius = plugin.getConfig().getInt("fluid.radius", 2);
        int expCost = plugin.getConfig().getInt("fluid.exp-cost", 2);

        Block center = event.getBlock();
        boolean activated = false;
        int totalCost = 0;

        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    Block target = center.getRelative(x, y, z);

                    if (isLiquid(target.getType())) {
                        // Checked before each conversion. If experience runs out part-way, blocks
                        // converted earlier stay converted, their cost stays deducted, and the
                        // sound and summary below are skipped.
                        if (getTotalExp(player) < expCost) {
                            player.sendActionBar(Component.text("§c経験値が足りず凍結できません！"));
                            return;
                        }

                        // 凍結処理
                        if (target.getType() == Material.LAVA) {
                            target.setType(Material.OBSIDIAN);
                        } else if (target.getType() == Material.WATER) {
                            target.setType(Material.COBBLESTONE);
                        }

                        // Charged per converted block, so with exp-cost 2 and three liquid blocks
                        // the player loses 6 and the summary shows 6.
                        giveExp(player, -expCost);
                        totalCost += expCost;
                        activated = true;
                    }
                }
            }
        }

        if (activated) {
            player.playSound(player.getLocation(), Sound.BLOCK_FIRE_EXTINGUISH, 0.5f, 1.0f);
            player.sendActionBar(Component.text("§b冷却発動: §f消費経験値 " + totalCost));
        }
    }

    /**
     * Only LAVA and WATER pass, so the freeze step above always takes one of its two branches.
     */
    private boolean isLiquid(Material mat) {
        return mat == Material.LAVA || mat == Material.WATER;
    }

    private int getTotalExp(Player player) {
        return player.getTotalExperience();
    }

    private void giveExp(Player player, int amount) {
        player.giveExp(amount);
    }
}
