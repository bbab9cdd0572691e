package org.bukkit.block;

import java.util.*;

import org.bukkit.*;
import org.bukkit.inventory.*;

// Paper API の代役 (stand-in)。
public record Block(World world, int x, int y, int z) {
    public Material getType() { return world.blocks.getOrDefault(List.of(x, y, z), Material.AIR); }
    public void setType(Material type) { world.blocks.put(List.of(x, y, z), type); }
    public Block getRelative(int modX, int modY, int modZ) { return new Block(world, x + modX, y + modY, z + modZ); }
    public Location getLocation() { return new Location(world, x, y, z); }

    // ドロップは出さず、空気にするだけ
    public boolean breakNaturally(ItemStack tool) {
        // The tool is ignored here.
        if (getType() == Material.AIR) return false;
        setType(Material.AIR);
        return true;
    }
}
