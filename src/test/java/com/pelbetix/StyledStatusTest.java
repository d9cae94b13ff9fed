/*
 * Runs the mod end to end by typing lines into a server Main: chat, slash commands, completions
 * ending in ?, and join lines, each from a named player or, with no name prefix, from the console.
 * Before each test the saved config is deleted, standard output goes to a buffer and a new Main is
 * built, so the mod starts from its defaults. Assertions read the printed replies or the status
 * that StyledStatus's manager holds for a player's UUID.
 */
package com.pelbetix;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import java.util.List;

import net.minecraft.server.Main;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.*;

// Each test has its own player, as a join's reminder comes a second later.
class StyledStatusTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Main server;

    @BeforeEach
    void start() throws Exception {
        // Without this, the "go" entry that onlyConsoleReloadsTheFile saves would carry over into
        // later tests.
        Files.deleteIfExists(Path.of("config/styledstatus.json"));
        System.setOut(new PrintStream(out, true));
        server = new Main();
    }

    /**
     * Resetting first leaves only what this one line printed, and trim drops the trailing newline.
     */
    private String type(String line) {
        out.reset();
        server.type(line);
        return out.toString().trim();
    }

    private static String status(String name) {
        // The UUID comes from the name, so a new ServerPlayer named alike finds the status the
        // typed lines set.
        return StyledStatus.getStatusManager().getStatus(new ServerPlayer(name).getUUID());
    }

    @Test
    void firstStartWritesDefaults() {
        assertEquals(List.of("none", "afk", "recording", "streaming"), StatusConfig.load().getStatusNames());
    }

    @Test
    void statusSetsConfiguredNamesInAnyCase() {
        assertEquals("[Ann] Статус установлен: §f🕒 afk", type("Ann: /status AFK"));
        assertEquals("[Ann] §cСтатус 'x' не найден в конфигурации!", type("Ann: /status x"));
        assertEquals("afk", status("Ann"));
    }

    @Test
    void statusClear() {
        type("Bea: /status afk");
        type("Bea: /status clear");
        assertEquals("none", status("Bea"));
    }

    @Test
    void statusCompletesConfiguredNames() {
        assertEquals("[Cid] [clear, none, afk, recording, streaming]", type("Cid: /status ?"));
    }

    @Test
    void onlyConsoleReloadsTheFile() {
        StatusConfig config = StatusConfig.load();
        config.statuses.add(new StatusConfig.StatusEntry("go", "G"));
        config.save();
        // The player's reload is refused, so "go" becomes a status only after the console reloads.
        assertEquals("[Dan] Unknown or incomplete command", type("Dan: /styledstatus reload"));
        type("/styledstatus reload");
        assertEquals("[Dan] Статус установлен: G go", type("Dan: /status go"));
    }

    @Test
    void joinClearsAndRemindsUnlessUnplugged() throws Exception {
        type("Eve: /status afk");
        type("Fay: /afk");
        type("join Eve");
        type("join Fay");
        // The reminder prints after type's last reset, so it stays in the buffer for the check
        // below.
        Thread.sleep(1500);
        assertTrue(out.toString().contains("[Eve] Текущий статус:  none."));
        // Fay's /afk marked her unplugged, so her join kept the afk that Eve's join cleared.
        assertEquals("afk", status("Fay"));
    }

    @Test
    void placeholderGivesPlayersStatus() {
        type("Gus: /status afk");
        assertEquals("<Gus> §f🕒", type("Gus: %styledstatus:status%"));
        // The console has no player, so the placeholder prints nothing and trim removes the space
        // after [Server].
        assertEquals("[Server]", type("%styledstatus:status%"));
    }

    @Test
    void unpluggedAfkCommandSetsAfk() {
        type("Hal: /afk");
        assertEquals("afk", status("Hal"));
    }
}
