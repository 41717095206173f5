// Stands in for Bukkit's JavaPlugin: its server, name, logger and config are there before the plugin's own fields.
package org.bukkit.plugin.java;

import java.io.*;
import java.util.*;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.command.*;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
	private final Server server = Server.loading;
	private final String name = (String) server.yml.get("name");
	private final Logger logger = Logger.getLogger(name);
	private final File configFile = new File(server.folder, "plugins/" + name + "/config.yml");
	private Config config;

	public void onEnable() {}

	public void onDisable() {}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }

	public Server getServer() { return server; }

	public Logger getLogger() { return logger; }

	/**
	 * Returns the plugin itself, not a separate description object as Bukkit does, so getName here
	 * gives plugin.yml's name.
	 */
	public JavaPlugin getDescription() { return this; }

	public String getName() { return name; }

	/** The values in plugins/NAME/config.yml over the defaults in the jar's config.yml. */
	public Config getConfig() {
		if (config == null) {
			try {
				config = new Config(read(getClass().getClassLoader().getResourceAsStream("config.yml")),
						read(configFile.exists() ? new FileInputStream(configFile) : null));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	public void saveConfig() {
		Map<String, Object> saved = new LinkedHashMap<>(getConfig().copy ? config.defaults : new HashMap<>());
		saved.putAll(config.values);
		configFile.getParentFile().mkdirs();
		try (Writer out = new FileWriter(configFile)) {
			out.write(new Yaml().dumpAsMap(saved));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static Map<String, Object> read(InputStream in) throws IOException {
		try (InputStream yaml = in) {
			Map<String, Object> map = yaml == null ? null : new Yaml().load(yaml);
			return map == null ? new LinkedHashMap<>() : map;
		}
	}

	public static class Config {
		private final Map<String, Object> defaults, values;
		private boolean copy;

		Config(Map<String, Object> defaults, Map<String, Object> values) {
			this.defaults = defaults;
			this.values = values;
		}

		public Config options() { return this; }

		public void copyDefaults(boolean copy) { this.copy = copy; }

		public int getInt(String key) {
			Object value = values.containsKey(key) ? values.get(key) : defaults.get(key);
			return value instanceof Number ? ((Number) value).intValue() : 0;
		}
	}
}
