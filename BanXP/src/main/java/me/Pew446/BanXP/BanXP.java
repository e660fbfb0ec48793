/*
 * Bukkit plugin entry point that, on enable, loads its config, registers its XP listener and logs
 * startup, and logs again on disable. checkgm answers, from permissions and the config, whether an
 * action is blocked in a player's current game mode.
 */
package me.Pew446.BanXP;

import java.util.logging.Logger;

import org.bukkit.GameMode;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class BanXP extends JavaPlugin {
	
	public final Logger logger = Logger.getLogger("Minecraft");
	/**
	 * The listener is built with this instance when the plugin object is constructed, but it only
	 * receives events after onEnable registers it.
	 */
	public final XPListener xpListener = new XPListener(this);
	
	/**
	 * Static and set only in onEnable, so checkgm needs the plugin to be enabled first.
	 */
	static FileConfiguration config;
	public static BanXP plugin;
	
    public void onDisable(){
        PluginDescriptionFile pdfFile = this.getDescription();
        this.logger.info(pdfFile.getName() + " is now disabled.");
    }
    
    public void onEnable(){
    	config = getConfig();
    	saveDefaultConfig();
        PluginManager pm = getServer().getPluginManager();
        pm.registerEvents(this.xpListener, this);
        PluginDescriptionFile pdfFile = this.getDescription();
        this.logger.info(pdfFile.getName() + " version " + pdfFile.getVersion() + " is enabled.");
    }
    
    // Returns true if the action is blocked for the player's game mode.
    // Bypass permissions win; otherwise the config value decides:
    // "c" creative only, "s" survival only, "b" both, "n" neither.
    public Boolean checkgm(String permission, Player p){
    	if (permission != null && p != null){
    		// A bypass counts only in its matching mode: a creative player holding just BanXP.s.x
    		// still falls through to the config check.
    		if (p.hasPermission("BanXP.c." + permission) && p.getGameMode() == GameMode.CREATIVE){
    			return false;
    		}else if (p.hasPermission("BanXP.s." + permission) && p.getGameMode() == GameMode.SURVIVAL){
    			return false;
    		}
    		permission = "Permissions." + permission;
    		if (config.getString(permission).equals("c")){
        		if (p.getGameMode() == GameMode.CREATIVE){
        			return true;
        		}
        		else return false;
        	}else if (config.getString(permission).equals("s")){
        		if (p.getGameMode() == GameMode.SURVIVAL){
        			return true;
        		}
        		else return false;
        	}else if (config.getString(permission).equals("b")){
        		return true;
        	}else if (config.getString(permission).equals("n")){
        		return false;
        	}
    	}
    	// Null arguments or a config value other than c, s, b or n leave the action allowed.
    	return false;
    	
    }
    
    
}
