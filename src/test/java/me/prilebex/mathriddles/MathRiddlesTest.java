package me.prilebex.mathriddles;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

/** Each test enables the plugin from target/classes and its plugin.yml, as the stand-in server does, in a class loader of its own. */
class MathRiddlesTest {

    private static final String CONFIG = "Interval: 300\nTimeout: 30\nOperations: ['*']\n"
            + "NumberInterval: {FirstNumber: {LowestNumber: 6, HighestNumber: 6}, SecondNumber: {LowestNumber: 7, HighestNumber: 7}}\n"
            + "ChatMessage: '&eSolve {riddle}'\nVictoryMessage: '{player} solved {solution} in {time}s'\nTimeoutMessage: 'Nobody in {timeout}s: {solution}'\n";
    private static final String RIDDLE = "\u00A7eSolve 6 * 7";
    private static final String PREFIX = "\u00A78[\u00A75Math\u00A7eRiddles\u00A78] \u00A7eMath riddles ";

    private Server server;
    private Player alex;
    private Player sam;

    /** Writes config (none when null) into the data folder, enables the plugin and brings two players online. */
    private File start(String name, String config) throws Exception {
        File dataFolder = new File("target/test-plugins/" + name + "/MathRiddles");
        dataFolder.mkdirs();
        File file = new File(dataFolder, "config.yml");
        Files.deleteIfExists(file.toPath());
        if (config != null) {
            Files.write(file.toPath(), config.getBytes(StandardCharsets.UTF_8));
        }
        server = new Server();
        Bukkit.getPluginManager().loadPlugin(new File("target/classes").toURI().toURL(), dataFolder.getParentFile());
        alex = server.addPlayer("Alex");
        sam = server.addPlayer("Sam");
        return file;
    }

    private static String last(Player player) {
        List<String> messages = player.getMessages();
        return messages.get(messages.size() - 1);
    }

    private static long riddles(Player player) {
        return player.getMessages().stream().filter(RIDDLE::equals).count();
    }

    @Test
    void enablingSavesTheDefaultConfigAndSendsTheFirstRiddleToEveryone() throws Exception {
        File config = start("start", null);
        assertArrayEquals(Files.readAllBytes(new File("src/main/resources/config.yml").toPath()), Files.readAllBytes(config.toPath()));
        server.tick(1);
        for (Player player : new Player[] {alex, sam}) {
            assertTrue(last(player).matches("\u00A78\\[\u00A75Math\u00A7eRiddles\u00A78\\] \u00A7eFirst to solve \u00A7f\\d+ [-+*] \\d+ \u00A7ewins!"), last(player));
        }
    }

    @Test
    void theFirstRightAnswerWinsForEveryoneATickLater() throws Exception {
        start("answer", CONFIG);
        server.tick(41);
        assertEquals(RIDDLE, last(alex));
        server.run(sam, "41");
        server.tick(1);
        server.run(sam, "42");
        server.run(alex, "42");
        assertEquals(RIDDLE, last(alex));
        server.tick(1);
        assertEquals("Sam solved 42 in 3s", last(alex));
        assertEquals("Sam solved 42 in 3s", last(sam));
        server.run(alex, "42");
        server.tick(1);
        assertEquals(2, alex.getMessages().size());
    }

    @Test
    void anUnansweredRiddleTimesOutAfterTimeoutSeconds() throws Exception {
        start("timeout", CONFIG);
        server.tick(601);
        assertEquals(RIDDLE, last(alex));
        server.tick(1);
        assertEquals("Nobody in 30s: 42", last(alex));
        assertEquals("Nobody in 30s: 42", last(sam));
        server.run(alex, "42");
        server.tick(1);
        assertEquals("Nobody in 30s: 42", last(alex));
    }

    @Test
    void stopMathAndStartMathToggleSending() throws Exception {
        start("toggle", CONFIG);
        server.tick(1);
        server.run(alex, "/stopmath");
        assertEquals(PREFIX + "have been toggled off.", last(alex));
        server.run(alex, "/stopmath");
        assertEquals(PREFIX + "are already toggled off.", last(alex));
        server.tick(6000);
        assertEquals(1, riddles(sam));
        server.run(alex, "/startmath");
        assertEquals(PREFIX + "have been toggled on.", last(alex));
        server.run(alex, "/startmath");
        assertEquals(PREFIX + "are already toggled on.", last(alex));
        server.tick(6000);
        assertEquals(2, riddles(sam));
    }

    @Test
    void configurationsShowsTheConfigAndStartsSending() throws Exception {
        start("configurations", CONFIG);
        server.tick(201);
        server.run(alex, "/configurations");
        String menu = alex.getOpenInventory().toString();
        assertTrue(menu.startsWith("Configurations (9 slots)\n  0: 1 COMPASS \u00A7eInterval [\u00A77Current interval:, \u00A7e300 \u00A77seconds]\n"), menu);
        assertTrue(menu.contains("\n  2: 1 PAPER \u00A7eOperations [\u00A77Current operations:, \u00A7e* ]\n"), menu);
        assertTrue(menu.contains("\u00A7e6 \u00A77< First number < \u00A7e6, \u00A7e7 \u00A77< Second number < \u00A7e7]"), menu);
        assertTrue(menu.contains("\n  6: 1 BONE \u00A7eTimeout message [\u00A77Current timeout message:, \u00A7fNobody in {timeout}s: {solution}]\n  8: "), menu);
        server.tick(401);
        assertEquals(2, riddles(sam));
        assertEquals(RIDDLE, last(sam));
        server.run(sam, "42");
        server.tick(1);
        assertEquals("Sam solved 42 in 20s", last(sam));
        server.tick(6000);
        assertEquals(3, riddles(sam));
    }

    @Test
    void configurationsWithAReversedRangeOpensTheMenuButStartsNoSending() throws Exception {
        start("reversed", CONFIG.replace("HighestNumber: 6", "HighestNumber: 5"));
        server.tick(1);
        server.run(alex, "/configurations");
        assertTrue(alex.getOpenInventory().toString().contains("\u00A7e6 \u00A77< First number < \u00A7e5"));
        server.tick(1);
        assertEquals(1, riddles(sam));
    }

    @Test
    void withTimeoutZeroNoCountdownEndsTheRiddle() throws Exception {
        start("no-timeout", CONFIG.replace("Timeout: 30", "Timeout: 0"));
        server.tick(1 + 20 * 60);
        assertEquals(RIDDLE, last(alex));
        server.run(alex, "42");
        server.tick(1);
        assertTrue(last(sam).startsWith("Alex solved 42 in "), last(sam));
    }
}
