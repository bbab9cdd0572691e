package org.bukkit;

import java.io.*;
import java.net.*;
import java.util.*;

import org.bukkit.block.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.*;
import org.yaml.snakeyaml.*;

// Paper サーバーの代役 (stand-in)。本物の Minecraft サーバーではない。
// plugins/ の jar を読み込み、標準入力の 1 行ごとにコンソールとプレイヤーを動かす (書式は README)。
public class Server {
    public final World world = new World();
    public final Map<String, Player> players = new HashMap<>();
    public final Map<String, PluginCommand> commands = new HashMap<>();
    public final List<String> defaultPermissions = new ArrayList<>();
    public final CommandSender console = new CommandSender("CONSOLE") {
        public boolean hasPermission(String permission) { return true; }
    };
    private final PluginManager pluginManager = new PluginManager();
    private final List<JavaPlugin> plugins = new ArrayList<>();

    public Server() { Bukkit.server = this; }
    public PluginManager getPluginManager() { return pluginManager; }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        File folder = new File("plugins");
        for (File jar : folder.listFiles((dir, name) -> name.endsWith(".jar"))) {
            server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()), folder);
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                if (!line.isBlank()) server.run(line);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        for (JavaPlugin plugin : server.plugins) plugin.onDisable();
    }

    @SuppressWarnings("unchecked")
    public JavaPlugin load(ClassLoader loader, File pluginsFolder) throws Exception {
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        String name = (String) description.get("name");
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(name, new File(pluginsFolder, name));
        ((Map<String, ?>) description.get("commands")).keySet().forEach(command -> commands.put(command, new PluginCommand()));
        ((Map<String, Map<String, ?>>) description.get("permissions")).forEach((permission, entry) -> {
            if (Boolean.TRUE.equals(entry.get("default"))) defaultPermissions.add(permission);
        });
        plugin.onEnable();
        plugins.add(plugin);
        return plugin;
    }

    public void run(String line) {
        String[] w = line.trim().split("\\s+");
        if (w[0].startsWith("/")) {
            dispatch(console, w);
        } else if (w[0].equals("fill")) {
            int[] c = Arrays.stream(w, 1, 7).mapToInt(Integer::parseInt).toArray();
            Material type = Material.valueOf(w[7]);
            for (int x = Math.min(c[0], c[3]); x <= Math.max(c[0], c[3]); x++) {
                for (int y = Math.min(c[1], c[4]); y <= Math.max(c[1], c[4]); y++) {
                    for (int z = Math.min(c[2], c[5]); z <= Math.max(c[2], c[5]); z++) world.getBlockAt(x, y, z).setType(type);
                }
            }
        } else if (w[0].equals("look")) {
            System.out.println(block(w, 1).getType());
        } else {
            Player player = players.computeIfAbsent(w[0], name -> {
                System.out.println(name + " がゲームに参加しました");
                return new Player(name);
            });
            if (w.length > 1) act(player, w);
        }
    }

    private void act(Player player, String[] w) {
        var inventory = player.getInventory();
        switch (w[1].startsWith("/") ? "/" : w[1]) {
            case "/" -> dispatch(player, Arrays.copyOfRange(w, 1, w.length));
            case "give" -> inventory.addItem(stack(w));
            case "hold" -> inventory.setHeldItemSlot(Integer.parseInt(w[2]));
            case "swap" -> {
                ItemStack main = inventory.getItemInMainHand();
                inventory.setItemInMainHand(inventory.getItemInOffHand());
                inventory.setItemInOffHand(main);
            }
            case "xp" -> player.giveExp(Integer.parseInt(w[2]));
            case "inv" -> {
                ItemStack[] contents = inventory.getContents();
                for (int i = 0; i < contents.length; i++) if (contents[i] != null) System.out.println(i + ": " + contents[i]);
                System.out.println("手: " + inventory.getHeldItemSlot() + " / オフハンド: " + inventory.getItemInOffHand() + " / 経験値: " + player.getTotalExperience());
            }
            case "left", "right" -> {
                ItemStack hand = inventory.getItemInMainHand();
                Action action = w[1].equals("left") ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK;
                pluginManager.callEvent(new PlayerInteractEvent(player, action, hand.getType() == Material.AIR ? null : hand, block(w, 2)));
            }
            case "break" -> {
                Block block = block(w, 2);
                // An uncancelled break just turns the block to air with no drops, unlike a real
                // server.
                if (!pluginManager.callEvent(new BlockBreakEvent(block, player)).isCancelled()) block.setType(Material.AIR);
            }
            case "pickup" -> {
                Item item = new Item(stack(w));
                if (!pluginManager.callEvent(new EntityPickupItemEvent(player, item)).isCancelled()) inventory.addItem(item.getItemStack());
            }
            case "put" -> { inventory.removeItem(stack(w)); player.getOpenInventory().getTopInventory().addItem(stack(w)); }
            case "close" -> player.closeInventory();
            default -> System.out.println("不明な操作: " + w[1]);
        }
    }

    private void dispatch(CommandSender sender, String[] w) {
        String label = w[0].substring(1);
        PluginCommand command = commands.get(label);
        // A known command's boolean result is ignored, so returning false prints no usage text as
        // Bukkit would.
        if (command == null) sender.sendMessage("§c不明なコマンドです: /" + label);
        else command.getExecutor().onCommand(sender, command, label, Arrays.copyOfRange(w, 1, w.length));
    }

    private Block block(String[] w, int k) {
        return world.getBlockAt(Integer.parseInt(w[k]), Integer.parseInt(w[k + 1]), Integer.parseInt(w[k + 2]));
    }

    private static ItemStack stack(String[] w) {
        return new ItemStack(Material.valueOf(w[2]), w.length > 3 ? Integer.parseInt(w[3]) : 1);
    }
}
