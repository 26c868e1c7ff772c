// Stand-in de Bukkit.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {

    /**
     * Reads the plugin.yml at the classpath root, not the one in the plugin's own jar.
     */
    private final Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));

    @Override
    public String getName() {
        return (String) description.get("name");
    }

    public Logger getLogger() {
        return Logger.getLogger(getName());
    }

    public File getDataFolder() {
        return new File("plugins", getName());
    }

    public PluginCommand getCommand(String name) {
        return ((Map<?, ?>) description.get("commands")).containsKey(name) ? Bukkit.getPluginCommand(name) : null;
    }
}
