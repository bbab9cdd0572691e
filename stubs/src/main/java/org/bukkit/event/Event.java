package org.bukkit.event;

// Paper API の代役 (stand-in)。
public abstract class Event {
    /**
     * Every event is cancellable here, unlike Bukkit.
     */
    private boolean cancelled;

    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
