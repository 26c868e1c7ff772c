// Stand-in de Bukkit.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.World;

public record Block(World world, int x, int y, int z) {

    public World getWorld() {
        return world;
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }
}
