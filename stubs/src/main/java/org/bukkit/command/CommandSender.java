package org.bukkit.command;

/** Stand-in for Bukkit's CommandSender. */
public class CommandSender {
    protected final String name;

    public CommandSender(String name) {
        this.name = name;
    }

    /**
     * Prints "[name] message" to standard output instead of delivering it.
     */
    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }
}
