package org.bukkit.persistence;

// Paper API の代役 (stand-in)。
public record PersistentDataType<T>(Class<T> type) {
    public static final PersistentDataType<Integer> INTEGER = new PersistentDataType<>(Integer.class);
}
