// Stand-in for the Bukkit API, written for this project (see README.md): only what the plug-ins call.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.error.YAMLException;

/**
 * A plug-in's main class. Its config is config.yml in the data folder, with the config.yml that
 * the plug-in's jar holds, where it holds one, as its defaults.
 */
public abstract class JavaPlugin implements Plugin {
    private Server server;
    private PluginDescriptionFile description;
    private File dataFolder;
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private FileConfiguration config;

    /** Called by the server before onEnable. */
    public final void init(Server server, PluginDescriptionFile description, File dataFolder) {
        this.server = server;
        this.description = description;
        this.dataFolder = dataFolder;
        for (String name : description.getCommands()) {
            commands.put(name, new PluginCommand());
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    @Override
    public PluginDescriptionFile getDescription() {
        return description;
    }

    public Server getServer() {
        return server;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    /** The command of that name from plugin.yml, or null when plugin.yml names none. */
    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        config = new FileConfiguration();
        try (InputStream own = ownConfig()) {
            if (own != null) {
                config.addDefaults(own);
            }
            config.load(configFile());
        } catch (IOException | YAMLException e) {
            log("Cannot load " + configFile(), e);
        }
    }

    public void saveConfig() {
        try {
            getConfig().save(configFile());
        } catch (IOException e) {
            log("Could not save config to " + configFile(), e);
        }
    }

    /** Writes the jar's own config.yml when the data folder holds none yet. */
    public void saveDefaultConfig() {
        if (configFile().exists()) {
            return;
        }
        try (InputStream own = ownConfig()) {
            if (own == null) {
                throw new IllegalArgumentException("The embedded resource 'config.yml' cannot be found");
            }
            dataFolder.mkdirs();
            Files.copy(own, configFile().toPath());
        } catch (IOException e) {
            log("Could not save " + configFile(), e);
        }
    }

    private File configFile() {
        return new File(dataFolder, "config.yml");
    }

    private InputStream ownConfig() {
        return getClass().getClassLoader().getResourceAsStream("config.yml");
    }

    private void log(String message, Exception e) {
        Logger.getLogger(description.getName()).log(Level.SEVERE, message, e);
    }
}
