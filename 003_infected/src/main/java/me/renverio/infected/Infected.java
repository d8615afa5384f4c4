/*
 * Plugin entry point. On enable it records itself in the static Instance, writes the config to
 * disk with a header, and wires up the inf command and two listeners; on disable it only logs.
 */
package me.renverio.infected;

import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Infected extends JavaPlugin {

	public final Logger logger = Logger.getLogger("Minecraft");
	public static Infected Instance;

	public void onDisable() {
		logger.info("Infected coded by PluginAuthor disabled");
	}

	public void onEnable() {
		// Set first because ICMD and InfectedListener read Infected.Instance in their field
		// initializers while they are being constructed below.
		Instance = this;
		PluginDescriptionFile pdf = this.getDescription();
		logger.info(pdf.getName() + " Version " + pdf.getVersion()
				+ " is enabled!");
		FileConfiguration config = getConfig();
		config.options()
				.header("Look at the DevBukkit page for a configuration tutorial!");
		config.options().copyHeader(true);
		saveConfig();
		this.getCommand("inf").setExecutor(new ICMD(this));
		new InfectedListener(this);
		new IListener(this);
	}
}
