package org.bukkit.inventory;

import net.kyori.adventure.text.*;

import org.bukkit.*;

// Paper API の代役 (stand-in)。1 スタックは 64 個まで。
public class Inventory {
    protected final ItemStack[] items;
    final Component title;

    public Inventory(int size, Component title) {
        this.items = new ItemStack[size];
        this.title = title;
    }

    // 同じアイテムのスタックか空きスロットに、前から順に入れる
    public void addItem(ItemStack... stacks) {
        // Leftovers that find no room vanish, where Bukkit returns them; every type stacks to 64
        // here, tools included.
        for (ItemStack stack : stacks) {
            for (int i = 0, left = stack.amount; i < items.length && left > 0; i++) {
                if (items[i] == null) {
                    items[i] = new ItemStack(stack.type, 0);
                    items[i].meta = stack.meta;
                } else if (!items[i].isSimilar(stack)) continue;
                int moved = Math.min(left, 64 - items[i].amount);
                items[i].amount += moved;
                left -= moved;
            }
        }
    }

    public void removeItem(ItemStack... stacks) {
        for (ItemStack stack : stacks) {
            for (int i = 0, left = stack.amount; i < items.length && left > 0; i++) {
                if (items[i] == null || !items[i].isSimilar(stack)) continue;
                int taken = Math.min(left, items[i].amount);
                items[i].amount -= taken;
                left -= taken;
                if (items[i].amount == 0) items[i] = null;
            }
        }
    }

    public boolean contains(Material material, int amount) {
        int total = 0;
        for (ItemStack item : items) if (item != null && item.type == material) total += item.amount;
        return total >= amount;
    }

    public ItemStack[] getContents() { return items.clone(); }
}
