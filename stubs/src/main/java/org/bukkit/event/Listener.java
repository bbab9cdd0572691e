package org.bukkit.event;

// Paper API の代役 (stand-in)。
public interface Listener {
}
