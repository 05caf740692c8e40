package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for Bukkit's BukkitRunnable. */
public abstract class BukkitRunnable implements Runnable {
    /**
     * Unlike Bukkit, returns no task, cannot cancel.
     */
    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, () -> {
            runTaskTimer(plugin, period, period);
            run();
        }, delay);
    }
}
