// Stand-in server for running this plug-in; it is not a Minecraft server and does only the host's
// part: it loads the plug-in that plugin.yml names, enables it, and takes console lines.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Console lines: "join NAME" brings a player online, "op NAME" gives that player every permission,
 * "as NAME LINE" runs LINE as that player's command, "stop" or the end of input ends; any other
 * line is the console's command.
 */
public class StandInServer implements Server {
	private final PrintStream out;
	private final Sender console = new Sender("CONSOLE", true);
	private final Map<String, OnlinePlayer> players = new HashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();

	public StandInServer(PrintStream out) { this.out = out; }

	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
		new StandInServer(out).run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)), new File("."));
	}

	/** Enables the plug-in with its data folder under root/plugins, then runs console lines. */
	@SuppressWarnings("unchecked")
	public void run(BufferedReader in, File root) throws Exception {
		Bukkit.setServer(this);
		ClassLoader loader = StandInServer.class.getClassLoader();
		Map<String, Object> description;
		try (InputStream yml = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(yml);
		}
		String name = (String) description.get("name");
		for (String command : ((Map<String, Object>) description.get("commands")).keySet()) {
			commands.put(command.toLowerCase(), new PluginCommand(command));
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).getDeclaredConstructor().newInstance();
		plugin.init(new File(root, "plugins/" + name), commands);
		plugin.onEnable();
		out.println("Enabled " + name + ". Type join NAME, op NAME, as NAME LINE, a command, or stop.");

		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			if (line.isBlank()) continue;
			String[] words = line.trim().split("\\s+", 3);
			OnlinePlayer player = words.length > 1 ? players.get(words[1].toLowerCase()) : null;
			if (words[0].equals("join") && words.length == 2) {
				players.put(words[1].toLowerCase(), new OnlinePlayer(words[1]));
				out.println(words[1] + " joined the game");
			} else if (words[0].equals("op") && player != null) {
				player.op = true;
				out.println(player.getName() + " is now an operator");
			} else if (words[0].equals("as") && player != null && words.length == 3) {
				dispatchCommand(player, words[2]);
			} else if (words[0].matches("join|op|as")) {
				out.println("Usage: join NAME, op NAME, as NAME LINE (op and as take an online player)");
			} else {
				dispatchCommand(console, line);
			}
		}
		plugin.onDisable();
		out.println("Disabled " + name);
	}

	@Override
	public Player getPlayer(String name) { return players.get(name.toLowerCase()); }

	@Override
	public void broadcastMessage(String message) { out.println("to everyone: " + message); }

	/** Hands a declared command to the plug-in; any other line is printed as run, having no other commands. */
	@Override
	public void dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split("\\s+");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) out.println(sender.getName() + " ran: " + commandLine);
		else command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	@Override
	public CommandSender getConsoleSender() { return console; }

	private class Sender implements CommandSender {
		private final String name;
		boolean op;

		Sender(String name, boolean op) {
			this.name = name;
			this.op = op;
		}

		@Override
		public String getName() { return name; }

		@Override
		public boolean hasPermission(String permission) { return op; }

		@Override
		public void sendMessage(String message) { out.println("to " + name + ": " + message); }
	}

	private class OnlinePlayer extends Sender implements Player {
		private final UUID uuid;

		OnlinePlayer(String name) {
			super(name, false);
			uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		}

		@Override
		public UUID getUniqueId() { return uuid; }
	}
}
