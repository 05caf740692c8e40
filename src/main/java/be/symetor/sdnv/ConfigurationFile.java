/*
 * Keeps one loaded copy of config.yml for the plug-in. value returns null until createDefaults has
 * run. That method copies the bundled default into the data folder when none is there, then loads
 * the file.
 */
package be.symetor.sdnv;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.bukkit.configuration.file.YamlConfiguration;

public enum ConfigurationFile {
    CONFIG;

    private YamlConfiguration configuration;

    public YamlConfiguration value() {
        return configuration;
    }

    /** Writes the jar's config.yml into the data folder unless one is there, then loads it. */
    public static void createDefaults() throws IOException {
        File file = new File(Main.getInstance().getDataFolder(), "config.yml");
        if (!file.exists()) {
            // Files.copy needs the parent directory to exist. If it cannot be made, the copy
            // throws IOException to the caller.
            file.getParentFile().mkdirs();
            try (InputStream defaults = Main.getInstance().getResource("config.yml")) {
                Files.copy(defaults, file.toPath());
            }
        }
        CONFIG.configuration = YamlConfiguration.loadConfiguration(file);
    }
}
