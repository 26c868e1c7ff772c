// Stand-in de Bukkit.
package org.bukkit.command;

public class ConsoleCommandSender extends CommandSender {
}
