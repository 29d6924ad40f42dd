/*
 * Runs the plug-in end to end in org.bukkit.Server over a fresh temporary folder, driving it with
 * console lines and checking the printed output, the saved config.yml and the list command's
 * hidden or shown state. start leaves an op online before loading and has a second player join
 * after, then waits for the first update check to finish, so each test begins from the same
 * settled state.
 */
package quabetor.quabetor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Drives the plug-in through the stand-in server
class QuabeTorTest {
    @TempDir
    File _folder;
    private Server _server;
    private Path _config;

    @BeforeEach
    void start() throws Exception {
        // Reset before every test because system properties outlive it and one test points this at
        // a missing file; the checker appends the resource id, so it reads version- plus that id,
        // the file that version writes.
        System.setProperty("quabetor.updateUrl", new File(_folder, "version-").toURI().toString());
        version("1.0");
        _config = _folder.toPath().resolve("plugins/QuabeTor/config.yml");
        _server = new Server();
        _server.console("join alice world op");
        _server.load(_folder, getClass().getClassLoader());
        _server.console("join bob world_nether");
        // Waits out the asynchronous startup check so its line cannot land inside a later run
        // capture.
        await("There is not a new update");
    }

    private void restart() throws Exception {
        _server = new Server();
        _server.load(_folder, getClass().getClassLoader());
    }

    private void version(String version) throws Exception {
        Files.writeString(_folder.toPath().resolve("version-77039"), version);
    }

    private String log() {
        return _server.getOutput().toString();
    }

    // What the server printed for one console line
    private String run(String line) throws Exception {
        List<String> output = _server.getOutput();
        int from = output.size();
        _server.console(line);
        // The sublist starts at the size taken before the call, so only this line's output
        // appears, printed as a list such as [alice world hidden, bob world_nether shown].
        return output.subList(from, output.size()).toString();
    }

    // Changes config.yml by hand, then reloads it
    private String edit(String from, String to) throws Exception {
        Files.writeString(_config, Files.readString(_config).replace(from, to));
        return run("hnames reload");
    }

    /**
     * Polls every 50 ms for at most 100 tries, about five seconds, then asserts with the text as
     * the failure message.
     */
    private void await(String text) throws Exception {
        for (int i = 0; i < 100 && !log().contains(text); i++) {
            Thread.sleep(50);
        }
        assertTrue(log().contains(text), text);
    }

    @Test
    void startCreatesConfigAndChecksOnlinePlayers() throws Exception {
        assertTrue(log().contains("Config created!") && log().contains("plugin successfully started!"));
        // Alice joined before the load, so her hidden tag shows that enabling covers players
        // already online.
        assertTrue(run("list").contains("alice world hidden"));
        // The second server finds the file the first one wrote, so the plug-in reports loading
        // instead of creating.
        restart();
        assertTrue(log().contains("Config loaded!"));
    }

    @Test
    void stopShowsEveryoneAndSavesConfig() throws Exception {
        // Deleting first means the file found afterwards was written by disabling.
        Files.delete(_config);
        _server.stop();
        assertTrue(run("list").contains("alice world shown"));
        assertTrue(Files.readString(_config).contains("HideNameTags: true"));
    }

    @Test
    void helpIsForConsoleAndOps() throws Exception {
        assertTrue(run("hnames").contains("/hnames [on/off]"));
        assertTrue(run("as alice hnames").contains("alice: §e§l------{"));
        assertTrue(run("as bob hnames").contains("bob: §8[§cQuabeTor§8] §cYou do not have permission"));
    }

    @Test
    void onHidesPlayersInEnabledWorldsOnlyAndSaves() throws Exception {
        run("hnames off");
        assertTrue(run("as bob hnames on").contains("You do not have permission"));
        assertTrue(run("hnames on").contains("Name tags are now hidden."));
        // Bob stays shown because world_nether is not an enabled world in the default config.
        assertEquals("[alice world hidden, bob world_nether shown]", run("list"));
        assertTrue(Files.readString(_config).contains("HideNameTags: true"));
    }

    @Test
    void offShowsEveryoneAndSaves() throws Exception {
        assertTrue(run("hnames off").contains("Name tags are now shown."));
        assertEquals("[alice world shown, bob world_nether shown]", run("list"));
        assertTrue(Files.readString(_config).contains("HideNameTags: false"));
    }

    @Test
    void reloadTakesAnEditByHand() throws Exception {
        // The reply carries the edited prefix, with its colour code translated, so reload rereads
        // the message prefix from the file.
        assertTrue(edit("&8[&cQuabeTor&8] ", "[Edited] ").contains("[Edited] §aConfig reloaded."));
    }

    @Test
    void unknownSubcommandsAreNotFoundAndCaseCounts() throws Exception {
        assertTrue(run("hnames foo").contains("Unknown subcommand"));
        run("hnames off");
        // Subcommands are case-sensitive: ON is unknown and leaves the earlier off in force.
        assertTrue(run("hnames ON").contains("Unknown subcommand"));
        assertTrue(run("list").contains("alice world shown"));
    }

    @Test
    void joinHidesByWorldAndTellsOpsOfANewerVersion() throws Exception {
        version("2.0");
        run("join carol world op");
        assertTrue(run("list").contains("carol world hidden"));
        // The notice comes from the asynchronous check, hence the wait rather than run.
        await("carol: §8[§cQuabeTor§8] §7New version 2.0");
    }

    @Test
    void moveRechecksEveryone() throws Exception {
        // Enabled worlds become world_nether alone; after only bob's move, alice in world must be
        // shown as well.
        edit("- world\n", "- world_nether\n");
        run("move bob");
        assertEquals("[alice world shown, bob world_nether hidden]", run("list"));
    }

    @Test
    void respawnChecksTheRespawnWorld() throws Exception {
        // The server fires the event before moving bob, so a hidden bob requires the handler to
        // judge by the respawn location.
        run("respawn bob world");
        assertEquals("[alice world hidden, bob world hidden]", run("list"));
    }

    @Test
    void worldChangeFollowsTheNewWorld() throws Exception {
        run("world alice world_nether");
        run("world bob world");
        assertEquals("[alice world_nether shown, bob world hidden]", run("list"));
    }

    @Test
    void clickOnAPlayerShowsTheNameOnTheActionBar() throws Exception {
        assertEquals("[bob [ACTION_BAR]: §ealice]", run("click bob alice"));
        assertEquals("[]", run("click bob cow"));
        edit("ShowPlayerNameTagOnClick: true", "ShowPlayerNameTagOnClick: false");
        assertEquals("[]", run("click bob alice"));
    }

    @Test
    void updateCheckReportsANewerVersionAndNothingOnFailure() throws Exception {
        assertFalse(log().contains("New version"));
        version("2.0");
        restart();
        await("[WARNING] [QuabeTor] §eNew version 2.0 for QuabeTor available");
        // A missing file fails the check with an I/O error, which logs a warning and reports
        // nothing else.
        System.setProperty("quabetor.updateUrl", "file:/missing-");
        restart();
        await("Unable to check for updates");
        assertFalse(log().contains("New version") || log().contains("There is not"));
    }
}
