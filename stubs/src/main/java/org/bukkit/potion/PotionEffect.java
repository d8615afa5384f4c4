// Stand-in for the Bukkit API, written for this project (see README.md): only what the plug-ins call.
package org.bukkit.potion;

import org.bukkit.entity.LivingEntity;

public class PotionEffect {
    private final PotionEffectType type;
    private final int duration;
    private final int amplifier;

    public PotionEffect(PotionEffectType type, int duration, int amplifier) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public boolean apply(LivingEntity entity) {
        return entity.addPotionEffect(this);
    }

    public PotionEffectType getType() {
        return type;
    }

    public int getDuration() {
        return duration;
    }

    public int getAmplifier() {
        return amplifier;
    }
}
