// Stands in for Bukkit's entity types: the mobs that can be sold.
package org.bukkit.entity;

public enum EntityType {
	SHEEP, COW, PIG, CHICKEN, WOLF
}
