/*
 * Handles /warn. A sender with warnings.warn names an online player and an offense keyword. The
 * count for that reason is incremented and saved, a configurable message is broadcast with the new
 * count, and reaching Max-Amount triggers WarningManager.punish. The five keyword branches run the
 * same sequence with a different stored reason string, which must match the keys that Warnings and
 * ResetWarnings use.
 */
package com.jaltavel.warning;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Warn implements CommandExecutor {
	
	//Instance Variable
		Main main;
	
	//Constructors
		public Warn(Main pl) { this.main = pl; }
		
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		if(cmd.getName().equalsIgnoreCase("warn"))
		{
			if(sender.hasPermission("warnings.warn"))
			{
				if(args.length == 0)
				{
					sender.sendMessage(ChatColor.RED + "Usage: /warn (player) swearing/caps/spam/offensive/racism");
				}
				else if(args.length == 1)
				{
					sender.sendMessage(ChatColor.RED + "Usage: /warn " + args[0] + " swearing/caps/spam/offensive/racism");
				}
				else if(args.length == 2)
				{
					// Resolves among online players only, and null leads to the not-online reply.
					Player targetPlayer = Bukkit.getServer().getPlayer(args[0]);
					
					if(targetPlayer != null)
					{
						if(args[1].equalsIgnoreCase("swearing"))
						{
							String reason = "Swearing";
							// Increments before the broadcast so the message shows the updated
							// count; warn also saves the config.
							WarningManager.warn(targetPlayer, reason);
							
							// The template's & codes become § color codes and the placeholders are
							// filled in. With Max-Amount 3 and a second Swearing warning, {amount}
							// renders as 2/3.
							Bukkit.broadcastMessage(main.getConfig().getString("Warn-Broadcast").replaceAll("&", "§").replace("{player}", targetPlayer.getName()).replace("{reason}", reason).replace("{amount}", WarningManager.getWarnings(targetPlayer, reason) + "/" + main.getConfig().getInt("Max-Amount")));
							
							// The count is compared for exact equality with Max-Amount, which is
							// read fresh after the increment.
							if(WarningManager.getWarnings(targetPlayer, reason) == main.getConfig().getInt("Max-Amount"))
							{
								// punish runs the OnceHit console command and clears this reason's
								// count, so the next warning starts at 1. It also bumps the total.
								// With TotalWarnings 2, the Punishment command runs on the third
								// punishment, when the stored total read before incrementing is 2.
								WarningManager.punish(targetPlayer, reason);
							}
						}
						else if(args[1].equalsIgnoreCase("caps"))
						{
							String reason = "Caps";
							WarningManager.warn(targetPlayer, reason);
							
							Bukkit.broadcastMessage(main.getConfig().getString("Warn-Broadcast").replaceAll("&", "§").replace("{player}", targetPlayer.getName()).replace("{reason}", reason).replace("{amount}", WarningManager.getWarnings(targetPlayer, reason) + "/" + main.getConfig().getInt("Max-Amount")));
							
							if(WarningManager.getWarnings(targetPlayer, reason) == main.getConfig().getInt("Max-Amount"))
							{
								WarningManager.punish(targetPlayer, reason);
							}
						}
						else if(args[1].equalsIgnoreCase("spam"))
						{
							String reason = "Spam";
							WarningManager.warn(targetPlayer, reason);
							
							Bukkit.broadcastMessage(main.getConfig().getString("Warn-Broadcast").replaceAll("&", "§").replace("{player}", targetPlayer.getName()).replace("{reason}", reason).replace("{amount}", WarningManager.getWarnings(targetPlayer, reason) + "/" + main.getConfig().getInt("Max-Amount")));
							
							if(WarningManager.getWarnings(targetPlayer, reason) == main.getConfig().getInt("Max-Amount"))
							{
								WarningManager.punish(targetPlayer, reason);
							}
						}
						else if(args[1].equalsIgnoreCase("offensive"))
						{
							String reason = "Offensive behaviour";
							WarningManager.warn(targetPlayer, reason);
							
							Bukkit.broadcastMessage(main.getConfig().getString("Warn-Broadcast").replaceAll("&", "§").replace("{player}", targetPlayer.getName()).replace("{reason}", reason).replace("{amount}", WarningManager.getWarnings(targetPlayer, reason) + "/" + main.getConfig().getInt("Max-Amount")));
							
							if(WarningManager.getWarnings(targetPlayer, reason) == main.getConfig().getInt("Max-Amount"))
							{
								WarningManager.punish(targetPlayer, reason);
							}
						}
						else if(args[1].equalsIgnoreCase("racism"))
						{
							String reason = "Racism";
							WarningManager.warn(targetPlayer, reason);
							
							Bukkit.broadcastMessage(main.getConfig().getString("Warn-Broadcast").replaceAll("&", "§").replace("{player}", targetPlayer.getName()).replace("{reason}", reason).replace("{amount}", WarningManager.getWarnings(targetPlayer, reason) + "/" + main.getConfig().getInt("Max-Amount")));
							
							if(WarningManager.getWarnings(targetPlayer, reason) == main.getConfig().getInt("Max-Amount"))
							{
								WarningManager.punish(targetPlayer, reason);
							}
						}
						else
						{
							// An unrecognised keyword stores nothing and broadcasts nothing.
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
				sender.sendMessage(ChatColor.RED + "You do not have permission to do this command.");
			}
		}
		
		// Always true, so Bukkit never adds its own usage message after these replies.
		return true;
	}
}
