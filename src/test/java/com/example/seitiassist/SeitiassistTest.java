/*
 * Drives the plugin end to end on the Server harness, loading a new server and plugin into a fresh
 * temporary folder before each test. Each test feeds harness lines, then checks blocks,
 * inventories, experience and the messages recorded for Steve or the console.
 */
package com.example.seitiassist;

import static org.bukkit.Material.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// サーバーと同じようにプラグインを読み込み、コンソールの行で各機能を動かす
class SeitiassistTest {
    @TempDir
    File dir;
    Server server;

    @BeforeEach
    void start() throws Exception {
        server = new Server();
        // The new Server replaces the static one behind Bukkit.getPlayer, so each test starts with
        // no players and an all-air world.
        server.load(getClass().getClassLoader(), dir);
    }

    private void run(String... lines) { for (String line : lines) server.run(line); }
    private Player steve() { return Bukkit.getPlayer("Steve"); }
    private Material at(int x, int y, int z) { return server.world.getBlockAt(x, y, z).getType(); }
    private static boolean got(List<String> sent, String text) { return sent.stream().anyMatch(m -> m.contains(text)); }

    @Test
    void helpAndDefaultConfig() {
        assertTrue(new File(dir, "Seitiassist/config.yml").exists());
        run("Steve /sa", "Steve /sa unknown", "/sa");
        assertEquals(2, steve().sent.stream().filter(m -> m.contains("Seitiassist Help")).count());
        assertFalse(got(steve().sent, "/sa reload"));
        assertTrue(got(server.console.sent, "/sa reload"));
    }

    @Test
    void wandSelectsAndCleansForDiamonds() {
        // Alex joins first so that /sa wand Alex can find him, while Nobody never joins; Steve's
        // clean comes before he has selected anything.
        run("Alex", "Steve /sa wand", "/sa wand Alex", "/sa wand Nobody", "/sa wand", "/sa clean", "Steve /sa clean");
        assertEquals(WOODEN_AXE, Bukkit.getPlayer("Alex").getInventory().getItemInMainHand().getType());
        List<String> console = server.console.sent;
        assertTrue(got(console, "Alex に杖") && got(console, "見つかりません: Nobody") && got(console, "ターゲット") && got(console, "プレイヤーのみ"));
        assertTrue(got(steve().sent, "範囲が選択されていません"));

        // 岩盤を除く 74 ブロックにはダイヤ 2 個が要る
        run("fill 0 0 0 4 2 4 STONE", "fill 2 0 2 2 0 2 BEDROCK", "Steve left 0 0 0", "Steve right 4 2 4", "Steve give DIAMOND", "Steve /sa clean");
        assertEquals(STONE, at(0, 0, 0));
        run("Steve give DIAMOND 2", "Steve /sa clean");
        assertEquals(AIR, at(0, 0, 0));
        assertEquals(BEDROCK, at(2, 0, 2));
        assertTrue(steve().getInventory().contains(DIAMOND, 1));
        assertFalse(steve().getInventory().contains(DIAMOND, 2));
        // This selection spans 101×10×100 = 101000 blocks and must be refused as too large.
        run("Steve left 0 0 0", "Steve right 100 9 99", "Steve /sa clean");
        assertTrue(got(steve().sent, "範囲が大きすぎます"));
    }

    @Test
    void pickaxeMinesCubeButBedrockAndLiquids() {
        run("fill -2 -2 -2 2 2 2 STONE", "fill 1 1 1 1 1 1 BEDROCK", "fill -1 -1 -1 -1 -1 -1 WATER", "Steve /sa pickaxe", "Steve break 0 0 0");
        // Breaking (0,0,0) with radius 1 clears -1..1 on each axis except the bedrock and water
        // placed there; (2,0,0) is just outside.
        assertEquals(AIR, at(1, -1, 0));
        assertEquals(BEDROCK, at(1, 1, 1));
        assertEquals(WATER, at(-1, -1, -1));
        assertEquals(STONE, at(2, 0, 0));
        run("Steve hold 1", "Steve break 2 2 2");
        assertEquals(AIR, at(2, 2, 2));
        assertEquals(STONE, at(2, 2, 1));
    }

    @Test
    void fluidIceFreezesForExperience() {
        run("fill 0 0 0 0 0 1 STONE", "fill 1 1 0 1 1 0 LAVA", "fill 0 -2 0 0 -2 0 WATER", "fill 3 0 0 3 0 0 LAVA");
        // swap moves the main-hand item, expected to be the tool from /sa fluid, to the off hand;
        // with 0 experience the lava must stay.
        run("Steve /sa fluid", "Steve swap", "Steve break 0 0 0");
        assertEquals(LAVA, at(1, 1, 0));
        assertTrue(got(steve().sent, "経験値が足りず"));
        run("Steve xp 5", "Steve break 0 0 1");
        assertEquals(OBSIDIAN, at(1, 1, 0));
        assertEquals(COBBLESTONE, at(0, -2, 0));
        assertEquals(LAVA, at(3, 0, 0));
        // Steve got 5 experience and must keep 1, so the second freeze spends 4; the lava 3 blocks
        // away on x stays.
        assertEquals(1, steve().getTotalExperience());
    }

    @Test
    void trashFilterTurnsPickupsIntoExperience() throws Exception {
        run("Steve give DIRT", "Steve give GRAVEL 3", "Steve /sa trash", "Steve put DIRT", "Steve put GRAVEL 3", "Steve close", "Steve pickup DIRT 10", "Steve pickup STONE 2");
        // Ten pickups of filtered dirt are expected to become 10 experience, while the unfiltered
        // stone lands in the inventory.
        assertEquals(10, steve().getTotalExperience());
        assertFalse(steve().getInventory().contains(DIRT, 2));
        assertTrue(steve().getInventory().contains(GRAVEL, 3));
        assertTrue(steve().getInventory().contains(STONE, 2));
        assertTrue(Files.readString(new File(dir, "Seitiassist/trash_data.yml").toPath()).contains("GRAVEL"));

        // start builds a new Server and reloads the plugin from the same folder, so Steve rejoins
        // with 0 experience and only the saved filter carries over.
        start();
        run("Steve pickup GRAVEL 2", "Steve /sa trash");
        assertEquals(2, steve().getTotalExperience());
        assertTrue(steve().getOpenInventory().getTopInventory().contains(DIRT, 1));
        run("Steve close");
        assertFalse(steve().getInventory().contains(DIRT, 1));
    }

    @Test
    void reloadNeedsAdminAndAppliesConfig() throws Exception {
        run("fill -2 -2 -2 12 2 2 STONE", "Steve /sa pickaxe", "Steve break 0 0 0");
        Path config = new File(dir, "Seitiassist/config.yml").toPath();
        Files.writeString(config, Files.readString(config).replace("radius: 1", "radius: 2"));
        run("Steve /sa reload", "Steve break 10 0 0");
        assertTrue(got(steve().sent, "権限がありません"));
        // (10,2,0) is 2 above the centre, outside radius 1, so its staying stone shows that
        // Steve's reload changed nothing.
        assertEquals(STONE, at(10, 2, 0));
        run("/sa reload", "Steve break 6 0 0");
        // (4,2,2) is 2 from (6,0,0) on every axis, so only a radius of 2 reaches it.
        assertEquals(AIR, at(4, 2, 2));
    }
}
