// Stand-in de Bukkit.
package org.bukkit.generator;

public interface WorldInfo {

    String getName();
}
