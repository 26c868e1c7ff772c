// Stand-in de Bukkit.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.generator.WorldInfo;

public class World implements WorldInfo {

    private final String name;

    public final Map<String, String> blocks = new TreeMap<>();
    public final List<String> entities = new ArrayList<>();
    public final List<String> biomes = new ArrayList<>();

    public World(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }
}
