package org.bukkit;

import java.util.*;

import org.bukkit.block.*;

// Paper API の代役 (stand-in)。最初はすべて空気のワールド。
public class World {
    public final Map<List<Integer>, Material> blocks = new HashMap<>();

    public Block getBlockAt(int x, int y, int z) { return new Block(this, x, y, z); }
}
