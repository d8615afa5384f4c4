/*
 * Handles "inf reload" or "inf load" (read config.yml again, then write it back), "inf save" and
 * "inf reset" (delete config.yml, then reload).
 */
package me.renverio.infected;

import java.io.File;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ICMD implements CommandExecutor {

	/**
	 * The constructor argument is unused, and this field reads the static Instance instead.
	 */
	private Infected plugin = Infected.Instance;

	public ICMD(Infected plugin) {
	}

	public boolean onCommand(CommandSender sender, Command cmd,
			String commandLabel, String[] args) {
		if (commandLabel.equalsIgnoreCase("inf")) {
			if (args.length == 1) {
				if (args[0].equalsIgnoreCase("reload")
						|| args[0].equalsIgnoreCase("load")) {
					plugin.reloadConfig();
					plugin.saveConfig();
					sender.sendMessage("Config reloaded.");
					return true;
				} else if (args[0].equalsIgnoreCase("save")) {
					plugin.saveConfig();
					sender.sendMessage("Config saved.");
					return true;
				} else if (args[0].equalsIgnoreCase("reset")) {
					new File(plugin.getDataFolder() + File.separator
							+ "config.yml").delete();
					plugin.reloadConfig();
					sender.sendMessage("Config resetted.");
					return true;
				}
			}
		}
		// Any other label, argument or argument count returns false, which makes Bukkit show the
		// command's usage text.
		return false;
	}

}
