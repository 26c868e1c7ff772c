// Stand-in de WorldEdit.
package com.sk89q.worldedit;

public record EditSession(org.bukkit.World bukkitWorld) implements AutoCloseable {

    // Lo pegado ya está en el mundo
    public void flushSession() {
    }

    @Override
    public void close() {
    }
}
