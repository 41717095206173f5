// Stands in for Bukkit's sheep.
package org.bukkit.entity;

public interface Sheep {
	void setAdult();

	void setCustomName(String name);
}
