package org.bukkit.plugin;

/** Stand-in for Bukkit's PluginDescriptionFile. */
public class PluginDescriptionFile {
    /**
     * Only the plug-in name is kept here.
     */
    private final String name;

    public PluginDescriptionFile(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
