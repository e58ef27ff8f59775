package me.prilebex.mathriddles;

import me.prilebex.mathriddles.commands.Configurations;
import me.prilebex.mathriddles.commands.StartMath;
import me.prilebex.mathriddles.commands.StopMath;
import me.prilebex.mathriddles.events.ChatEvent;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class MathRiddles extends JavaPlugin {

    @Override
    public void onEnable() {
        saveDefaultConfig();
        getCommand("startmath").setExecutor(new StartMath());
        getCommand("stopmath").setExecutor(new StopMath());
        getCommand("configurations").setExecutor(new Configurations());
        Bukkit.getPluginManager().registerEvents(new ChatEvent(), this);
        SendRiddle.startSending();
    }
}
