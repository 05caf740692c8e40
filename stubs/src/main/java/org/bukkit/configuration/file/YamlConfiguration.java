package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** Stand-in for Bukkit's YamlConfiguration. */
public class YamlConfiguration {
    private final Map<String, Object> values;

    private YamlConfiguration(File file) throws IOException {
        values = new Yaml().load(Files.readString(file.toPath()));
    }

    /**
     * Read errors throw here; Bukkit logs them and returns an empty configuration.
     */
    public static YamlConfiguration loadConfiguration(File file) throws IOException {
        return new YamlConfiguration(file);
    }

    public String getString(String path) {
        return (String) values.get(path);
    }

    public int getInt(String path) {
        return values.get(path) instanceof Number number ? number.intValue() : 0;
    }
}
