// Stand-in de WorldEdit.
package com.sk89q.worldedit.extent.clipboard;

import com.sk89q.worldedit.math.BlockVector3;

import java.util.List;
import java.util.Map;

public record Clipboard(Map<BlockVector3, String> blocks, List<String> entities, List<String> biomes) {
}
