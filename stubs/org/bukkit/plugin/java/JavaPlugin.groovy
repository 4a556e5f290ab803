// Stand-in for the Bukkit API.
package org.bukkit.plugin.java

import java.util.logging.Logger
import org.bukkit.Server
import org.yaml.snakeyaml.Yaml

class JavaPlugin {
	String name
	Server server
	Logger getLogger() { Logger.getLogger(name) }
	File getConfigFile() { new File("plugins/$name/config.yml") }
	void saveDefaultConfig() { if (!configFile.exists()) { configFile.parentFile.mkdirs(); configFile.bytes = getClass().getResource('/config.yml').bytes } }
	// the file holds the config
	void saveConfig() {}
	@Lazy FileConfiguration config = new FileConfiguration(values: new Yaml().load(configFile.text))
}

class FileConfiguration {
	Map values
	String getString(String key) { values[key] }
}
