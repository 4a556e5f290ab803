// Stand-in for the Bukkit API.
package org.bukkit.plugin.java

import java.util.logging.Logger
import org.bukkit.Server
import org.bukkit.command.*
import org.yaml.snakeyaml.Yaml

class JavaPlugin {
	String name
	Server server
	FileConfiguration config
	Logger getLogger() { Logger.getLogger(name) }
	void onEnable() {}
	boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) { false }
	File getConfigFile() { new File("plugins/$name/config.yml") }
	void saveDefaultConfig() {
		if (!configFile.exists()) { configFile.parentFile.mkdirs(); configFile.bytes = getClass().getResourceAsStream('/config.yml').bytes }
	}
	// nothing changes the config in memory: the file holds it
	void saveConfig() {}
	FileConfiguration getConfig() { config ?: (config = new FileConfiguration(values: new Yaml().load(configFile.text))) }
}

class FileConfiguration {
	Map values
	String getString(String key) { values[key] }
}
