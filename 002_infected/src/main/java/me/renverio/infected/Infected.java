/*
 * Plugin entry point that, on enable, publishes itself through a static field, fills the config
 * with per-mob effect defaults and saves it, then registers the inf command executor and a
 * listener.
 */
package me.renverio.infected;

import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Infected extends JavaPlugin {
	public static Infected Instance;
	public final Logger logger = Logger.getLogger("Minecraft");
	
	@Override
	public void onDisable() {
		logger.info("Infected coded by ExampleDev disabled");
	}

	@Override
	public void onEnable() {
		// Set first, because the ICMD built below reads Instance in its field initializer.
		Instance = this;
		PluginDescriptionFile pdf = this.getDescription();
		this.logger.info(pdf.getName() + " Version " + pdf.getVersion() +" is enabled!" );
		try {
			FileConfiguration config = this.getConfig();
			// Defaults only fill keys the loaded config lacks once copyDefaults(true) is on, so
			// values already in config.yml survive the save; for example a saved nausea chance of
			// 50 stays 50 rather than 100.
			config.addDefault("effects.zombie.enable", true);
			config.addDefault("effects.zombie.nausea.enable", true);
			config.addDefault("effects.zombie.nausea.multiplier", 1);
			config.addDefault("effects.zombie.nausea.chance", 100);
			config.addDefault("effects.zombie.nausea.duration", 10);
			config.addDefault("effects.spider.enable", false);
			config.addDefault("effects.cavespider.enable", false);
			config.addDefault("effects.slime.enable", false);
			config.addDefault("effects.silverfish.enable", false);
			config.addDefault("effects.enderman.enable", false);
			config.addDefault("effects.giant.enable", false);
			config.addDefault("effects.ghast.enable", false);
			config.addDefault("effects.golem.enable", false);
			config.addDefault("effects.magmacube.enable", false);
			config.addDefault("effects.blaze.enable", false);
			config.addDefault("effects.pigzombie.enable", false);
			config.addDefault("effects.skeleton.enable", false);
			config.addDefault("effects.wolf.enable", false);
			config.addDefault("effects.ocelot.enable", false);
			config.addDefault("SmokePlayer", true);
			config.options().copyDefaults(true);
			this.saveConfig();
		} catch(Exception e) {
			e.printStackTrace();
			this.logger.warning("Config failed!");
		}
		
		this.getCommand("inf").setExecutor(new ICMD(this));
		new InfectedListener(this);
	}

}
