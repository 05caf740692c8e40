/*
 * Plugin entry point: on enable it stores itself in a static field, writes default settings,
 * starts a repeating check of the world clock and registers the vote command handler. The static
 * instance must be set first, since a passing vote schedules its world change through
 * getInstance().
 */
package be.symetor.sdnv;

import be.symetor.sdnv.commands.Vote;

import java.io.IOException;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    public final Logger logger = Logger.getLogger("Minecraft");
    private PluginDescriptionFile pdfFile = this.getDescription();
    public static TickCheckerRunnable tickCheckerRunnable;
    public static Main instance;

    public static Main getInstance() {
        return Main.instance;
    }

    @Override
    public void onEnable() {
        Main.instance = this;
        try {
            ConfigurationFile.createDefaults();
        } catch (IOException ioException) {
            ioException.printStackTrace();
            // Later steps read settings from this configuration, so a failed write shuts the
            // server down.
            getInstance().getServer().shutdown();
        }

        tickCheckerRunnable = new TickCheckerRunnable(Bukkit.getWorld("world"));
        // Starts at once and repeats every 20 ticks, on the main thread like the vote command.
        tickCheckerRunnable.runTaskTimer(this, 0L, 20L);
        new Vote(this);

        this.logger.info("[" + pdfFile.getName() + "] Has been enabled!");
    }

    @Override
    public void onDisable() {
        this.logger.info("[" + pdfFile.getName() + "] Has been disabled!");
    }
}
