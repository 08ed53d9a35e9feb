package org.bukkit.command;

/** Stand-in for a Bukkit command declared in a plugin.yml. */
public class Command {
	private final String name;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
