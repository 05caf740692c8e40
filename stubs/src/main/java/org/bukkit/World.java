package org.bukkit;

/** Stand-in for Bukkit's World. */
public class World {
    /**
     * Time moves only through setTime here, not with server ticks.
     */
    private long time;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time % 24000;
    }
}
