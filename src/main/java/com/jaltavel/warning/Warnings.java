/*
 * Handles /warnings for a player sender. It looks up an online target and prints a header plus one
 * line per offense, each showing the stored count over Max-Amount. Senders that are not players
 * get no reply.
 */
package com.jaltavel.warning;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Warnings implements CommandExecutor {
	
	//Instance Variable
		Main main;

	//Constructors
		public Warnings(Main pl) { this.main = pl; }
		
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		if(cmd.getName().equalsIgnoreCase("warnings"))
		{
			if(sender instanceof Player)
			{
				Player player = (Player) sender;
				
				if(args.length == 0)
				{
					player.sendMessage(ChatColor.RED + "Usage: /warnings (player)");
				}
				else if(args.length == 1)
				{
					Player targetPlayer = Bukkit.getServer().getPlayer(args[0]);
					
					if(targetPlayer == null)
					{
						player.sendMessage(ChatColor.RED + args[0] + " is not online!");
						// Returning false here, unlike the other paths, makes Bukkit also send the
						// command's usage text from plugin.yml.
						return false;
					}
					
					// The Colors bold strings put color before BOLD so each segment renders bold
					// in its own color.
					player.sendMessage(Colors.BoldGray + "=== " + Colors.BoldGold + targetPlayer.getName() + "'s warnings" + Colors.BoldGray + " ===");
					// getWarnings yields 0 when the target has no stored section or no key for
					// this reason, so a fresh player shows 0/3 when Max-Amount is 3.
					player.sendMessage(Colors.BoldGray + "Swearing - " + Colors.BoldGold + WarningManager.getWarnings(targetPlayer, "Swearing") + "/" + main.getConfig().getInt("Max-Amount"));
					player.sendMessage(Colors.BoldGray + "Caps - " + Colors.BoldGold + WarningManager.getWarnings(targetPlayer, "Caps") + "/" + main.getConfig().getInt("Max-Amount"));
					player.sendMessage(Colors.BoldGray + "Spam - " + Colors.BoldGold + WarningManager.getWarnings(targetPlayer, "Spam") + "/" + main.getConfig().getInt("Max-Amount"));
					player.sendMessage(Colors.BoldGray + "Offensive behaviour - " + Colors.BoldGold + WarningManager.getWarnings(targetPlayer, "Offensive behaviour") + "/" + main.getConfig().getInt("Max-Amount"));
					// Reason strings here must match those that Warn stores, including 'Offensive
					// behaviour' with its space and lowercase b.
					player.sendMessage(Colors.BoldGray + "Racism - " + Colors.BoldGold + WarningManager.getWarnings(targetPlayer, "Racism") + "/" + main.getConfig().getInt("Max-Amount"));
				}
				else if(args.length >= 2)
				{
					player.sendMessage(ChatColor.RED + "Too many arguments.");
				}
			}
		}
		
		return true;
	}
}
