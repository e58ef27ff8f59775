/*
 * Checks each chat message against the open riddle in SendRiddle's static fields, whose state it
 * shares with SendRiddle. The first matching message closes the riddle at once, keeps the solution
 * and timer, and schedules a main-thread task that broadcasts the configured victory message and
 * resets those fields.
 */
package me.prilebex.mathriddles.events;

import me.prilebex.mathriddles.MathRiddles;
import me.prilebex.mathriddles.SendRiddle;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;

public class ChatEvent implements Listener {
    Plugin plugin = MathRiddles.getPlugin(MathRiddles.class);

    @EventHandler
    public synchronized void mathInput(AsyncPlayerChatEvent e) {
        Player player = e.getPlayer();
        String message = e.getMessage();
        String victoryMessage = plugin.getConfig().getString("VictoryMessage");

        if (SendRiddle.awaitingForMsg) {
            // The message must equal the solution's decimal text exactly; for solution 12, "12"
            // wins while " 12" or "012" do not.
            if (message.equalsIgnoreCase(Integer.toString(SendRiddle.solution))) {
                // Closed at once, so a second right answer on another chat thread does not win too.
                SendRiddle.awaitingForMsg = false;
                // Copied now because the scheduled task resets these fields; the copies keep the
                // announced values intact.
                int solution = SendRiddle.solution;
                int time = SendRiddle.timer;
                // Announce the winner one tick later, on the main server thread
                new BukkitRunnable() {
                    @Override
                    public void run() {
                        for (Player onlinePlayer : Bukkit.getOnlinePlayers()) {
                            // Placeholders are filled first, then '&' colour codes are translated.
                            onlinePlayer.sendMessage(ChatColor.translateAlternateColorCodes('&', victoryMessage
                                    .replace("{player}", player.getDisplayName())
                                    .replace("{solution}", Integer.toString(solution))
                                    .replace("{time}", Integer.toString(time))));
                        }
                        // Clears the state of the riddle closed above.
                        SendRiddle.timer = 0;
                        SendRiddle.finalOperation = '_';
                        SendRiddle.solution = 0;
                        SendRiddle.awaitingForMsg = false;
                    }
                }.runTaskLater(Bukkit.getPluginManager().getPlugin("MathRiddles"), 1);
            }
        }
    }
}
