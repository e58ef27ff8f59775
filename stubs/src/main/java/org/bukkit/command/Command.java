// Stand-in for the Minecraft server's Bukkit API, written for MathRiddles: only the members it calls.
package org.bukkit.command;

public class Command {
}
