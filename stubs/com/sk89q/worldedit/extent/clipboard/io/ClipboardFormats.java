// Stand-in de WorldEdit.
package com.sk89q.worldedit.extent.clipboard.io;

import java.io.File;

public final class ClipboardFormats {

    public static ClipboardFormat findByFile(File file) {
        String name = file.getName();
        return name.endsWith(".schem") || name.endsWith(".schematic") ? ClipboardReader::new : null;
    }
}
