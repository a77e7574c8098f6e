// Stand-in of the Bukkit API for running and testing this plug-in.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public interface Server {
	/** The online player of that name, or null. */
	Player getPlayer(String name);

	void broadcastMessage(String message);

	void dispatchCommand(CommandSender sender, String commandLine);

	CommandSender getConsoleSender();
}
