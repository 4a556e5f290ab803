// Stand-in for the Bukkit API.
package org.bukkit.inventory

import groovy.transform.*
import org.bukkit.Material
import org.bukkit.inventory.meta.ItemMeta

@EqualsAndHashCode(excludes = 'amount') @TupleConstructor
class ItemStack {
	Material type
	ItemMeta itemMeta = new ItemMeta()
	int amount = 1
}

class PlayerInventory {
	List<ItemStack> contents = [null] * 36
	boolean containsAtLeast(item, int n) { contents.sum { it == item ? it.amount : 0 } >= n }
	void addItem(item) { def i = contents.indexOf(null); if (i >= 0) contents[i] = item }
	ItemStack getItemInHand() { contents[0] }
}
