// Stand-in de WorldEdit.
package com.sk89q.worldedit;

import com.sk89q.worldedit.world.World;

public final class WorldEdit {

    public static WorldEdit getInstance() {
        // Makes a new object on every call, unlike WorldEdit's shared singleton.
        return new WorldEdit();
    }

    public EditSession newEditSession(World world) {
        return new EditSession(world.bukkitWorld());
    }
}
