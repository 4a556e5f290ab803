// Stand-in for the Bukkit API and a Minecraft server.
package org.bukkit

import org.bukkit.command.*
import org.bukkit.entity.*
import org.bukkit.event.*
import org.bukkit.event.block.Action
import org.bukkit.event.entity.*
import org.bukkit.event.player.*
import org.bukkit.util.Vector
import org.yaml.snakeyaml.Yaml

enum ChatColor {
	RED, GRAY
	String toString() { '\u00a7' + [RED: 'c', GRAY: '7'][name()] }
	static String translateAlternateColorCodes(char c, String text) { text.replaceAll("$c" + '([0-9a-fk-or])', '\u00a7$1') }
}

enum GameMode { SURVIVAL, CREATIVE }

enum Material { SNOW_BALL }

@groovy.transform.TupleConstructor
class Location {
	double x, y, z
	// players face +z
	Vector getDirection() { new Vector(0, 0, 1) }
}

class World {
	List<Entity> entities = []
	public <T> Collection<T> getEntitiesByClass(Class<T> c) { entities.findAll { c.isInstance(it) } }
	Entity spawnEntity(Location l, type) { add(new Snowball(location: l)) }
	Entity add(Entity e) { e.world = this; entities << e; e }
}

class Bukkit {
	static List<World> worlds
}

class Server {
	List<World> worlds = [new World()]
	Map<String, Player> players = [:]
	def listeners = []
	Map yml = new Yaml().load(getClass().getResourceAsStream('/plugin.yml'))
	def plugin = Class.forName(yml.main).newInstance()
	CommandSender console = { println "[console] $it" } as CommandSender

	Server() { Bukkit.worlds = worlds; plugin.name = yml.name; plugin.server = this; plugin.onEnable() }

	Server getPluginManager() { this }
	void registerEvents(Listener l, plugin) { listeners << l }
	public <T> T callEvent(T e) {
		for (l in listeners) for (m in l.class.methods) if (m.isAnnotationPresent(EventHandler) && m.parameterTypes[0].isInstance(e)) m.invoke(l, e)
		e
	}

	static void main(String[] args) { def s = new Server(); System.in.eachLine { s.run(it) } }

	void run(String line) {
		def w = line.tokenize()
		World world = worlds[0]
		if (w[0] == 'join') players[w[1]] = world.add(new Player(name: w[1], gameMode: GameMode.valueOf(w[2].toUpperCase()), permissions: w.drop(3), location: new Location(0, 64, 0)))
		else if (w[0] == 'hit') world.getEntitiesByClass(Snowball).each {
			if (w[1] && !callEvent(new EntityDamageByEntityEvent(damager: it, entity: players[w[1]])).cancelled) println "${w[1]} is hurt"
			callEvent(new ProjectileHitEvent(entity: it))
			it.remove()
		} else {
			def sender = w[0] == 'console' ? console : players[w[0]], c = w[1].substring(1)
			if (w[1][0] != '/') callEvent(new PlayerInteractEvent(sender, Action.valueOf(w[1].toUpperCase())))
			else if (yml.commands[c]) plugin.onCommand(sender, new Command(name: c), c, w.drop(2) as String[])
		}
		world.getEntitiesByClass(Snowball).each { println "snowball at ${format(it.location)} moving ${format(it.velocity)} thrown by ${it.shooter?.name ?: 'nobody'}" }
	}

	static String format(p) { "($p.x, $p.y, $p.z)".replaceAll(/\.0\b/, '') }
}
