/*
 * Gives players extra potion effects when certain mobs hit them, or when a ghast's fireball or a
 * skeleton's arrow does, and draws smoke around afflicted players as they move. onDMG reads every
 * switch, chance, strength, duration and message from the plugin configuration on each hit, under
 * keys shaped effects.<mob>.<effect>.<field>, so a changed value applies from the next hit on.
 * onPM reads only the SmokePlayer switch and the player's current potion effects, so the two
 * handlers share nothing but the configuration. Poison, blindness or nausea applied by onDMG is
 * one way onPM's smoke check becomes true. The constructor registers both handlers, and
 * Infected.Instance must already be set because every config read goes through it.
 */
package me.renverio.infected;

import org.bukkit.Effect;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Keeps no per-player data: each event is handled from the configuration and the event's own
 * entities, so one registered instance serves every player on the server.
 */
public class InfectedListener implements Listener {
	/**
	 * The reference behind every getConfig call in both handlers; it is taken from the static
	 * Infected.Instance rather than from the constructor argument.
	 */
	public Infected plugin;
	boolean zombieenable,zombiene,zombiepe;
	int zombienmult,zombiendura;
	double zombienchance;
	/**
	 * Registering inside the constructor means creating the object is all it takes to hook it in.
	 * Constructing it twice would register two listeners, each rolling its own effects on every
	 * hit.
	 */
	public InfectedListener(Infected plugin){
		plugin.getServer().getPluginManager().registerEvents(this, plugin);

		// If Infected.Instance is still null at this point, the field stays null and the first
		// handler call to plugin.getConfig() throws a NullPointerException, so the static instance
		// has to be assigned before this constructor runs.
		this.plugin = Infected.Instance;
	}
	 /**
	  * Runs for every entity-on-entity damage event. It never cancels the event or changes its
	  * damage; it only adds potion effects and chat messages to the player who was hurt.
	  */
	 @EventHandler
	 public void onDMG(EntityDamageByEntityEvent e){
		 // For melee or contact hits the damager is the mob itself; for ranged hits it is the
		 // projectile, which is why the fireball and arrow branches look up the shooter before
		 // choosing settings.
		 Entity damager = e.getDamager();
		 Entity damagee = e.getEntity();
		 // Only players receive effects; a mob hitting another mob or an animal falls through
		 // every branch untouched.
		 if(damagee instanceof Player){
			 Player p = (Player) damagee;
			 // Players holding infected.god are skipped before any config is read, so no mob can
			 // give them effects or messages.
			 if(!(p.hasPermission("infected.god"))){
				 // Each mob branch below follows one pattern: a master enable flag, one random
				 // roll, five per-effect flags, then for each enabled effect a multiplier, chance
				 // and duration compared against that roll. The checks are separate ifs rather
				 // than else-ifs, but an entity has one type, so at most one branch matches per
				 // hit. Zombie settings live under effects.zombie.
				 if(damager.getType().equals(EntityType.ZOMBIE)){
					 // Master switch for the zombie branch; when it is false none of the effect
					 // keys below are read and no roll is taken.
					 boolean zombieenable = plugin.getConfig().getBoolean("effects.zombie.enable");
					 if(zombieenable){
						 // Math.random() returns a value in [0, 1), so this roll lies in [0, 100)
						 // and every chance is a percentage. One roll serves all five effects of
						 // the hit: with roll 30, nausea chance 50 and poison chance 20, nausea
						 // fires because 30 < 50 and poison does not because 30 < 20 is false.
						 double random = Math.random() * 100;

						 // All five flags are read up front, while each effect's numbers are read
						 // only inside its own enabled block.
						 boolean zombiepe = plugin.getConfig().getBoolean("effects.zombie.poison.enable");
						 boolean zombiene = plugin.getConfig().getBoolean("effects.zombie.nausea.enable");
						 boolean zombiese = plugin.getConfig().getBoolean("effects.zombie.slow.enable");
						 boolean zombiebe = plugin.getConfig().getBoolean("effects.zombie.blind.enable");
						 boolean zombiehe = plugin.getConfig().getBoolean("effects.zombie.hunger.enable");

						 	// The nausea key maps to the CONFUSION potion type. Nausea is checked
						 	// first, so its message is always sent before any other effect's
						 	// message from the same hit.
						 	if(zombiene){ 	
								int zombienmult = plugin.getConfig().getInt("effects.zombie.nausea.multiplier");
								double zombienchance = plugin.getConfig().getDouble("effects.zombie.nausea.chance");
								// Config durations are in seconds and potion durations in server
								// ticks, 20 per second, so duration 5 becomes 100 ticks. A value
								// above 107374182 overflows int in the multiplication and wraps to
								// a negative tick count.
								int zombiendura = plugin.getConfig().getInt("effects.zombie.nausea.duration") * 20;
								// Strict less-than: chance 100 always fires because the roll never
								// reaches 100, chance 0 or below never fires, and chance 12.5
								// fires on about one hit in eight.
								if(random < zombienchance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, zombiendura, zombienmult));
									// Sent only when the effect was applied, so a hit that
									// triggers three effects sends three chat lines, in the fixed
									// order the blocks run.
									p.sendMessage(plugin.getConfig().getString("effects.zombie.nausea.message"));
								}
							}
							// Poison compares the same roll used for nausea, so raising one
							// effect's chance never changes whether another effect fires on the
							// same hit.
							if(zombiepe){
								int zombiepmult = plugin.getConfig().getInt("effects.zombie.poison.multiplier");
								// A chance key with no value and no default reads as 0.0, and
								// since the roll is never below 0 the effect then never fires.
								double zombiepchance = plugin.getConfig().getDouble("effects.zombie.poison.chance");
								int zombiepdura = plugin.getConfig().getInt("effects.zombie.poison.duration") * 20;
								// Because the roll is shared, whenever a lower-chance effect fires
								// every enabled effect with a higher chance fires too; with poison
								// at 40 and slow at 10, slow never arrives without poison.
								if(random < zombiepchance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.POISON, zombiepdura, zombiepmult));
									// The text is sent exactly as read from the configuration;
									// this code applies no colour translation or placeholder
									// substitution before sending.
									p.sendMessage(plugin.getConfig().getString("effects.zombie.poison.message"));
								}
							}
							// Slow maps to PotionEffectType.SLOW; its amplifier follows the same
							// zero-based counting as nausea, so multiplier 2 gives level III
							// slowness.
							if(zombiese){
								int zombiesmult = plugin.getConfig().getInt("effects.zombie.slow.multiplier");
								double zombieschance = plugin.getConfig().getDouble("effects.zombie.slow.chance");
								int zombiesdura = plugin.getConfig().getInt("effects.zombie.slow.duration") * 20;
								if(random < zombieschance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, zombiesdura, zombiesmult));
									p.sendMessage(plugin.getConfig().getString("effects.zombie.slow.message"));
								}
							}
							// Blind maps to BLINDNESS. Blindness, poison and nausea are the three
							// effects onPM watches, so a blinding zombie hit also starts the smoke
							// trail when SmokePlayer is on.
							if (zombiebe){
								int zombiebmult = plugin.getConfig().getInt("effects.zombie.blind.multiplier");
								double zombiebchance = plugin.getConfig().getDouble("effects.zombie.blind.chance");
								int zombiebdura = plugin.getConfig().getInt("effects.zombie.blind.duration") * 20;
								if(random < zombiebchance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, zombiebdura, zombiebmult));
									p.sendMessage(plugin.getConfig().getString("effects.zombie.blind.message"));
								}
							}
							// Hunger is the last effect checked and, like slow, is not among the
							// effects onPM reacts to, so on its own it never produces smoke.
							if (zombiehe){
								int zombiehmult = plugin.getConfig().getInt("effects.zombie.hunger.multiplier");
								double zombiehchance = plugin.getConfig().getDouble("effects.zombie.hunger.chance");
								int zombiehdura = plugin.getConfig().getInt("effects.zombie.hunger.duration") * 20;
								if(random < zombiehchance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, zombiehdura, zombiehmult));
									p.sendMessage(plugin.getConfig().getString("effects.zombie.hunger.message"));
								}
							}
						}
				 }
				 
				 // Spider branch under effects.spider. It mirrors the zombie branch key for key,
				 // with its own roll, so zombie and spider settings never influence each other.
				 if(damager.getType().equals(EntityType.SPIDER)){
					 boolean spiderenable = plugin.getConfig().getBoolean("effects.spider.enable");
					 if(spiderenable){
						 // A fresh roll per hit: consecutive bites roll independently, so a chance
						 // of 25 averages one application per four bites but can repeat or skip.
						 double random = Math.random() * 100;

						 boolean spiderpe = plugin.getConfig().getBoolean("effects.spider.poison.enable");
						 boolean spiderne = plugin.getConfig().getBoolean("effects.spider.nausea.enable");
						 boolean spiderse = plugin.getConfig().getBoolean("effects.spider.slow.enable");
						 boolean spiderbe = plugin.getConfig().getBoolean("effects.spider.blind.enable");
						 boolean spiderhe = plugin.getConfig().getBoolean("effects.spider.hunger.enable");
						 // Nausea is checked first here too, so spider messages arrive in the same
						 // order as zombie ones: nausea, poison, slow, blind, hunger.
						 if(spiderne){
								int spidernmult = plugin.getConfig().getInt("effects.spider.nausea.multiplier");
								double spidernchance = plugin.getConfig().getDouble("effects.spider.nausea.chance");
								// Same seconds-to-ticks conversion as everywhere else: duration 3
								// gives 60 ticks.
								int spiderndura = plugin.getConfig().getInt("effects.spider.nausea.duration") * 20;
								if(random < spidernchance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, spiderndura, spidernmult));
									p.sendMessage(plugin.getConfig().getString("effects.spider.nausea.message"));
								}
							}
							// Spider poison is off unless effects.spider.poison.enable is set
							// true; the master spider switch alone enables nothing.
							if(spiderpe){
								int spiderpmult = plugin.getConfig().getInt("effects.spider.poison.multiplier");
								double spiderpchance = plugin.getConfig().getDouble("effects.spider.poison.chance");
								int spiderpdura = plugin.getConfig().getInt("effects.spider.poison.duration") * 20;
								if(random < spiderpchance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.POISON, spiderpdura, spiderpmult));
									p.sendMessage(plugin.getConfig().getString("effects.spider.poison.message"));								
								}
							}
							if(spiderse){
								int spidersmult = plugin.getConfig().getInt("effects.spider.slow.multiplier");
								double spiderschance = plugin.getConfig().getDouble("effects.spider.slow.chance");
								int spidersdura = plugin.getConfig().getInt("effects.spider.slow.duration") * 20;
								// Compared with the roll taken once for this bite, not a new one,
								// so spider slow and spider nausea at equal chances always fire
								// together.
								if(random < spiderschance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, spidersdura, spidersmult));
									p.sendMessage(plugin.getConfig().getString("effects.spider.slow.message"));
								}
							}
							if (spiderbe){
								int spiderbmult = plugin.getConfig().getInt("effects.spider.blind.multiplier");
								double spiderbchance = plugin.getConfig().getDouble("effects.spider.blind.chance");
								int spiderbdura = plugin.getConfig().getInt("effects.spider.blind.duration") * 20;
								if(random < spiderbchance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, spiderbdura, spiderbmult));
									p.sendMessage(plugin.getConfig().getString("effects.spider.blind.message"));
								}
							}
							if (spiderhe){
								int spiderhmult = plugin.getConfig().getInt("effects.spider.hunger.multiplier");
								double spiderhchance = plugin.getConfig().getDouble("effects.spider.hunger.chance");
								int spiderhdura = plugin.getConfig().getInt("effects.spider.hunger.duration") * 20;
								if(random < spiderhchance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, spiderhdura, spiderhmult));
									p.sendMessage(plugin.getConfig().getString("effects.spider.hunger.message"));
								}
							}
						}
				 }
				 
				 // CAVE_SPIDER is its own entity type, so cave spiders never match the SPIDER
				 // check above. Their settings live under effects.cavespider, written without the
				 // underscore of the enum name.
				 if(damager.getType().equals(EntityType.CAVE_SPIDER)){
					 boolean cavespiderenable = plugin.getConfig().getBoolean("effects.cavespider.enable");
					 if(cavespiderenable){
						 // The roll is taken only after the master switch passes, so disabling
						 // effects.cavespider.enable skips the random call as well.
						 double random = Math.random() * 100;
						 boolean cavespiderpe = plugin.getConfig().getBoolean("effects.cavespider.poison.enable");
						 boolean cavespiderne = plugin.getConfig().getBoolean("effects.cavespider.nausea.enable");
						 boolean cavespiderse = plugin.getConfig().getBoolean("effects.cavespider.slow.enable");
						 boolean cavespiderbe = plugin.getConfig().getBoolean("effects.cavespider.blind.enable");
						 boolean cavespiderhe = plugin.getConfig().getBoolean("effects.cavespider.hunger.enable");
						 if(cavespiderne){
								int cavespidernmult = plugin.getConfig().getInt("effects.cavespider.nausea.multiplier");
								double cavespidernchance = plugin.getConfig().getDouble("effects.cavespider.nausea.chance");
								int cavespiderndura = plugin.getConfig().getInt("effects.cavespider.nausea.duration") * 20;
								if(random < cavespidernchance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, cavespiderndura, cavespidernmult));
									p.sendMessage(plugin.getConfig().getString("effects.cavespider.nausea.message"));
								}
							}
							if(cavespiderpe){
								int cavespiderpmult = plugin.getConfig().getInt("effects.cavespider.poison.multiplier");
								double cavespiderpchance = plugin.getConfig().getDouble("effects.cavespider.poison.chance");
								int cavespiderpdura = plugin.getConfig().getInt("effects.cavespider.poison.duration") * 20;
								// With cavespider poison duration 7 and multiplier 1, a hit
								// rolling below the chance gives level II poison lasting 140
								// ticks.
								if(random < cavespiderpchance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.POISON, cavespiderpdura, cavespiderpmult));
									p.sendMessage(plugin.getConfig().getString("effects.cavespider.poison.message"));								
								}
							}
							if(cavespiderse){
								int cavespidersmult = plugin.getConfig().getInt("effects.cavespider.slow.multiplier");
								double cavespiderschance = plugin.getConfig().getDouble("effects.cavespider.slow.chance");
								int cavespidersdura = plugin.getConfig().getInt("effects.cavespider.slow.duration") * 20;
								if(random < cavespiderschance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, cavespidersdura, cavespidersmult));
									p.sendMessage(plugin.getConfig().getString("effects.cavespider.slow.message"));
								}
							}
							if (cavespiderbe){
								int cavespiderbmult = plugin.getConfig().getInt("effects.cavespider.blind.multiplier");
								double cavespiderbchance = plugin.getConfig().getDouble("effects.cavespider.blind.chance");
								int cavespiderbdura = plugin.getConfig().getInt("effects.cavespider.blind.duration") * 20;
								// The blind amplifier is read and passed just like the others;
								// only duration and chance decide how often and how long the
								// player is blinded.
								if(random < cavespiderbchance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, cavespiderbdura, cavespiderbmult));
									p.sendMessage(plugin.getConfig().getString("effects.cavespider.blind.message"));
								}
							}
							if (cavespiderhe){
								int cavespiderhmult = plugin.getConfig().getInt("effects.cavespider.hunger.multiplier");
								double cavespiderhchance = plugin.getConfig().getDouble("effects.cavespider.hunger.chance");
								int cavespiderhdura = plugin.getConfig().getInt("effects.cavespider.hunger.duration") * 20;
								if(random < cavespiderhchance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, cavespiderhdura, cavespiderhmult));
									p.sendMessage(plugin.getConfig().getString("effects.cavespider.hunger.message"));
								}
							}
						}
				 }
				 // Matches only when the blaze entity itself is the damager. Damage delivered by a
				 // projectile arrives with the projectile as damager, as the ghast and skeleton
				 // branches show, so this covers contact hits. Settings live under effects.blaze.
				 if(damager.getType().equals(EntityType.BLAZE)){
					 boolean blazeenable = plugin.getConfig().getBoolean("effects.blaze.enable");
					 if(blazeenable){
						 // Rolled once per matching hit, like every other branch, and shared by
						 // the five blaze effects below.
						 double random = Math.random() * 100;
						 boolean blazepe = plugin.getConfig().getBoolean("effects.blaze.poison.enable");
						 boolean blazene = plugin.getConfig().getBoolean("effects.blaze.nausea.enable");
						 boolean blazese = plugin.getConfig().getBoolean("effects.blaze.slow.enable");
						 boolean blazebe = plugin.getConfig().getBoolean("effects.blaze.blind.enable");
						 boolean blazehe = plugin.getConfig().getBoolean("effects.blaze.hunger.enable");
						 if(blazene){
								int blazenmult = plugin.getConfig().getInt("effects.blaze.nausea.multiplier");
								double blazenchance = plugin.getConfig().getDouble("effects.blaze.nausea.chance");
								int blazendura = plugin.getConfig().getInt("effects.blaze.nausea.duration") * 20;
								// Setting blaze nausea chance to 0 disables only nausea; the
								// remaining blaze effects still compare the same roll against
								// their own chances.
								if(random < blazenchance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, blazendura, blazenmult));
									p.sendMessage(plugin.getConfig().getString("effects.blaze.nausea.message"));
								}
							}
							if(blazepe){
								int blazepmult = plugin.getConfig().getInt("effects.blaze.poison.multiplier");
								double blazepchance = plugin.getConfig().getDouble("effects.blaze.poison.chance");
								int blazepdura = plugin.getConfig().getInt("effects.blaze.poison.duration") * 20;
								// Blaze poison, if enabled, also counts toward onPM's smoke check
								// for as long as the effect lasts.
								if(random < blazepchance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.POISON, blazepdura, blazepmult));
									p.sendMessage(plugin.getConfig().getString("effects.blaze.poison.message"));								
								}
							}
							if(blazese){
								int blazesmult = plugin.getConfig().getInt("effects.blaze.slow.multiplier");
								double blazeschance = plugin.getConfig().getDouble("effects.blaze.slow.chance");
								int blazesdura = plugin.getConfig().getInt("effects.blaze.slow.duration") * 20;
								if(random < blazeschance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, blazesdura, blazesmult));
									p.sendMessage(plugin.getConfig().getString("effects.blaze.slow.message"));
								}
							}
							if (blazebe){
								int blazebmult = plugin.getConfig().getInt("effects.blaze.blind.multiplier");
								double blazebchance = plugin.getConfig().getDouble("effects.blaze.blind.chance");
								int blazebdura = plugin.getConfig().getInt("effects.blaze.blind.duration") * 20;
								if(random < blazebchance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, blazebdura, blazebmult));
									p.sendMessage(plugin.getConfig().getString("effects.blaze.blind.message"));
								}
							}
							if (blazehe){
								int blazehmult = plugin.getConfig().getInt("effects.blaze.hunger.multiplier");
								double blazehchance = plugin.getConfig().getDouble("effects.blaze.hunger.chance");
								int blazehdura = plugin.getConfig().getInt("effects.blaze.hunger.duration") * 20;
								if(random < blazehchance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, blazehdura, blazehmult));
									p.sendMessage(plugin.getConfig().getString("effects.blaze.hunger.message"));
								}
							}
						}
				 }
				 // Enderman branch under effects.enderman, identical in shape to the zombie
				 // branch, including the order in which effects and messages are applied.
				 if(damager.getType().equals(EntityType.ENDERMAN)){
					 boolean endermanenable = plugin.getConfig().getBoolean("effects.enderman.enable");
					 if(endermanenable){
						 // One roll for all enderman effects of this hit; enabling several effects
						 // with the same chance makes them always land together.
						 double random = Math.random() * 100;

						 boolean endermanpe = plugin.getConfig().getBoolean("effects.enderman.poison.enable");
						 boolean endermanne = plugin.getConfig().getBoolean("effects.enderman.nausea.enable");
						 boolean endermanse = plugin.getConfig().getBoolean("effects.enderman.slow.enable");
						 boolean endermanbe = plugin.getConfig().getBoolean("effects.enderman.blind.enable");
						 boolean endermanhe = plugin.getConfig().getBoolean("effects.enderman.hunger.enable");

						 	if(endermanne){ 	
								int endermannmult = plugin.getConfig().getInt("effects.enderman.nausea.multiplier");
								double endermannchance = plugin.getConfig().getDouble("effects.enderman.nausea.chance");
								// Duration 10 becomes 200 ticks, or ten seconds of nausea.
								int endermanndura = plugin.getConfig().getInt("effects.enderman.nausea.duration") * 20;
								if(random < endermannchance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, endermanndura, endermannmult));
									p.sendMessage(plugin.getConfig().getString("effects.enderman.nausea.message"));
								}
							}
							if(endermanpe){
								int endermanpmult = plugin.getConfig().getInt("effects.enderman.poison.multiplier");
								double endermanpchance = plugin.getConfig().getDouble("effects.enderman.poison.chance");
								int endermanpdura = plugin.getConfig().getInt("effects.enderman.poison.duration") * 20;
								if(random < endermanpchance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.POISON, endermanpdura, endermanpmult));
									p.sendMessage(plugin.getConfig().getString("effects.enderman.poison.message"));
								}
							}
							if(endermanse){
								int endermansmult = plugin.getConfig().getInt("effects.enderman.slow.multiplier");
								double endermanschance = plugin.getConfig().getDouble("effects.enderman.slow.chance");
								int endermansdura = plugin.getConfig().getInt("effects.enderman.slow.duration") * 20;
								if(random < endermanschance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, endermansdura, endermansmult));
									p.sendMessage(plugin.getConfig().getString("effects.enderman.slow.message"));
								}
							}
							if (endermanbe){
								int endermanbmult = plugin.getConfig().getInt("effects.enderman.blind.multiplier");
								double endermanbchance = plugin.getConfig().getDouble("effects.enderman.blind.chance");
								int endermanbdura = plugin.getConfig().getInt("effects.enderman.blind.duration") * 20;
								if(random < endermanbchance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, endermanbdura, endermanbmult));
									p.sendMessage(plugin.getConfig().getString("effects.enderman.blind.message"));
								}
							}
							if (endermanhe){
								int endermanhmult = plugin.getConfig().getInt("effects.enderman.hunger.multiplier");
								double endermanhchance = plugin.getConfig().getDouble("effects.enderman.hunger.chance");
								int endermanhdura = plugin.getConfig().getInt("effects.enderman.hunger.duration") * 20;
								if(random < endermanhchance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, endermanhdura, endermanhmult));
									p.sendMessage(plugin.getConfig().getString("effects.enderman.hunger.message"));
								}
							}
						}
				 }
				 // Ghast settings are keyed by the shooter, not the damager: a FIREBALL damager is
				 // handled only when its shooter is a ghast.
				 if(damager.getType().equals(EntityType.FIREBALL)){
					 // FIREBALL entities are projectiles in the Bukkit API and the type check
					 // above guards the cast, so it cannot fail for this branch.
					 Projectile fr = (Projectile) damager;
					 // The shooter decides the branch; if none is recorded the null test below
					 // skips everything before getType could be called on it.
					 LivingEntity shooter = fr.getShooter();
					 // Short-circuit evaluation means getType runs only on a non-null shooter.
					 // Fireballs from any other shooter type give no effects at all.
					 if(shooter != null && shooter.getType().equals(EntityType.GHAST)){
					 boolean ghastenable = plugin.getConfig().getBoolean("effects.ghast.enable");
					 if(ghastenable){
						 // The ghast roll is taken only after both the shooter test and the
						 // effects.ghast.enable switch pass.
						 double random = Math.random() * 100;
						 boolean ghastpe = plugin.getConfig().getBoolean("effects.ghast.poison.enable");
						 boolean ghastne = plugin.getConfig().getBoolean("effects.ghast.nausea.enable");
						 boolean ghastse = plugin.getConfig().getBoolean("effects.ghast.slow.enable");
						 boolean ghastbe = plugin.getConfig().getBoolean("effects.ghast.blind.enable");
						 boolean ghasthe = plugin.getConfig().getBoolean("effects.ghast.hunger.enable");
						 if(ghastne){
								int ghastnmult = plugin.getConfig().getInt("effects.ghast.nausea.multiplier");
								double ghastnchance = plugin.getConfig().getDouble("effects.ghast.nausea.chance");
								int ghastndura = plugin.getConfig().getInt("effects.ghast.nausea.duration") * 20;
								if(random < ghastnchance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, ghastndura, ghastnmult));
									p.sendMessage(plugin.getConfig().getString("effects.ghast.nausea.message"));
								}
							}
							if(ghastpe){
								int ghastpmult = plugin.getConfig().getInt("effects.ghast.poison.multiplier");
								double ghastpchance = plugin.getConfig().getDouble("effects.ghast.poison.chance");
								int ghastpdura = plugin.getConfig().getInt("effects.ghast.poison.duration") * 20;
								// Ghast poison uses the same shared roll, so a ghast with poison
								// chance 100 poisons every player its fireballs damage.
								if(random < ghastpchance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.POISON, ghastpdura, ghastpmult));
									p.sendMessage(plugin.getConfig().getString("effects.ghast.poison.message"));								
								}
							}
							if(ghastse){
								int ghastsmult = plugin.getConfig().getInt("effects.ghast.slow.multiplier");
								double ghastschance = plugin.getConfig().getDouble("effects.ghast.slow.chance");
								int ghastsdura = plugin.getConfig().getInt("effects.ghast.slow.duration") * 20;
								if(random < ghastschance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, ghastsdura, ghastsmult));
									p.sendMessage(plugin.getConfig().getString("effects.ghast.slow.message"));
								}
							}
							if (ghastbe){
								int ghastbmult = plugin.getConfig().getInt("effects.ghast.blind.multiplier");
								double ghastbchance = plugin.getConfig().getDouble("effects.ghast.blind.chance");
								int ghastbdura = plugin.getConfig().getInt("effects.ghast.blind.duration") * 20;
								if(random < ghastbchance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, ghastbdura, ghastbmult));
									p.sendMessage(plugin.getConfig().getString("effects.ghast.blind.message"));
								}
							}
							if (ghasthe){
								int ghasthmult = plugin.getConfig().getInt("effects.ghast.hunger.multiplier");
								double ghasthchance = plugin.getConfig().getDouble("effects.ghast.hunger.chance");
								int ghasthdura = plugin.getConfig().getInt("effects.ghast.hunger.duration") * 20;
								if(random < ghasthchance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, ghasthdura, ghasthmult));
									p.sendMessage(plugin.getConfig().getString("effects.ghast.hunger.message"));
								}
							}
						}
				 }
					
					 }
				 // Giant branch under effects.giant; same layout, same five effects, same shared
				 // roll.
				 if(damager.getType().equals(EntityType.GIANT)){
					 boolean giantenable = plugin.getConfig().getBoolean("effects.giant.enable");
					 if(giantenable){
						 // Range [0, 100), as in every branch; a giant effect with chance 50 fires
						 // on half of hits on average.
						 double random = Math.random() * 100;

						 boolean giantpe = plugin.getConfig().getBoolean("effects.giant.poison.enable");
						 boolean giantne = plugin.getConfig().getBoolean("effects.giant.nausea.enable");
						 boolean giantse = plugin.getConfig().getBoolean("effects.giant.slow.enable");
						 boolean giantbe = plugin.getConfig().getBoolean("effects.giant.blind.enable");
						 boolean gianthe = plugin.getConfig().getBoolean("effects.giant.hunger.enable");

						 	if(giantne){ 	
								int giantnmult = plugin.getConfig().getInt("effects.giant.nausea.multiplier");
								double giantnchance = plugin.getConfig().getDouble("effects.giant.nausea.chance");
								// Giant nausea duration 4 yields 80 ticks.
								int giantndura = plugin.getConfig().getInt("effects.giant.nausea.duration") * 20;
								if(random < giantnchance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, giantndura, giantnmult));
									p.sendMessage(plugin.getConfig().getString("effects.giant.nausea.message"));
								}
							}
							if(giantpe){
								int giantpmult = plugin.getConfig().getInt("effects.giant.poison.multiplier");
								double giantpchance = plugin.getConfig().getDouble("effects.giant.poison.chance");
								int giantpdura = plugin.getConfig().getInt("effects.giant.poison.duration") * 20;
								if(random < giantpchance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.POISON, giantpdura, giantpmult));
									p.sendMessage(plugin.getConfig().getString("effects.giant.poison.message"));
								}
							}
							if(giantse){
								int giantsmult = plugin.getConfig().getInt("effects.giant.slow.multiplier");
								double giantschance = plugin.getConfig().getDouble("effects.giant.slow.chance");
								int giantsdura = plugin.getConfig().getInt("effects.giant.slow.duration") * 20;
								if(random < giantschance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, giantsdura, giantsmult));
									p.sendMessage(plugin.getConfig().getString("effects.giant.slow.message"));
								}
							}
							if (giantbe){
								int giantbmult = plugin.getConfig().getInt("effects.giant.blind.multiplier");
								double giantbchance = plugin.getConfig().getDouble("effects.giant.blind.chance");
								int giantbdura = plugin.getConfig().getInt("effects.giant.blind.duration") * 20;
								if(random < giantbchance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, giantbdura, giantbmult));
									p.sendMessage(plugin.getConfig().getString("effects.giant.blind.message"));
								}
							}
							if (gianthe){
								int gianthmult = plugin.getConfig().getInt("effects.giant.hunger.multiplier");
								double gianthchance = plugin.getConfig().getDouble("effects.giant.hunger.chance");
								int gianthdura = plugin.getConfig().getInt("effects.giant.hunger.duration") * 20;
								if(random < gianthchance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, gianthdura, gianthmult));
									p.sendMessage(plugin.getConfig().getString("effects.giant.hunger.message"));
								}
							}
						}
				 }
				 // MAGMA_CUBE and SLIME are separate entity types, so magma cubes use only
				 // effects.magmacube and never the slime settings further down.
				 if(damager.getType().equals(EntityType.MAGMA_CUBE)){
					 boolean magmacubeenable = plugin.getConfig().getBoolean("effects.magmacube.enable");
					 if(magmacubeenable){
						 // Magma cube hits get their own roll, separate from any other branch.
						 double random = Math.random() * 100;

						 boolean magmacubepe = plugin.getConfig().getBoolean("effects.magmacube.poison.enable");
						 boolean magmacubene = plugin.getConfig().getBoolean("effects.magmacube.nausea.enable");
						 boolean magmacubese = plugin.getConfig().getBoolean("effects.magmacube.slow.enable");
						 boolean magmacubebe = plugin.getConfig().getBoolean("effects.magmacube.blind.enable");
						 boolean magmacubehe = plugin.getConfig().getBoolean("effects.magmacube.hunger.enable");

						 	if(magmacubene){ 	
								int magmacubenmult = plugin.getConfig().getInt("effects.magmacube.nausea.multiplier");
								double magmacubenchance = plugin.getConfig().getDouble("effects.magmacube.nausea.chance");
								int magmacubendura = plugin.getConfig().getInt("effects.magmacube.nausea.duration") * 20;
								if(random < magmacubenchance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, magmacubendura, magmacubenmult));
									p.sendMessage(plugin.getConfig().getString("effects.magmacube.nausea.message"));
								}
							}
							if(magmacubepe){
								int magmacubepmult = plugin.getConfig().getInt("effects.magmacube.poison.multiplier");
								double magmacubepchance = plugin.getConfig().getDouble("effects.magmacube.poison.chance");
								int magmacubepdura = plugin.getConfig().getInt("effects.magmacube.poison.duration") * 20;
								// Magma cube poison fires when the roll is strictly below its
								// chance; a chance of 0.5 gives about one hit in two hundred.
								if(random < magmacubepchance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.POISON, magmacubepdura, magmacubepmult));
									p.sendMessage(plugin.getConfig().getString("effects.magmacube.poison.message"));
								}
							}
							if(magmacubese){
								int magmacubesmult = plugin.getConfig().getInt("effects.magmacube.slow.multiplier");
								double magmacubeschance = plugin.getConfig().getDouble("effects.magmacube.slow.chance");
								int magmacubesdura = plugin.getConfig().getInt("effects.magmacube.slow.duration") * 20;
								if(random < magmacubeschance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, magmacubesdura, magmacubesmult));
									p.sendMessage(plugin.getConfig().getString("effects.magmacube.slow.message"));
								}
							}
							if (magmacubebe){
								int magmacubebmult = plugin.getConfig().getInt("effects.magmacube.blind.multiplier");
								double magmacubebchance = plugin.getConfig().getDouble("effects.magmacube.blind.chance");
								int magmacubebdura = plugin.getConfig().getInt("effects.magmacube.blind.duration") * 20;
								if(random < magmacubebchance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, magmacubebdura, magmacubebmult));
									p.sendMessage(plugin.getConfig().getString("effects.magmacube.blind.message"));
								}
							}
							if (magmacubehe){
								int magmacubehmult = plugin.getConfig().getInt("effects.magmacube.hunger.multiplier");
								double magmacubehchance = plugin.getConfig().getDouble("effects.magmacube.hunger.chance");
								int magmacubehdura = plugin.getConfig().getInt("effects.magmacube.hunger.duration") * 20;
								if(random < magmacubehchance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, magmacubehdura, magmacubehmult));
									p.sendMessage(plugin.getConfig().getString("effects.magmacube.hunger.message"));
								}
							}
						}
				 }
				 // Zombie pigmen have their own entity type and config prefix effects.pigzombie;
				 // the zombie branch settings do not apply to them.
				 if(damager.getType().equals(EntityType.PIG_ZOMBIE)){
					 boolean pigzombieenable = plugin.getConfig().getBoolean("effects.pigzombie.enable");
					 if(pigzombieenable){
						 // One roll for every pig zombie effect on this hit.
						 double random = Math.random() * 100;

						 boolean pigzombiepe = plugin.getConfig().getBoolean("effects.pigzombie.poison.enable");
						 boolean pigzombiene = plugin.getConfig().getBoolean("effects.pigzombie.nausea.enable");
						 boolean pigzombiese = plugin.getConfig().getBoolean("effects.pigzombie.slow.enable");
						 boolean pigzombiebe = plugin.getConfig().getBoolean("effects.pigzombie.blind.enable");
						 boolean pigzombiehe = plugin.getConfig().getBoolean("effects.pigzombie.hunger.enable");
						 	if(pigzombiene){ 	
								int pigzombienmult = plugin.getConfig().getInt("effects.pigzombie.nausea.multiplier");
								double pigzombienchance = plugin.getConfig().getDouble("effects.pigzombie.nausea.chance");
								// Duration 6 becomes 120 ticks before being passed to the potion
								// effect.
								int pigzombiendura = plugin.getConfig().getInt("effects.pigzombie.nausea.duration") * 20;
								if(random < pigzombienchance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, pigzombiendura, pigzombienmult));
									p.sendMessage(plugin.getConfig().getString("effects.pigzombie.nausea.message"));
								}
							}
							if(pigzombiepe){
								int pigzombiepmult = plugin.getConfig().getInt("effects.pigzombie.poison.multiplier");
								double pigzombiepchance = plugin.getConfig().getDouble("effects.pigzombie.poison.chance");
								int pigzombiepdura = plugin.getConfig().getInt("effects.pigzombie.poison.duration") * 20;
								if(random < pigzombiepchance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.POISON, pigzombiepdura, pigzombiepmult));
									p.sendMessage(plugin.getConfig().getString("effects.pigzombie.poison.message"));
								}
							}
							if(pigzombiese){
								int pigzombiesmult = plugin.getConfig().getInt("effects.pigzombie.slow.multiplier");
								double pigzombieschance = plugin.getConfig().getDouble("effects.pigzombie.slow.chance");
								int pigzombiesdura = plugin.getConfig().getInt("effects.pigzombie.slow.duration") * 20;
								if(random < pigzombieschance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, pigzombiesdura, pigzombiesmult));
									p.sendMessage(plugin.getConfig().getString("effects.pigzombie.slow.message"));
								}
							}
							if (pigzombiebe){
								int pigzombiebmult = plugin.getConfig().getInt("effects.pigzombie.blind.multiplier");
								double pigzombiebchance = plugin.getConfig().getDouble("effects.pigzombie.blind.chance");
								int pigzombiebdura = plugin.getConfig().getInt("effects.pigzombie.blind.duration") * 20;
								if(random < pigzombiebchance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, pigzombiebdura, pigzombiebmult));
									p.sendMessage(plugin.getConfig().getString("effects.pigzombie.blind.message"));
								}
							}
							if (pigzombiehe){
								int pigzombiehmult = plugin.getConfig().getInt("effects.pigzombie.hunger.multiplier");
								double pigzombiehchance = plugin.getConfig().getDouble("effects.pigzombie.hunger.chance");
								int pigzombiehdura = plugin.getConfig().getInt("effects.pigzombie.hunger.duration") * 20;
								if(random < pigzombiehchance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, pigzombiehdura, pigzombiehmult));
									p.sendMessage(plugin.getConfig().getString("effects.pigzombie.hunger.message"));
								}
							}
						}
				 }
				 // Silverfish branch under effects.silverfish, following the same per-effect
				 // enable, multiplier, chance, duration and message keys.
				 if(damager.getType().equals(EntityType.SILVERFISH)){
					 boolean silverfishenable = plugin.getConfig().getBoolean("effects.silverfish.enable");
					 
					 if(silverfishenable){
						 // Shared roll for the silverfish effects below, taken once the master
						 // switch is on.
						 double random = Math.random() * 100;

						 boolean silverfishpe = plugin.getConfig().getBoolean("effects.silverfish.poison.enable");
						 boolean silverfishne = plugin.getConfig().getBoolean("effects.silverfish.nausea.enable");
						 boolean silverfishse = plugin.getConfig().getBoolean("effects.silverfish.slow.enable");
						 boolean silverfishbe = plugin.getConfig().getBoolean("effects.silverfish.blind.enable");
						 boolean silverfishhe = plugin.getConfig().getBoolean("effects.silverfish.hunger.enable");

						 	if(silverfishne){ 	
								int silverfishnmult = plugin.getConfig().getInt("effects.silverfish.nausea.multiplier");
								double silverfishnchance = plugin.getConfig().getDouble("effects.silverfish.nausea.chance");
								int silverfishndura = plugin.getConfig().getInt("effects.silverfish.nausea.duration") * 20;
								if(random < silverfishnchance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, silverfishndura, silverfishnmult));
									p.sendMessage(plugin.getConfig().getString("effects.silverfish.nausea.message"));
								}
							}
							if(silverfishpe){
								int silverfishpmult = plugin.getConfig().getInt("effects.silverfish.poison.multiplier");
								double silverfishpchance = plugin.getConfig().getDouble("effects.silverfish.poison.chance");
								int silverfishpdura = plugin.getConfig().getInt("effects.silverfish.poison.duration") * 20;
								// Silverfish poison, like every other, sends its message only when
								// the roll falls below the chance.
								if(random < silverfishpchance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.POISON, silverfishpdura, silverfishpmult));
									p.sendMessage(plugin.getConfig().getString("effects.silverfish.poison.message"));
								}
							}
							if(silverfishse){
								int silverfishsmult = plugin.getConfig().getInt("effects.silverfish.slow.multiplier");
								double silverfishschance = plugin.getConfig().getDouble("effects.silverfish.slow.chance");
								int silverfishsdura = plugin.getConfig().getInt("effects.silverfish.slow.duration") * 20;
								if(random < silverfishschance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, silverfishsdura, silverfishsmult));
									p.sendMessage(plugin.getConfig().getString("effects.silverfish.slow.message"));
								}
							}
							if (silverfishbe){
								int silverfishbmult = plugin.getConfig().getInt("effects.silverfish.blind.multiplier");
								double silverfishbchance = plugin.getConfig().getDouble("effects.silverfish.blind.chance");
								int silverfishbdura = plugin.getConfig().getInt("effects.silverfish.blind.duration") * 20;
								if(random < silverfishbchance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, silverfishbdura, silverfishbmult));
									p.sendMessage(plugin.getConfig().getString("effects.silverfish.blind.message"));
								}
							}
							if (silverfishhe){
								int silverfishhmult = plugin.getConfig().getInt("effects.silverfish.hunger.multiplier");
								double silverfishhchance = plugin.getConfig().getDouble("effects.silverfish.hunger.chance");
								int silverfishhdura = plugin.getConfig().getInt("effects.silverfish.hunger.duration") * 20;
								if(random < silverfishhchance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, silverfishhdura, silverfishhmult));
									p.sendMessage(plugin.getConfig().getString("effects.silverfish.hunger.message"));
								}
							}
						}
				 }
				 // Skeleton effects come through the arrow: the damager is the ARROW entity, and
				 // its shooter decides whether skeleton settings apply.
				 if(damager.getType().equals(EntityType.ARROW)){
					 // The ARROW type check guarantees this cast succeeds; the value is held as a
					 // Projectile because only getShooter is needed.
					 Projectile ar= (Arrow) damager;
					 // An arrow without a recorded shooter fails the null test below and gives no
					 // effects, as does an arrow fired by any non-skeleton.
					 LivingEntity shooter = ar.getShooter();
					 if(shooter != null && shooter.getType().equals(EntityType.SKELETON)){//only arrows shot by skeletons
					 
					 
					 // Settings sit under effects.skeleton even though the damager entity is the
					 // arrow.
					 boolean skeletonenable = plugin.getConfig().getBoolean("effects.skeleton.enable");
					 if(skeletonenable){
						 // One roll per arrow hit shared by the five skeleton effects.
						 double random = Math.random() * 100;
						 boolean skeletonpe = plugin.getConfig().getBoolean("effects.skeleton.poison.enable");
						 boolean skeletonne = plugin.getConfig().getBoolean("effects.skeleton.nausea.enable");
						 boolean skeletonse = plugin.getConfig().getBoolean("effects.skeleton.slow.enable");
						 boolean skeletonbe = plugin.getConfig().getBoolean("effects.skeleton.blind.enable");
						 boolean skeletonhe = plugin.getConfig().getBoolean("effects.skeleton.hunger.enable");
						 if(skeletonne){
								int skeletonnmult = plugin.getConfig().getInt("effects.skeleton.nausea.multiplier");
								double skeletonnchance = plugin.getConfig().getDouble("effects.skeleton.nausea.chance");
								int skeletonndura = plugin.getConfig().getInt("effects.skeleton.nausea.duration") * 20;
								if(random < skeletonnchance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, skeletonndura, skeletonnmult));
									p.sendMessage(plugin.getConfig().getString("effects.skeleton.nausea.message"));
								}
							}
							if(skeletonpe){
								int skeletonpmult = plugin.getConfig().getInt("effects.skeleton.poison.multiplier");
								double skeletonpchance = plugin.getConfig().getDouble("effects.skeleton.poison.chance");
								// Skeleton poison duration 8 becomes 160 ticks.
								int skeletonpdura = plugin.getConfig().getInt("effects.skeleton.poison.duration") * 20;
								if(random < skeletonpchance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.POISON, skeletonpdura, skeletonpmult));
									p.sendMessage(plugin.getConfig().getString("effects.skeleton.poison.message"));
								}
							}
							if(skeletonse){
								int skeletonsmult = plugin.getConfig().getInt("effects.skeleton.slow.multiplier");
								double skeletonschance = plugin.getConfig().getDouble("effects.skeleton.slow.chance");
								int skeletonsdura = plugin.getConfig().getInt("effects.skeleton.slow.duration") * 20;
								if(random < skeletonschance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, skeletonsdura, skeletonsmult));
									p.sendMessage(plugin.getConfig().getString("effects.skeleton.slow.message"));
								}
							}
							if (skeletonbe){
								int skeletonbmult = plugin.getConfig().getInt("effects.skeleton.blind.multiplier");
								double skeletonbchance = plugin.getConfig().getDouble("effects.skeleton.blind.chance");
								int skeletonbdura = plugin.getConfig().getInt("effects.skeleton.blind.duration") * 20;
								if(random < skeletonbchance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, skeletonbdura, skeletonbmult));
									p.sendMessage(plugin.getConfig().getString("effects.skeleton.blind.message"));
								}
							}
							if (skeletonhe){
								int skeletonhmult = plugin.getConfig().getInt("effects.skeleton.hunger.multiplier");
								double skeletonhchance = plugin.getConfig().getDouble("effects.skeleton.hunger.chance");
								int skeletonhdura = plugin.getConfig().getInt("effects.skeleton.hunger.duration") * 20;
								if(random < skeletonhchance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, skeletonhdura, skeletonhmult));
									p.sendMessage(plugin.getConfig().getString("effects.skeleton.hunger.message"));
								}
							}
						}
				 }
				 }
				 // Slime branch under effects.slime; only SLIME entities match, not magma cubes.
				 if(damager.getType().equals(EntityType.SLIME)){
					 boolean slimeenable = plugin.getConfig().getBoolean("effects.slime.enable");
					 if(slimeenable){
						 // Fresh roll for this slime hit, shared by its five effects.
						 double random = Math.random() * 100;
						 boolean slimepe = plugin.getConfig().getBoolean("effects.slime.poison.enable");
						 boolean slimene = plugin.getConfig().getBoolean("effects.slime.nausea.enable");
						 boolean slimese = plugin.getConfig().getBoolean("effects.slime.slow.enable");
						 boolean slimebe = plugin.getConfig().getBoolean("effects.slime.blind.enable");
						 boolean slimehe = plugin.getConfig().getBoolean("effects.slime.hunger.enable");
						 if(slimene){
								int slimenmult = plugin.getConfig().getInt("effects.slime.nausea.multiplier");
								double slimenchance = plugin.getConfig().getDouble("effects.slime.nausea.chance");
								int slimendura = plugin.getConfig().getInt("effects.slime.nausea.duration") * 20;
								if(random < slimenchance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, slimendura, slimenmult));
									p.sendMessage(plugin.getConfig().getString("effects.slime.nausea.message"));
								}
							}
							if(slimepe){
								int slimepmult = plugin.getConfig().getInt("effects.slime.poison.multiplier");
								double slimepchance = plugin.getConfig().getDouble("effects.slime.poison.chance");
								int slimepdura = plugin.getConfig().getInt("effects.slime.poison.duration") * 20;
								// Slime poison uses the strict comparison, so a chance of 100
								// poisons on every slime hit.
								if(random < slimepchance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.POISON, slimepdura, slimepmult));
									p.sendMessage(plugin.getConfig().getString("effects.slime.poison.message"));
								}
							}
							if(slimese){
								int slimesmult = plugin.getConfig().getInt("effects.slime.slow.multiplier");
								double slimeschance = plugin.getConfig().getDouble("effects.slime.slow.chance");
								int slimesdura = plugin.getConfig().getInt("effects.slime.slow.duration") * 20;
								if(random < slimeschance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, slimesdura, slimesmult));
									p.sendMessage(plugin.getConfig().getString("effects.slime.slow.message"));
								}
							}
							if (slimebe){
								int slimebmult = plugin.getConfig().getInt("effects.slime.blind.multiplier");
								double slimebchance = plugin.getConfig().getDouble("effects.slime.blind.chance");
								int slimebdura = plugin.getConfig().getInt("effects.slime.blind.duration") * 20;
								if(random < slimebchance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, slimebdura, slimebmult));
									p.sendMessage(plugin.getConfig().getString("effects.slime.blind.message"));
								}
							}
							if (slimehe){
								int slimehmult = plugin.getConfig().getInt("effects.slime.hunger.multiplier");
								double slimehchance = plugin.getConfig().getDouble("effects.slime.hunger.chance");
								int slimehdura = plugin.getConfig().getInt("effects.slime.hunger.duration") * 20;
								if(random < slimehchance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, slimehdura, slimehmult));
									p.sendMessage(plugin.getConfig().getString("effects.slime.hunger.message"));
								}
							}
						}
				 }
				 // Any wolf that damages a player matches; the branch tests only the entity type,
				 // not why the wolf attacked. Settings live under effects.wolf.
				 if(damager.getType().equals(EntityType.WOLF)){
					 boolean wolfenable = plugin.getConfig().getBoolean("effects.wolf.enable");
					 if(wolfenable){
						 // Shared roll for this wolf hit.
						 double random = Math.random() * 100;
						 boolean wolfpe = plugin.getConfig().getBoolean("effects.wolf.poison.enable");
						 boolean wolfne = plugin.getConfig().getBoolean("effects.wolf.nausea.enable");
						 boolean wolfse = plugin.getConfig().getBoolean("effects.wolf.slow.enable");
						 boolean wolfbe = plugin.getConfig().getBoolean("effects.wolf.blind.enable");
						 boolean wolfhe = plugin.getConfig().getBoolean("effects.wolf.hunger.enable");
						 if(wolfne){
								int wolfnmult = plugin.getConfig().getInt("effects.wolf.nausea.multiplier");
								double wolfnchance = plugin.getConfig().getDouble("effects.wolf.nausea.chance");
								int wolfndura = plugin.getConfig().getInt("effects.wolf.nausea.duration") * 20;
								if(random < wolfnchance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, wolfndura, wolfnmult));
									p.sendMessage(plugin.getConfig().getString("effects.wolf.nausea.message"));
								}
							}
							if(wolfpe){
								int wolfpmult = plugin.getConfig().getInt("effects.wolf.poison.multiplier");
								double wolfpchance = plugin.getConfig().getDouble("effects.wolf.poison.chance");
								int wolfpdura = plugin.getConfig().getInt("effects.wolf.poison.duration") * 20;
								if(random < wolfpchance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.POISON, wolfpdura, wolfpmult));
									p.sendMessage(plugin.getConfig().getString("effects.wolf.poison.message"));
								}
							}
							if(wolfse){
								int wolfsmult = plugin.getConfig().getInt("effects.wolf.slow.multiplier");
								double wolfschance = plugin.getConfig().getDouble("effects.wolf.slow.chance");
								int wolfsdura = plugin.getConfig().getInt("effects.wolf.slow.duration") * 20;
								if(random < wolfschance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, wolfsdura, wolfsmult));
									p.sendMessage(plugin.getConfig().getString("effects.wolf.slow.message"));
								}
							}
							if (wolfbe){
								int wolfbmult = plugin.getConfig().getInt("effects.wolf.blind.multiplier");
								double wolfbchance = plugin.getConfig().getDouble("effects.wolf.blind.chance");
								int wolfbdura = plugin.getConfig().getInt("effects.wolf.blind.duration") * 20;
								if(random < wolfbchance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, wolfbdura, wolfbmult));
									p.sendMessage(plugin.getConfig().getString("effects.wolf.blind.message"));
								}
							}
							if (wolfhe){
								int wolfhmult = plugin.getConfig().getInt("effects.wolf.hunger.multiplier");
								double wolfhchance = plugin.getConfig().getDouble("effects.wolf.hunger.chance");
								int wolfhdura = plugin.getConfig().getInt("effects.wolf.hunger.duration") * 20;
								if(random < wolfhchance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, wolfhdura, wolfhmult));
									p.sendMessage(plugin.getConfig().getString("effects.wolf.hunger.message"));
								}
							}
						}
				 }
				 // Any ocelot that damages a player matches, under effects.ocelot, with the same
				 // layout as every other branch.
				 if(damager.getType().equals(EntityType.OCELOT)){
					 boolean ocelotenable = plugin.getConfig().getBoolean("effects.ocelot.enable");
					 if(ocelotenable){
						 // Ocelot hits roll once for all five effects, as elsewhere.
						 double random = Math.random() * 100;
						 boolean ocelotpe = plugin.getConfig().getBoolean("effects.ocelot.poison.enable");
						 boolean ocelotne = plugin.getConfig().getBoolean("effects.ocelot.nausea.enable");
						 boolean ocelotse = plugin.getConfig().getBoolean("effects.ocelot.slow.enable");
						 boolean ocelotbe = plugin.getConfig().getBoolean("effects.ocelot.blind.enable");
						 boolean ocelothe = plugin.getConfig().getBoolean("effects.ocelot.hunger.enable");
						 if(ocelotne){
								int ocelotnmult = plugin.getConfig().getInt("effects.ocelot.nausea.multiplier");
								double ocelotnchance = plugin.getConfig().getDouble("effects.ocelot.nausea.chance");
								int ocelotndura = plugin.getConfig().getInt("effects.ocelot.nausea.duration") * 20;
								if(random < ocelotnchance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, ocelotndura, ocelotnmult));
									p.sendMessage(plugin.getConfig().getString("effects.ocelot.nausea.message"));
								}
							}
							if(ocelotpe){
								int ocelotpmult = plugin.getConfig().getInt("effects.ocelot.poison.multiplier");
								double ocelotpchance = plugin.getConfig().getDouble("effects.ocelot.poison.chance");
								int ocelotpdura = plugin.getConfig().getInt("effects.ocelot.poison.duration") * 20;
								if(random < ocelotpchance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.POISON, ocelotpdura, ocelotpmult));
									p.sendMessage(plugin.getConfig().getString("effects.ocelot.poison.message"));
								}
							}
							if(ocelotse){
								int ocelotsmult = plugin.getConfig().getInt("effects.ocelot.slow.multiplier");
								double ocelotschance = plugin.getConfig().getDouble("effects.ocelot.slow.chance");
								int ocelotsdura = plugin.getConfig().getInt("effects.ocelot.slow.duration") * 20;
								if(random < ocelotschance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, ocelotsdura, ocelotsmult));
									p.sendMessage(plugin.getConfig().getString("effects.ocelot.slow.message"));
								}
							}
							if (ocelotbe){
								int ocelotbmult = plugin.getConfig().getInt("effects.ocelot.blind.multiplier");
								double ocelotbchance = plugin.getConfig().getDouble("effects.ocelot.blind.chance");
								int ocelotbdura = plugin.getConfig().getInt("effects.ocelot.blind.duration") * 20;
								if(random < ocelotbchance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, ocelotbdura, ocelotbmult));
									p.sendMessage(plugin.getConfig().getString("effects.ocelot.blind.message"));
								}
							}
							if (ocelothe){
								int ocelothmult = plugin.getConfig().getInt("effects.ocelot.hunger.multiplier");
								double ocelothchance = plugin.getConfig().getDouble("effects.ocelot.hunger.chance");
								int ocelothdura = plugin.getConfig().getInt("effects.ocelot.hunger.duration") * 20;
								// Hunger is the final check of the last branch; after it the
								// handler returns without touching the event itself.
								if(random < ocelothchance){
									p.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, ocelothdura, ocelothmult));
									p.sendMessage(plugin.getConfig().getString("effects.ocelot.hunger.message"));
								}
							}
						}
				 }
			}
		}
	}
	 /**
	  * Runs on every move event, for position and looking changes alike, so an afflicted player
	  * keeps emitting smoke even while turning in place.
	  */
	 @EventHandler
	 public void onPM(PlayerMoveEvent e){
		 Player p=e.getPlayer();//smoke our player
		// Read on every move, so a changed SmokePlayer value applies from the next movement on
		// without re-registering the listener.
		if(plugin.getConfig().getBoolean("SmokePlayer")){
			// Only poison, blindness and nausea trigger smoke; slow and hunger do not. The effect
			// may come from onDMG or from any other source, since only the player's current
			// effects are checked.
			if(p.hasPotionEffect(PotionEffectType.POISON)||p.hasPotionEffect(PotionEffectType.BLINDNESS)||p.hasPotionEffect(PotionEffectType.CONFUSION)){
				// Runs nine times, with i from 0 through 8 inclusive, once for each value passed
				// as the effect's data argument.
				for (int i = 0; i <= 8; i++) {
	                // Played at the player's current location in the player's own world; for the
	                // smoke effect the data value selects a direction, so the nine calls spread
	                // puffs around the player.
	                p.getWorld().playEffect(p.getLocation(), Effect.SMOKE, i);
			}
		 }
		}
	 }
}
