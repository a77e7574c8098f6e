/*
 * Handles /resetwarnings. A sender with the warnings.reset permission names an online player and
 * an offense keyword, and the matching stored count is cleared through WarningManager, which
 * writes the config to disk.
 */
package com.jaltavel.warning;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ResetWarnings implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		if(cmd.getName().equalsIgnoreCase("resetwarnings"))
		{
			if(sender.hasPermission("warnings.reset"))
			{
				// Zero or one argument prints usage, and the second case echoes the typed name;
				// three or more arguments are rejected.
				if(args.length == 0)
				{
					sender.sendMessage(ChatColor.RED + "Usage: /resetwarnings (player) swearing/caps/spam/offensive/racism");
				}
				else if(args.length == 1)
				{
					sender.sendMessage(ChatColor.RED + "Usage: /resetwarnings " + args[0] + " swearing/caps/spam/offensive/racism");
				}
				else if(args.length == 2)
				{
					// Only online players resolve. An offline name gives null and the not-online
					// message, so stored counts for absent players cannot be reset here.
					Player targetPlayer = Bukkit.getServer().getPlayer(args[0]);
					
					if(targetPlayer != null)
					{
						// Keywords match ignoring case, so SPAM selects the stored key Spam.
						if(args[1].equalsIgnoreCase("swearing"))
						{
							// Reason strings are config keys shared with Warn and Warnings. They
							// must match exactly, including case and spacing.
							// Clears only this reason's count; the player's stored total is not
							// changed.
							WarningManager.resetWarnings(targetPlayer, "Swearing");
						}
						else if(args[1].equalsIgnoreCase("caps"))
						{
							WarningManager.resetWarnings(targetPlayer, "Caps");
						}
						else if(args[1].equalsIgnoreCase("spam"))
						{
							WarningManager.resetWarnings(targetPlayer, "Spam");
						}
						else if(args[1].equalsIgnoreCase("offensive"))
						{
							WarningManager.resetWarnings(targetPlayer, "Offensive behaviour");
						}
						else if(args[1].equalsIgnoreCase("racism"))
						{
							WarningManager.resetWarnings(targetPlayer, "Racism");
						}
						else
						{
							sender.sendMessage(ChatColor.RED + "That is an unknown offense please contact an Admin to get it added.");
						}
					}
					else
					{
						sender.sendMessage(ChatColor.RED + args[0] + " is not online!");
					}
				}
				else if(args.length >= 3)
				{
					sender.sendMessage(ChatColor.RED + "Too many arguments");
				}
			}
			else
			{
				sender.sendMessage(ChatColor.RED + "You do not have permission to perform that command.");
			}
		}
		
		// Returning true in every case keeps Bukkit from also printing the plugin.yml usage text.
		return true;
	}
}
