// Stand-in de Bukkit.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

    private static final PluginManager pluginManager = new PluginManager();
    private static final List<World> worlds = new ArrayList<>();
    private static final Map<String, PluginCommand> commands = new HashMap<>();

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static List<World> getWorlds() {
        // Returns the live list; Bukkit returns a copy.
        return worlds;
    }

    public static World getWorld(String name) {
        return worlds.stream().filter(world -> world.getName().equals(name)).findFirst().orElse(null);
    }

    public static PluginCommand getPluginCommand(String name) {
        // Any unknown name gets a new empty command; Bukkit returns null.
        return commands.computeIfAbsent(name, n -> new PluginCommand());
    }

    public static boolean dispatchCommand(CommandSender sender, String line) {
        String[] parts = line.split(" ");
        return getPluginCommand(parts[0]).execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
    }
}
