// Stand-in for the Bukkit API, written for this project (see README.md): only what the plug-ins call.
package org.bukkit.entity;

public enum EntityType {
    ZOMBIE, SPIDER, CAVE_SPIDER, SILVERFISH, ENDERMAN, SLIME, BLAZE, FIREBALL, SMALL_FIREBALL, GHAST, GIANT,
    MAGMA_CUBE, PIG_ZOMBIE, ARROW, SKELETON, WOLF, OCELOT, PLAYER
}
