// Stand-in for the Minecraft server that hosts Bukkit plugins: it loads plugins/*.jar, keeps one online
// player, runs the scheduler at 20 ticks a second and takes that player's typed commands and chat.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Server {

    final PluginManager pluginManager = new PluginManager();
    final List<Player> players = new ArrayList<>();
    private final List<BukkitRunnable> tasks = new ArrayList<>();
    private static volatile boolean reading = true;

    public Server() {
        Bukkit.setServer(this);
    }

    /** Run from the server folder: java -jar bukkit-standin.jar PlayerName; each line on standard input is that player's. */
    public static void main(String[] args) throws Exception {
        Server server = new Server();
        File pluginsFolder = new File("plugins");
        File[] jars = pluginsFolder.listFiles((folder, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.pluginManager.loadPlugin(jar.toURI().toURL(), pluginsFolder);
        }
        Player player = server.addPlayer(args.length > 0 ? args[0] : "Player");
        Queue<String> lines = new ConcurrentLinkedQueue<>();
        new Thread(() -> {
            new BufferedReader(new InputStreamReader(System.in)).lines().forEach(lines::add);
            reading = false;
        }).start();
        while (reading || !lines.isEmpty()) {
            for (String line; (line = lines.poll()) != null; ) {
                try {
                    server.run(player, line);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            server.tick(1);
            Thread.sleep(50);
        }
    }

    public Player addPlayer(String name) {
        Player player = new Player(name);
        players.add(player);
        return player;
    }

    /** A line from a player: "/label args" runs that command, anything else is chat. */
    public void run(Player player, String line) throws ReflectiveOperationException {
        if (!line.startsWith("/")) {
            pluginManager.callEvent(new AsyncPlayerChatEvent(player, line));
            return;
        }
        String[] words = line.substring(1).split(" ");
        for (Plugin plugin : pluginManager.getPlugins()) {
            PluginCommand command = ((JavaPlugin) plugin).getCommand(words[0]);
            if (command != null) {
                command.execute(player, words[0], Arrays.copyOfRange(words, 1, words.length));
                return;
            }
        }
        player.sendMessage("Unknown command.");
    }

    public void schedule(BukkitRunnable task) {
        tasks.add(task);
    }

    /** Runs the given number of ticks; each tick runs the due tasks in the order they were scheduled. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            for (BukkitRunnable task : new ArrayList<>(tasks)) {
                if (!task.runIfDue()) {
                    tasks.remove(task);
                }
            }
        }
    }
}
