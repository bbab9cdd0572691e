package org.bukkit;

// Paper API の代役 (stand-in)。
public enum Sound {
    BLOCK_FIRE_EXTINGUISH, BLOCK_NOTE_BLOCK_PLING
}
