// Stand-in for the Minecraft server's Bukkit API, written for MathRiddles: only the members it calls.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/** A task the server runs on its ticks (20 a second): first after delay ticks, then every period ticks. */
public abstract class BukkitRunnable implements Runnable {

    private long wait;
    private long period;
    private boolean cancelled;

    public void runTaskTimer(Plugin plugin, long delay, long period) {
        schedule(plugin, delay, Math.max(1, period));
    }

    public void runTaskLater(Plugin plugin, long delay) {
        schedule(plugin, delay, 0);
    }

    private void schedule(Plugin plugin, long delay, long period) {
        if (plugin == null) {
            throw new IllegalArgumentException("Plugin cannot be null");
        }
        this.wait = Math.max(1, delay);
        this.period = period;
        Bukkit.getServer().schedule(this);
    }

    public void cancel() {
        cancelled = true;
    }

    /** Called by the server once a tick; runs the task when it is due and answers false once it is done. */
    public boolean runIfDue() {
        if (!cancelled && --wait <= 0) {
            wait = period;
            cancelled = period == 0;
            try {
                run();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        return !cancelled;
    }
}
