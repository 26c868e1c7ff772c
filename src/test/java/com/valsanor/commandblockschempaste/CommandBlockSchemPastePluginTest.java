/*
 * Runs the plugin against the stub server and checks the results in the stub worlds' blocks,
 * entities and biomes or in the sender's messages. Setup loads only the world named world,
 * registers a bare plugin named WorldEdit and enables the plugin. The static plugin manager and
 * command registry outlive each test, so this setup also undoes the WorldEdit disable in
 * enablesOnlyWithWorldEdit.
 */
package com.valsanor.commandblockschempaste;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.BlockCommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Test;

public class CommandBlockSchemPastePluginTest {

    private final World world = new World("world");
    private final ConsoleCommandSender console = new ConsoleCommandSender();

    @Before
    public void enable() {
        Bukkit.getWorlds().clear();
        Bukkit.getWorlds().add(world);
        Bukkit.getPluginManager().enablePlugin(() -> "WorldEdit");
        Bukkit.getPluginManager().enablePlugin(new CommandBlockSchemPastePlugin());
    }

    @Test
    public void enablesOnlyWithWorldEdit() {
        assertTrue(new File("plugins/CommandBlockSchemPaste/schematics").isDirectory());

        Bukkit.getPluginManager().disablePlugin(() -> "WorldEdit");
        Bukkit.getPluginManager().enablePlugin(new CommandBlockSchemPastePlugin());
        // enablePlugin registers the plugin before calling onEnable, so null here requires
        // onEnable to unregister the plugin when WorldEdit is absent.
        assertNull(Bukkit.getPluginManager().getPlugin("CommandBlockSchemPaste"));
    }

    @Test
    public void pastesAroundTheCommandBlockOrThePlayer() {
        World nether = new World("world_nether");
        Player player = new Player(new Location(nether, 1.5, 70, -0.5));
        // This first attempt is refused for lack of permission; had it pasted, the entities below
        // would list the armor stand twice.
        Bukkit.dispatchCommand(player, "schempaste arena ~ ~ ~ -e -b");
        player.permissions.add("commandblockschempaste.use");
        Bukkit.dispatchCommand(player, "schempaste arena ~ ~ ~ -e -b");
        // From block 5 60 5, ~ ~1 ~-2 gives 5 61 3; -a skips air, which leaves glass at 6 62 3 and
        // 7 blocks in all, with no entities or biomes.
        Bukkit.dispatchCommand(new BlockCommandSender(new Block(world, 5, 60, 5)), "schempaste arena ~ ~1 ~-2 -a");

        // The player's location 1.5 70 -0.5 floors to block 1 70 -1.
        assertEquals("minecraft:air [minecraft:armor_stand][minecraft:plains]", nether.blocks.get("1 71 -1") + " " + nether.entities + nether.biomes);
        assertEquals("minecraft:glass 7[][]", world.blocks.get("6 62 3") + " " + world.blocks.size() + world.entities + world.biomes);
    }

    @Test
    public void errorsPasteNothing() {
        String[] cases = {"arena 1 2", "§cUso", "../arena 1 2 3", "§cNo encontré", "arena abc 2 3", "§cCoordenadas", "arena 1 2 3 nowhere", "§cNo pude",
                "notes.txt 1 2 3", "§cError pegando schematic: §fFormato"};

        for (int i = 0; i < cases.length; i += 2) {
            console.messages.clear();
            Bukkit.dispatchCommand(console, "schempaste " + cases[i]);
            assertTrue(cases[i], console.messages.get(0).startsWith(cases[i + 1]));
        }

        assertTrue(world.blocks.isEmpty());
    }

    @Test
    public void tabCompletesEachArgument() {
        String completions = "";

        for (String args : new String[] {"", "arena ", "arena 1 2 3 ", "arena 1 2 3 world "}) {
            // The -1 limit keeps the trailing empty argument, so "" yields one argument and "arena
            // " yields two.
            completions += Bukkit.getPluginCommand("schempaste").tabComplete(console, "schempaste", args.split(" ", -1));
        }

        assertEquals("[arena, tower][~, 0, 100][world][-a, -e, -b]", completions);
    }
}
