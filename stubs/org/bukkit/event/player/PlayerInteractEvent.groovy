// Stand-in for the Bukkit API.
package org.bukkit.event.player

import org.bukkit.entity.Player
import org.bukkit.event.block.Action
import org.bukkit.inventory.ItemStack

@groovy.transform.TupleConstructor
class PlayerInteractEvent {
	Player player
	Action action
	boolean cancelled
	ItemStack getItem() { player.inventory.itemInHand }
}
