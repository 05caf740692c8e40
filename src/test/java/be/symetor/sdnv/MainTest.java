/*
 * Runs the plug-in end to end on the stub server. Console lines script joins, ticks and commands,
 * and each sender prints "[name] text" to standard output, so count tallies how many recipients
 * got a message.
 */
package be.symetor.sdnv;

import static org.junit.jupiter.api.Assertions.assertEquals;

import be.symetor.sdnv.commands.Vote;

import java.io.*;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainTest {
    private static final String OPEN = "Vote now: /vote day or /vote night.";
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    @TempDir
    File plugins;

    @BeforeEach
    void enable() throws Exception {
        // The round lives in static fields: each test starts from an empty one.
        Vote.countDay = 0;
        Vote.countNight = 0;
        Vote.votedPlayers.clear();
        TickCheckerRunnable.isBetweenTime = false;
        System.setOut(new PrintStream(out, true));
        enable(plugins);
    }

    private void enable(File folder) throws Exception {
        new Server(folder).load(getClass().getClassLoader());
    }

    private long count(String text, String... console) {
        out.reset();
        for (String line : console) {
            Bukkit.getServer().console(line);
        }
        // Matches the text that follows a sender prefix, so a message sent to several recipients
        // counts once for each of them.
        return out.toString().lines().filter(line -> line.endsWith("] " + text)).count();
    }

    @Test
    void enableKeepsAnEditedConfigAndStopsWhenItCannotWrite() throws Exception {
        Path config = plugins.toPath().resolve("sdnv/config.yml");
        // Edits the config the plug-in wrote, then reloads. The edit must survive the reload, so
        // 101 ticks bring the edited message to one recipient.
        Files.writeString(config, Files.readString(config).replace("12500", "100").replace(OPEN, "Edited"));
        enable(plugins);
        assertEquals(1, count("Edited", "join a", "wait 101"));
        // A plain file in place of the plugins folder means the config cannot be written. Enabling
        // still returns, and nothing more is sent.
        enable(Files.createFile(plugins.toPath().resolve("file")).toFile());
        assertEquals(0, count("Edited", "join a", "wait 101"));
    }

    @Test
    void theWindowOpensAfterVoteStartAndIsAnnouncedOnce() {
        Bukkit.getWorld("world").setTime(12499);
        // One tick reaches 12500 yet sends nothing. The next 40 ticks send the message to two
        // recipients, once each.
        assertEquals(0, count(OPEN, "join a", "join b", "wait 1"));
        assertEquals(2, count(OPEN, "wait 40"));
    }

    @Test
    void aVoteIsConfirmedOrRefused() {
        assertEquals(1, count("Only players can vote.", "join a", "join b", "console vote day"));
        assertEquals(1, count("No vote is open now.", "a vote day"));
        assertEquals(2, count("Vote day or night.", "wait 12501", "a vote", "a vote dusk"));
        // The usage line appears only when the executor returns false, so a valid vote prints
        // none.
        assertEquals(0, count("Usage: /vote <day|night>", "a vote night"));
        assertEquals(3, count("Votes: 1 day, 1 night, 2 online.", "b vote day"));
        assertEquals(1, count("You already voted.", "a vote day"));
    }

    @Test
    void halfTheOnlinePlayersVotingDayMakesItDay() {
        assertEquals(0, count("Day won the vote.", "join a", "join b", "join c", "join d", "wait 12501", "a vote day", "wait 20"));
        // Two day votes out of four players make half. All 4 players hear the result, and the time
        // becomes 6000.
        assertEquals(4, count("Day won the vote.", "b vote day", "wait 21"));
        assertEquals(6000, Bukkit.getWorld("world").getTime());
        // 7000 ticks later the time is 13000, and player a's vote is accepted again, so the round
        // was reset.
        assertEquals(1, count("You voted day.", "wait 7000", "a vote day"));
    }

    @Test
    void aWindowEndingWithoutMajorityKeepsTheNight() {
        assertEquals(2, count("The night stays.", "join a", "join b", "wait 12501", "a vote night", "wait 10500"));
        // 23001 plus 14000 wraps to 13001, and the tally counts from zero again.
        assertEquals(3, count("Votes: 1 day, 0 night, 2 online.", "wait 14000", "a vote day"));
    }
}
