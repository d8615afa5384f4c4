/*
 * Handles the inf command for operators or holders of infected.admin: a single argument of load,
 * save or reset reloads, writes or restores the plugin's config.yml.
 */
package me.renverio.infected;

import java.io.File;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ICMD implements CommandExecutor {
	/**
	 * Read when the executor is built, so Infected.Instance must already be set; the constructor
	 * argument is not used.
	 */
	Infected plugin = Infected.Instance;
	
	public ICMD(Infected instance) {
		
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command,
			String label, String[] args) {
		if(label.equalsIgnoreCase("inf") && (sender.isOp() || sender.hasPermission("infected.admin")))
			if(args.length == 1) {
				if(args[0].equalsIgnoreCase("load") ) {
					plugin.reloadConfig();
					return true;
				} else if(args[0].equalsIgnoreCase("save")) {
					plugin.saveConfig();
					return true;
				} else if(args[0].equalsIgnoreCase("reset")) {
					// saveDefaultConfig writes the jar's config.yml only where there is none, so the old file goes first.
					new File(plugin.getDataFolder(), "config.yml").delete();
					plugin.saveDefaultConfig();
					return true;
				}				
			}
		return false;
	}

}
