package org.bukkit.entity;

// Paper API の代役 (stand-in)。
public interface HumanEntity extends Entity {
}
