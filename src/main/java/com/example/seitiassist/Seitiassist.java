/*
 * Plugin entry point. On enable it writes the default config, builds the four managers, registers
 * each one as an event listener, and routes the /sa command to onCommand. Each subcommand checks
 * its own permission node, then either gives an item built by a manager to a target player or
 * calls a manager action for the sender. The managers keep a reference to this plugin and read
 * config values at use time, so "reload" changes their behaviour without rebuilding them.
 * TrashManager's own data file is loaded only once, in its constructor, and is not re-read by
 * reload.
 */
package com.example.seitiassist;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.jetbrains.annotations.NotNull;

public class Seitiassist extends JavaPlugin implements CommandExecutor {

    private WandManager wandManager;
    private TrashManager trashManager;
    private PickaxeManager pickaxeManager;
    private FluidManager fluidManager;

    @Override
    public void onEnable() {
        // Runs before the managers are built, so config.yml is already in the data folder when any
        // of them reads settings or creates files there.
        saveDefaultConfig();

        // 各マネージャーの初期化
        this.wandManager = new WandManager(this);
        this.trashManager = new TrashManager(this);
        this.pickaxeManager = new PickaxeManager(this);
        this.fluidManager = new FluidManager(this);

        // イベントリスナー登録
        getServer().getPluginManager().registerEvents(wandManager, this);
        getServer().getPluginManager().registerEvents(trashManager, this);
        getServer().getPluginManager().registerEvents(pickaxeManager, this);
        getServer().getPluginManager().registerEvents(fluidManager, this);

        // コマンド登録
        if (getCommand("sa") != null) {
            getCommand("sa").setExecutor(this);
        }

        getLogger().info("Seitiassist (整地アシスト) が有効になりました。");
    }

    @Override
    public void onDisable() {
        getLogger().info("Seitiassist を終了します。");
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        // A bare "/sa" shows the help.
        if (args.length == 0) {
            sendHelp(sender);
            return true;
        }

        // Only the subcommand is lower-cased, so "WAND" works; the player-name argument is passed
        // on as typed.
        String sub = args[0].toLowerCase();
        switch (sub) {
            case "wand" -> {
                // Returns true even when permission is denied: checkPerm has already sent the
                // message, and true stops Bukkit from also printing the usage text.
                if (!checkPerm(sender, "seitiassist.command.wand")) return true;
                Player targetWand = getTarget(sender, args, 1);
                if (targetWand != null) {
                    targetWand.getInventory().addItem(wandManager.getWandItem());
                    targetWand.sendMessage("§d[Seitiassist] §f範囲削除の杖を入手しました。");
                    // The sender is told only when someone else received the item, for example
                    // when the console or another player gave it.
                    if (!targetWand.equals(sender)) sender.sendMessage("§a" + targetWand.getName() + " に杖を付与しました。");
                }
            }
            case "clean" -> {
                if (!checkPerm(sender, "seitiassist.command.clean")) return true;
                // Acts only on the sender's own wand selection; no target argument is read.
                if (sender instanceof Player p) wandManager.executeClean(p);
                else sender.sendMessage("§cこのコマンドはプレイヤーのみ実行可能です。");
            }
            case "pickaxe" -> {
                if (!checkPerm(sender, "seitiassist.command.pickaxe")) return true;
                Player targetPick = getTarget(sender, args, 1);
                if (targetPick != null) {
                    targetPick.getInventory().addItem(pickaxeManager.getSeichiPickaxe());
                    targetPick.sendMessage("§6[Seitiassist] §f範囲採掘ツルハシを入手しました。");
                    if (!targetPick.equals(sender)) sender.sendMessage("§a" + targetPick.getName() + " にツルハシを付与しました。");
                }
            }
            case "trash" -> {
                if (!checkPerm(sender, "seitiassist.command.trash")) return true;
                if (sender instanceof Player pTrash) trashManager.openSettings(pTrash);
                else sender.sendMessage("§cこのコマンドはプレイヤーのみ実行可能です。");
            }
            case "fluid" -> {
                if (!checkPerm(sender, "seitiassist.command.fluid")) return true;
                Player targetFluid = getTarget(sender, args, 1);
                if (targetFluid != null) {
                    targetFluid.getInventory().addItem(fluidManager.getFreezerItem());
                    targetFluid.sendMessage("§b[Seitiassist] §f流体凝固用の青氷を入手しました。");
                    if (!targetFluid.equals(sender)) sender.sendMessage("§a" + targetFluid.getName() + " に青氷を付与しました。");
                }
            }
            // reloadConfig re-reads config.yml; radius, costs and rates are picked up on their
            // next use because the managers read them per call.
            case "reload" -> {
                if (!checkPerm(sender, "seitiassist.admin")) return true;
                reloadConfig();
                sender.sendMessage("§a[Seitiassist] §f設定をリロードしました。");
            }
            // Any unknown subcommand also falls back to the help.
            default -> sendHelp(sender);
        }
        // Always true, so the usage text from plugin.yml is never shown.
        return true;
    }

    private boolean checkPerm(CommandSender sender, String perm) {
        if (sender.hasPermission(perm)) return true;
        sender.sendMessage("§c権限がありません。");
        return false;
    }

    /**
     * Picks the target from args[index] if given, otherwise uses the sender if it is a player. It
     * returns null only after sending an error, so callers just skip the action on null.
     */
    private Player getTarget(CommandSender sender, String[] args, int index) {
        if (args.length > index) {
            Player target = Bukkit.getPlayer(args[index]);
            if (target == null) {
                sender.sendMessage("§cプレイヤーが見つかりません: " + args[index]);
                return null;
            }
            return target;
        }
        if (sender instanceof Player player) return player;
        sender.sendMessage("§cターゲットを指定してください。");
        return null;
    }

    private void sendHelp(CommandSender sender) {
        sender.sendMessage("§6=== Seitiassist Help ===");
        sender.sendMessage("§e/sa pickaxe [player] §f- 範囲採掘ツルハシを入手");
        sender.sendMessage("§e/sa fluid [player]   §f- 流体凝固アイテム(青氷)を入手");
        sender.sendMessage("§e/sa wand [player]    §f- 範囲削除の杖を入手");
        sender.sendMessage("§e/sa clean            §f- 選択範囲を削除");
        sender.sendMessage("§e/sa trash            §f- ゴミ箱設定を開く");
        // The reload line appears only for senders with the admin node, the same node the reload
        // case checks.
        if (sender.hasPermission("seitiassist.admin")) sender.sendMessage("§e/sa reload           §f- 設定リロード");
    }
}
