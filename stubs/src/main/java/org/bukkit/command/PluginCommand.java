// Stand-in of the Bukkit API for running and testing this plug-in.
package org.bukkit.command;

/**
 * A command that plugin.yml declares; the server hands it to the executor the plug-in sets.
 */
public class PluginCommand extends Command {
	private CommandExecutor executor;

	public PluginCommand(String name) { super(name); }

	public void setExecutor(CommandExecutor executor) { this.executor = executor; }

	public void execute(CommandSender sender, String label, String[] args) { executor.onCommand(sender, this, label, args); }
}
