package org.bukkit;

import java.io.File;
import java.net.*;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for Bukkit's Server: loads a plug-in jar and runs console lines on one thread. */
public class Server {
    final World world = new World();
    final Map<String, Player> players = new LinkedHashMap<>();
    final CommandSender console = new CommandSender("console");
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<String, Command> commands = new LinkedHashMap<>();
    private JavaPlugin plugin;
    public final File pluginsFolder;
    public PluginDescriptionFile loading;

    public Server(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        Bukkit.server = this;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader()));
        Scanner console = new Scanner(System.in);
        while (server.plugin != null && console.hasNextLine()) {
            server.console(console.nextLine());
        }
        server.shutdown();
    }

    /**
     * Reads only name, main and commands from plugin.yml and enables at once, without Bukkit's
     * dependency or load-order handling.
     */
    public void load(ClassLoader loader) throws ReflectiveOperationException {
        Map<String, Object> yaml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        loading = new PluginDescriptionFile((String) yaml.get("name"));
        ((Map<String, Map<String, String>>) yaml.get("commands"))
                .forEach((name, command) -> commands.put(name, new Command(name, command.get("usage"))));
        plugin = (JavaPlugin) loader.loadClass((String) yaml.get("main")).getConstructor().newInstance();
        plugin.onEnable();
    }

    public void console(String line) {
        String[] words = line.split(" ");
        switch (words[0]) {
            case "join" -> players.put(words[1], new Player(words[1]));
            case "time" -> System.out.println(world.getTime());
            case "wait" -> {
                // Unlike a live server, time passes only on wait: each loop moves world time one
                // step, then runs one scheduler tick, and the loop stops once no plug-in is
                // enabled.
                for (int tick = Integer.parseInt(words[1]); tick > 0 && plugin != null; tick--) {
                    world.setTime(world.getTime() + 1);
                    scheduler.tick();
                }
            }
            default -> {
                CommandSender sender = words[0].equals("console") ? console : players.get(words[0]);
                Command command = commands.get(words[1]);
                if (command == null) {
                    sender.sendMessage("Unknown command.");
                } else {
                    command.execute(sender, words[1], Arrays.copyOfRange(words, 2, words.length));
                }
            }
        }
    }

    public Command getPluginCommand(String name) {
        return commands.get(name);
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public void shutdown() {
        if (plugin != null) {
            plugin.onDisable();
            plugin = null;
        }
    }
}
