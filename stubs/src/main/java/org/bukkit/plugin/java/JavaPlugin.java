package org.bukkit.plugin.java;

import java.io.*;

import org.bukkit.*;
import org.bukkit.command.Command;
import org.bukkit.plugin.PluginDescriptionFile;

/** Stand-in for Bukkit's JavaPlugin. */
public abstract class JavaPlugin {
    /**
     * Read from Server.loading; Bukkit throws unless its plug-in class loader made this.
     */
    private final PluginDescriptionFile description = getServer().loading;

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public File getDataFolder() {
        return new File(getServer().pluginsFolder, description.getName());
    }

    public InputStream getResource(String name) {
        return getClass().getClassLoader().getResourceAsStream(name);
    }

    public Command getCommand(String name) {
        return getServer().getPluginCommand(name);
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
