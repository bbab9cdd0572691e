package org.bukkit.command;

import java.util.*;

// Paper API の代役 (stand-in)。送られたものを記録し、名前付きで表示する。
public abstract class CommandSender {
    public final List<String> sent = new ArrayList<>();
    private final String name;

    protected CommandSender(String name) { this.name = name; }
    public String getName() { return name; }
    public abstract boolean hasPermission(String permission);

    public void sendMessage(String message) {
        sent.add(message);
        System.out.println("[" + name + "] " + message);
    }
}
