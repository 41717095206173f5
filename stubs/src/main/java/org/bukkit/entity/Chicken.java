// Stands in for Bukkit's chicken.
package org.bukkit.entity;

public interface Chicken {
	void setAdult();
}
