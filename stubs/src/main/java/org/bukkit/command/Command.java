// Stand-in for the Bukkit API, written for this project (see README.md): only what the plug-ins call.
package org.bukkit.command;

public abstract class Command {
    private final String name;

    protected Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
