// Stand-in for the Bukkit API.
package org.bukkit.event.entity

import groovy.transform.TupleConstructor
import org.bukkit.entity.Entity

@TupleConstructor
class ProjectileHitEvent { Entity entity }

@TupleConstructor
class EntityDamageByEntityEvent {
	Entity damager, entity
	boolean cancelled
}
