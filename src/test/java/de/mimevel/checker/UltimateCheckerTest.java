/*
 * Integration tests that run the plugin inside the console-driven server of
 * org.bukkit.craftbukkit.Main, with Mojang and VPN lookups sent to a local ApiServer on port 8931
 * and data kept in a local MySQL database. System.out is captured once; run feeds it server lines,
 * waits for scheduled tasks and returns what was printed. Admin, who is op, and User join once for
 * the whole class, while each test starts with an empty Verify table and an empty address
 * whitelist.
 */
package de.mimevel.checker;

import static org.bukkit.craftbukkit.Main.execute;
import static org.bukkit.craftbukkit.Main.players;
import static org.bukkit.craftbukkit.Main.waitForTasks;
import static org.junit.jupiter.api.Assertions.*;

import de.mimevel.checker.example.CrackedAccountFoundListener;
import de.mimevel.checker.example.PremiumAccountFoundListener;
import de.mimevel.checker.example.VpnPlayerJoinListener;
import de.mimevel.checker.sql.SQLCheck;
import de.mimevel.checker.utils.AddressManager;
import de.mimevel.checker.utils.Data;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.sql.DriverManager;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import webapi.ApiServer;

class UltimateCheckerTest {

    /**
     * Collects everything printed to System.out, which is where the server writes what each player
     * sees; run resets it on every call.
     */
    private static final ByteArrayOutputStream console = new ByteArrayOutputStream();
    private static final File folder = new File("plugins/UltimateChecker");

    @BeforeAll
    static void startServer() throws Exception {
        ApiServer.main(new String[] {"8931"});
        System.setProperty("checker.mojang-api", "http://localhost:8931");
        System.setProperty("checker.vpn-api", "http://localhost:8931");
        // Dropped before enable, so the Verify table the tests query is the one the plugin creates
        // while it enables.
        DriverManager.getConnection("jdbc:mysql://localhost:3306/checker", "checker", "checker").createStatement().execute("DROP TABLE IF EXISTS Verify");
        // Redirected before enable, so output from enabling onward is captured.
        System.setOut(new PrintStream(console, true, "UTF-8"));
        org.bukkit.craftbukkit.Main.enable();
        Main plugin = Main.getPlugin(Main.class);
        Bukkit.getPluginManager().registerEvents(new CrackedAccountFoundListener(), plugin);
        Bukkit.getPluginManager().registerEvents(new PremiumAccountFoundListener(), plugin);
        Bukkit.getPluginManager().registerEvents(new VpnPlayerJoinListener(), plugin);
        SQLCheck.setVerified("Admin", 10);
        SQLCheck.setVerified("User", 10);
        // op makes Admin's hasPermission true on this server; User stays without permissions for
        // the no-permission test.
        run("op Admin", "join Admin 127.0.0.1", "join User 127.0.0.1");
    }

    @BeforeEach
    void knownTableAndWhitelist() {
        Main.mySQL.update("DELETE FROM Verify");
        // Iterates over a copy, because remove changes the list itself.
        new ArrayList<>(AddressManager.inetAddressList).forEach(AddressManager::remove);
    }

    private static String run(String... lines) throws Exception {
        console.reset();
        for (String line : lines) {
            execute(line);
        }
        // waitForTasks polls until the queue is empty, so tasks scheduled by other tasks are
        // awaited too, and delayed titles and kicks appear in the returned text.
        waitForTasks();
        return console.toString("UTF-8");
    }

    private static String chat(String player, String... messages) {
        StringBuilder seen = new StringBuilder();
        for (String message : messages) {
            // Builds a chat line the way the player prints it, with the plugin's prefix;
            // chat("Admin", "x") gives "[Admin] chat: " + Data.prefix + "x" plus a line separator.
            seen.append("[").append(player).append("] chat: ").append(Data.prefix).append(message).append(System.lineSeparator());
        }
        return seen.toString();
    }

    private static String log() throws Exception {
        return new String(Files.readAllBytes(new File(folder, "logs/" + new SimpleDateFormat("dd-MM-yyyy").format(new Date()) + ".txt").toPath()), "UTF-8");
    }

    @Test
    void enableWritesAndReadsConfigCreatesTableAndSetsExecutor() throws Exception {
        assertFalse(Main.mySQL.query("SELECT * FROM Verify").next());
        assertTrue(run("Admin /uc").startsWith(chat("Admin", "/uc check <Spieler>")));
    }

    @Test
    void loginRefusesListedVpnAddressUnlessWhitelistedLocalUnlistedOrUnchecked() throws Exception {
        // The kick message shows that this address is flagged, so the login is refused and a line
        // is written to today's log.
        String refused = run("join Vpn 198.51.100.23");
        assertTrue(refused.contains("[Vpn] kicked: " + Data.vpn_kick_message));
        assertTrue(refused.contains("[Vpn] chat: This is an example. IP198.51.100.23"));
        assertTrue(log().contains("] Vpn:198.51.100.23:0"));

        AddressManager.add("198.51.100.23");
        for (String name : new String[] {"Vpn", "Local", "Other", "Unchecked"}) {
            SQLCheck.setVerified(name, 10);
        }
        run("join Vpn 198.51.100.23", "join Local 127.0.0.1", "join Other 192.0.2.1");
        // Port 1 is expected to refuse the connection, so hasVPN gets an IOException and returns
        // false; the property is restored right after.
        System.setProperty("checker.vpn-api", "http://localhost:1");
        run("join Unchecked 203.0.113.66");
        System.setProperty("checker.vpn-api", "http://localhost:8931");
        assertTrue(players.keySet().containsAll(Arrays.asList("Vpn", "Local", "Other", "Unchecked")));
    }

    @Test
    void newPlayerIsBlindedTitledThenKickedAsCrackedOrVerifiedAsPremium() throws Exception {
        String seen = run("join Cracky 192.0.2.1", "join Mimevel 192.0.2.2");
        assertTrue(SQLCheck.playerExists("Cracky") && !SQLCheck.isVerified("Cracky") && SQLCheck.isVerified("Mimevel"));
        for (String name : new String[] {"Cracky", "Mimevel"}) {
            assertTrue(seen.contains("[" + name + "] effect: BLINDNESS"));
            // Six pieces mean five "[name] title: " lines, since text follows the last one; TIMES
            // and SUBTITLE packets print as "times:" and "subtitle:", so only TITLE packets are
            // counted.
            assertEquals(6, seen.split(Pattern.quote("[" + name + "] title: ")).length);
            assertTrue(seen.contains("[" + name + "] chat: This is an example"));
        }
        assertTrue(seen.contains("[Cracky] kicked: " + Data.kick_message));
        assertTrue(seen.contains(chat("Mimevel", "§aDein Account wurde als Premium-Account verifiziert.")));
        assertFalse(seen.contains("[Mimevel] kicked"));
        // The log line holds the name, a 36-character UUID of hex digits and dashes, ":0", then
        // the Cracked flag at the end of the line.
        assertTrue(Pattern.compile("] Cracky:[-0-9a-f]{36}:0 Cracked:true\\R").matcher(log()).find());
        assertTrue(Pattern.compile("] Mimevel:[-0-9a-f]{36}:0 Cracked:false\\R").matcher(log()).find());
        assertFalse(run("join Mimevel 192.0.2.2").contains("[Mimevel] "));

        // With the Mojang API unreachable, isPremium throws, and the player must be neither kicked
        // nor verified.
        System.setProperty("checker.mojang-api", "http://localhost:1");
        seen = run("join Offline 192.0.2.3");
        System.setProperty("checker.mojang-api", "http://localhost:8931");
        assertFalse(seen.contains("[Offline] kicked") || SQLCheck.isVerified("Offline"));
    }

    @Test
    void checkTellsVerifiedNotVerifiedOrNotRegistered() throws Exception {
        SQLCheck.setVerified("Vera", 10);
        SQLCheck.createPlayer("Ni'co");
        assertEquals(chat("Admin", "§6Vera §aist verifiziert.", "§6Ni'co §cist nicht verifiziert.", Data.not_registered),
                run("Admin /uc check Vera", "Admin /uc check Ni'co", "Admin /uc check Nobody"));
        // The console prints the prefixed message on its own, without the "[name] chat: " part
        // that chat adds.
        assertEquals(Data.prefix + Data.not_registered + System.lineSeparator(), run("console /uc check Nobody"));
    }

    @Test
    void resetUnverifiesOnlyVerifiedPlayers() throws Exception {
        SQLCheck.setVerified("Vera", 10);
        SQLCheck.createPlayer("Nico");
        assertEquals(chat("Admin", Data.reset_verify.replace("%player%", "Vera"), Data.not_verified.replace("%player%", "Nico"),
                Data.not_registered), run("Admin /uc reset Vera", "Admin /uc reset Nico", "Admin /uc reset Nobody"));
        assertFalse(SQLCheck.isVerified("Vera"));
    }

    @Test
    void firewallWhitelistAddsListsRemovesAndKeepsAddresses() throws Exception {
        File file = new File(folder, "whitelist-ips.yml");
        // Only one line is expected: add prints nothing, the IPv6 address is not listed, and list
        // prints each address as §6 followed by the address, without the prefix.
        assertEquals("[Admin] chat: §6203.0.113.7" + System.lineSeparator(),
                run("Admin /uc firewall whitelist add 203.0.113.7", "Admin /uc firewall whitelist add 2001:db8:85a3::8a2e:370", "Admin /uc firewall whitelist list"));
        assertEquals(Arrays.asList("203.0.113.7"), YamlConfiguration.loadConfiguration(file).getStringList("Addresses"));
        assertEquals(chat("Admin", Data.no_ip_in_list) + "[Admin] chat: §c/uc firewall whitelist <add/remove/list> [IP]" + System.lineSeparator(),
                run("Admin /uc firewall whitelist remove 203.0.113.7", "Admin /uc firewall whitelist list", "Admin /uc firewall"));
        assertTrue(YamlConfiguration.loadConfiguration(file).getStringList("Addresses").isEmpty());
    }

    @Test
    void commandWithoutPermissionAnswersNoPermsAndDoesNothing() throws Exception {
        SQLCheck.setVerified("Vera", 10);
        // User is not op, so both commands answer noPerms, and neither the verification nor the
        // whitelist changes.
        assertEquals(chat("User", Data.noPerms, Data.noPerms), run("User /uc reset Vera", "User /uc firewall whitelist add 203.0.113.7"));
        assertTrue(SQLCheck.isVerified("Vera") && AddressManager.inetAddressList.isEmpty());
    }
}
