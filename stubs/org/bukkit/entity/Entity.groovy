// Stand-in for the Bukkit API.
package org.bukkit.entity

import org.bukkit.*
import org.bukkit.command.CommandSender
import org.bukkit.inventory.*
import org.bukkit.util.Vector

enum EntityType { SNOWBALL }

class Entity {
	World world
	Location location
	Vector velocity = new Vector()
	Location getLocation() { new Location(location.x, location.y, location.z) }
	void remove() { world.entities.remove(this) }
}

class Snowball extends Entity { Player shooter }

class Player extends Entity implements CommandSender {
	String name
	GameMode gameMode
	List permissions
	PlayerInventory inventory = new PlayerInventory()
	boolean hasPermission(String permission) { permission in permissions }
	void sendMessage(String message) { println "[$name] $message" }
	void setItemInHand(item) { inventory.contents[0] = item }
}
