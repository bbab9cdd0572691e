package org.bukkit.inventory;

import org.bukkit.*;

// Paper API の代役 (stand-in)。0〜8 がホットバー。空の手は AIR のスタックを返す。
public class PlayerInventory extends Inventory {
    private int heldItemSlot;
    private ItemStack offHand;

    public PlayerInventory() { super(36, null); }
    public ItemStack getItemInMainHand() { return orAir(items[heldItemSlot]); }
    public void setItemInMainHand(ItemStack item) { items[heldItemSlot] = item.getType() == Material.AIR ? null : item; }
    public ItemStack getItemInOffHand() { return orAir(offHand); }
    public void setItemInOffHand(ItemStack item) { offHand = item; }
    public int getHeldItemSlot() { return heldItemSlot; }
    /**
     * No range check here; Bukkit rejects slots outside 0 to 8.
     */
    public void setHeldItemSlot(int slot) { heldItemSlot = slot; }
    private static ItemStack orAir(ItemStack item) { return item == null ? new ItemStack(Material.AIR) : item; }
}
