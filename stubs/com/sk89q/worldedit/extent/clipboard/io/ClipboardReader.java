// Stand-in de WorldEdit: lee schematics Sponge v2.
package com.sk89q.worldedit.extent.clipboard.io;

import com.sk89q.worldedit.extent.clipboard.Clipboard;
import com.sk89q.worldedit.math.BlockVector3;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import net.kyori.adventure.nbt.BinaryTagIO;
import net.kyori.adventure.nbt.CompoundBinaryTag;

public record ClipboardReader(InputStream in) implements Closeable {

    /**
     * Keeps only block states at positions counted from zero, entity ids and biome palette names.
     * WorldEdit's reader also places blocks by the schematic's offset and origin and keeps block
     * entities and full entity data.
     */
    public Clipboard read() throws IOException {
        CompoundBinaryTag schematic = BinaryTagIO.reader().read(in, BinaryTagIO.Compression.GZIP);
        int width = schematic.getShort("Width");
        int length = schematic.getShort("Length");

        CompoundBinaryTag palette = schematic.getCompound("Palette");
        String[] states = new String[palette.size()];

        for (String state : palette.keySet()) {
            states[palette.getInt(state)] = state;
        }

        // Un varint por bloque, en orden x + z * Width + y * Width * Length
        Clipboard clipboard = new Clipboard(new HashMap<>(), new ArrayList<>(), new ArrayList<>());
        byte[] data = schematic.getByteArray("BlockData");
        int position = 0;

        for (int i = 0; position < data.length; i++) {
            int index = 0;

            for (int shift = 0; shift == 0 || data[position - 1] < 0; shift += 7) {
                index |= (data[position++] & 0x7F) << shift;
            }

            clipboard.blocks().put(BlockVector3.at(i % width, i / (width * length), i / width % length), states[index]);
        }

        schematic.getList("Entities").forEach(entity -> clipboard.entities().add(((CompoundBinaryTag) entity).getString("Id")));

        clipboard.biomes().addAll(schematic.getCompound("BiomePalette").keySet());
        return clipboard;
    }

    @Override
    public void close() throws IOException {
        in.close();
    }
}
