/*
 * Plugin entry point that prepares the config and WarningManager, then binds the three command
 * executors.
 */
package com.jaltavel.warning;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	//Instance Variable
	WarningManager wm;
	
	
	
	@Override
	public void onEnable()
	{
		saveDefaultConfig();
		
		// Stores this plugin in WarningManager's static field, which every static call reads; the
		// instance itself is discarded.
		new WarningManager(this);
		
		//Warn Command
		getCommand("warn").setExecutor(new Warn(this));
		
		//Warnings Command
		getCommand("warnings").setExecutor(new Warnings(this));
		
		//ResetWarnings Command
		getCommand("resetwarnings").setExecutor(new ResetWarnings());
	}
	
	@Override
	public void onDisable()
	{
		
	}
}
