/*
 * Plugin entry point. On enable it stores itself in the static Instance, adds any missing config
 * defaults and saves the file, then sets up the inf command and the damage listener.
 */
package me.renverio.infected;

import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Infected extends JavaPlugin{
	
	
	public static Infected Instance;
	
	public final Logger logger = Logger.getLogger("Minecraft");
	
	@Override
	public void onDisable() {
		logger.info("Infected coded by ExampleDev disabled");
	}

	@Override
	public void onEnable() {
		
		// This must run before ICMD is created, because ICMD reads Instance in its field
		// initializer.
		Instance = this;
		
		PluginDescriptionFile pdf = this.getDescription();
		logger.info(pdf.getName() + " Version "+ pdf.getVersion() +" is enabled!");
		try {
			FileConfiguration config = getConfig();
            config.addDefault("PercentChance", 10);
            config.addDefault("DurationBlind", 10);
            config.addDefault("DurationSlow", 10);
            config.addDefault("DurationNausea", 10);
            config.addDefault("DurationHungry", 10);
            config.addDefault("DurationPoison", 10);
            config.addDefault("Poison Only Spider", false);

            // With copyDefaults on, the defaults become part of the config, so saveConfig writes
            // any missing keys to the file while keeping values already set.
            config.options().copyDefaults(true);
            saveConfig();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
		
		getCommand("inf").setExecutor(new ICMD(this));
        new IListener(this);
		
	}

}
