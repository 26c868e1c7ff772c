// Stand-in de Bukkit.
package org.bukkit.plugin;

public interface Plugin {

    String getName();

    default void onEnable() {
    }
}
