// Stand-in de WorldEdit.
package com.sk89q.worldedit.world;

public record World(org.bukkit.World bukkitWorld) {
}
