/*
 * Builds what InfectedListener needs from a damage event: a config key naming who dealt the
 * damage, the world name and the damaged player. Effect is a numbered list of effect kinds with
 * only accessors.
 */
package me.renverio.infected;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.SmallFireball;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class InfectedManager {

	/**
	 * Slots run from 0 to 7 in declaration order; maxEffect returns 7, the highest slot, for every
	 * constant.
	 */
	public enum Effect {
		NAUSEA(0), SLOW(1), BLIND(2), POISON(3), HUNGER(4), BURN(5), LIFESTEAL(6), CRIT(
				7);

		private final int slot;

		Effect(int slot) {
			this.slot = slot;
		}

		public int getSlot() {
			return slot;
		}

		public int maxEffect() {
			return 7;
		}
	}

	/**
	 * For arrows and both fireball types, a non-player shooter's type replaces the projectile's
	 * key, so a skeleton's arrow yields "skeleton"; a player shooter or a missing one keeps
	 * "arrow", "fireball" or "smallfireball".
	 */
	public String getDamageDealer(EntityDamageByEntityEvent e) {
		// underscores are stripped, e.g. SMALL_FIREBALL becomes "smallfireball"
		String damagedealer = e.getDamager().getType().toString().replace("_", "").toLowerCase();
		if (damagedealer.equalsIgnoreCase("arrow")) {
			final Projectile arrow = (Arrow) e.getDamager();
			final Entity attacker = arrow.getShooter();
			if (!(attacker instanceof Player)) {
				if (attacker instanceof Entity) {
					damagedealer = attacker.getType().name().replace("_", "")
							.toLowerCase();
				}
			}
		} else if (damagedealer.equalsIgnoreCase("fireball")) {
			final Fireball fire = (Fireball) e.getDamager();
			final Entity attacker = fire.getShooter();
			// A null shooter keeps the key "fireball".
			if (attacker != null && !(attacker instanceof Player)) {
				damagedealer = attacker.getType().name().replace("_", "")
						.toLowerCase();
			}
		} else if (damagedealer.equalsIgnoreCase("smallfireball")) {
			final SmallFireball fire = (SmallFireball) e.getDamager();
			final Entity attacker = fire.getShooter();
			if (attacker != null && !(attacker instanceof Player)) {
				damagedealer = attacker.getType().name().replace("_", "")
						.toLowerCase();
			}
		}
		return damagedealer;
	}

	public String getWorldName(EntityDamageByEntityEvent e) {
		return e.getDamager().getWorld().getName();
	}

	public Player getPlayer(EntityDamageByEntityEvent e) {
		// Casts without a check, so callers must pass only events whose damaged entity is a
		// player.
		return (Player) e.getEntity();

	}

}
