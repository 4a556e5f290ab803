// Stand-in for the Bukkit API.
package org.bukkit.event.entity

import org.bukkit.entity.Entity

class ProjectileHitEvent { Entity entity }

class EntityDamageByEntityEvent {
	Entity damager, entity
	boolean cancelled
}
