/*
 * Handles the vote command: it checks that the sender is a player, that the argument is day or
 * night, that the voting window is open and that the player has not voted yet. It then raises the
 * matching static tally, broadcasts the counts and records the player's UUID. The tallies and
 * voter list are read and reset by TickCheckerRunnable when a round ends.
 */
package be.symetor.sdnv.commands;

import be.symetor.sdnv.ConfigurationFile;
import be.symetor.sdnv.Main;
import be.symetor.sdnv.TickCheckerRunnable;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Vote implements CommandExecutor {
    private Main plugin;
    public static int countDay = 0;
    public static int countNight = 0;

    /**
     * Voters are kept by UUID, so a renamed player is still blocked until the time checker clears
     * the list.
     */
    public static final List<UUID> votedPlayers = new ArrayList<>();

    public Vote(Main plugin) {
        this.plugin = plugin;
        // The vote command must be declared in the plugin description, or getCommand yields null
        // here.
        plugin.getCommand("vote").setExecutor(this);
    }

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(ConfigurationFile.CONFIG.value().getString("sender-is-not-a-player"));
			return true;
		}

        Player player = (Player) sender;

        if (args.length == 0 || (!args[0].equalsIgnoreCase("day") && !args[0].equalsIgnoreCase("night"))) {
            player.sendMessage(ConfigurationFile.CONFIG.value().getString("wrong-usage"));
            // Returning false makes Bukkit also send the command's usage text.
            return false;
        }

        if (!TickCheckerRunnable.isBetweenTime) {
            player.sendMessage(ConfigurationFile.CONFIG.value().getString("voting-has-not-been-started"));
            return false;
        }

        if (cmd.getName().equalsIgnoreCase("vote")) {

            if (votedPlayers.contains(player.getUniqueId())) {
                player.sendMessage(ConfigurationFile.CONFIG.value().getString("player-already-voted"));
                return false;
            }

            if (args[0].equalsIgnoreCase("day")) {
                player.sendMessage(ConfigurationFile.CONFIG.value().getString("player-voted-for-day"));
                countDay++;
                // The count is broadcast before the voter is recorded, so the message already
                // includes this vote.
                BroadcastVoteCount();
                votedPlayers.add(player.getUniqueId());
            } else if (args[0].equalsIgnoreCase("night")) {
                player.sendMessage(ConfigurationFile.CONFIG.value().getString("player-voted-for-night"));
                countNight++;
                BroadcastVoteCount();
                votedPlayers.add(player.getUniqueId());
            }
        }

		return true;
	}

    private void BroadcastVoteCount() {
        String message = ConfigurationFile.CONFIG.value().getString("players-voted-amount");
        // Placeholders are replaced literally: with 3 day votes, 1 night vote and 8 players
        // online, %DAYVOTE% becomes 3, %NIGHTVOTE% becomes 1 and %ONLINEPLAYERS% becomes 8.
        message = message.replace("%DAYVOTE%", Integer.toString(countDay));
        message = message.replace("%NIGHTVOTE%", Integer.toString(countNight));
        message = message.replace("%ONLINEPLAYERS%", Bukkit.getOnlinePlayers().size() + "");

        Bukkit.broadcastMessage(message);
    }
}
