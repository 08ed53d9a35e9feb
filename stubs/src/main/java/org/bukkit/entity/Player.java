package org.bukkit.entity;

import java.io.PrintStream;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

/** Stand-in for a Bukkit player: its messages print behind its name; only an operator has a permission. */
public class Player implements CommandSender {
	private final String name;
	private final PrintStream out;
	private boolean op;

	public Player(String name, PrintStream out) {
		this.name = name;
		this.out = out;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public String getDisplayName() {
		return name;
	}

	public boolean hasPermission(String permission) {
		return op;
	}

	@Override
	public void sendMessage(String message) {
		out.println("[" + name + "] " + ChatColor.stripColor(message));
	}
}
