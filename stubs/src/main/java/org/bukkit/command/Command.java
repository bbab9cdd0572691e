package org.bukkit.command;

// Paper API の代役 (stand-in)。
public abstract class Command {
}
