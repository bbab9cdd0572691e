package org.bukkit;

// Paper API の代役 (stand-in)。
public enum Material {
    AIR, STONE, DIRT, GRAVEL, COBBLESTONE, OBSIDIAN, BEDROCK, WATER, LAVA, DIAMOND, BLUE_ICE, WOODEN_AXE, DIAMOND_PICKAXE;

    public static Material getMaterial(String name) {
        try {
            return valueOf(name);
        } catch (IllegalArgumentException | NullPointerException e) {
            return null;
        }
    }
}
