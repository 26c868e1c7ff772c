// Stand-in del arranque del servidor.
package org.bukkit.craftbukkit;

import java.util.Arrays;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public final class Main {

    /**
     * Arguments name bare plugins to register rather than server options. The plugin comes from
     * plugin.yml's main class on the classpath, not from a jar in the plugins folder.
     */
    public static void main(String[] plugins) throws Exception {
        for (String name : new String[] {"world", "world_nether", "world_the_end"}) {
            Bukkit.getWorlds().add(new World(name));
        }

        for (String name : plugins) {
            Bukkit.getPluginManager().enablePlugin(() -> name);
        }

        Map<String, String> description = new Yaml().load(Main.class.getResourceAsStream("/plugin.yml"));
        Bukkit.getPluginManager().enablePlugin((Plugin) Class.forName(description.get("main")).getConstructor().newInstance());

        CommandSender console = new ConsoleCommandSender();
        Scanner in = new Scanner(System.in);

        while (in.hasNextLine()) {
            String line = in.nextLine();

            if (line.endsWith("\t")) {
                String[] args = line.substring(0, line.length() - 1).split(" ", -1);
                System.out.println(Bukkit.getPluginCommand(args[0]).tabComplete(console, args[0], Arrays.copyOfRange(args, 1, args.length)));
            } else {
                Bukkit.dispatchCommand(console, line);
            }
        }

        for (World world : Bukkit.getWorlds()) {
            System.out.println(world.getName() + " " + world.blocks + " " + world.entities + " " + world.biomes);
        }
    }
}
