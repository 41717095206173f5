// Stands in for Bukkit's chat colours: each prints as its Minecraft colour code.
package org.bukkit;

public enum ChatColor {
	RED('c'), BLUE('9'), GREEN('a'), GRAY('7');

	private final char code;

	ChatColor(char code) { this.code = code; }

	public String toString() { return "\u00a7" + code; }
}
