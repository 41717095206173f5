// Stands in for the Minecraft server: plugin loader and manager, services manager, world, and Vault with its economy.
package org.bukkit;

import java.io.*;
import java.util.*;
import net.milkbowl.vault.economy.Economy;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Server extends Economy {
	/** The server whose plugin is being built: JavaPlugin takes it before the plugin's own fields. */
	public static Server loading;
	public final File folder;
	public final Map<String, Object> yml;
	public final List<Mob> mobs = new ArrayList<>();
	public final JavaPlugin plugin;
	public boolean enabled = true;
	private final boolean vault;

	/** Builds and enables the class that plugin.yml's main names; folder holds plugins/. */
	public Server(File folder, boolean vault) throws Exception {
		this.folder = folder;
		this.vault = vault;
		yml = JavaPlugin.read(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		loading = this;
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	public Server getPluginManager() { return this; }

	public Server getServicesManager() { return this; }

	public Object getPlugin(String name) { return vault && name.equals("Vault") ? this : null; }

	public void disablePlugin(JavaPlugin plugin) {
		enabled = false;
		plugin.onDisable();
	}

	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		return vault ? new RegisteredServiceProvider<T>(service.cast(this)) : null;
	}

	public Mob spawnEntity(String location, EntityType type) {
		Mob mob = new Mob(location, type);
		mobs.add(mob);
		return mob;
	}

	/** Runs a typed command, found by its name or an alias in plugin.yml. */
	@SuppressWarnings("unchecked")
	public void run(CommandSender sender, String line) {
		String[] words = line.trim().split("\\s+");
		Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) yml.get("commands");
		for (String name : commands.keySet()) {
			Map<String, Object> command = commands.get(name);
			if (name.equals(words[0]) || ((List<?>) command.get("aliases")).contains(words[0])) {
				if (!enabled) {
					sender.sendMessage("Plugin " + yml.get("name") + " is disabled.");
				} else if (!plugin.onCommand(sender, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length))) {
					sender.sendMessage(((String) command.get("usage")).replace("<command>", words[0]));
				}
				return;
			}
		}
		sender.sendMessage("Unknown command.");
	}

	/** Reads "money NAME AMOUNT", "NAME COMMAND ARGS" or "console COMMAND ARGS" lines; "novault" leaves Vault out. */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), !Arrays.asList(args).contains("novault"));
		Map<String, CommandSender> senders = new HashMap<>();
		senders.put("console", new CommandSender("console"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; ) {
			String[] words = line.trim().split("\\s+", 3);
			if (words[0].equals("money")) {
				server.balances.put(words[1], Double.parseDouble(words[2]));
			} else if (words.length > 1) {
				server.run(senders.computeIfAbsent(words[0], name -> new Player(name, server)), line.trim().substring(words[0].length()));
			}
			System.out.println("balances: " + server.balances + "\nmobs: " + server.mobs);
		}
		if (server.enabled) {
			server.disablePlugin(server.plugin);
		}
	}

	/** A mob in the world: its place, type, age and name. */
	public static class Mob implements Sheep, Cow, Pig, Chicken, Wolf {
		public final String location;
		public final EntityType type;
		public boolean adult;
		public String name;

		Mob(String location, EntityType type) {
			this.location = location;
			this.type = type;
		}

		public void setAdult() { adult = true; }

		public void setCustomName(String name) { this.name = name; }

		public String toString() { return type + (adult ? " adult" : " baby") + (name == null ? "" : " named " + name) + " at " + location; }
	}
}
