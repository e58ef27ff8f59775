/*
 * Handles the configuration command for players. It reads every riddle setting from the config and
 * restarts riddle sending through SendRiddle.startSending when both number ranges are valid. It
 * then opens a 9-slot menu whose items show the current values in their names and lore. Settings
 * are read fresh on each run; senders that are not players get no response.
 */
package me.prilebex.mathriddles.commands;

import java.util.Arrays;
import java.util.List;

import me.prilebex.mathriddles.MathRiddles;
import me.prilebex.mathriddles.SendRiddle;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

public class Configurations implements CommandExecutor {

    /**
     * Instance field, looked up when this executor is constructed.
     */
    Plugin plugin = MathRiddles.getPlugin(MathRiddles.class);

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {

        // Returning true even here keeps the server from printing the command's usage text.
        if (!(commandSender instanceof Player)) return true;
        Player player = (Player) commandSender;
        // The player is the holder, and 9 slots make a single row titled "Configurations".
        Inventory inventory = Bukkit.createInventory(player, 9, "Configurations");

        // All values are read on each run, so the menu reflects the config as currently loaded.
        int interval = plugin.getConfig().getInt("Interval");
        int timeout = plugin.getConfig().getInt("Timeout");
        List<String> operations = plugin.getConfig().getStringList("Operations");
        int lowestFirstNumber = plugin.getConfig().getInt("NumberInterval.FirstNumber.LowestNumber");
        int highestFirstNumber = plugin.getConfig().getInt("NumberInterval.FirstNumber.HighestNumber");
        int lowestSecondNumber = plugin.getConfig().getInt("NumberInterval.SecondNumber.LowestNumber");
        int highestSecondNumber = plugin.getConfig().getInt("NumberInterval.SecondNumber.HighestNumber");
        String chatMessage = plugin.getConfig().getString("ChatMessage");
        String victoryMessage = plugin.getConfig().getString("VictoryMessage");
        String timeoutMessage = plugin.getConfig().getString("TimeoutMessage");

        // If lowest is above highest in either range, for example 10 and 5, only the console
        // message is printed and sending is left as it was; the menu opens either way.
        if (lowestFirstNumber > highestFirstNumber || lowestSecondNumber > highestSecondNumber) {
            System.out.println("[MathRiddles] Error occured while attempting to start sending riddles. Please make sure that you entered lowest and highest numbers properly.");
        } else {
            // Every valid run of this command calls startSending again, which replaces the repeating
            // task and sends a riddle at once.
            SendRiddle.startSending();
        }

        ItemStack compass = new ItemStack(Material.COMPASS, 1);
        ItemStack clock = new ItemStack(Material.WATCH, 1);
        ItemStack arrow = new ItemStack(Material.ARROW, 1);
        ItemStack paper = new ItemStack(Material.PAPER, 1);
        ItemStack netherStar = new ItemStack(Material.NETHER_STAR, 1);
        ItemStack emerald = new ItemStack(Material.EMERALD, 1);
        ItemStack bone = new ItemStack(Material.BONE, 1);
        ItemStack tips = new ItemStack(Material.BOOK_AND_QUILL, 1);

        // Each item goes through the same steps: get its meta, set a name and lore with & codes
        // translated, then write the meta back, because edits to the meta object reach the item
        // only through setItemMeta.
        ItemMeta compassMeta = compass.getItemMeta();
        compassMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&eInterval"));
        List<String> compassLore = Arrays.asList(ChatColor.translateAlternateColorCodes('&', "&7Current interval:"), ChatColor.translateAlternateColorCodes('&', "&e" + interval + " &7seconds"));
        compassMeta.setLore(compassLore);
        compass.setItemMeta(compassMeta);

        ItemMeta arrowMeta = arrow.getItemMeta();
        arrowMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&eNumbers interval"));
        // Shows the lowest and highest values of each range as set in the config, the bounds the
        // generator draws between.
        List<String> arrowLore = Arrays.asList(ChatColor.translateAlternateColorCodes('&', "&7Current numbers interval:"), ChatColor.translateAlternateColorCodes('&', "&e" + lowestFirstNumber + " &7< First number < &e" + highestFirstNumber), ChatColor.translateAlternateColorCodes('&', "&e" + lowestSecondNumber + " &7< Second number < &e" + highestSecondNumber));
        arrowMeta.setLore(arrowLore);
        arrow.setItemMeta(arrowMeta);

        ItemMeta clockMeta = clock.getItemMeta();
        clockMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&eTimeout"));
        List<String> clockLore = Arrays.asList(ChatColor.translateAlternateColorCodes('&', "&7Current timeout:"), ChatColor.translateAlternateColorCodes('&', "&e" + timeout + "&7 seconds"));
        clockMeta.setLore(clockLore);
        clock.setItemMeta(clockMeta);

        ItemMeta paperMeta = paper.getItemMeta();
        paperMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&eOperations"));
        // Lists the raw config entries, each followed by a space, so repeats and entries the
        // generator ignores, such as "/", appear here too.
        String operationsOutput = "";
        for (String operation : operations) {
            operationsOutput = operationsOutput + operation + " ";
        }
        List<String> paperLore = Arrays.asList(ChatColor.translateAlternateColorCodes('&', "&7Current operations:"), ChatColor.translateAlternateColorCodes('&', "&e" + operationsOutput));
        paperMeta.setLore(paperLore);
        paper.setItemMeta(paperMeta);

        ItemMeta netherStarMeta = netherStar.getItemMeta();
        netherStarMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&eChat message"));
        // Messages are shown as configured, with placeholders such as {riddle} left in and only &
        // codes translated.
        List<String> netherStarLore = Arrays.asList(ChatColor.translateAlternateColorCodes('&', "&7Current chat message:"), ChatColor.translateAlternateColorCodes('&', "&f" + chatMessage));
        netherStarMeta.setLore(netherStarLore);
        netherStar.setItemMeta(netherStarMeta);

        ItemMeta emeraldMeta = emerald.getItemMeta();
        emeraldMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&eVictory message"));
        List<String> emeraldLore = Arrays.asList(ChatColor.translateAlternateColorCodes('&', "&7Current victory message:"), ChatColor.translateAlternateColorCodes('&', "&f" + victoryMessage));
        emeraldMeta.setLore(emeraldLore);
        emerald.setItemMeta(emeraldMeta);

        ItemMeta boneMeta = bone.getItemMeta();
        boneMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&eTimeout message"));
        List<String> boneLore = Arrays.asList(ChatColor.translateAlternateColorCodes('&', "&7Current timeout message:"), ChatColor.translateAlternateColorCodes('&', "&f" + timeoutMessage));
        boneMeta.setLore(boneLore);
        bone.setItemMeta(boneMeta);

        ItemMeta tipsMeta = tips.getItemMeta();
        tipsMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&eTips"));
        // The lone &a entry gives a blank lore line between the folder path and the placeholder
        // list.
        List<String> tipsLore = Arrays.asList(ChatColor.translateAlternateColorCodes('&', "&7All configurations can be configured in config.yml:"), ChatColor.translateAlternateColorCodes('&', "&7&oServer folder -> plugins -> MathRiddles"), ChatColor.translateAlternateColorCodes('&', "&a"), ChatColor.translateAlternateColorCodes('&', "&7Variables: {riddle}, {player}, {time}, {solution} and {timeout}."));
        tipsMeta.setLore(tipsLore);
        tips.setItemMeta(tipsMeta);

        // Slots 0 to 6 hold the settings in a fixed order, slot 7 stays empty, and the tips book
        // sits in the last slot, 8.
        inventory.setItem(0, compass);
        inventory.setItem(1, clock);
        inventory.setItem(2, paper);
        inventory.setItem(3, arrow);
        inventory.setItem(4, netherStar);
        inventory.setItem(5, emerald);
        inventory.setItem(6, bone);
        inventory.setItem(8, tips);

        player.openInventory(inventory);

        return true;

    }
}
