package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.command.CommandSender;

/** Stand-in for Bukkit's Player. */
public class Player extends CommandSender {
    public Player(String name) {
        super(name);
    }

    /**
     * Ids come from the bare name; Bukkit's come from the player's profile.
     */
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(name.getBytes());
    }
}
