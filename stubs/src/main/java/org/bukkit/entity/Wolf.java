// Stands in for Bukkit's wolf.
package org.bukkit.entity;

public interface Wolf {
	void setAdult();
}
