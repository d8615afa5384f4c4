/*
 * Turns damage events into configurable status effects and damage changes. Both handlers receive
 * every EntityDamageByEntityEvent but split them by damager: onDamage takes non-player hits on
 * players, and doDamage takes player hits on any entity, so at most one of them acts on a given
 * event. Each handler builds a config path from a world name and an entity-type key, then reads
 * sub-keys such as chance, duration, multiplier, infmsg and curemsg under each effect. Key
 * building and the victim lookup go through one lazily created InfectedManager shared by every
 * instance.
 */
package me.renverio.infected;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Applies configured effects when a non-player entity damages a player, and reflects a player's
 * hit on an entity whose key has "reflect". Settings live under "effects.<world>.<damager key>".
 */
public class InfectedListener implements Listener {

	/**
	 * Read from the static Infected.Instance when the listener is built, so onEnable must set
	 * Instance before constructing it; all config reads and scheduled tasks go through this field.
	 */
	private Infected plugin = Infected.Instance;

	public InfectedListener(Infected plugin) {
		// Registers both @EventHandler methods with the server; the parameter shadows the field,
		// but in onEnable both refer to the same plugin.
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	private static InfectedManager manager;
	private static InfectedManager.Effect effect;

	/**
	 * Created on the first call and then reused, so both handlers and every listener instance
	 * share one InfectedManager; it has no fields, so sharing it changes no results.
	 */
	public static InfectedManager getManager() {
		if (manager == null) {
			manager = new InfectedManager();
		}
		return manager;
	}

	public static InfectedManager.Effect getEffect() {
		return effect;
	}

	/**
	 * Handles hits on a player by any non-player damager, projectiles included. Effects are
	 * checked in a fixed order: nausea, slow, blind, poison, hunger, burn, lifesteal, crit,
	 * damage. Each effect whose section exists and whose chance covers the shared roll is applied,
	 * so several can fire on one hit.
	 */
	@EventHandler
	public void onDamage(EntityDamageByEntityEvent e) {
		if (e.getDamager() instanceof Player) {
			return;
		}
		// A non-player damager only gets past this point when the victim is a player, which the
		// cast in getPlayer relies on.
		if (e.getDamager() instanceof Entity) {
			if (!(e.getEntity() instanceof Player)) {
				return;
			}
		}
		// The world comes from the damager and the key from getDamageDealer, so an arrow shot by a
		// skeleton looks up the "skeleton" section, not "arrow".
		final String ws = getManager().getWorldName(e);
		final String damagedealer = getManager().getDamageDealer(e);
		// p is the damaged player; every infmsg and curemsg in this method is sent to them,
		// including the lifesteal one.
		final Player p = getManager().getPlayer(e);
		// When no section exists at this path for the world and key, the whole handler does
		// nothing.
		if (plugin.getConfig().getConfigurationSection(
				"effects." + ws + "." + damagedealer) != null) {
			// one percentage roll, compared against each effect's chance
			double r = Math.abs(Math.random() * 100.0);
			if (plugin.getConfig().getConfigurationSection(
					"effects." + ws + "." + damagedealer + ".nausea") != null) {
				// Because r is shared, the chances nest: with nausea.chance 30 and slow.chance 50,
				// r = 20 triggers both, r = 40 triggers only slow, and r = 70 triggers neither. A
				// missing chance reads as 0, so that effect fires only on a roll of exactly 0.0,
				// while a chance of 100 always fires.
				if (r <= plugin.getConfig().getInt(
						"effects." + ws + "." + damagedealer
								+ ".nausea.chance")) {
					// duration is in seconds and is multiplied by 20 to get server ticks, so 10
					// gives 200 ticks; multiplier is the potion amplifier, where 0 is level I.
					PotionEffect po = new PotionEffect(PotionEffectType.CONFUSION,
							plugin.getConfig().getInt(
									"effects." + ws + "." + damagedealer
											+ ".nausea.duration") * 20,
							plugin.getConfig().getInt(
									"effects." + ws + "." + damagedealer
											+ ".nausea.multiplier"));
					// The effect and its messages are skipped if the player is already dead when
					// the event fires.
					if (!(e.getEntity().isDead())) {
						po.apply((LivingEntity) e.getEntity());
						// infmsg is optional; & is replaced by § so color codes written with & in
						// the config show as colors in chat.
						if (plugin.getConfig().isSet(
								"effects." + ws + "." + damagedealer
										+ ".nausea.infmsg")) {
							p.sendMessage(plugin
									.getConfig()
									.getString(
											"effects." + ws + "."
													+ damagedealer
													+ ".nausea.infmsg")
									.replace("&", "§"));
						}
						if (plugin.getConfig().isSet(
								"effects." + ws + "." + damagedealer
										+ ".nausea.curemsg")) {
							// The cure message is sent after the same number of ticks as the
							// effect lasts, roughly when it wears off. The task reads the text
							// from the config again when it runs, and sends nothing if the player
							// is dead at that moment.
							Bukkit.getScheduler().scheduleSyncDelayedTask(
									plugin, new Runnable() {
										@Override
										public void run() {
											if (!(p.isDead())) {
												p.sendMessage(plugin
														.getConfig()
														.getString(
																"effects."
																		+ ws
																		+ "."
																		+ damagedealer
																		+ ".nausea.curemsg")
														.replace("&", "§"));
											}
										}
									},
									plugin.getConfig().getInt(
											"effects." + ws + "."
													+ damagedealer
													+ ".nausea.duration") * 20);
						}
					}
				}
			}
			// Slow, blind, poison and hunger below follow the nausea pattern exactly, differing
			// only in the potion type and the config sub-key.
			if (plugin.getConfig().getConfigurationSection(
					"effects." + ws + "." + damagedealer + ".slow") != null) {
				if (r <= plugin.getConfig().getInt(
						"effects." + ws + "." + damagedealer + ".slow.chance")) {
					PotionEffect po = new PotionEffect(PotionEffectType.SLOW, plugin
							.getConfig().getInt(
									"effects." + ws + "." + damagedealer
											+ ".slow.duration") * 20, plugin
							.getConfig().getInt(
									"effects." + ws + "." + damagedealer
											+ ".slow.multiplier"));
					if (!(e.getEntity().isDead())) {
						po.apply((LivingEntity) e.getEntity());
						if (plugin
								.getConfig()
								.isSet(
										"effects." + ws + "."
												+ damagedealer
												+ ".slow.infmsg")) {
							p.sendMessage(plugin.getConfig()
									.getString(
											"effects." + ws + "."
													+ damagedealer
													+ ".slow.infmsg")
									.replace("&", "§"));
						}
						if (plugin
								.getConfig()
								.isSet(
										"effects." + ws + "."
												+ damagedealer
												+ ".slow.curemsg")) {
							Bukkit.getScheduler().scheduleSyncDelayedTask(
									plugin, new Runnable() {
										@Override
										public void run() {
											if (!(p.isDead())) {
												p.sendMessage(plugin
														.getConfig()
														.getString(
																"effects." + ws
																		+ "."
																		+ damagedealer
																		+ ".slow.curemsg")
														.replace("&", "§"));
											}
										}
									},
									plugin.getConfig().getInt(
											"effects." + ws + "."
													+ damagedealer
													+ ".slow.duration") * 20);
						}
					}
				}
			}
			if (plugin.getConfig().getConfigurationSection(
					"effects." + ws + "." + damagedealer + ".blind") != null) {
				if (r <= plugin.getConfig().getInt(
						"effects." + ws + "." + damagedealer
								+ ".blind.chance")) {
					PotionEffect po = new PotionEffect(PotionEffectType.BLINDNESS,
							plugin.getConfig().getInt(
									"effects." + ws + "." + damagedealer
											+ ".blind.duration") * 20,
							plugin.getConfig().getInt(
									"effects." + ws + "." + damagedealer
											+ ".blind.multiplier"));
					if (!(e.getEntity().isDead())) {
						po.apply((LivingEntity) e.getEntity());
						if (plugin.getConfig().isSet(
								"effects." + ws + "." + damagedealer
										+ ".blind.infmsg")) {
							p.sendMessage(plugin
									.getConfig()
									.getString(
											"effects." + ws + "."
													+ damagedealer
													+ ".blind.infmsg")
									.replace("&", "§"));
						}
						if (plugin.getConfig().isSet(
								"effects." + ws + "." + damagedealer
										+ ".blind.curemsg")) {
							Bukkit.getScheduler().scheduleSyncDelayedTask(
									plugin, new Runnable() {
										@Override
										public void run() {
											if (!(p.isDead())) {
												p.sendMessage(plugin
														.getConfig()
														.getString(
																"effects."
																		+ ws
																		+ "."
																		+ damagedealer
																		+ ".blind.curemsg")
														.replace("&", "§"));
											}
										}
									},
									plugin.getConfig().getInt(
											"effects." + ws + "."
													+ damagedealer
													+ ".blind.duration") * 20);
						}
					}
				}
			}
			if (plugin.getConfig().getConfigurationSection(
					"effects." + ws + "." + damagedealer + ".poison") != null) {
				if (r <= plugin.getConfig().getInt(
						"effects." + ws + "." + damagedealer
								+ ".poison.chance")) {
					PotionEffect po = new PotionEffect(PotionEffectType.POISON,
							plugin.getConfig().getInt(
									"effects." + ws + "." + damagedealer
											+ ".poison.duration") * 20,
							plugin.getConfig().getInt(
									"effects." + ws + "." + damagedealer
											+ ".poison.multiplier"));
					if (!(e.getEntity().isDead())) {
						po.apply((LivingEntity) e.getEntity());
						if (plugin.getConfig().isSet(
								"effects." + ws + "." + damagedealer
										+ ".poison.infmsg")) {
							p.sendMessage(plugin
									.getConfig()
									.getString(
											"effects." + ws + "."
													+ damagedealer
													+ ".poison.infmsg")
									.replace("&", "§"));
						}
						if (plugin.getConfig().isSet(
								"effects." + ws + "." + damagedealer
										+ ".poison.curemsg")) {
							Bukkit.getScheduler().scheduleSyncDelayedTask(
									plugin, new Runnable() {
										@Override
										public void run() {
											if (!(p.isDead())) {
												p.sendMessage(plugin
														.getConfig()
														.getString(
																"effects."
																		+ ws
																		+ "."
																		+ damagedealer
																		+ ".poison.curemsg")
														.replace("&", "§"));
											}
										}
									},
									plugin.getConfig().getInt(
											"effects." + ws + "."
													+ damagedealer
													+ ".poison.duration") * 20);
						}
					}
				}
			}
			if (plugin.getConfig().getConfigurationSection(
					"effects." + ws + "." + damagedealer + ".hunger") != null) {
				if (r <= plugin.getConfig().getInt(
						"effects." + ws + "." + damagedealer
								+ ".hunger.chance")) {
					PotionEffect po = new PotionEffect(PotionEffectType.HUNGER,
							plugin.getConfig().getInt(
									"effects." + ws + "." + damagedealer
											+ ".hunger.duration") * 20,
							plugin.getConfig().getInt(
									"effects." + ws + "." + damagedealer
											+ ".hunger.multiplier"));
					if (!(e.getEntity().isDead())) {
						po.apply((LivingEntity) e.getEntity());
						if (plugin.getConfig().isSet(
								"effects." + ws + "." + damagedealer
										+ ".hunger.infmsg")) {
							p.sendMessage(plugin
									.getConfig()
									.getString(
											"effects." + ws + "."
													+ damagedealer
													+ ".hunger.infmsg")
									.replace("&", "§"));
						}
						if (plugin.getConfig().isSet(
								"effects." + ws + "." + damagedealer
										+ ".hunger.curemsg")) {
							Bukkit.getScheduler().scheduleSyncDelayedTask(
									plugin, new Runnable() {
										@Override
										public void run() {
											if (!(p.isDead())) {
												p.sendMessage(plugin
														.getConfig()
														.getString(
																"effects."
																		+ ws
																		+ "."
																		+ damagedealer
																		+ ".hunger.curemsg")
														.replace("&", "§"));
											}
										}
									},
									plugin.getConfig().getInt(
											"effects." + ws + "."
													+ damagedealer
													+ ".hunger.duration") * 20);
						}
					}
				}
			}

			if (plugin.getConfig().getConfigurationSection(
					"effects." + ws + "." + damagedealer + ".burn") != null) {
				if (r <= plugin.getConfig().getInt(
						"effects." + ws + "." + damagedealer + ".burn.chance")) {
					if (!(e.getEntity().isDead())) {
						// Burn uses no potion: setFireTicks sets the fire timer directly to
						// duration * 20 ticks, replacing any fire time the player already had, and
						// multiplier is not read.
						e.getEntity().setFireTicks(
								plugin.getConfig().getInt(
										"effects." + ws + "." + damagedealer
												+ ".burn.duration") * 20);
						if (plugin.getConfig().isSet(
								"effects." + ws + "." + damagedealer
										+ ".burn.infmsg")) {
							p.sendMessage(plugin
									.getConfig()
									.getString(
											"effects." + ws + "."
													+ damagedealer
													+ ".burn.infmsg")
									.replace("&", "§"));
						}
						if (plugin.getConfig().isSet(
								"effects." + ws + "." + damagedealer
										+ ".burn.curemsg")) {
							Bukkit.getScheduler().scheduleSyncDelayedTask(
									plugin, new Runnable() {
										@Override
										public void run() {
											if (!(p.isDead())) {
												p.sendMessage(plugin
														.getConfig()
														.getString(
																"effects."
																		+ ws
																		+ "."
																		+ damagedealer
																		+ ".burn.curemsg")
														.replace("&", "§"));
											}
										}
									},
									plugin.getConfig().getInt(
											"effects." + ws + "."
													+ damagedealer
													+ ".burn.duration") * 20);
						}
					}
				}
			}

			if (plugin.getConfig().getConfigurationSection(
					"effects." + ws + "." + damagedealer + ".lifesteal") != null) {
				// Lifesteal runs before crit and damage, so it heals by the hit's damage as it
				// stands before either of those steps changes it.
				if (r <= plugin.getConfig().getInt(
						"effects." + ws + "." + damagedealer
								+ ".lifesteal.chance")) {
					// Lifesteal has no curemsg, because nothing expires. A projectile has no health
					// to heal.
					if (!(e.getEntity().isDead()) && e.getDamager() instanceof LivingEntity) {
						LivingEntity damager = (LivingEntity) e.getDamager();
						int health;
						// Heals the damager by the damage dealt, capped at its maximum health. For
						// example, 15 health plus 8 damage gives 23, which is stored as 20 for a
						// maximum of 20. The int cast drops any fraction.
						health = (int) (damager.getHealth() + e.getDamage());
						if (health <= damager.getMaxHealth()) {
							damager.setHealth(health);
						} else {
							damager.setHealth(damager.getMaxHealth());
						}
						if (plugin.getConfig().isSet(
								"effects." + ws + "." + damagedealer
										+ ".lifesteal.infmsg")) {
							p.sendMessage(plugin
									.getConfig()
									.getString(
											"effects." + ws + "."
													+ damagedealer
													+ ".lifesteal.infmsg")
									.replace("&", "§"));
						}
					}
				}
			}

			if (plugin.getConfig().getConfigurationSection(
					"effects." + ws + "." + damagedealer + ".crit") != null) {
				if (r <= plugin.getConfig().getInt(
						"effects." + ws + "." + damagedealer + ".crit.chance")) {
					if (!(e.getEntity().isDead())) {
						// Crit replaces the hit's damage with crit.damage rather than adding to
						// it, so 4 damage with crit.damage 9 becomes 9; a missing crit.damage
						// reads as 0 and sets the damage to 0.
						e.setDamage(plugin.getConfig().getInt(
								"effects." + ws + "." + damagedealer
										+ ".crit.damage"));
						if (plugin.getConfig().isSet(
								"effects." + ws + "." + damagedealer
										+ ".crit.infmsg")) {
							p.sendMessage(plugin
									.getConfig()
									.getString(
											"effects." + ws + "."
													+ damagedealer
													+ ".crit.infmsg")
									.replace("&", "§"));
						}
					}
				}
			}

			if (plugin.getConfig().getConfigurationSection(
					"effects." + ws + "." + damagedealer + ".damage") != null) {
				if (r <= plugin.getConfig().getInt(
						"effects." + ws + "." + damagedealer + ".damage.chance")) {
					if (!(e.getEntity().isDead())) {
						// This adds damage.damage to whatever the damage is at this point. Because
						// it runs after crit, a hit of 4 with crit.damage 9 and damage.damage 2
						// that rolls under both chances deals 11.
						e.setDamage(e.getDamage()
								+ plugin.getConfig().getInt(
										"effects." + ws + "." + damagedealer
												+ ".damage.damage"));
						if (plugin.getConfig().isSet(
								"effects." + ws + "." + damagedealer
										+ ".damage.infmsg")) {
							p.sendMessage(plugin
									.getConfig()
									.getString(
											"effects." + ws + "."
													+ damagedealer
													+ ".damage.infmsg")
									.replace("&", "§"));
						}
					}
				}
			}

		}

	}

	/**
	 * Handles a player's hit on any entity and knows only the reflect effect; hits by non-players
	 * return at once and are left to onDamage.
	 */
	@EventHandler
	public void doDamage(EntityDamageByEntityEvent e) {
		// Only a player's own hit is reflected, back onto that player; the key is the entity hit.
		if (!(e.getDamager() instanceof Player)) {
			return;
		}
		if (e.getDamager() instanceof Player) {
			if (!(e.getEntity() instanceof Entity)) {
				return;
			}
		}
		// The world still comes from the damager, which here is the player.
		final String ws = getManager().getWorldName(e);
		// The key is the victim's entity type in lowercase with underscores removed, e.g.
		// IRON_GOLEM becomes "irongolem", the same form getDamageDealer builds for damagers.
		final String defender = e.getEntity().getType().toString().replace("_", "").toLowerCase();
		final Player p = (Player) e.getDamager();
		if (plugin.getConfig().getConfigurationSection(
				"effects." + ws + "." + defender) != null) {
			// Same roll as in onDamage: r is in [0.0, 100.0).
			double r = Math.abs(Math.random() * 100.0);
			if (plugin.getConfig().getConfigurationSection(
					"effects." + ws + "." + defender + ".reflect") != null) {
				// A reflect.chance of 25 reflects about one hit in four.
				if (r <= plugin.getConfig().getInt(
						"effects." + ws + "." + defender + ".reflect.chance")) {
					if (!(e.getEntity().isDead())) {
						// The player takes the hit's current damage before it is zeroed; in the
						// reverse order the player would take 0. Setting the event damage to 0
						// means the struck entity takes no damage from this hit.
						p.damage(e.getDamage());
						e.setDamage(0);
						if (plugin.getConfig().isSet(
								"effects." + ws + "." + defender
										+ ".reflect.infmsg")) {
							p.sendMessage(plugin
									.getConfig()
									.getString(
											"effects." + ws + "." + defender
													+ ".reflect.infmsg")
									.replace("&", "§"));
						}
					}
				}
			}
		}
	}
}
