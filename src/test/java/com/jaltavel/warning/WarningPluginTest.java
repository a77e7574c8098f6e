/*
 * Runs the plug-in end to end through StandInServer, feeding console lines to run, which enables
 * the plug-in named in plugin.yml with its data folder under a temporary root and returns every
 * printed line. Printed lines start with "to NAME: " for one sender, "to everyone: " for
 * broadcasts and "CONSOLE ran: " for dispatched commands that no declared command takes. Each run
 * call builds a new server over the same root, so a later call in one test sees the files an
 * earlier one left.
 */
package com.jaltavel.warning;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Starts the stand-in server on the real plugin.yml, as the README's start does, and reads what it
 * prints for the console lines given.
 */
class WarningPluginTest {
	/**
	 * JUnit gives each test method its own empty directory, so warning counts never carry from one
	 * test to another.
	 */
	@TempDir
	File root;

	private List<String> run(String... lines) throws Exception {
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush and UTF-8 on both ends keep the § codes intact when decoded; the end of the
		// joined input ends the loop, so onDisable always runs before the lines are read.
		new StandInServer(new PrintStream(printed, true, StandardCharsets.UTF_8))
				.run(new BufferedReader(new StringReader(String.join("\n", lines))), root);
		return printed.toString(StandardCharsets.UTF_8).lines().toList();
	}

	private static String broadcast(String reason, String amount) {
		return "to everyone: §cAlex §7was warned for §6" + reason + " §7(" + amount + ")";
	}

	private static String count(String to, String reason, String amount) {
		// The bold codes come from the plug-in's own Colors class, so these lines match whatever
		// it defines.
		return "to " + to + ": " + Colors.BoldGray + reason + " - " + Colors.BoldGold + amount;
	}

	@Test
	void enablingWritesConfigAndRegistersTheCommands() throws Exception {
		List<String> out = run("join Sam", "warn", "as Sam warnings", "resetwarnings");
		assertTrue(new File(root, "plugins/Warning/config.yml").isFile());
		assertTrue(out.contains("to CONSOLE: §cUsage: /warn (player) swearing/caps/spam/offensive/racism"));
		assertTrue(out.contains("to Sam: §cUsage: /warnings (player)"));
		assertTrue(out.contains("to CONSOLE: §cUsage: /resetwarnings (player) swearing/caps/spam/offensive/racism"));
	}

	@Test
	void warnBroadcastsTheCountAndKeepsItAcrossARestart() throws Exception {
		assertTrue(run("join Alex", "warn Alex spam").contains(broadcast("Spam", "1/3")));
		// Same root as the first run, so 2/3 proves the count was written and read back.
		assertTrue(run("join Alex", "warn Alex spam").contains(broadcast("Spam", "2/3")));
	}

	@Test
	void warningsListsEachReasonApart() throws Exception {
		List<String> out = run("join Alex", "join Sam", "warn Alex caps", "warn Alex caps", "warn Alex offensive",
				"as Sam warnings Alex");
		assertTrue(out.contains("to Sam: " + Colors.BoldGray + "=== " + Colors.BoldGold + "Alex's warnings" + Colors.BoldGray + " ==="));
		// Swearing was never warned yet still shows 0/3: every reason is listed.
		assertTrue(out.contains(count("Sam", "Swearing", "0/3")));
		assertTrue(out.contains(count("Sam", "Caps", "2/3")));
		assertTrue(out.contains(count("Sam", "Offensive behaviour", "1/3")));
	}

	@Test
	void resetwarningsClearsOneReasonOnly() throws Exception {
		List<String> out = run("join Alex", "warn Alex caps", "warn Alex spam", "resetwarnings Alex caps", "join Sam",
				"as Sam warnings Alex");
		assertTrue(out.contains(count("Sam", "Caps", "0/3")));
		assertTrue(out.contains(count("Sam", "Spam", "1/3")));
	}

	@Test
	void onceHitAtMaxAmountThenTheCountStartsAgain() throws Exception {
		List<String> out = run("join Alex", "warn Alex racism", "warn Alex racism", "warn Alex racism", "warn Alex racism");
		int third = out.indexOf(broadcast("Racism", "3/3"));
		// Kick is not a declared command, so it prints as run, right after the third broadcast;
		// the fourth warning then shows 1/3.
		assertEquals("CONSOLE ran: kick Alex Too many warnings", out.get(third + 1));
		assertEquals(broadcast("Racism", "1/3"), out.get(third + 2));
	}

	@Test
	void punishmentAtTheThirdPunishmentWithTotalWarningsTwo() throws Exception {
		String warn = "warn Alex swearing";
		// Nine warnings reach 3/3 at the third, sixth and ninth; the reset in between clears the
		// count but not the tally of punishments, so the third hit gives a kick followed by a ban.
		List<String> out = run("join Alex", warn, warn, warn, warn, warn, warn, "resetwarnings Alex swearing", warn, warn, warn);
		List<String> console = out.stream().filter(line -> line.startsWith("CONSOLE ran: ")).toList();
		assertEquals(List.of("CONSOLE ran: kick Alex Too many warnings", "CONSOLE ran: kick Alex Too many warnings",
				"CONSOLE ran: kick Alex Too many warnings", "CONSOLE ran: ban Alex Punished too often"), console);
	}

	@Test
	void warnErrors() throws Exception {
		// The last line splits into three arguments, which trips the too-many check.
		List<String> out = run("join Alex", "join Sam", "as Sam warn Alex spam", "warn Alex", "warn Bob spam",
				"warn Alex lying", "warn Alex spam now");
		assertTrue(out.contains("to Sam: §cYou do not have permission to do this command."));
		// The usage line repeats the player name given.
		assertTrue(out.contains("to CONSOLE: §cUsage: /warn Alex swearing/caps/spam/offensive/racism"));
		assertTrue(out.contains("to CONSOLE: §cBob is not online!"));
		assertTrue(out.contains("to CONSOLE: §cThat is an unknown offense please contact an Admin to get it added."));
		assertTrue(out.contains("to CONSOLE: §cToo many arguments"));
		// No failing line may broadcast.
		assertFalse(out.stream().anyMatch(line -> line.startsWith("to everyone")));
	}

	@Test
	void warningsErrors() throws Exception {
		List<String> out = run("join Alex", "join Sam", "warnings Alex", "as Sam warnings Bob", "as Sam warnings Alex now");
		// The console's own warnings Alex sends nothing back to the console.
		assertFalse(out.stream().anyMatch(line -> line.startsWith("to CONSOLE")));
		assertTrue(out.contains("to Sam: §cBob is not online!"));
		assertTrue(out.contains("to Sam: §cToo many arguments."));
	}

	@Test
	void resetwarningsErrors() throws Exception {
		List<String> out = run("join Alex", "join Sam", "op Sam", "warn Alex caps", "as Alex resetwarnings Alex caps",
				"resetwarnings Alex", "resetwarnings Bob caps", "resetwarnings Alex lying", "resetwarnings Alex caps now",
				"as Sam warnings Alex");
		assertTrue(out.contains("to Alex: §cYou do not have permission to perform that command."));
		assertTrue(out.contains("to CONSOLE: §cUsage: /resetwarnings Alex swearing/caps/spam/offensive/racism"));
		assertTrue(out.contains("to CONSOLE: §cBob is not online!"));
		assertTrue(out.contains("to CONSOLE: §cThat is an unknown offense please contact an Admin to get it added."));
		assertTrue(out.contains("to CONSOLE: §cToo many arguments"));
		// Caps is still 1/3, so none of the failed resets cleared anything.
		assertTrue(out.contains(count("Sam", "Caps", "1/3")));
	}
}
