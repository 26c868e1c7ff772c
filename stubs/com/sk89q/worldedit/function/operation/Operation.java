// Stand-in de WorldEdit.
package com.sk89q.worldedit.function.operation;

public interface Operation {

    /**
     * This takes no RunContext, unlike WorldEdit.
     */
    Operation resume();
}
