// Stand-in for the Bukkit API.
package org.bukkit.inventory

import groovy.transform.*
import org.bukkit.Material
import org.bukkit.inventory.meta.ItemMeta

@EqualsAndHashCode @TupleConstructor
class ItemStack {
	Material type
	ItemMeta itemMeta = new ItemMeta()
}

class PlayerInventory {
	List<ItemStack> contents = [null] * 36
	boolean contains(item) { item in contents }
	void addItem(item) { def i = contents.indexOf(null); if (i >= 0) contents[i] = item }
	ItemStack getItemInHand() { contents[0] }
}
