/*
 * Handles the inf command when it has exactly one argument: load rereads config.yml from disk,
 * save writes the in-memory config back to disk, and reset replaces the file with the default
 * bundled in the jar.
 */
package me.renverio.infected;

import java.io.File;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ICMD implements CommandExecutor{
	
	/**
	 * This is taken from the static instance when the executor is built, so Infected.onEnable must
	 * set Instance before it creates this object; the constructor argument is ignored.
	 */
	Infected plugin = Infected.Instance;
	
	public ICMD(Infected plugin){
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(label.equalsIgnoreCase("inf") && args.length == 1){
        	if(args[0].equalsIgnoreCase("load")){
        		plugin.reloadConfig();
        		return true;
        	} else if(args[0].equalsIgnoreCase("save")){
        		plugin.saveConfig();
        		return true;
        	} else if(args[0].equalsIgnoreCase("reset")){
        		// saveDefaultConfig writes the jar's config.yml only where there is none, so the old file goes first.
        		new File(plugin.getDataFolder(), "config.yml").delete();
        		plugin.saveDefaultConfig();
        		return true;
        	}
		}
		// Any other label, argument or argument count falls through to here, and Bukkit then shows
		// the command's usage text.
		return false;
	}
	
	
	

}
