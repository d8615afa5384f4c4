/*
 * Gives players a chance of a random potion effect when certain mobs damage them. Each damage
 * event reads the chance and the durations from the plugin's current config, so a reload through
 * the inf command takes effect on the next hit. Players with the infected.god permission are
 * skipped. Zombies, spiders, cave spiders, silverfish, endermen and slimes get one roll. When
 * Poison Only Spider is on, spiders and cave spiders also get a second roll in which poison is
 * possible.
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

public class IListener implements Listener{
	
    /**
     * The constructor leaves this unset; onDMG assigns it from Infected.Instance on every event.
     */
    public Infected plugin;
   
	public IListener(Infected plugin){
        // Registering here means that creating the object is all it takes to start receiving
        // damage events.
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
   
    @EventHandler
    public void onDMG(EntityDamageByEntityEvent e){
    	
    	plugin = Infected.Instance;
        Entity en = e.getDamager();
        Entity ep = e.getEntity();
        // The config stores a percent. For example, 10 becomes 0.1, and a Math.random() result
        // below 0.1 succeeds on about one hit in ten.
        double confpc = plugin.getConfig().getDouble("PercentChance") / 100;
        
        if (ep instanceof Player){
            
            Player p = (Player)ep;
           
            if (!(p.hasPermission("infected.god"))){
            	
                // Only these six damager types can infect; the damaged entity must also be a
                // player.
                if ((en.getType().equals(EntityType.ZOMBIE)) || (en.getType().equals(EntityType.SPIDER)) || (en.getType().equals(EntityType.CAVE_SPIDER)) || (en.getType().equals(EntityType.SILVERFISH)) || (en.getType().equals(EntityType.ENDERMAN)) || (en.getType().equals(EntityType.SLIME))){
                    
                   double random = Math.random();
                   if (random < confpc){
                            
                      // pick one of five effects, each with equal chance
                      double random2 = Math.random();
                                

                            if ((random2 >= 0.000000) && (random2 < 0.2000)){
                                
                                    // Config durations are in seconds and potion effects take
                                    // ticks, so 10 becomes 200 ticks; amplifier 1 gives effect
                                    // level II.
                                    p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, plugin.getConfig().getInt("DurationBlind") * 20, 1));
                                
                           } else if (random2 >= 0.2000 && random2 < 0.4000 && (!plugin.getConfig().getBoolean("Poison Only Spider"))){
                   
                                    // This branch is reached only when Poison Only Spider is off.
                                    // With the option on, a roll from 0.2 to 0.4 matches no branch
                                    // and gives no effect.
                                    p.addPotionEffect(new PotionEffect(PotionEffectType.POISON, plugin.getConfig().getInt("DurationPoison") * 20, 1));
                                
                            } else if(random2 >= 0.4000 && random2  < 0.6000){
                                    p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, plugin.getConfig().getInt("DurationSlow") * 20, 1));
                            } else if(random2 >= 0.6000 && random2 < 0.8000){
                                    p.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, plugin.getConfig().getInt("DurationHungry") * 20, 1));
                            } else if(random2 >= 0.8000 && random2 <= 1.0000){
                                    // Math.random() stays below 1.0, so this band covers
                                    // everything from 0.8 upward.
                                    p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, plugin.getConfig().getInt("DurationNausea") * 20, 1));
                            } 

                   }
                                
                }
                
                // This check runs after the block above, not in its place. With the option on, one
                // spider hit can pass both chance checks and apply two effects.
                if (((plugin.getConfig().getBoolean("Poison Only Spider"))) && ((en.getType().equals(EntityType.SPIDER)) || (en.getType().equals(EntityType.CAVE_SPIDER)))){
               
                   double random = Math.random();
                   
                   
                   if (random < confpc){
                       
                        double random2 = Math.random();
                       
                       if ((random2 >= 0.000000) && (random2 < 0.2000)){
                                    
                                p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, plugin.getConfig().getInt("DurationBlind") * 20, 1));
                                
                        } else if(random2 >= 0.2000 && random2 < 0.4000){
                   
                               // Poison is not filtered by the option here, so spider hits keep
                               // all five bands.
                               p.addPotionEffect(new PotionEffect(PotionEffectType.POISON, plugin.getConfig().getInt("DurationPoison") * 20, 1));
                               
                        } else if(random2 >= 0.4000 && random2 < 0.6000){
                                    
                                p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, plugin.getConfig().getInt("DurationSlow") * 20, 1));
                                
                        } else if(random2 >= 0.6000 && random2 < 0.8000){
                                    
                                p.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, plugin.getConfig().getInt("DurationHungry") * 20, 1));
                                
                        } else if(random2 >= 0.8000 && random2 <= 1.0000){
                                    
                                p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, plugin.getConfig().getInt("DurationNausea") * 20, 1));
                               
                        } 

                      }
               }
          }
       }
    } 
   
}
