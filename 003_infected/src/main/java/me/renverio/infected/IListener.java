/*
 * Gives players hit by a zombie, spider, cave spider, silverfish, enderman or slime a configured
 * chance of one random debuff. Bukkit calls the handler on every entity-on-entity damage event,
 * and each hit reads its values from the plugin config.
 */
package me.renverio.infected;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class IListener implements Listener {
	public Infected plugin;

	public IListener(Infected plugin) {
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
	public void onDMG(EntityDamageByEntityEvent e) {
		// The field is read from the plugin's static instance on each event, before any config
		// lookup.
		plugin = Infected.Instance;
		Entity en = e.getDamager();
		Entity ep = e.getEntity();

		if (ep instanceof Player) {
			Player p = (Player) ep;

			// Players with infected.god never get an effect.
			if (!p.hasPermission("infected.god")) {
				
				if (en.getType().equals(EntityType.ZOMBIE)
						|| (en.getType().equals(EntityType.SPIDER)) || (en.getType().equals(EntityType.CAVE_SPIDER))
						|| (en.getType().equals(EntityType.SILVERFISH)) || (en.getType().equals(EntityType.ENDERMAN))
						|| (en.getType().equals(EntityType.SLIME))) {

					double random = Math.random();
					// PercentChance is a fraction: 0.3 means about 30% of hits pass.
					if (random < plugin.getConfig().getDouble("PercentChance")) {
						
						double random2 = Math.random();

						// A second roll picks one of four equal quarters. Math.random stays below
						// 1, so the last branch covers 0.75 up to 1.
						if (random2 >= 0.00 && random2 < 0.25) {
							// Durations are in seconds times 20 ticks, so 5 gives 100 ticks.
							// Amplifier 1 is level II.
							p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, plugin.getConfig().getInt("DurationBlind")*20, 1));
							
							
						} else if (random2 >= 0.25 && random2 < 0.50) {
							p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, plugin.getConfig().getInt("DurationSlow")*20, 1));
							

							
						} else if (random2 >= 0.50 && random2 < 0.75) {
							p.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, plugin.getConfig().getInt("DurationHungry")*20, 1));
							

						} else if (random2 >= 0.75 && random2 <= 1.00) {
							p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, plugin.getConfig().getInt("DurationNausea")*20, 1));
							
						}
					}
				}
			}
		}
	
}
}
