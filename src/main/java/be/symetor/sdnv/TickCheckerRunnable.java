/*
 * Polls the world clock to open and close a voting window. While world time lies strictly between
 * the configured vote-start and vote-end ticks, players are told on entry that voting began, and
 * day votes are checked on each run. Once the clock leaves the window, one final check runs. The
 * static isBetweenTime flag is shared with the vote command, which accepts votes only while it is
 * true.
 */
package be.symetor.sdnv;

import be.symetor.sdnv.commands.Vote;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.scheduler.BukkitRunnable;

public class TickCheckerRunnable extends BukkitRunnable {
    private World world;
    private int startTime;
    private int stopTime;
    public static boolean isBetweenTime = false;

    public TickCheckerRunnable(World world) {
        this.world = world;

        // Bounds are read once here, so later configuration edits don't reach this instance.
        startTime = ConfigurationFile.CONFIG.value().getInt("vote-start");
        stopTime = ConfigurationFile.CONFIG.value().getInt("vote-end");
    }

    @Override
    public void run() {
        if (world.getTime() > startTime && world.getTime() < this.stopTime) {

            if (!isBetweenTime) {
                Bukkit.getOnlinePlayers().forEach(player -> player.sendMessage(ConfigurationFile.CONFIG.value().getString("voting-has-started")));
            }

            // A passing vote clears the flag, so leaving the window later triggers no closing
            // check.
            isBetweenTime = !CheckVotes(false);
        } else {
            if (isBetweenTime) {
                CheckVotes(true);
            }

            isBetweenTime = false;
        }
    }

    public boolean CheckVotes(boolean isLast) {
        // Threshold is half the online players rounded down, at least one: 5 online gives 2, and 1
        // online gives 0, raised to 1.
        int halfOfOnlinePlayers = Bukkit.getOnlinePlayers().size() / 2;
        if (halfOfOnlinePlayers == 0)
            halfOfOnlinePlayers = 1;

        if (Vote.countDay >= halfOfOnlinePlayers) {
            // World changes must happen on the main thread
            Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
                @Override
                public void run() {
                    world.setTime(6000L);
                    Vote.votedPlayers.clear();
                    Vote.countDay = 0;
                    Vote.countNight = 0;
                }
            }, 1L);

            Bukkit.getOnlinePlayers().forEach(player -> player.sendMessage(ConfigurationFile.CONFIG.value().getString("changed-time-to-date")));
        } else if (isLast) {
            Bukkit.getOnlinePlayers().forEach(player -> player.sendMessage(ConfigurationFile.CONFIG.value().getString("changed-time-to-night")));
            // A failed final check resets the tallies at once, so the next window starts from
            // zero.
            Vote.votedPlayers.clear();
            Vote.countDay = 0;
            Vote.countNight = 0;
        }

        // The reset above is delayed a tick, so countDay is still unchanged here and a pass
        // returns true.
        return Vote.countDay >= halfOfOnlinePlayers;
    }
}
