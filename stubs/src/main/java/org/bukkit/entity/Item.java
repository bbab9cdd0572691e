package org.bukkit.entity;

import org.bukkit.inventory.*;

// Paper API の代役 (stand-in)。地面に落ちたアイテム。拾われなければ消えるので、remove は何もしない。
public record Item(ItemStack getItemStack) implements Entity {
    public void remove() { }
}
