package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;

/** Stand-in for Bukkit's Bukkit class. */
public final class Bukkit {
    static Server server;

    public static Server getServer() {
        return server;
    }

    /**
     * Only "world" resolves here; Bukkit looks up any loaded world.
     */
    public static World getWorld(String name) {
        return "world".equals(name) ? server.world : null;
    }

    public static Collection<Player> getOnlinePlayers() {
        return server.players.values();
    }

    public static void broadcastMessage(String message) {
        getOnlinePlayers().forEach(player -> player.sendMessage(message));
        server.console.sendMessage(message);
    }
}
