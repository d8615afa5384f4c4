package me.renverio.infected;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ICMD implements CommandExecutor{
	
	/**
	 * Read when this executor is built, which onEnable does only after it sets Instance.
	 */
	Infected plugin = Infected.Instance;
	
	public ICMD(Infected plugin){
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Any other label or argument count does nothing here.
		if(label.equalsIgnoreCase("inf") && args.length == 1){
        	if(args[0].equalsIgnoreCase("load")){
        		plugin.reloadConfig();
        	} else if(args[0].equalsIgnoreCase("save")){
        		plugin.saveConfig();
        	} else if(args[0].equalsIgnoreCase("reset")){
        		plugin.saveDefaultConfig();
        	}
		}
		return false;
	}
	
	
	

}
