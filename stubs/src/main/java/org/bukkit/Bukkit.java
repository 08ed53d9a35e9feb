package org.bukkit;

import org.bukkit.command.CommandSender;

/** Stand-in for Bukkit's static access to the running server; no registry here serves the Bukkit API. */
public final class Bukkit {
	static Server server;

	public static CommandSender getConsoleSender() {
		return server.getConsoleSender();
	}
}
