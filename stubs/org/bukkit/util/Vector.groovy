// Stand-in for the Bukkit API.
package org.bukkit.util

@groovy.transform.TupleConstructor
class Vector {
	double x, y, z
	Vector multiply(double m) { x *= m; y *= m; z *= m; this }
}
