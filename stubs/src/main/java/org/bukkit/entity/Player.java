// Stands in for Bukkit's player: a sender who stands at one place in the server's world.
package org.bukkit.entity;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	private final Server world;

	public Player(String name, Server world) {
		super(name);
		this.world = world;
	}

	public Server getWorld() { return world; }

	public String getLocation() { return "0 64 0"; }
}
