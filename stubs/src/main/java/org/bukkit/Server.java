/*
 * Loads each plug-in named by a plugin.yml, registers its declared commands under lower-cased
 * names and routes console lines. The lines "op" and "player" act for stub players, "spawn" fires
 * a creature spawn event and prints the resulting effects, and any other line runs as a console
 * command.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for a Bukkit server, which no registry here serves: it loads the plug-ins in ./plugins and
 * runs console lines until "stop".
 */
public class Server {
	private record Registered(JavaPlugin plugin, Command command, String usage) {
	}

	private final PrintStream out;
	private final CommandSender console;
	private final PluginManager pluginManager = new PluginManager();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, Registered> commands = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();

	public Server(PrintStream out) {
		this.out = out;
		console = message -> out.println(ChatColor.stripColor(message));
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(System.out);
		File folder = new File("plugins");
		File[] jars = folder.listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			server.load(new URLClassLoader(new URL[] { jar.toURI().toURL() }), folder);
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equalsIgnoreCase("stop")) {
			server.dispatch(line);
		}
		server.stop();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	/** Loads the plug-in that the loader's plugin.yml names, with its data folder in pluginsFolder, and enables it. */
	@SuppressWarnings("unchecked")
	public void load(ClassLoader loader, File pluginsFolder) throws ReflectiveOperationException, IOException {
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
		Map<String, Map<String, String>> declared = (Map<String, Map<String, String>>) description.getOrDefault("commands", Map.of());
		declared.forEach((name, properties) -> commands.put(name.toLowerCase(),
				new Registered(plugin, new Command(name), properties.get("usage"))));
		plugins.add(plugin);
		plugin.onEnable();
	}

	/** Runs one console line. */
	public void dispatch(String line) throws ReflectiveOperationException {
		String[] words = line.trim().split("\\s+");
		if (words[0].equals("op") && words.length == 2) {
			player(words[1]).setOp(true);
		} else if (words[0].equals("player") && words.length > 2) {
			command(player(words[1]), Arrays.copyOfRange(words, 2, words.length));
		} else if (words[0].equals("spawn")) {
			LivingEntity creature = new LivingEntity();
			pluginManager.callEvent(new CreatureSpawnEvent(creature));
			out.println("A creature spawned with " + creature.getActivePotionEffects().size() + " effect(s)");
			for (PotionEffect effect : creature.getActivePotionEffects()) {
				out.println("  " + effect);
			}
		} else if (!words[0].isEmpty()) {
			command(console, words);
		}
	}

	private Player player(String name) {
		return players.computeIfAbsent(name, key -> new Player(key, out));
	}

	private void command(CommandSender sender, String[] words) {
		Registered registered = commands.get(words[0].toLowerCase());
		if (registered == null) {
			sender.sendMessage("Unknown command: " + words[0]);
		} else if (!registered.plugin().onCommand(sender, registered.command(), words[0],
				Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage(registered.usage().replace("<command>", words[0]));
		}
	}

	public void stop() {
		plugins.forEach(JavaPlugin::onDisable);
	}
}
