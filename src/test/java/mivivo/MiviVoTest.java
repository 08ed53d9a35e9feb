/*
 * Tests the MiviVo plug-in through the stub server by comparing everything it prints with exact
 * expected text. Before each test a fresh server loads the plug-in from the test classpath, with
 * its data folder under a temporary plugins folder. Tests rewrite config.yml, dispatch console
 * lines and assert on the captured output.
 */
package mivivo;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import org.bukkit.Server;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Drives MiviVo through the stand-in server, loaded from plugin.yml as the server's main does. */
public class MiviVoTest {
	/**
	 * Each test gets its own empty plugins folder, so a config written by one test never reaches
	 * another.
	 */
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private Server server;
	private File config;

	@Before
	public void enable() throws Exception {
		server = new Server(new PrintStream(output, true));
		server.load(getClass().getClassLoader(), plugins.getRoot());
		config = new File(plugins.getRoot(), "MiviVo/config.yml");
	}

	private String printed() {
		// Converting line separators to \n lets the expected strings match on any platform, and
		// the reset makes each call return only what was printed since the previous call.
		String text = output.toString().replace(System.lineSeparator(), "\n");
		output.reset();
		return text;
	}

	private String run(String... lines) throws Exception {
		// Throws away earlier output so the result holds only what these lines print.
		printed();
		for (String line : lines) {
			server.dispatch(line);
		}
		return printed();
	}

	@Test
	public void enableWritesConfigOnceAndDisable() throws Exception {
		assertEquals("MiviVo has been enabled!\n", printed());
		// On first enable, the data folder's config.yml is a byte-for-byte copy of the bundled
		// resource.
		assertEquals(new String(getClass().getResourceAsStream("/config.yml").readAllBytes()), Files.readString(config.toPath()));
		Files.writeString(config.toPath(), "1: regeneration\n");
		// Enabling a second server over the same folder leaves the edited file as it is, so the
		// default is copied only when config.yml is missing.
		enable();
		assertEquals("1: regeneration\n", Files.readString(config.toPath()));
		printed();
		server.stop();
		assertEquals("MiviVo has been disabled!\n", printed());
	}

	@Test
	public void spawnGivesConfiguredEffects() throws Exception {
		// Key 2 is empty, which the stub config treats as unset, so effect #2 falls back to the
		// bundled default and comes out as DAMAGE_RESISTANCE. The bogus #3 only prints an error,
		// which leaves four effects with amplifiers 1, 0, 2 and 3, and names match whatever their
		// case.
		Files.writeString(config.toPath(), "1: SPEED\n2:\n3: bogus\n4: Regeneration\n5: increase_damage\n"
				+ "Amplifier1: 1\nAmplifier4: 2\nAmplifier5: 3\n");
		server.dispatch("mivivo reload");
		assertEquals("Could not retrieve value from config.yml for Effect #3\nA creature spawned with 4 effect(s)\n"
				+ "  SPEED amplifier 1 for 1000000 ticks\n  DAMAGE_RESISTANCE amplifier 0 for 1000000 ticks\n"
				+ "  REGENERATION amplifier 2 for 1000000 ticks\n  INCREASE_DAMAGE amplifier 3 for 1000000 ticks\n", run("spawn"));
	}

	@Test
	public void reloadCommand() throws Exception {
		// A bare label or an unknown argument prints the usage with <command> replaced by the
		// label as typed, so the second line shows MIVIVO.
		assertEquals("Sugggestions: /MiviVo reload\n/mivivo reload\nSugggestions: /MiviVo reload\n/MIVIVO reload\n",
				run("mivivo", "MIVIVO foo"));
		assertEquals("[bob] You don't have permission to do that!\n[bob] /mivivo reload\n", run("player bob mivivo reload"));
		Files.writeString(config.toPath(), "1: regeneration\n2: none\n");
		// Once bob is an operator, RELOAD works in any case. "none" for #2 prints no error and
		// gives no effect.
		assertEquals("[bob] Configuration Reloaded!\nbob reloaded the MiviVo Configuration!\n"
				+ "A creature spawned with 1 effect(s)\n  REGENERATION amplifier 0 for 1000000 ticks\n",
				run("op bob", "player bob mivivo RELOAD", "spawn"));
		assertEquals("Configuration Reloaded!\nConsole reloaded the MiviVo Configuration!\n", run("mivivo reload"));
	}
}
