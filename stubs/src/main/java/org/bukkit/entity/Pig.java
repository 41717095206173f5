// Stands in for Bukkit's pig.
package org.bukkit.entity;

public interface Pig {
	void setAdult();
}
