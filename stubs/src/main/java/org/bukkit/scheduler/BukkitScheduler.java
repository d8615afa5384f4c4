// Stand-in for the Bukkit API, written for this project (see README.md): only what the plug-ins call.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
    /** Runs the task once that many ticks have passed; returns the task's id. */
    int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay);
}
