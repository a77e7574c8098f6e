package com.jaltavel.warning;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Counts live in the plugin config under "<uuid>.<reason>" and punishments under "<uuid>.total".
 * The static methods depend on the constructor having run first.
 */
public class WarningManager {
	//Instance Variable
		static Main main;
	
	//Constructor
		public WarningManager(Main pl) { WarningManager.main = pl; }
		
	//Warn
		/**
		 * Warns a player.
		 * @param player
		 * @param reason
		 */
			public static void warn(Player player, String reason)
			{
				// Without a section for this player the count starts at 1. Otherwise a missing
				// reason key reads as 0, so it also becomes 1.
				if(!main.getConfig().contains(player.getUniqueId().toString()))
				{
					main.getConfig().set(player.getUniqueId() + "." + reason, 1);
				}
				else
				{
					main.getConfig().set(player.getUniqueId() + "." + reason, getWarnings(player, reason) + 1);
				}
				
				main.saveConfig();
			}
		
	//Get Warnings
		/**
		 * Grabs the warnings of a player.
		 * @param player
		 * @param reason
		 * @return
		 */
			public static int getWarnings(Player player, String reason)
			{
				// Returns 0 for a player with no section or a reason with no key.
				if(main.getConfig().contains(player.getUniqueId().toString()))
				{
					return main.getConfig().getInt(player.getUniqueId() + "." + reason);
				}
				
				return 0;
			}
			
	//Get Total Warnings
			private static int getTotal(Player player)
			{
				if(main.getConfig().contains(player.getUniqueId() + ".total"))
				{
					return main.getConfig().getInt(player.getUniqueId() + ".total");
				}
				
				return 0;
			}
		
	//Reset Warnings
		/**
		 * Resets warnings of a player.
		 * @param player
		 * @param reason
		 */
			public static void resetWarnings(Player player, String reason)
			{
				// Setting null removes the key, which later reads as 0.
				main.getConfig().set(player.getUniqueId() + "." + reason, null);
				main.saveConfig();
			}
		
	//Punishment
		/**
		 * Punish a player.
		 * @param player
		 * @param reason
		 */
			public static void punish(Player player, String reason)
			{
				// Runs the OnceHit command as console before this reason's count is cleared.
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(), main.getConfig().getString("OnceHit").replace("{player}", player.getName()));
				resetWarnings(player, reason);
				
				if(!main.getConfig().contains(player.getUniqueId() + ".total"))
				{
					main.getConfig().set(player.getUniqueId() + ".total", 1);
				}
				else
				{
					int total = getTotal(player);
					
					main.getConfig().set(player.getUniqueId() + ".total", total + 1);
					
					// total is the value before this increment. With TotalWarnings 2, the first
					// punishment stores 1, the second stores 2, and the third (total 2) runs the
					// Punishment command.
					if(total == main.getConfig().getInt("TotalWarnings"))
					{
						Bukkit.dispatchCommand(Bukkit.getConsoleSender(), main.getConfig().getString("Punishment").replace("{player}", player.getName()));
					}
				}
				
				main.saveConfig();
			}
}
