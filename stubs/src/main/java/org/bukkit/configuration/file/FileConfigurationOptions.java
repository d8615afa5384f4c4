// Stand-in for the Bukkit API, written for this project (see README.md): only what the plug-ins call.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
    private boolean copyDefaults;
    private String header;
    private boolean copyHeader = true;

    public FileConfigurationOptions copyDefaults(boolean value) {
        copyDefaults = value;
        return this;
    }

    public boolean copyDefaults() {
        return copyDefaults;
    }

    public FileConfigurationOptions header(String value) {
        header = value;
        return this;
    }

    public String header() {
        return header;
    }

    public FileConfigurationOptions copyHeader(boolean value) {
        copyHeader = value;
        return this;
    }

    public boolean copyHeader() {
        return copyHeader;
    }
}
