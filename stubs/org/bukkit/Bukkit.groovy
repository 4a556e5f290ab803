// Stand-in for the Bukkit API, and a console Minecraft server that loads the plug-in.
package org.bukkit

import org.bukkit.command.*
import org.bukkit.entity.*
import org.bukkit.event.*
import org.bukkit.event.block.Action
import org.bukkit.event.entity.*
import org.bukkit.event.player.*
import org.bukkit.plugin.java.JavaPlugin
import org.bukkit.util.Vector
import org.yaml.snakeyaml.Yaml

enum ChatColor {
	RED, GRAY
	String toString() { '\u00a7' + [RED: 'c', GRAY: '7'][name()] }
	static String translateAlternateColorCodes(char c, String text) { text.replaceAll(java.util.regex.Pattern.quote("$c") + '([0-9a-fk-or])', '\u00a7$1') }
}

enum GameMode { SURVIVAL, CREATIVE }

enum Material { SNOW_BALL }

@groovy.transform.TupleConstructor
class Location {
	double x, y, z
	// stand-in players always face +z
	Vector getDirection() { new Vector(0, 0, 1) }
}

class World {
	List<Entity> entities = []
	public <T> Collection<T> getEntitiesByClass(Class<T> c) { entities.findAll { c.isInstance(it) } }
	Entity spawnEntity(Location l, EntityType type) { add(new Snowball(location: l)) }
	Entity add(Entity e) { e.world = this; entities << e; e }
}

class Bukkit {
	static Server server
	static List<World> getWorlds() { server.worlds }
}

class PluginManager {
	List<Listener> listeners = []
	void registerEvents(Listener l, JavaPlugin p) { listeners << l }
	void callEvent(Object e) {
		for (l in listeners) for (m in l.class.methods) if (m.isAnnotationPresent(EventHandler) && m.parameterTypes[0].isInstance(e)) m.invoke(l, e)
	}
}

// The server: enables the plug-in that plugin.yml names, then plays the game for the lines it is given.
class Server {
	List<World> worlds = [new World()]
	Map<String, Player> players = [:]
	PluginManager pluginManager = new PluginManager()
	Map yml = new Yaml().load(getClass().getResourceAsStream('/plugin.yml'))
	JavaPlugin plugin = Class.forName(yml.main).newInstance()
	CommandSender console = { println "[console] $it" } as CommandSender

	Server() { Bukkit.server = this; plugin.name = yml.name; plugin.server = this; plugin.onEnable() }

	static void main(String[] args) {
		def s = new Server()
		System.in.eachLine { s.run(it) }
	}

	void run(String line) {
		def w = line.tokenize()
		World world = worlds[0]
		if (w[0] == 'join') players[w[1]] = world.add(new Player(name: w[1], gameMode: GameMode.valueOf(w[2].toUpperCase()), permissions: w.drop(3) as Set, location: new Location(0, 64, 0)))
		else if (w[0] == 'hit') world.getEntitiesByClass(Snowball).each { sb ->
			if (w[1]) {
				def e = new EntityDamageByEntityEvent(sb, players[w[1]])
				pluginManager.callEvent(e)
				if (!e.cancelled) println "${w[1]} is hurt"
			}
			pluginManager.callEvent(new ProjectileHitEvent(sb))
			sb.remove()
		} else {
			def sender = w[0] == 'console' ? console : players[w[0]], c = w[1]
			if (c[0] == '/') {
				c = c.substring(1)
				if (yml.commands.containsKey(c)) plugin.onCommand(sender, new Command(name: c), c, w.drop(2) as String[]) else println 'Unknown command'
			} else {
				pluginManager.callEvent(new PlayerInteractEvent(sender, Action.valueOf(c.toUpperCase())))
			}
		}
		world.getEntitiesByClass(Snowball).each { println "snowball at ${format(it.location)} moving ${format(it.velocity)} thrown by ${it.shooter?.name ?: 'nobody'}" }
	}

	static String format(p) { '(' + [p.x, p.y, p.z].collect { BigDecimal.valueOf(it).stripTrailingZeros().toPlainString() }.join(', ') + ')' }
}
