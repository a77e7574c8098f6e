// Stand-in of the Bukkit API for running and testing this plug-in.
package org.bukkit;

import org.bukkit.command.CommandSender;

/**
 * Static access to the running server, which the stand-in server sets when it starts.
 */
public final class Bukkit {
	private static Server server;

	private Bukkit() {}

	public static Server getServer() { return server; }

	public static void setServer(Server server) { Bukkit.server = server; }

	public static void broadcastMessage(String message) { server.broadcastMessage(message); }

	public static void dispatchCommand(CommandSender sender, String commandLine) { server.dispatchCommand(sender, commandLine); }

	public static CommandSender getConsoleSender() { return server.getConsoleSender(); }
}
