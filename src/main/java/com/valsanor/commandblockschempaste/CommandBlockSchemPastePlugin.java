/*
 * Adds a /schempaste command that finds a schematic file by name in one of three folders and
 * pastes it into a world at given coordinates through the WorldEdit API. onEnable checks that
 * WorldEdit or FastAsyncWorldEdit is loaded, fills schematicFolders in search order and registers
 * this class as executor and tab completer. onCommand then checks permission, looks up the file
 * with findSchematic, reads the flags, picks the world and a base location for relative "~"
 * coordinates, parses the coordinates and hands everything to pasteSchematic. schematicFolders is
 * the shared state read by the lookup, the error message and tab completion.
 */
package com.valsanor.commandblockschempaste;

import com.sk89q.worldedit.EditSession;
import com.sk89q.worldedit.WorldEdit;
import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldedit.extent.clipboard.Clipboard;
import com.sk89q.worldedit.extent.clipboard.io.ClipboardFormat;
import com.sk89q.worldedit.extent.clipboard.io.ClipboardFormats;
import com.sk89q.worldedit.extent.clipboard.io.ClipboardReader;
import com.sk89q.worldedit.function.operation.Operation;
import com.sk89q.worldedit.function.operation.Operations;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.session.ClipboardHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.BlockCommandSender;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.generator.WorldInfo;
import org.bukkit.plugin.java.JavaPlugin;

public final class CommandBlockSchemPastePlugin extends JavaPlugin implements CommandExecutor, TabCompleter {

    /**
     * Order matters: findSchematic returns the first match, so FAWE wins over WorldEdit, which
     * wins over the plugin's own folder. Only onEnable adds to it, and it never clears it.
     */
    private final List<File> schematicFolders = new ArrayList<>();

    @Override
    public void onEnable() {
        // If neither plugin is present, the plugin disables itself and returns before the command
        // is wired, so /schempaste never reaches this executor.
        if (Bukkit.getPluginManager().getPlugin("WorldEdit") == null &&
                Bukkit.getPluginManager().getPlugin("FastAsyncWorldEdit") == null) {
            getLogger().severe("No se encontró WorldEdit ni FastAsyncWorldEdit. Instalá FAWE o WorldEdit.");
            Bukkit.getPluginManager().disablePlugin(this);
            return;
        }

        // Orden de búsqueda: FAWE, WorldEdit y la carpeta propia del plugin
        schematicFolders.add(new File("plugins/FastAsyncWorldEdit/schematics"));
        schematicFolders.add(new File("plugins/WorldEdit/schematics"));
        schematicFolders.add(new File(getDataFolder(), "schematics"));

        for (File folder : schematicFolders) {
            // Only the plugin's own folder is created, found by a string prefix check on the data
            // folder path. A missing WorldEdit or FAWE folder just gives no match in findSchematic
            // and a null listing in tab completion.
            if (!folder.exists() && folder.getPath().startsWith(getDataFolder().getPath())) {
                folder.mkdirs();
            }
        }

        getCommand("schempaste").setExecutor(this);
        getCommand("schempaste").setTabCompleter(this);

        getLogger().info("Listo. Usá /schempaste <schem> <x> <y> <z> [world] [-a] [-e] [-b]");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Consola y command blocks siempre pueden usarlo, sin chequear permisos.
        if (!(sender instanceof ConsoleCommandSender) && !(sender instanceof BlockCommandSender)) {
            // Returning true after the message stops Bukkit from also printing the command's usage
            // text.
            if (!sender.hasPermission("commandblockschempaste.use")) {
                sender.sendMessage("§cNo tenés permiso para usar este comando.");
                return true;
            }
        }

        // The schematic name and all three coordinates are required. The world and the flags are
        // optional.
        if (args.length < 4) {
            sender.sendMessage("§cUso: /schempaste <schematic> <x> <y> <z> [world] [-a] [-e] [-b]");
            sender.sendMessage("§7Ejemplo command block: schempaste arena1 ~ ~ ~ world -a");
            return true;
        }

        String schematicName = args[0];
        File schematicFile = findSchematic(schematicName);

        // Lists every searched folder so the sender can see where the file was expected.
        if (schematicFile == null) {
            sender.sendMessage("§cNo encontré la schematic: §f" + schematicName);
            sender.sendMessage("§7Busqué en:");
            for (File folder : schematicFolders) {
                sender.sendMessage("§8- §7" + folder.getPath());
            }

            return true;
        }

        boolean ignoreAir = false;
        boolean copyEntities = false;
        boolean copyBiomes = false;

        // Flags are matched case-insensitively in any position, and repeats are harmless. For
        // example, "-A" and "-a" both turn on ignoreAir.
        for (String arg : args) {
            String lower = arg.toLowerCase(Locale.ROOT);

            if (lower.equals("-a")) {
                ignoreAir = true;
            }

            if (lower.equals("-e")) {
                copyEntities = true;
            }

            if (lower.equals("-b")) {
                copyBiomes = true;
            }
        }

        // The world is resolved before the base location because the console's base location is
        // built in that world.
        World world = resolveWorld(sender, args);

        if (world == null) {
            sender.sendMessage("§cNo pude detectar el mundo. Usá: /schempaste <schem> <x> <y> <z> <world>");
            return true;
        }

        // Players and command blocks use their own position, even when another world was named.
        // For console, "~5 ~ ~" turns into 5 0 0.
        Location base = getBaseLocation(sender, world);

        int x;
        int y;
        int z;

        try {
            x = parseCoordinate(args[1], base.getBlockX());
            y = parseCoordinate(args[2], base.getBlockY());
            z = parseCoordinate(args[3], base.getBlockZ());
        } catch (NumberFormatException ex) {
            sender.sendMessage("§cCoordenadas inválidas. Podés usar números o ~ / ~5 / ~-3.");
            return true;
        }

        // Any read or paste failure is sent to the sender and logged with a stack trace. The
        // method still returns true.
        try {
            pasteSchematic(schematicFile, world, x, y, z, ignoreAir, copyEntities, copyBiomes);
            sender.sendMessage("§aSchematic pegada: §f" + schematicFile.getName() + " §7en §f" + world.getName() + " " + x + " " + y + " " + z);
        } catch (Exception ex) {
            sender.sendMessage("§cError pegando schematic: §f" + ex.getMessage());
            getLogger().severe("Error pegando schematic " + schematicFile.getPath());
            ex.printStackTrace();
        }

        return true;
    }

    private void pasteSchematic(
            File file,
            World bukkitWorld,
            int x,
            int y,
            int z,
            boolean ignoreAir,
            boolean copyEntities,
            boolean copyBiomes
    ) throws Exception {
        // A null format means WorldEdit does not recognise the file, so it is reported as an
        // unsupported format.
        ClipboardFormat format = ClipboardFormats.findByFile(file);

        if (format == null) {
            throw new IOException("Formato no soportado. Usá .schem o .schematic");
        }

        Clipboard clipboard;

        // The reader is closed by try-with-resources, and the whole clipboard is read before the
        // world is touched.
        try (ClipboardReader reader = format.getReader(new FileInputStream(file))) {
            clipboard = reader.read();
        }

        com.sk89q.worldedit.world.World weWorld = BukkitAdapter.adapt(bukkitWorld);

        // Operations.complete runs the paste to the end on the calling thread. flushSession pushes
        // queued changes into the world before the session is closed.
        try (EditSession editSession = WorldEdit.getInstance().newEditSession(weWorld)) {
            // to() puts the clipboard's origin at x,y,z, so the schematic keeps its offset from
            // the point where it was copied.
            Operation operation = new ClipboardHolder(clipboard)
                    .createPaste(editSession)
                    .to(BlockVector3.at(x, y, z))
                    .ignoreAirBlocks(ignoreAir)
                    .copyEntities(copyEntities)
                    .copyBiomes(copyBiomes)
                    .build();

            Operations.complete(operation);
            editSession.flushSession();
        }
    }

    private World resolveWorld(CommandSender sender, String[] args) {
        // The fifth argument counts as a world only if it is not a flag, so "arena 0 64 0 -a"
        // falls through to the sender's world. An unknown world name returns null here, and
        // onCommand reports it without any fallback.
        if (args.length >= 5 && !args[4].startsWith("-")) {
            return Bukkit.getWorld(args[4]);
        }

        if (sender instanceof Player player) {
            return player.getWorld();
        }

        if (sender instanceof BlockCommandSender block) {
            return block.getBlock().getWorld();
        }

        // A console with no world argument gets the first loaded world, or null if none are
        // loaded.
        return Bukkit.getWorlds().isEmpty() ? null : Bukkit.getWorlds().get(0);
    }

    private Location getBaseLocation(CommandSender sender, World fallbackWorld) {
        if (sender instanceof Player player) {
            return player.getLocation();
        }

        if (sender instanceof BlockCommandSender block) {
            return block.getBlock().getLocation();
        }

        return new Location(fallbackWorld, 0.0, 0.0, 0.0);
    }

    /**
     * "~" gives base, "~5" gives base+5, "~-3" gives base-3 and "12" gives the absolute 12. Any
     * other text throws NumberFormatException, which onCommand catches.
     */
    private int parseCoordinate(String input, int base) {
        if (input.equals("~")) {
            return base;
        }

        if (input.startsWith("~")) {
            String offset = input.substring(1);

            if (offset.isEmpty()) {
                return base;
            }

            return base + Integer.parseInt(offset);
        }

        return Integer.parseInt(input);
    }

    /**
     * For "arena1" this tries arena1, arena1.schem and arena1.schematic in the first folder, then
     * the same names in the next folders. It returns null when nothing matches.
     */
    private File findSchematic(String name) {
        List<String> candidates = new ArrayList<>();

        candidates.add(name);

        // Comparación de texto normal, no regex.
        if (!name.endsWith(".schem") && !name.endsWith(".schematic")) {
            candidates.add(name + ".schem");
            candidates.add(name + ".schematic");
        }

        for (File folder : schematicFolders) {
            for (String candidate : candidates) {
                File file = new File(folder, candidate);

                // Skips names that resolve outside the folder, such as "../config.yml", and names
                // that resolve to the folder itself, such as ".".
                if (!isInsideFolder(folder, file)) {
                    continue;
                }

                if (file.exists() && file.isFile()) {
                    return file;
                }
            }
        }

        return null;
    }

    /**
     * Both paths are made absolute and normalized so that ".." segments collapse before the check.
     * Path.startsWith compares whole name elements, so a sibling like "schematics2" does not count
     * as inside "schematics".
     */
    private boolean isInsideFolder(File folder, File file) {
        Path base = folder.toPath().toAbsolutePath().normalize();
        Path target = file.toPath().toAbsolutePath().normalize();
        return target.startsWith(base) && !target.equals(base);
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        if (args.length == 1) {
            List<String> names = new ArrayList<>();

            for (File folder : schematicFolders) {
                // listFiles returns null for a missing or unreadable folder. The filter is
                // case-sensitive, while the suffix removal below ignores case.
                File[] files = folder.listFiles((dir, name) ->
                        name.endsWith(".schem") || name.endsWith(".schematic"));

                if (files == null) {
                    continue;
                }

                for (File file : files) {
                    // ".schematic" is stripped before ".schem". A name found in several folders is
                    // listed once, and the list is sorted.
                    String n = file.getName()
                            .replaceFirst("(?i)\\.schematic$", "")
                            .replaceFirst("(?i)\\.schem$", "");

                    if (!names.contains(n)) {
                        names.add(n);
                    }
                }
            }

            Collections.sort(names);
            return names;
        }

        // Argument positions 2–4 get coordinate hints, 5 gets world names and 6 onward get the
        // flags.
        if (args.length >= 2 && args.length <= 4) {
            return Arrays.asList("~", "0", "100");
        }

        if (args.length == 5) {
            return Bukkit.getWorlds().stream().map(WorldInfo::getName).toList();
        }

        if (args.length >= 6) {
            return Arrays.asList("-a", "-e", "-b");
        }

        return Collections.emptyList();
    }
}
