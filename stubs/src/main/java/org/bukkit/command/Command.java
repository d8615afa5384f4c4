// Stand-in for the Bukkit API, written for this project (see README.md): only what the plug-ins call.
package org.bukkit.command;

public abstract class Command {
}
