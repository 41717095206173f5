// Stands in for Bukkit's command sender, the console among them: keeps and prints what it is sent.
package org.bukkit.command;

import java.util.*;

public class CommandSender {
	private final String name;
	public final List<String> messages = new ArrayList<>();
	public boolean permitted = true;

	public CommandSender(String name) { this.name = name; }

	public String getName() { return name; }

	public boolean hasPermission(String permission) { return permitted; }

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[to " + name + "] " + message);
	}
}
