// Stand-in for the Minecraft server's Bukkit API, written for MathRiddles: only the members it calls.
package org.bukkit.command;

public interface CommandExecutor {

    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
