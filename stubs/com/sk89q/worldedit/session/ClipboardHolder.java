// Stand-in de WorldEdit.
package com.sk89q.worldedit.session;

import com.sk89q.worldedit.EditSession;
import com.sk89q.worldedit.extent.clipboard.Clipboard;
import com.sk89q.worldedit.function.operation.Operation;
import com.sk89q.worldedit.math.BlockVector3;

import org.bukkit.World;

public class ClipboardHolder {

    private final Clipboard clipboard;
    private World world;
    private BlockVector3 to;
    private boolean ignoreAir;
    private boolean copyEntities;
    private boolean copyBiomes;

    public ClipboardHolder(Clipboard clipboard) {
        this.clipboard = clipboard;
    }

    public ClipboardHolder createPaste(EditSession session) {
        world = session.bukkitWorld();
        return this;
    }

    public ClipboardHolder to(BlockVector3 to) {
        this.to = to;
        return this;
    }

    public ClipboardHolder ignoreAirBlocks(boolean ignoreAir) {
        this.ignoreAir = ignoreAir;
        return this;
    }

    public ClipboardHolder copyEntities(boolean copyEntities) {
        this.copyEntities = copyEntities;
        return this;
    }

    public ClipboardHolder copyBiomes(boolean copyBiomes) {
        this.copyBiomes = copyBiomes;
        return this;
    }

    /**
     * Puts each block at the target plus its clipboard position, directly into the Bukkit world.
     * WorldEdit's paste subtracts the clipboard origin, applies the holder's transform and writes
     * through the edit session.
     */
    public Operation build() {
        return () -> {
            clipboard.blocks().forEach((at, state) -> {
                if (!ignoreAir || !state.equals("minecraft:air")) {
                    world.blocks.put((to.x() + at.x()) + " " + (to.y() + at.y()) + " " + (to.z() + at.z()), state);
                }
            });

            if (copyEntities) {
                world.entities.addAll(clipboard.entities());
            }

            if (copyBiomes) {
                world.biomes.addAll(clipboard.biomes());
            }

            return null;
        };
    }
}
