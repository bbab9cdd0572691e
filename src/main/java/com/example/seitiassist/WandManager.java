/*
 * Area-clearing wand. getWandItem tags a wooden axe with a persistent-data key. onInteract records
 * a left-clicked block as corner A and a right-clicked block as corner B for each player.
 * executeClean, called by /sa clean, checks that both corners exist in one world, limits the box
 * size, counts removable blocks, charges diamonds, sets the box to air (except bedrock), and
 * clears the selection only on success.
 */
package com.example.seitiassist;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.kyori.adventure.text.Component;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;

public class WandManager implements Listener {
    private final JavaPlugin plugin;
    /**
     * Only the presence of this tag marks a wand, so renaming the item or changing its lore does
     * not matter.
     */
    private final NamespacedKey wandKey;
    /**
     * Holds [A, B] per player; either slot stays null until its click happens.
     */
    private final Map<UUID, Location[]> selections = new HashMap<>();

    public WandManager(JavaPlugin plugin) {
        this.plugin = plugin;
        this.wandKey = new NamespacedKey(plugin, "magic_wand");
    }

    public ItemStack getWandItem() {
        ItemStack wand = new ItemStack(Material.WOODEN_AXE);
        ItemMeta meta = wand.getItemMeta();
        meta.displayName(Component.text("§d範囲消去の杖"));
        meta.lore(List.of(
                Component.text("§7左クリック: 始点(A)を設定"),
                Component.text("§7右クリック: 終点(B)を設定"),
                Component.text("§7コマンド §f/sa clean §7で範囲削除")
        ));
        meta.getPersistentDataContainer().set(wandKey, PersistentDataType.INTEGER, 1);
        wand.setItemMeta(meta);
        return wand;
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        ItemStack item = event.getItem();
        if (item == null || !item.hasItemMeta()) return;
        // Items without the tag are ignored, including ordinary wooden axes.
        if (!item.getItemMeta().getPersistentDataContainer().has(wandKey, PersistentDataType.INTEGER)) return;
        // Clicks in the air are ignored and are not cancelled.
        if (event.getClickedBlock() == null) return;

        // Cancelled for every tagged block click, so the axe's normal left- and right-click
        // actions on the block do not happen.
        event.setCancelled(true);
        Location loc = event.getClickedBlock().getLocation();
        // The first click creates a new two-slot array, which is stored by the put below; after
        // that the stored array is updated in place.
        Location[] points = selections.getOrDefault(player.getUniqueId(), new Location[2]);

        if (event.getAction() == Action.LEFT_CLICK_BLOCK) {
            points[0] = loc;
            player.sendMessage("§d[Wand] §f地点Aを設定: " + formatLoc(loc));
        } else if (event.getAction() == Action.RIGHT_CLICK_BLOCK) {
            points[1] = loc;
            player.sendMessage("§d[Wand] §f地点Bを設定: " + formatLoc(loc));
        }
        selections.put(player.getUniqueId(), points);
    }

    public void executeClean(Player player) {
        Location[] points = selections.get(player.getUniqueId());
        if (points == null || points[0] == null || points[1] == null) {
            player.sendMessage("§c範囲が選択されていません。杖で2点を指定してください。");
            return;
        }

        // Both corners must be in the same world, because every block lookup below uses the world
        // of corner A.
        if (!points[0].getWorld().equals(points[1].getWorld())) {
            player.sendMessage("§cワールドが異なります。");
            return;
        }

        // 範囲計算
        int minX = Math.min(points[0].getBlockX(), points[1].getBlockX());
        int maxX = Math.max(points[0].getBlockX(), points[1].getBlockX());
        int minY = Math.min(points[0].getBlockY(), points[1].getBlockY());
        int maxY = Math.max(points[0].getBlockY(), points[1].getBlockY());
        int minZ = Math.min(points[0].getBlockZ(), points[1].getBlockZ());
        int maxZ = Math.max(points[0].getBlockZ(), points[1].getBlockZ());

        // 一度に処理する範囲の上限
        if ((long) (maxX - minX + 1) * (maxY - minY + 1) * (maxZ - minZ + 1) > 100000) {
            player.sendMessage("§c範囲が大きすぎます。(上限 100000 ブロック)");
            return;
        }

        long blocksToRemove = 0;
        // ブロック数のカウント
        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    Block b = points[0].getWorld().getBlockAt(x, y, z);
                    if (b.getType() != Material.AIR && b.getType() != Material.BEDROCK) {
                        blocksToRemove++;
                    }
                }
            }
        }

        if (blocksToRemove == 0) {
            player.sendMessage("§e削除対象のブロックがありません。");
            return;
        }

        // ダイヤ計算
        int rate = plugin.getConfig().getInt("wand.blocks-per-diamond", 64);
        // Rounded up: 130 blocks at 64 per diamond gives ceil(2.03) = 3 diamonds.
        int cost = (int) Math.ceil((double) blocksToRemove / rate);

        // Checks for at least cost diamonds in total, added up across all stacks.
        if (!player.getInventory().contains(Material.DIAMOND, cost)) {
            player.sendMessage("§cコストが足りません！");
            player.sendMessage("§7対象: " + blocksToRemove + "ブロック");
            player.sendMessage("§7必要: ダイヤモンド " + cost + "個 (レート: 1個/" + rate + "ブロック)");
            return;
        }

        // Diamonds are taken before any block changes.
        player.getInventory().removeItem(new ItemStack(Material.DIAMOND, cost));

        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    Block b = points[0].getWorld().getBlockAt(x, y, z);
                    // Everything except bedrock becomes AIR, including blocks that were already
                    // air; the count above is not changed by this pass.
                    if (b.getType() != Material.BEDROCK) {
                        b.setType(Material.AIR);
                    }
                }
            }
        }

        player.sendMessage("§a整地完了！ §f" + blocksToRemove + "ブロックを削除しました。");
        player.sendMessage("§b消費: ダイヤモンド " + cost + "個");
        // Reached only on success; every early return keeps the selection so the player can try
        // again.
        selections.remove(player.getUniqueId());
    }

    private String formatLoc(Location l) {
        return l.getBlockX() + ", " + l.getBlockY() + ", " + l.getBlockZ();
    }
}
