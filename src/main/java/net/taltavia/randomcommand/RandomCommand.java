/*
 * Plugin entry point that loads the config into static settings read by the command and list
 * classes, builds the list manager and registers the rc and rcreload executors. Enable and reload
 * both run load and then register, so new executors capture the newly built list manager. A config
 * version mismatch stops loading and, at enable, disables the plugin.
 */
package net.taltavia.randomcommand;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/** Plugin that runs a random command from a selected list of commands. */
public class RandomCommand extends JavaPlugin {

    //---------------------------------------------------------------------------------------------------------------
    // Vars
    //---------------------------------------------------------------------------------------------------------------
    public static final String PREFIX = "[RandomCommand] ";

    // config settings
    public static boolean USE_PERCENT;
    /**
     * Text that splits one config line into several commands; String.split treats it as a regular
     * expression.
     */
    public static String CSC;
    /**
     * Separator between a weight and its commands in percent mode, also used as a regular
     * expression.
     */
    public static String CPC;
    /**
     * True only when enabled in config and PlaceholderAPI is present.
     */
    public static boolean USE_PAPI;
    public static boolean LOG;

    // the latest config version
    private static final int CONFIG_VERSION = 4;

    private FileConfiguration config;

    private ListManager listManager;
    //---------------------------------------------------------------------------------------------------------------
    // Main Plugin Methods
    //---------------------------------------------------------------------------------------------------------------

    @Override
    public void onEnable () {
        saveDefaultConfig ();

        // try loading config
        try {
            plLoadConfig();
        } catch (ConfigException c) {
            c.printStackTrace ();
            Bukkit.getPluginManager().disablePlugin (this);
        }

        loadCommands ();
    }

    /** Resets listsettings and reloads the config **/
    public void reload () throws ConfigException {
        // If loading throws, loadCommands is skipped, so the registered executors keep the
        // previous list manager.
        plLoadConfig ();
        loadCommands ();
    }

    //---------------------------------------------------------------------------------------------------------------
    // Util Stuff
    //---------------------------------------------------------------------------------------------------------------

    /** checks if PlaceholderAPI is installed **/
    private boolean papiIsInstalled () {
        return (Bukkit.getPluginManager().getPlugin ("PlaceholderAPI") != null);
    }

    /** initializes all the config settings */
    private void plLoadConfig () throws ConfigException {
        // reloadConfig rereads the file from disk so getConfig returns fresh values instead of
        // cached ones.
        reloadConfig ();
        this.config = getConfig ();

        // check config version
        if (config.getInt ("configver") != CONFIG_VERSION) {
            // A missing configver reads as 0 and also fails here, leaving settings and lists
            // unchanged.
            throw new ConfigException ("Config file must be reset due to changes in the latest update you have downloaded! Random command is disabling now.");
        } else {
            // loads settings
            USE_PERCENT = config.getBoolean ("settings.usepercent");
            CSC = config.getString ("settings.commandsplitcharacter");
            CPC = config.getString ("settings.commandpercentcharacter");
            LOG = config.getBoolean ("settings.logcommands");
            if (config.getBoolean ("settings.enableplaceholderapisupport")) {
                if (papiIsInstalled ()) {
                    USE_PAPI = true;
                    getLogger().info ("PlaceholderAPI support is enabled");
                } else {
                    USE_PAPI = false;
                    getLogger().warning ("PlaceholderAPI support could not be enabled because PlaceholderAPI was not detected!");
                }
            } else USE_PAPI = false;

        }
        // Built after the static settings are set, because List reads USE_PERCENT and CPC while
        // parsing each line.
        this.listManager = new ListManager (getConfig ());
    }

    private void loadCommands () {
        try {
            // getCommand returns null for a command not declared in the plugin descriptor, which
            // the catch below logs.
            getCommand ("rc").setExecutor (new MainCommand (listManager));
            getCommand ("rcreload").setExecutor (new RCReload (this));
        } catch (NullPointerException n) {
            getLogger().severe("Uhhhhhhh. This really should not happen... Contact Pebblewick on SpigotMC PMs with your config, server startup log, and a screenshot of this entire error if you wanna fix it");
            n.printStackTrace();
        }
    }

}
