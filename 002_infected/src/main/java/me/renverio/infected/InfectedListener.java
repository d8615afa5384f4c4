/*
 * Gives a player status effects when certain mobs hit them, when a ghast's fireball hits them, or
 * when a skeleton's arrow hits them. The plugin configuration sets each effect's switch, chance,
 * strength and length, and these are read fresh on every hit. The constructor registers the
 * listener with the server, and Bukkit then calls onDMG for each event in which one entity damages
 * another. The handler matches the attacker's type to one effects.<mob> section, rolls one number
 * in [0, 100), and compares it with the chance of each enabled effect in turn. Nothing is cached
 * between hits, so a changed in-memory configuration applies from the very next hit.
 */
package me.renverio.infected;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Keeps no per-player or per-hit state of its own; every decision comes from the event passed in
 * and from the plugin's configuration at that moment.
 */
public class InfectedListener implements Listener {

    /**
     * Every getConfig() lookup goes through this reference. It is set from Infected.Instance
     * rather than from the constructor argument, so that static must hold a plugin by the time a
     * hit reaches a configuration read. Otherwise each such hit ends in a NullPointerException at
     * its first getConfig() call.
     */
    public Infected plugin;
    boolean zombieenable;
    boolean zombiene;
    int zombienmult;
    double zombienchance;
    int zombiendura;
    boolean zombiepe;

    /**
     * Must be given the plugin because registration needs an owning plugin; Bukkit uses that owner
     * to tie this listener's handlers to the plugin's lifecycle.
     */
    public InfectedListener(Infected plugin) {
        // Registration scans this object for @EventHandler methods, so onDMG starts receiving
        // EntityDamageByEntityEvent from this call onward.
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
        // Takes the stored plugin from the static Infected.Instance, not from the parameter. The
        // configuration read later is whatever that static refers to when this line runs.
        this.plugin = Infected.Instance;
    }

    /**
     * The annotation keeps its defaults: normal priority and ignoreCancelled false. Bukkit
     * therefore calls this method even for hits another listener has already cancelled, and
     * effects can be added to a player whose damage was cancelled.
     */
    @EventHandler
    public void onDMG(EntityDamageByEntityEvent e) {
        // For a melee hit the damager is the mob itself. For a ranged hit it is the projectile
        // entity, which is why the fireball and arrow branches look at the projectile's shooter
        // instead.
        Entity damager = e.getDamager();
        // Effects are only ever added to this entity, the one that was hurt, never to the
        // attacker.
        Entity damagee = e.getEntity();

        // Only players receive effects. A mob hurting a mob, or a player hurting a mob, leaves the
        // method without reading any configuration.
        if (damagee instanceof Player) {
            Player p = (Player) damagee;
            // Players holding the infected.god permission are skipped before the damager's type is
            // checked, so no roll is made and no key is read for them.
            if (!p.hasPermission("infected.god")) {
                // Each else-if compares the damager's EntityType with one mob. An entity has
                // exactly one type, so at most one branch runs per hit and at most one
                // effects.<mob> section is consulted. Any type not listed, such as a player
                // attacker, falls through and nothing happens.
                if (damager.getType().equals(EntityType.ZOMBIE)) {

                    // This is the master switch for the whole zombie section. Bukkit's getters
                    // fall back to the configuration's defaults and then to false, 0 or 0.0, so an
                    // absent switch turns the section off and none of the five effect keys below
                    // is read.
                    boolean zombieenable = plugin.getConfig().getBoolean("effects.zombie.enable");
                    if (zombieenable) {
                        // one roll per hit, compared against each effect's chance (percent); durations are seconds, converted to ticks
                        double random = Math.random() * 100;
                        // All five per-effect switches are read at the start. An effect's
                        // multiplier, chance and duration are only read inside its own block,
                        // after its switch has passed.
                        boolean zombiepe = plugin.getConfig().getBoolean("effects.zombie.poison.enable");
                        boolean zombiene = plugin.getConfig().getBoolean("effects.zombie.nausea.enable");
                        boolean zombiese = plugin.getConfig().getBoolean("effects.zombie.slow.enable");
                        boolean zombiebe = plugin.getConfig().getBoolean("effects.zombie.blind.enable");
                        boolean zombiehe = plugin.getConfig().getBoolean("effects.zombie.hunger.enable");

                        // The effects are tested in a fixed order: nausea, poison, slowness,
                        // blindness, hunger. Every test compares against the same roll, so this
                        // order only decides which effect is added first, not which effects are
                        // added.
                        if (zombiene) {
                            // The multiplier becomes the PotionEffect amplifier, which counts from
                            // zero: 0 gives level I, 1 gives level II, and so on.
                            int zombienmult = plugin.getConfig().getInt("effects.zombie.nausea.multiplier");
                            // The chance is a percentage compared with the roll. With chance 25, a
                            // roll of 17.3 adds the effect and a roll of 40.0 does not. Chance 0
                            // never passes, and any chance of 100 or more always passes because
                            // the roll stays below 100.
                            double zombienchance = plugin.getConfig().getDouble("effects.zombie.nausea.chance");
                            // The configured value is in seconds and a second is 20 ticks, so a
                            // duration of 5 becomes 100 ticks. An absent key reads as 0 and gives
                            // a zero-tick effect.
                            int zombiendura = plugin.getConfig().getInt("effects.zombie.nausea.duration") * 20;

                            // Strict less-than is what stops chance 0 from ever firing.
                            // Math.random() can return exactly 0.0, and 0.0 < 0 is false.
                            if(random < zombienchance) {
                                p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, zombiendura, zombienmult));
                            }
                        }

                        // Because the roll is shared, effects are nested rather than independent.
                        // Say nausea is at 30 and poison at 10, both enabled. A roll of 5 adds
                        // both, a roll of 20 adds only nausea, and a roll of 50 adds neither.
                        // Poison can never land on its own in that setup.
                        if (zombiepe) {
                            int zombiepmult = plugin.getConfig().getInt("effects.zombie.poison.multiplier");
                            double zombiepchance = plugin.getConfig().getDouble("effects.zombie.poison.chance");
                            // getInt returns an int and the product with 20 is int arithmetic. Any
                            // duration above 107,374,182 seconds therefore wraps past
                            // Integer.MAX_VALUE.
                            int zombiepdura = plugin.getConfig().getInt("effects.zombie.poison.duration") * 20;

                            if(random < zombiepchance) {

                                // Poison with amplifier 1 and a duration of 4 seconds gives Poison
                                // II for 80 ticks.
                                p.addPotionEffect(new PotionEffect(PotionEffectType.POISON, zombiepdura, zombiepmult));
                            }
                        }

                        // The slowness block follows the same three reads. Its switch is
                        // effects.zombie.slow.enable, and the key segment is slow, not slowness.
                        if (zombiese) {
                            int zombiesmult = plugin.getConfig().getInt("effects.zombie.slow.multiplier");
                            double zombieschance = plugin.getConfig().getDouble("effects.zombie.slow.chance");
                            int zombiesdura = plugin.getConfig().getInt("effects.zombie.slow.duration") * 20;

                            if(random < zombieschance) {

                                // SLOW is Bukkit's constant for slowness. An amplifier of 2 gives
                                // Slowness III.
                                p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, zombiesdura, zombiesmult));
                            }
                        }

                        // The blindness keys use the segment blind, so effects.zombie.blind.chance
                        // is the path to set.
                        if (zombiebe) {
                            int zombiebmult = plugin.getConfig().getInt("effects.zombie.blind.multiplier");
                            double zombiebchance = plugin.getConfig().getDouble("effects.zombie.blind.chance");
                            int zombiebdura = plugin.getConfig().getInt("effects.zombie.blind.duration") * 20;

                            // If blindness has chance 100 while every other effect is below 100,
                            // each zombie hit adds blindness, and the other effects are added only
                            // on the lower rolls.
                            if(random < zombiebchance) {
                                p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, zombiebdura, zombiebmult));
                            }
                        }

                        // Hunger is the last effect checked. Its chance is compared with the same
                        // roll that decided the four effects above.
                        if (zombiehe) {
                            int zombiehmult = plugin.getConfig().getInt("effects.zombie.hunger.multiplier");
                            double zombiehchance = plugin.getConfig().getDouble("effects.zombie.hunger.chance");
                            // A hunger duration of 30 seconds becomes 600 ticks.
                            int zombiehdura = plugin.getConfig().getInt("effects.zombie.hunger.duration") * 20;

                            if(random < zombiehchance) {
                                p.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, zombiehdura, zombiehmult));
                            }
                        }
                    }
                } else if (damager.getType().equals(EntityType.SPIDER)) {
                    // Spider hits read the effects.spider section. The section follows the zombie
                    // pattern: a master switch, one roll, then five switched effects all tested
                    // against that roll.
                    boolean spiderenable = plugin.getConfig().getBoolean("effects.spider.enable");
                    if (spiderenable) {
                        // The roll is only drawn after the master switch passes. A disabled mob
                        // costs one boolean read per hit and no random number.
                        double random = Math.random() * 100;
                        boolean spiderpe = plugin.getConfig().getBoolean("effects.spider.poison.enable");
                        boolean spiderne = plugin.getConfig().getBoolean("effects.spider.nausea.enable");
                        boolean spiderse = plugin.getConfig().getBoolean("effects.spider.slow.enable");
                        boolean spiderbe = plugin.getConfig().getBoolean("effects.spider.blind.enable");
                        boolean spiderhe = plugin.getConfig().getBoolean("effects.spider.hunger.enable");

                        // With a nausea chance of 50, the effect lands for rolls from 0.0 up to
                        // just below 50.0, which is half of the range.
                        if (spiderne) {
                            int spidernmult = plugin.getConfig().getInt("effects.spider.nausea.multiplier");
                            double spidernchance = plugin.getConfig().getDouble("effects.spider.nausea.chance");
                            int spiderndura = plugin.getConfig().getInt("effects.spider.nausea.duration") * 20;

                            if(random < spidernchance) {
                                p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, spiderndura, spidernmult));
                            }
                        }

                        if (spiderpe) {
                            int spiderpmult = plugin.getConfig().getInt("effects.spider.poison.multiplier");
                            double spiderpchance = plugin.getConfig().getDouble("effects.spider.poison.chance");
                            int spiderpdura = plugin.getConfig().getInt("effects.spider.poison.duration") * 20;

                            // Poison is tested after nausea against the same roll. If poison's
                            // chance is higher than nausea's, every roll that adds nausea also
                            // adds poison.
                            if(random < spiderpchance) {
                                p.addPotionEffect(new PotionEffect(PotionEffectType.POISON, spiderpdura, spiderpmult));
                            }
                        }

                        // A negative configured chance never passes, because the roll is never
                        // below zero.
                        if (spiderse) {
                            int spidersmult = plugin.getConfig().getInt("effects.spider.slow.multiplier");
                            double spiderschance = plugin.getConfig().getDouble("effects.spider.slow.chance");
                            int spidersdura = plugin.getConfig().getInt("effects.spider.slow.duration") * 20;

                            if(random < spiderschance) {
                                p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, spidersdura, spidersmult));
                            }
                        }

                        // Blindness for spiders reads effects.spider.blind.multiplier,
                        // effects.spider.blind.chance and effects.spider.blind.duration, in that
                        // order.
                        if (spiderbe) {
                            int spiderbmult = plugin.getConfig().getInt("effects.spider.blind.multiplier");
                            double spiderbchance = plugin.getConfig().getDouble("effects.spider.blind.chance");
                            int spiderbdura = plugin.getConfig().getInt("effects.spider.blind.duration") * 20;

                            if(random < spiderbchance) {
                                p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, spiderbdura, spiderbmult));
                            }
                        }

                        // With a hunger chance of 0.5, only rolls below 0.5 pass, which is one hit
                        // in two hundred on average.
                        if (spiderhe) {
                            int spiderhmult = plugin.getConfig().getInt("effects.spider.hunger.multiplier");
                            double spiderhchance = plugin.getConfig().getDouble("effects.spider.hunger.chance");
                            int spiderhdura = plugin.getConfig().getInt("effects.spider.hunger.duration") * 20;

                            if(random < spiderhchance) {
                                p.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, spiderhdura, spiderhmult));
                            }
                        }
                    }
                } else if (damager.getType().equals(EntityType.CAVE_SPIDER)) {
                    // The key segment is cavespider, written without the underscore that the
                    // EntityType name CAVE_SPIDER has. A config written with cave_spider would
                    // leave every lookup here on the getters' defaults.
                    boolean cavespiderenable = plugin.getConfig().getBoolean("effects.cavespider.enable");
                    if (cavespiderenable) {
                        // A cave spider is its own entity type, so it uses this section and not
                        // the effects.spider section above.
                        double random = Math.random() * 100;
                        boolean cavespiderpe = plugin.getConfig().getBoolean("effects.cavespider.poison.enable");
                        boolean cavespiderne = plugin.getConfig().getBoolean("effects.cavespider.nausea.enable");
                        boolean cavespiderse = plugin.getConfig().getBoolean("effects.cavespider.slow.enable");
                        boolean cavespiderbe = plugin.getConfig().getBoolean("effects.cavespider.blind.enable");
                        boolean cavespiderhe = plugin.getConfig().getBoolean("effects.cavespider.hunger.enable");

                        // A nausea duration of 8 seconds becomes 160 ticks on the cave spider
                        // path.
                        if (cavespiderne) {
                            int cavespidernmult = plugin.getConfig().getInt("effects.cavespider.nausea.multiplier");
                            double cavespidernchance = plugin.getConfig().getDouble("effects.cavespider.nausea.chance");
                            int cavespiderndura = plugin.getConfig().getInt("effects.cavespider.nausea.duration") * 20;

                            if(random < cavespidernchance) {
                                p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, cavespiderndura, cavespidernmult));
                            }
                        }

                        // With poison at chance 40 and amplifier 1, a roll of 12.7 gives Poison
                        // II, while a roll of 41.0 gives nothing from this block.
                        if (cavespiderpe) {
                            int cavespiderpmult = plugin.getConfig().getInt("effects.cavespider.poison.multiplier");
                            double cavespiderpchance = plugin.getConfig().getDouble("effects.cavespider.poison.chance");
                            int cavespiderpdura = plugin.getConfig().getInt("effects.cavespider.poison.duration") * 20;

                            if(random < cavespiderpchance) {
                                p.addPotionEffect(new PotionEffect(PotionEffectType.POISON, cavespiderpdura, cavespiderpmult));
                            }
                        }

                        // Slowness here uses the values under effects.cavespider.slow; the
                        // spider's slow settings have no effect on cave spider hits.
                        if (cavespiderse) {
                            int cavespidersmult = plugin.getConfig().getInt("effects.cavespider.slow.multiplier");
                            double cavespiderschance = plugin.getConfig().getDouble("effects.cavespider.slow.chance");
                            int cavespidersdura = plugin.getConfig().getInt("effects.cavespider.slow.duration") * 20;

                            if(random < cavespiderschance) {
                                p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, cavespidersdura, cavespidersmult));
                            }
                        }

                        // Blindness is added only when its own switch is on, whatever the master
                        // switch and other effects say.
                        if (cavespiderbe) {
                            int cavespiderbmult = plugin.getConfig().getInt("effects.cavespider.blind.multiplier");
                            double cavespiderbchance = plugin.getConfig().getDouble("effects.cavespider.blind.chance");
                            int cavespiderbdura = plugin.getConfig().getInt("effects.cavespider.blind.duration") * 20;

                            if(random < cavespiderbchance) {
                                p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, cavespiderbdura, cavespiderbmult));
                            }
                        }

                        // Hunger from a cave spider uses the roll already drawn for this hit; no
                        // second random number is taken.
                        if (cavespiderhe) {
                            int cavespiderhmult = plugin.getConfig().getInt("effects.cavespider.hunger.multiplier");
                            double cavespiderhchance = plugin.getConfig().getDouble("effects.cavespider.hunger.chance");
                            int cavespiderhdura = plugin.getConfig().getInt("effects.cavespider.hunger.duration") * 20;

                            if(random < cavespiderhchance) {
                                p.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, cavespiderhdura, cavespiderhmult));
                            }
                        }
                    }
                } else if (damager.getType().equals(EntityType.BLAZE)) {
                    // Matches only when the blaze itself is the damager. A blaze's fire charge is
                    // a separate projectile entity whose type is not BLAZE, so it never reaches
                    // this branch.
                    boolean blazeenable = plugin.getConfig().getBoolean("effects.blaze.enable");
                    if (blazeenable) {
                        // One roll per blaze hit. With nausea at 20 and hunger at 60, a roll of 35
                        // adds hunger alone.
                        double random = Math.random() * 100;
                        boolean blazepe = plugin.getConfig().getBoolean("effects.blaze.poison.enable");
                        boolean blazene = plugin.getConfig().getBoolean("effects.blaze.nausea.enable");
                        boolean blazese = plugin.getConfig().getBoolean("effects.blaze.slow.enable");
                        boolean blazebe = plugin.getConfig().getBoolean("effects.blaze.blind.enable");
                        boolean blazehe = plugin.getConfig().getBoolean("effects.blaze.hunger.enable");

                        // Nausea uses effects.blaze.nausea. As everywhere in this method, its
                        // duration is converted to ticks only after its switch passes.
                        if (blazene) {
                            int blazenmult = plugin.getConfig().getInt("effects.blaze.nausea.multiplier");
                            double blazenchance = plugin.getConfig().getDouble("effects.blaze.nausea.chance");
                            int blazendura = plugin.getConfig().getInt("effects.blaze.nausea.duration") * 20;

                            if(random < blazenchance) {
                                p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, blazendura, blazenmult));
                            }
                        }

                        // A blaze poison multiplier of 3 gives Poison IV, since the amplifier
                        // counts from zero.
                        if (blazepe) {
                            int blazepmult = plugin.getConfig().getInt("effects.blaze.poison.multiplier");
                            double blazepchance = plugin.getConfig().getDouble("effects.blaze.poison.chance");
                            int blazepdura = plugin.getConfig().getInt("effects.blaze.poison.duration") * 20;

                            if(random < blazepchance) {
                                p.addPotionEffect(new PotionEffect(PotionEffectType.POISON, blazepdura, blazepmult));
                            }
                        }

                        // The multiplier, chance and duration are all read even when the roll
                        // turns out to fail the chance; only the switch can skip those reads.
                        if (blazese) {
                            int blazesmult = plugin.getConfig().getInt("effects.blaze.slow.multiplier");
                            double blazeschance = plugin.getConfig().getDouble("effects.blaze.slow.chance");
                            int blazesdura = plugin.getConfig().getInt("effects.blaze.slow.duration") * 20;

                            if(random < blazeschance) {
                                p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, blazesdura, blazesmult));
                            }
                        }

                        // A blindness duration of 2 seconds becomes 40 ticks.
                        if (blazebe) {
                            int blazebmult = plugin.getConfig().getInt("effects.blaze.blind.multiplier");
                            double blazebchance = plugin.getConfig().getDouble("effects.blaze.blind.chance");
                            int blazebdura = plugin.getConfig().getInt("effects.blaze.blind.duration") * 20;

                            if(random < blazebchance) {
                                p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, blazebdura, blazebmult));
                            }
                        }

                        // If this switch is absent from the configuration and its defaults, it
                        // reads as false and blaze hits never add hunger.
                        if (blazehe) {
                            int blazehmult = plugin.getConfig().getInt("effects.blaze.hunger.multiplier");
                            double blazehchance = plugin.getConfig().getDouble("effects.blaze.hunger.chance");
                            int blazehdura = plugin.getConfig().getInt("effects.blaze.hunger.duration") * 20;

                            if(random < blazehchance) {
                                p.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, blazehdura, blazehmult));
                            }
                        }
                    }
                } else if (damager.getType().equals(EntityType.ENDERMAN)) {
                    // Enderman hits read effects.enderman. Only the enderman's own melee hit
                    // counts as the damager here.
                    boolean endermanenable = plugin.getConfig().getBoolean("effects.enderman.enable");
                    if (endermanenable) {
                        // The roll lies in [0, 100). A chance of 99.99 still misses when the roll
                        // falls in the last sliver, for example at 99.995.
                        double random = Math.random() * 100;
                        boolean endermanpe = plugin.getConfig().getBoolean("effects.enderman.poison.enable");
                        boolean endermanne = plugin.getConfig().getBoolean("effects.enderman.nausea.enable");
                        boolean endermanse = plugin.getConfig().getBoolean("effects.enderman.slow.enable");
                        boolean endermanbe = plugin.getConfig().getBoolean("effects.enderman.blind.enable");
                        boolean endermanhe = plugin.getConfig().getBoolean("effects.enderman.hunger.enable");

                        // A nausea chance of 15 with a duration of 6 gives Nausea for 120 ticks on
                        // rolls below 15.
                        if (endermanne) {
                            int endermannmult = plugin.getConfig().getInt("effects.enderman.nausea.multiplier");
                            double endermannchance = plugin.getConfig().getDouble("effects.enderman.nausea.chance");
                            int endermanndura = plugin.getConfig().getInt("effects.enderman.nausea.duration") * 20;

                            if(random < endermannchance) {
                                p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, endermanndura, endermannmult));
                            }
                        }

                        // Poison with duration 0, or with an absent duration key, yields a
                        // zero-tick effect.
                        if (endermanpe) {
                            int endermanpmult = plugin.getConfig().getInt("effects.enderman.poison.multiplier");
                            double endermanpchance = plugin.getConfig().getDouble("effects.enderman.poison.chance");
                            int endermanpdura = plugin.getConfig().getInt("effects.enderman.poison.duration") * 20;

                            if(random < endermanpchance) {
                                p.addPotionEffect(new PotionEffect(PotionEffectType.POISON, endermanpdura, endermanpmult));
                            }
                        }

                        if (endermanse) {
                            int endermansmult = plugin.getConfig().getInt("effects.enderman.slow.multiplier");
                            double endermanschance = plugin.getConfig().getDouble("effects.enderman.slow.chance");
                            int endermansdura = plugin.getConfig().getInt("effects.enderman.slow.duration") * 20;

                            if(random < endermanschance) {
                                p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, endermansdura, endermansmult));
                            }
                        }

                        // Blindness for endermen is decided by the same roll as the other four
                        // effects on this hit.
                        if (endermanbe) {
                            int endermanbmult = plugin.getConfig().getInt("effects.enderman.blind.multiplier");
                            double endermanbchance = plugin.getConfig().getDouble("effects.enderman.blind.chance");
                            int endermanbdura = plugin.getConfig().getInt("effects.enderman.blind.duration") * 20;

                            if(random < endermanbchance) {
                                p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, endermanbdura, endermanbmult));
                            }
                        }

                        // The hunger values come from effects.enderman.hunger. Changing them in
                        // the loaded configuration affects the next enderman hit.
                        if (endermanhe) {
                            int endermanhmult = plugin.getConfig().getInt("effects.enderman.hunger.multiplier");
                            double endermanhchance = plugin.getConfig().getDouble("effects.enderman.hunger.chance");
                            int endermanhdura = plugin.getConfig().getInt("effects.enderman.hunger.duration") * 20;

                            if(random < endermanhchance) {
                                p.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, endermanhdura, endermanhmult));
                            }
                        }
                    }
                } else if (damager.getType().equals(EntityType.FIREBALL)) {
                    // The damager is cast to Projectile, and getShooter() returns a LivingEntity
                    // here. That shooter, not the fireball, decides which section applies.
                    Projectile fr = (Projectile) damager;
                    LivingEntity shooter = fr.getShooter();
                    // Only fireballs shot by a ghast use effects.ghast. A fireball with any other
                    // shooter, or with none, adds nothing, and the && keeps getType() from being
                    // called on null.
                    if (shooter != null && shooter.getType().equals(EntityType.GHAST)) {
                        // The ghast master switch is read only after the shooter test passes, so
                        // shooterless fireballs cost no configuration reads.
                        boolean ghastenable = plugin.getConfig().getBoolean("effects.ghast.enable");
                        if (ghastenable) {
                            // The ghast blocks sit one level deeper than the melee branches
                            // because of the shooter test, but they work the same way: one roll
                            // and five switched effects.
                            double random = Math.random() * 100;
                            boolean ghastpe = plugin.getConfig().getBoolean("effects.ghast.poison.enable");
                            boolean ghastne = plugin.getConfig().getBoolean("effects.ghast.nausea.enable");
                            boolean ghastse = plugin.getConfig().getBoolean("effects.ghast.slow.enable");
                            boolean ghastbe = plugin.getConfig().getBoolean("effects.ghast.blind.enable");
                            boolean ghasthe = plugin.getConfig().getBoolean("effects.ghast.hunger.enable");

                            // A ghast nausea chance of 70 adds nausea on seven of every ten
                            // fireball hits on average.
                            if (ghastne) {
                                int ghastnmult = plugin.getConfig().getInt("effects.ghast.nausea.multiplier");
                                double ghastnchance = plugin.getConfig().getDouble("effects.ghast.nausea.chance");
                                int ghastndura = plugin.getConfig().getInt("effects.ghast.nausea.duration") * 20;

                                if(random < ghastnchance) {
                                    p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, ghastndura, ghastnmult));
                                }
                            }

                            // With a poison amplifier of 0 and a duration of 15, the effect lasts
                            // 300 ticks.
                            if (ghastpe) {
                                int ghastpmult = plugin.getConfig().getInt("effects.ghast.poison.multiplier");
                                double ghastpchance = plugin.getConfig().getDouble("effects.ghast.poison.chance");
                                int ghastpdura = plugin.getConfig().getInt("effects.ghast.poison.duration") * 20;

                                if(random < ghastpchance) {
                                    p.addPotionEffect(new PotionEffect(PotionEffectType.POISON, ghastpdura, ghastpmult));
                                }
                            }

                            // Slowness from a fireball uses effects.ghast.slow.
                            if (ghastse) {
                                int ghastsmult = plugin.getConfig().getInt("effects.ghast.slow.multiplier");
                                double ghastschance = plugin.getConfig().getDouble("effects.ghast.slow.chance");
                                int ghastsdura = plugin.getConfig().getInt("effects.ghast.slow.duration") * 20;

                                if(random < ghastschance) {
                                    p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, ghastsdura, ghastsmult));
                                }
                            }

                            // Blindness with a chance of 5 lands only on rolls below 5. When
                            // enabled, nausea at 70 also lands on every one of those rolls.
                            if (ghastbe) {
                                int ghastbmult = plugin.getConfig().getInt("effects.ghast.blind.multiplier");
                                double ghastbchance = plugin.getConfig().getDouble("effects.ghast.blind.chance");
                                int ghastbdura = plugin.getConfig().getInt("effects.ghast.blind.duration") * 20;

                                if(random < ghastbchance) {
                                    p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, ghastbdura, ghastbmult));
                                }
                            }

                            // Hunger is the last of the five effects tested against the fireball's
                            // roll.
                            if (ghasthe) {
                                int ghasthmult = plugin.getConfig().getInt("effects.ghast.hunger.multiplier");
                                double ghasthchance = plugin.getConfig().getDouble("effects.ghast.hunger.chance");
                                int ghasthdura = plugin.getConfig().getInt("effects.ghast.hunger.duration") * 20;

                                if(random < ghasthchance) {
                                    p.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, ghasthdura, ghasthmult));
                                }
                            }
                        }
                    }
                } else if (damager.getType().equals(EntityType.GIANT)) {
                    // Giant hits read effects.giant. The giant must be the direct damager for this
                    // branch to match.
                    boolean giantenable = plugin.getConfig().getBoolean("effects.giant.enable");
                    if (giantenable) {
                        // The roll is drawn once per hit, so five enabled effects with equal
                        // chances all land together or all miss together.
                        double random = Math.random() * 100;
                        boolean giantpe = plugin.getConfig().getBoolean("effects.giant.poison.enable");
                        boolean giantne = plugin.getConfig().getBoolean("effects.giant.nausea.enable");
                        boolean giantse = plugin.getConfig().getBoolean("effects.giant.slow.enable");
                        boolean giantbe = plugin.getConfig().getBoolean("effects.giant.blind.enable");
                        boolean gianthe = plugin.getConfig().getBoolean("effects.giant.hunger.enable");

                        // Nausea values for giants come from effects.giant.nausea, read only after
                        // that switch passes.
                        if (giantne) {
                            int giantnmult = plugin.getConfig().getInt("effects.giant.nausea.multiplier");
                            double giantnchance = plugin.getConfig().getDouble("effects.giant.nausea.chance");
                            int giantndura = plugin.getConfig().getInt("effects.giant.nausea.duration") * 20;

                            if(random < giantnchance) {
                                p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, giantndura, giantnmult));
                            }
                        }

                        // A giant poison chance of 100 adds poison on every giant hit, because
                        // every roll is below 100.
                        if (giantpe) {
                            int giantpmult = plugin.getConfig().getInt("effects.giant.poison.multiplier");
                            double giantpchance = plugin.getConfig().getDouble("effects.giant.poison.chance");
                            int giantpdura = plugin.getConfig().getInt("effects.giant.poison.duration") * 20;

                            if(random < giantpchance) {
                                p.addPotionEffect(new PotionEffect(PotionEffectType.POISON, giantpdura, giantpmult));
                            }
                        }

                        // With a slowness duration of 12, this block gives 240 ticks of slowness.
                        if (giantse) {
                            int giantsmult = plugin.getConfig().getInt("effects.giant.slow.multiplier");
                            double giantschance = plugin.getConfig().getDouble("effects.giant.slow.chance");
                            int giantsdura = plugin.getConfig().getInt("effects.giant.slow.duration") * 20;

                            if(random < giantschance) {
                                p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, giantsdura, giantsmult));
                            }
                        }

                        // The blindness amplifier is read as an int. An absent key reads as 0,
                        // which gives level I.
                        if (giantbe) {
                            int giantbmult = plugin.getConfig().getInt("effects.giant.blind.multiplier");
                            double giantbchance = plugin.getConfig().getDouble("effects.giant.blind.chance");
                            int giantbdura = plugin.getConfig().getInt("effects.giant.blind.duration") * 20;

                            if(random < giantbchance) {
                                p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, giantbdura, giantbmult));
                            }
                        }

                        // Giant hunger follows the same read-then-roll steps; the roll tested here
                        // is the one drawn at the start of the giant branch.
                        if (gianthe) {
                            int gianthmult = plugin.getConfig().getInt("effects.giant.hunger.multiplier");
                            double gianthchance = plugin.getConfig().getDouble("effects.giant.hunger.chance");
                            int gianthdura = plugin.getConfig().getInt("effects.giant.hunger.duration") * 20;

                            if(random < gianthchance) {
                                p.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, gianthdura, gianthmult));
                            }
                        }
                    }
                } else if (damager.getType().equals(EntityType.MAGMA_CUBE)) {
                    // The key segment is magmacube, written without the underscore in the
                    // EntityType name MAGMA_CUBE. Magma cubes have their own section, separate
                    // from slimes.
                    boolean magmacubeenable = plugin.getConfig().getBoolean("effects.magmacube.enable");
                    if (magmacubeenable) {
                        // A magma cube hit gets one roll, shared across all five of its effect
                        // checks.
                        double random = Math.random() * 100;
                        boolean magmacubepe = plugin.getConfig().getBoolean("effects.magmacube.poison.enable");
                        boolean magmacubene = plugin.getConfig().getBoolean("effects.magmacube.nausea.enable");
                        boolean magmacubese = plugin.getConfig().getBoolean("effects.magmacube.slow.enable");
                        boolean magmacubebe = plugin.getConfig().getBoolean("effects.magmacube.blind.enable");
                        boolean magmacubehe = plugin.getConfig().getBoolean("effects.magmacube.hunger.enable");

                        // With a nausea duration of 3, this block adds 60 ticks of nausea.
                        if (magmacubene) {
                            int magmacubenmult = plugin.getConfig().getInt("effects.magmacube.nausea.multiplier");
                            double magmacubenchance = plugin.getConfig().getDouble("effects.magmacube.nausea.chance");
                            int magmacubendura = plugin.getConfig().getInt("effects.magmacube.nausea.duration") * 20;

                            if(random < magmacubenchance) {
                                p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, magmacubendura, magmacubenmult));
                            }
                        }

                        // A poison chance of 33.3 passes for rolls from 0.0 up to just under 33.3.
                        if (magmacubepe) {
                            int magmacubepmult = plugin.getConfig().getInt("effects.magmacube.poison.multiplier");
                            double magmacubepchance = plugin.getConfig().getDouble("effects.magmacube.poison.chance");
                            int magmacubepdura = plugin.getConfig().getInt("effects.magmacube.poison.duration") * 20;

                            if(random < magmacubepchance) {
                                p.addPotionEffect(new PotionEffect(PotionEffectType.POISON, magmacubepdura, magmacubepmult));
                            }
                        }

                        // Slowness for magma cubes reads effects.magmacube.slow.
                        if (magmacubese) {
                            int magmacubesmult = plugin.getConfig().getInt("effects.magmacube.slow.multiplier");
                            double magmacubeschance = plugin.getConfig().getDouble("effects.magmacube.slow.chance");
                            int magmacubesdura = plugin.getConfig().getInt("effects.magmacube.slow.duration") * 20;

                            if(random < magmacubeschance) {
                                p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, magmacubesdura, magmacubesmult));
                            }
                        }

                        // If blindness is switched on but its chance key is absent, the chance
                        // reads as 0.0 and blindness never lands.
                        if (magmacubebe) {
                            int magmacubebmult = plugin.getConfig().getInt("effects.magmacube.blind.multiplier");
                            double magmacubebchance = plugin.getConfig().getDouble("effects.magmacube.blind.chance");
                            int magmacubebdura = plugin.getConfig().getInt("effects.magmacube.blind.duration") * 20;

                            if(random < magmacubebchance) {
                                p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, magmacubebdura, magmacubebmult));
                            }
                        }

                        // Hunger from magma cubes adds the configured duration times 20, so a
                        // value of 45 gives 900 ticks.
                        if (magmacubehe) {
                            int magmacubehmult = plugin.getConfig().getInt("effects.magmacube.hunger.multiplier");
                            double magmacubehchance = plugin.getConfig().getDouble("effects.magmacube.hunger.chance");
                            int magmacubehdura = plugin.getConfig().getInt("effects.magmacube.hunger.duration") * 20;

                            if(random < magmacubehchance) {
                                p.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, magmacubehdura, magmacubehmult));
                            }
                        }
                    }
                } else if (damager.getType().equals(EntityType.PIG_ZOMBIE)) {
                    // The key segment is pigzombie, which matches the EntityType name PIG_ZOMBIE
                    // only once its underscore is dropped.
                    boolean pigzombieenable = plugin.getConfig().getBoolean("effects.pigzombie.enable");
                    if (pigzombieenable) {
                        // Because one else-if branch handles each type, a pig zombie hit never
                        // reads the effects.zombie section, and a zombie hit never reads this one.
                        double random = Math.random() * 100;
                        boolean pigzombiepe = plugin.getConfig().getBoolean("effects.pigzombie.poison.enable");
                        boolean pigzombiene = plugin.getConfig().getBoolean("effects.pigzombie.nausea.enable");
                        boolean pigzombiese = plugin.getConfig().getBoolean("effects.pigzombie.slow.enable");
                        boolean pigzombiebe = plugin.getConfig().getBoolean("effects.pigzombie.blind.enable");
                        boolean pigzombiehe = plugin.getConfig().getBoolean("effects.pigzombie.hunger.enable");

                        // A pig zombie nausea amplifier of 1 gives Nausea II.
                        if (pigzombiene) {
                            int pigzombienmult = plugin.getConfig().getInt("effects.pigzombie.nausea.multiplier");
                            double pigzombienchance = plugin.getConfig().getDouble("effects.pigzombie.nausea.chance");
                            int pigzombiendura = plugin.getConfig().getInt("effects.pigzombie.nausea.duration") * 20;

                            if(random < pigzombienchance) {
                                p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, pigzombiendura, pigzombienmult));
                            }
                        }

                        // With poison at 25 and a roll of 24.99, the effect is added; at exactly
                        // 25.0 it is not.
                        if (pigzombiepe) {
                            int pigzombiepmult = plugin.getConfig().getInt("effects.pigzombie.poison.multiplier");
                            double pigzombiepchance = plugin.getConfig().getDouble("effects.pigzombie.poison.chance");
                            int pigzombiepdura = plugin.getConfig().getInt("effects.pigzombie.poison.duration") * 20;

                            if(random < pigzombiepchance) {
                                p.addPotionEffect(new PotionEffect(PotionEffectType.POISON, pigzombiepdura, pigzombiepmult));
                            }
                        }

                        // Slowness for pig zombies comes from effects.pigzombie.slow.
                        if (pigzombiese) {
                            int pigzombiesmult = plugin.getConfig().getInt("effects.pigzombie.slow.multiplier");
                            double pigzombieschance = plugin.getConfig().getDouble("effects.pigzombie.slow.chance");
                            int pigzombiesdura = plugin.getConfig().getInt("effects.pigzombie.slow.duration") * 20;

                            if(random < pigzombieschance) {
                                p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, pigzombiesdura, pigzombiesmult));
                            }
                        }

                        // Blindness with a duration of 1 second gives 20 ticks, the shortest
                        // whole-second length.
                        if (pigzombiebe) {
                            int pigzombiebmult = plugin.getConfig().getInt("effects.pigzombie.blind.multiplier");
                            double pigzombiebchance = plugin.getConfig().getDouble("effects.pigzombie.blind.chance");
                            int pigzombiebdura = plugin.getConfig().getInt("effects.pigzombie.blind.duration") * 20;

                            if(random < pigzombiebchance) {
                                p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, pigzombiebdura, pigzombiebmult));
                            }
                        }

                        // Hunger uses the same pig zombie roll as the four blocks above.
                        if (pigzombiehe) {
                            int pigzombiehmult = plugin.getConfig().getInt("effects.pigzombie.hunger.multiplier");
                            double pigzombiehchance = plugin.getConfig().getDouble("effects.pigzombie.hunger.chance");
                            int pigzombiehdura = plugin.getConfig().getInt("effects.pigzombie.hunger.duration") * 20;

                            if(random < pigzombiehchance) {
                                p.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, pigzombiehdura, pigzombiehmult));
                            }
                        }
                    }
                } else if (damager.getType().equals(EntityType.SILVERFISH)) {
                    // Silverfish hits read effects.silverfish. A hit counts only when the
                    // silverfish is itself the damager.
                    boolean silverfishenable = plugin.getConfig().getBoolean("effects.silverfish.enable");
                    if (silverfishenable) {
                        // One roll per silverfish hit; a chance of 10 passes on about one hit in
                        // ten.
                        double random = Math.random() * 100;
                        boolean silverfishpe = plugin.getConfig().getBoolean("effects.silverfish.poison.enable");
                        boolean silverfishne = plugin.getConfig().getBoolean("effects.silverfish.nausea.enable");
                        boolean silverfishse = plugin.getConfig().getBoolean("effects.silverfish.slow.enable");
                        boolean silverfishbe = plugin.getConfig().getBoolean("effects.silverfish.blind.enable");
                        boolean silverfishhe = plugin.getConfig().getBoolean("effects.silverfish.hunger.enable");

                        // Nausea for silverfish reads its three values from
                        // effects.silverfish.nausea.
                        if (silverfishne) {
                            int silverfishnmult = plugin.getConfig().getInt("effects.silverfish.nausea.multiplier");
                            double silverfishnchance = plugin.getConfig().getDouble("effects.silverfish.nausea.chance");
                            int silverfishndura = plugin.getConfig().getInt("effects.silverfish.nausea.duration") * 20;

                            if(random < silverfishnchance) {
                                p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, silverfishndura, silverfishnmult));
                            }
                        }

                        // A poison duration of 7 seconds becomes 140 ticks.
                        if (silverfishpe) {
                            int silverfishpmult = plugin.getConfig().getInt("effects.silverfish.poison.multiplier");
                            double silverfishpchance = plugin.getConfig().getDouble("effects.silverfish.poison.chance");
                            int silverfishpdura = plugin.getConfig().getInt("effects.silverfish.poison.duration") * 20;

                            if(random < silverfishpchance) {
                                p.addPotionEffect(new PotionEffect(PotionEffectType.POISON, silverfishpdura, silverfishpmult));
                            }
                        }

                        // Slowness amplifier 4 gives Slowness V.
                        if (silverfishse) {
                            int silverfishsmult = plugin.getConfig().getInt("effects.silverfish.slow.multiplier");
                            double silverfishschance = plugin.getConfig().getDouble("effects.silverfish.slow.chance");
                            int silverfishsdura = plugin.getConfig().getInt("effects.silverfish.slow.duration") * 20;

                            if(random < silverfishschance) {
                                p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, silverfishsdura, silverfishsmult));
                            }
                        }

                        // With blindness at 60 and slowness at 30, both enabled, a roll of 45 adds
                        // blindness but not slowness.
                        if (silverfishbe) {
                            int silverfishbmult = plugin.getConfig().getInt("effects.silverfish.blind.multiplier");
                            double silverfishbchance = plugin.getConfig().getDouble("effects.silverfish.blind.chance");
                            int silverfishbdura = plugin.getConfig().getInt("effects.silverfish.blind.duration") * 20;

                            if(random < silverfishbchance) {
                                p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, silverfishbdura, silverfishbmult));
                            }
                        }

                        // Hunger is the last silverfish effect tested and uses the same roll.
                        if (silverfishhe) {
                            int silverfishhmult = plugin.getConfig().getInt("effects.silverfish.hunger.multiplier");
                            double silverfishhchance = plugin.getConfig().getDouble("effects.silverfish.hunger.chance");
                            int silverfishhdura = plugin.getConfig().getInt("effects.silverfish.hunger.duration") * 20;

                            if(random < silverfishhchance) {
                                p.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, silverfishhdura, silverfishhmult));
                            }
                        }
                    }
                } else if (damager.getType().equals(EntityType.ARROW)) {
                    // The damager is cast to Arrow but held as a Projectile; only getShooter() is
                    // needed from it. This branch runs only when the type is ARROW.
                    Projectile ar = (Arrow) damager;
                    LivingEntity shooter = ar.getShooter();
                    // Only arrows shot by a skeleton apply effects.skeleton. Arrows with any other
                    // shooter, or with none, add nothing, and the null test comes first so
                    // getType() is never called on null.
                    if (shooter != null && shooter.getType().equals(EntityType.SKELETON)) {
                        boolean skeletonenable = plugin.getConfig().getBoolean("effects.skeleton.enable");
                        if (skeletonenable) {
                            // The roll is drawn once per arrow hit, after both the shooter test
                            // and the master switch have passed.
                            double random = Math.random() * 100;
                            boolean skeletonpe = plugin.getConfig().getBoolean("effects.skeleton.poison.enable");
                            boolean skeletonne = plugin.getConfig().getBoolean("effects.skeleton.nausea.enable");
                            boolean skeletonse = plugin.getConfig().getBoolean("effects.skeleton.slow.enable");
                            boolean skeletonbe = plugin.getConfig().getBoolean("effects.skeleton.blind.enable");
                            boolean skeletonhe = plugin.getConfig().getBoolean("effects.skeleton.hunger.enable");

                            // A skeleton nausea chance of 35 with a duration of 4 gives 80 ticks
                            // of nausea on rolls below 35.
                            if (skeletonne) {
                                int skeletonnmult = plugin.getConfig().getInt("effects.skeleton.nausea.multiplier");
                                double skeletonnchance = plugin.getConfig().getDouble("effects.skeleton.nausea.chance");
                                int skeletonndura = plugin.getConfig().getInt("effects.skeleton.nausea.duration") * 20;

                                if(random < skeletonnchance) {
                                    p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, skeletonndura, skeletonnmult));
                                }
                            }

                            // Poison from arrows reads effects.skeleton.poison. An amplifier of 0
                            // gives Poison I.
                            if (skeletonpe) {
                                int skeletonpmult = plugin.getConfig().getInt("effects.skeleton.poison.multiplier");
                                double skeletonpchance = plugin.getConfig().getDouble("effects.skeleton.poison.chance");
                                int skeletonpdura = plugin.getConfig().getInt("effects.skeleton.poison.duration") * 20;

                                if(random < skeletonpchance) {
                                    p.addPotionEffect(new PotionEffect(PotionEffectType.POISON, skeletonpdura, skeletonpmult));
                                }
                            }

                            // Slowness with chance 50 lands on about half of all arrow hits from
                            // skeletons.
                            if (skeletonse) {
                                int skeletonsmult = plugin.getConfig().getInt("effects.skeleton.slow.multiplier");
                                double skeletonschance = plugin.getConfig().getDouble("effects.skeleton.slow.chance");
                                int skeletonsdura = plugin.getConfig().getInt("effects.skeleton.slow.duration") * 20;

                                if(random < skeletonschance) {
                                    p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, skeletonsdura, skeletonsmult));
                                }
                            }

                            // Blindness for skeleton arrows comes from effects.skeleton.blind.
                            if (skeletonbe) {
                                int skeletonbmult = plugin.getConfig().getInt("effects.skeleton.blind.multiplier");
                                double skeletonbchance = plugin.getConfig().getDouble("effects.skeleton.blind.chance");
                                int skeletonbdura = plugin.getConfig().getInt("effects.skeleton.blind.duration") * 20;

                                if(random < skeletonbchance) {
                                    p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, skeletonbdura, skeletonbmult));
                                }
                            }

                            // The hunger check compares its chance against the roll shared with
                            // the other skeleton effects.
                            if (skeletonhe) {
                                int skeletonhmult = plugin.getConfig().getInt("effects.skeleton.hunger.multiplier");
                                double skeletonhchance = plugin.getConfig().getDouble("effects.skeleton.hunger.chance");
                                int skeletonhdura = plugin.getConfig().getInt("effects.skeleton.hunger.duration") * 20;

                                if(random < skeletonhchance) {
                                    p.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, skeletonhdura, skeletonhmult));
                                }
                            }
                        }
                    }
                } else if (damager.getType().equals(EntityType.SLIME)) {
                    // Slime hits read effects.slime. Magma cubes have their own type and section,
                    // so slime settings do not affect them.
                    boolean slimeenable = plugin.getConfig().getBoolean("effects.slime.enable");
                    if (slimeenable) {
                        // One roll per slime hit, shared by all five effect checks below.
                        double random = Math.random() * 100;
                        boolean slimepe = plugin.getConfig().getBoolean("effects.slime.poison.enable");
                        boolean slimene = plugin.getConfig().getBoolean("effects.slime.nausea.enable");
                        boolean slimese = plugin.getConfig().getBoolean("effects.slime.slow.enable");
                        boolean slimebe = plugin.getConfig().getBoolean("effects.slime.blind.enable");
                        boolean slimehe = plugin.getConfig().getBoolean("effects.slime.hunger.enable");

                        // With a nausea duration of 9 seconds, this block adds 180 ticks of
                        // nausea.
                        if (slimene) {
                            int slimenmult = plugin.getConfig().getInt("effects.slime.nausea.multiplier");
                            double slimenchance = plugin.getConfig().getDouble("effects.slime.nausea.chance");
                            int slimendura = plugin.getConfig().getInt("effects.slime.nausea.duration") * 20;

                            if(random < slimenchance) {
                                p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, slimendura, slimenmult));
                            }
                        }

                        // A slime poison chance of 12.5 passes on rolls below 12.5.
                        if (slimepe) {
                            int slimepmult = plugin.getConfig().getInt("effects.slime.poison.multiplier");
                            double slimepchance = plugin.getConfig().getDouble("effects.slime.poison.chance");
                            int slimepdura = plugin.getConfig().getInt("effects.slime.poison.duration") * 20;

                            if(random < slimepchance) {
                                p.addPotionEffect(new PotionEffect(PotionEffectType.POISON, slimepdura, slimepmult));
                            }
                        }

                        // Slowness amplifier 1 gives Slowness II for the configured seconds times
                        // 20.
                        if (slimese) {
                            int slimesmult = plugin.getConfig().getInt("effects.slime.slow.multiplier");
                            double slimeschance = plugin.getConfig().getDouble("effects.slime.slow.chance");
                            int slimesdura = plugin.getConfig().getInt("effects.slime.slow.duration") * 20;

                            if(random < slimeschance) {
                                p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, slimesdura, slimesmult));
                            }
                        }

                        // Blindness values come from effects.slime.blind, read only once its
                        // switch is on.
                        if (slimebe) {
                            int slimebmult = plugin.getConfig().getInt("effects.slime.blind.multiplier");
                            double slimebchance = plugin.getConfig().getDouble("effects.slime.blind.chance");
                            int slimebdura = plugin.getConfig().getInt("effects.slime.blind.duration") * 20;

                            if(random < slimebchance) {
                                p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, slimebdura, slimebmult));
                            }
                        }

                        // Hunger is the last slime effect tested against this hit's roll.
                        if (slimehe) {
                            int slimehmult = plugin.getConfig().getInt("effects.slime.hunger.multiplier");
                            double slimehchance = plugin.getConfig().getDouble("effects.slime.hunger.chance");
                            int slimehdura = plugin.getConfig().getInt("effects.slime.hunger.duration") * 20;

                            if(random < slimehchance) {
                                p.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, slimehdura, slimehmult));
                            }
                        }
                    }
                } else if (damager.getType().equals(EntityType.WOLF)) {
                    // Wolf hits read effects.wolf. The branch matches on EntityType alone, so any
                    // wolf entity that damages a player qualifies.
                    boolean wolfenable = plugin.getConfig().getBoolean("effects.wolf.enable");
                    if (wolfenable) {
                        // The roll for a wolf hit is drawn after its master switch passes.
                        double random = Math.random() * 100;
                        boolean wolfpe = plugin.getConfig().getBoolean("effects.wolf.poison.enable");
                        boolean wolfne = plugin.getConfig().getBoolean("effects.wolf.nausea.enable");
                        boolean wolfse = plugin.getConfig().getBoolean("effects.wolf.slow.enable");
                        boolean wolfbe = plugin.getConfig().getBoolean("effects.wolf.blind.enable");
                        boolean wolfhe = plugin.getConfig().getBoolean("effects.wolf.hunger.enable");

                        // Nausea with a duration of 2 seconds becomes 40 ticks.
                        if (wolfne) {
                            int wolfnmult = plugin.getConfig().getInt("effects.wolf.nausea.multiplier");
                            double wolfnchance = plugin.getConfig().getDouble("effects.wolf.nausea.chance");
                            int wolfndura = plugin.getConfig().getInt("effects.wolf.nausea.duration") * 20;

                            if(random < wolfnchance) {
                                p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, wolfndura, wolfnmult));
                            }
                        }

                        // With poison at chance 8, only rolls below 8 add it.
                        if (wolfpe) {
                            int wolfpmult = plugin.getConfig().getInt("effects.wolf.poison.multiplier");
                            double wolfpchance = plugin.getConfig().getDouble("effects.wolf.poison.chance");
                            int wolfpdura = plugin.getConfig().getInt("effects.wolf.poison.duration") * 20;

                            if(random < wolfpchance) {
                                p.addPotionEffect(new PotionEffect(PotionEffectType.POISON, wolfpdura, wolfpmult));
                            }
                        }

                        // Slowness for wolves reads effects.wolf.slow.
                        if (wolfse) {
                            int wolfsmult = plugin.getConfig().getInt("effects.wolf.slow.multiplier");
                            double wolfschance = plugin.getConfig().getDouble("effects.wolf.slow.chance");
                            int wolfsdura = plugin.getConfig().getInt("effects.wolf.slow.duration") * 20;

                            if(random < wolfschance) {
                                p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, wolfsdura, wolfsmult));
                            }
                        }

                        // A wolf blindness multiplier of 0 gives Blindness I.
                        if (wolfbe) {
                            int wolfbmult = plugin.getConfig().getInt("effects.wolf.blind.multiplier");
                            double wolfbchance = plugin.getConfig().getDouble("effects.wolf.blind.chance");
                            int wolfbdura = plugin.getConfig().getInt("effects.wolf.blind.duration") * 20;

                            if(random < wolfbchance) {
                                p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, wolfbdura, wolfbmult));
                            }
                        }

                        // Hunger from a wolf hit uses the same roll as the wolf's other effects.
                        if (wolfhe) {
                            int wolfhmult = plugin.getConfig().getInt("effects.wolf.hunger.multiplier");
                            double wolfhchance = plugin.getConfig().getDouble("effects.wolf.hunger.chance");
                            int wolfhdura = plugin.getConfig().getInt("effects.wolf.hunger.duration") * 20;

                            if(random < wolfhchance) {
                                p.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, wolfhdura, wolfhmult));
                            }
                        }
                    }
                } else if (damager.getType().equals(EntityType.OCELOT)) {
                    // Ocelot hits read effects.ocelot; this is the last type in the chain. Any
                    // damager type not matched by this point falls out with no effect.
                    boolean ocelotenable = plugin.getConfig().getBoolean("effects.ocelot.enable");
                    if (ocelotenable) {
                        // One roll per ocelot hit. With every effect at chance 20, a roll of 19.9
                        // adds every enabled effect and a roll of 20.0 adds none.
                        double random = Math.random() * 100;
                        boolean ocelotpe = plugin.getConfig().getBoolean("effects.ocelot.poison.enable");
                        boolean ocelotne = plugin.getConfig().getBoolean("effects.ocelot.nausea.enable");
                        boolean ocelotse = plugin.getConfig().getBoolean("effects.ocelot.slow.enable");
                        boolean ocelotbe = plugin.getConfig().getBoolean("effects.ocelot.blind.enable");
                        boolean ocelothe = plugin.getConfig().getBoolean("effects.ocelot.hunger.enable");

                        // Nausea values for ocelots come from effects.ocelot.nausea.
                        if (ocelotne) {
                            int ocelotnmult = plugin.getConfig().getInt("effects.ocelot.nausea.multiplier");
                            double ocelotnchance = plugin.getConfig().getDouble("effects.ocelot.nausea.chance");
                            int ocelotndura = plugin.getConfig().getInt("effects.ocelot.nausea.duration") * 20;

                            if(random < ocelotnchance) {
                                p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, ocelotndura, ocelotnmult));
                            }
                        }

                        // A poison duration of 6 seconds gives 120 ticks.
                        if (ocelotpe) {
                            int ocelotpmult = plugin.getConfig().getInt("effects.ocelot.poison.multiplier");
                            double ocelotpchance = plugin.getConfig().getDouble("effects.ocelot.poison.chance");
                            int ocelotpdura = plugin.getConfig().getInt("effects.ocelot.poison.duration") * 20;

                            if(random < ocelotpchance) {
                                p.addPotionEffect(new PotionEffect(PotionEffectType.POISON, ocelotpdura, ocelotpmult));
                            }
                        }

                        // Slowness for ocelots reads effects.ocelot.slow.
                        if (ocelotse) {
                            int ocelotsmult = plugin.getConfig().getInt("effects.ocelot.slow.multiplier");
                            double ocelotschance = plugin.getConfig().getDouble("effects.ocelot.slow.chance");
                            int ocelotsdura = plugin.getConfig().getInt("effects.ocelot.slow.duration") * 20;

                            if(random < ocelotschance) {
                                p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, ocelotsdura, ocelotsmult));
                            }
                        }

                        // A blindness chance of 100 adds blindness on every ocelot hit while its
                        // switch is on.
                        if (ocelotbe) {
                            int ocelotbmult = plugin.getConfig().getInt("effects.ocelot.blind.multiplier");
                            double ocelotbchance = plugin.getConfig().getDouble("effects.ocelot.blind.chance");
                            int ocelotbdura = plugin.getConfig().getInt("effects.ocelot.blind.duration") * 20;

                            if(random < ocelotbchance) {
                                p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, ocelotbdura, ocelotbmult));
                            }
                        }

                        // Hunger is the final check of the final branch; it is tested against the
                        // ocelot roll like the four effects before it.
                        if (ocelothe) {
                            int ocelothmult = plugin.getConfig().getInt("effects.ocelot.hunger.multiplier");
                            double ocelothchance = plugin.getConfig().getDouble("effects.ocelot.hunger.chance");
                            int ocelothdura = plugin.getConfig().getInt("effects.ocelot.hunger.duration") * 20;

                            if(random < ocelothchance) {
                                p.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, ocelothdura, ocelothmult));
                            }
                        }
                    }
                }
            }
        }
    }

}
