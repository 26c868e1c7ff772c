// Stand-in de WorldEdit.
package com.sk89q.worldedit.function.operation;

public final class Operations {

    public static void complete(Operation operation) {
        while (operation != null) {
            operation = operation.resume();
        }
    }
}
