/*
 * Turns riddle sending off by clearing StartMath.isStarted; the repeating sending task keeps
 * running but skips each riddle until the flag is set again.
 */
package me.prilebex.mathriddles.commands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StopMath implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {

        if (!(commandSender instanceof Player)) return true;
        Player player = (Player) commandSender;

        // Players always get a reply saying whether the state changed; a riddle that is already
        // open is not touched and runs out as usual.
        if (!StartMath.isStarted) {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&5Math&eRiddles&8] &eMath riddles are already toggled off."));
        } else {
            StartMath.isStarted = false;
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&5Math&eRiddles&8] &eMath riddles have been toggled off."));
        }

        return true;

    }
}
