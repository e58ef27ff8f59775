/*
 * Turns riddle sending back on for a player who runs the command, by setting the shared isStarted
 * flag that SendRiddle's sending task checks before each riddle.
 */
package me.prilebex.mathriddles.commands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StartMath implements CommandExecutor {

    /**
     * Starts true, so riddles are sent from startup until StopMath clears it.
     */
    public static boolean isStarted = true;

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {

        if (!(commandSender instanceof Player)) return true;
        Player player = (Player) commandSender;

        if (!isStarted) {
            isStarted = true;
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&5Math&eRiddles&8] &eMath riddles have been toggled on."));
        } else {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&5Math&eRiddles&8] &eMath riddles are already toggled on."));
        }

        return true;
    }
}
