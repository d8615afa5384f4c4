// Stand-in for the Bukkit API, written for this project (see README.md): only what the plug-ins call.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public interface Entity {
    EntityType getType();

    World getWorld();

    Location getLocation();

    boolean isDead();

    void setFireTicks(int ticks);
}
