// Stand-in of the Bukkit API for running and testing this plug-in.
package org.bukkit.command;

public interface CommandSender {
	String getName();

	boolean hasPermission(String permission);

	void sendMessage(String message);
}
