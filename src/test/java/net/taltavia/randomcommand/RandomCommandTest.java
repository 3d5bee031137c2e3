/*
 * Loads the plugin from target/classes onto a Server that has one online player, Steve, then types
 * commands at its console and checks what is printed. Each test calls start, which sets up
 * target/RandomCommand/config.yml before any plugin is enabled. It then calls run, which clears
 * the captured output so each result holds only that command's printing. capture and restore swap
 * System.out and System.err around every test, so printing from the server and the plugin lands in
 * one buffer.
 */
package net.taltavia.randomcommand;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Runs the plugin on the stand-in server, as the server loads it from target/classes **/
class RandomCommandTest {

	/**
	 * The plugin's data folder is the folder named after it beside target/classes, so
	 * saveDefaultConfig and reloadConfig use this file.
	 */
	private static final Path CONFIG = Path.of ("target/RandomCommand/config.yml");
	private final ByteArrayOutputStream out = new ByteArrayOutputStream ();
	private final PrintStream stdout = System.out, stderr = System.err;
	private Server server;

	@BeforeEach
	void capture () {
		System.setOut (new PrintStream (out, true));
		// Standard error is pointed at the same stream, so both kinds of output are kept in the
		// order they were printed.
		System.setErr (System.out);
	}

	@AfterEach
	void restore () {
		System.setOut (stdout);
		System.setErr (stderr);
	}

	/** A config.yml with the given settings and one list, test, of the given lines **/
	private static String config (String settings, String... lines) {
		// The given settings go first inside the same flow map, so callers end them with ", ". For
		// example, config("", "a;b") gives test: ['a;b'], one entry holding two commands split by
		// ';'.
		return "configver: 4\nsettings: {" + settings + "commandsplitcharacter: ';', commandpercentcharacter: '>'}\n"
			+ "lists:\n  test: ['" + String.join ("', '", lines) + "']\n";
	}

	/** Writes config.yml (none: the plugin saves its own) and starts a server with Steve online **/
	private void start (String config, boolean placeholderAPI) throws Exception {
		// Deleting first means a null config leaves no file, so saveDefaultConfig copies the
		// bundled config.yml.
		Files.deleteIfExists (CONFIG);
		if (config != null) Files.writeString (Files.createDirectories (CONFIG.getParent ()).resolve ("config.yml"), config);
		server = new Server ("Steve");
		File plugin = new File ("target/classes");
		// The PlaceholderAPI folder is loaded in the same call, and loadPlugins loads every folder
		// before enabling any, so RandomCommand can find it by name during onEnable.
		server.getPluginManager ().loadPlugins (placeholderAPI ? new File[] { plugin, new File ("stubs/placeholderapi") } : new File[] { plugin });
	}

	/** Types a command at the console and gives what it printed **/
	private String run (String command) {
		out.reset ();
		server.dispatchCommand (server.getConsoleSender (), command);
		return out.toString ();
	}

	@Test
	void enableSavesTheDefaultConfigAndSetsBothExecutors () throws Exception {
		start (null, false);
		assertEquals (Files.readString (Path.of ("src/main/resources/config.yml")), Files.readString (CONFIG));
		assertTrue (run ("rc reward Steve").startsWith ("[Server] give Steve "));
		assertTrue (run ("rcreload").endsWith ("[RandomCommand] Config reloaded!\n"));
	}

	@Test
	void rcRunsEveryCommandOfARandomEntryAndReportsAnUnreplacedName () throws Exception {
		start (config ("", "say one;give {name} apple 1", "say two"), false);
		Set<String> outputs = new HashSet<String>();
		// With two entries, the chance that 100 draws miss one of them is 2^-99.
		for (int i = 0; i < 100; i++) outputs.add (run ("rc test"));
		assertEquals (Set.of ("[Server] say one\n[RandomCommand] Ran command give {name} apple 1 with no {name} replacement\n[Server] give {name} apple 1\n",
			"[Server] say two\n"), outputs);
	}

	@Test
	void rcWithAPlayerReplacesEveryName () throws Exception {
		start (config ("", "give {name} apple 1;say {name} and {name}"), false);
		assertEquals ("[Server] give Steve apple 1\n[Server] say Steve and Steve\n", run ("rc test Steve"));
	}

	@Test
	void weightedListsChooseByChance () throws Exception {
		// Weights are 0, 3 and 1, so the 0 line is never expected; "seldom>rare" keeps its second
		// '>' in the command text, so only the first one is split off.
		start (config ("usepercent: true, ", "0>say never", "3>say often;say twice", "1>say seldom>rare"), false);
		Set<String> outputs = new HashSet<String>();
		for (int i = 0; i < 200; i++) outputs.add (run ("rc test"));
		assertEquals (Set.of ("[Server] say often\n[Server] say twice\n", "[Server] say seldom>rare\n"), outputs);
	}

	@Test
	void aPercentLineThatDoesNotFitFailsLoading () throws Exception {
		// Both a line with no '>' and a weight that is not a number must fail loading.
		for (String line : new String[] { "say no chance", "x>say bad chance" }) {
			start (config ("usepercent: true, ", line), false);
			assertTrue (out.toString ().contains ("ConfigException: Percent setup incorrectly! Check line \"" + line + "\""));
			assertEquals ("Cannot run rc: plugin RandomCommand is disabled\n", run ("rc test"));
		}
	}

	@Test
	void logcommandsReportsEachCommandRun () throws Exception {
		start (config ("logcommands: true, ", "say one;say {name}"), false);
		assertEquals ("[RandomCommand] Running command say one\n[Server] say one\n[RandomCommand] Running command say Steve\n[Server] say Steve\n",
			run ("rc test Steve"));
	}

	@Test
	void placeholdersAreFilledForAnOnlinePlayerWithPlaceholderAPI () throws Exception {
		start (config ("enableplaceholderapisupport: true, ", "say %player_name% {name}"), true);
		assertEquals ("[Server] say Steve Steve\n", run ("rc test Steve"));
		// Alex is not online, so getPlayer gives null and %player_name% stays, but {name} is still
		// replaced.
		assertEquals ("[Server] say %player_name% Alex\n", run ("rc test Alex"));
	}

	@Test
	void withoutPlaceholderAPIAWarningIsLoggedAndCommandsRunAsWritten () throws Exception {
		ArrayList<String> logged = new ArrayList<String>();
		Logger logger = Logger.getLogger ("RandomCommand");
		// The filter adds each message and then returns false, so records are kept here instead of
		// being printed. It is cleared after start, so later logging behaves normally.
		logger.setFilter (record -> !logged.add (record.getMessage ()));
		start (config ("enableplaceholderapisupport: true, ", "say %player_name% {name}"), false);
		logger.setFilter (null);
		assertEquals ("[Server] say %player_name% Steve\n", run ("rc test Steve"));
		assertEquals (java.util.List.of ("PlaceholderAPI support could not be enabled because PlaceholderAPI was not detected!"), logged);
	}

	@Test
	void rcreloadReadsTheConfigAgainAndRepliesWhenItIsBad () throws Exception {
		start (config ("", "say one"), false);
		Files.writeString (CONFIG, config ("", "say two"));
		assertEquals ("[RandomCommand] Config reloaded!\n", run ("rcreload"));
		assertEquals ("[Server] say two\n", run ("rc test"));
		// An older configver makes the reload fail, and the reply to the sender says so.
		Files.writeString (CONFIG, config ("", "say two").replace ("configver: 4", "configver: 3"));
		assertTrue (run ("rcreload").endsWith ("[RandomCommand] Config failed to reload! Check console!\n"));
	}

	@Test
	void anOutOfDateConfigverDisablesThePlugin () throws Exception {
		start (config ("", "say one").replace ("configver: 4", "configver: 3"), false);
		assertTrue (out.toString ().contains ("ConfigException: Config file must be reset"));
		assertEquals ("Cannot run rc: plugin RandomCommand is disabled\n", run ("rc test"));
	}

	@Test
	void rcWithoutAListOrWithMoreThanTwoWordsGetsTheUsageAndAnUnknownListIsNamed () throws Exception {
		start (config ("", "say one"), false);
		assertEquals ("/rc <list> [player]\n", run ("rc"));
		assertEquals ("/rc <list> [player]\n", run ("rc test Steve more"));
		assertEquals ("[RandomCommand] nosuch is not a valid list\n", run ("rc nosuch"));
	}

}
