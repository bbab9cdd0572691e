package org.bukkit.event.block;

// Paper API の代役 (stand-in)。
public enum Action {
    LEFT_CLICK_BLOCK, RIGHT_CLICK_BLOCK
}
