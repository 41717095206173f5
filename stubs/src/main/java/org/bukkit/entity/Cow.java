// Stands in for Bukkit's cow.
package org.bukkit.entity;

public interface Cow {
	void setAdult();
}
