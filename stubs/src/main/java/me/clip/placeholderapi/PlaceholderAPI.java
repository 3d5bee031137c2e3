/** Stand-in for PlaceholderAPI: the plugin named PlaceholderAPI (stubs/placeholderapi), filling %player_name% only **/
package me.clip.placeholderapi;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class PlaceholderAPI extends JavaPlugin {

	/** Fills %player_name% with the player's name; any other text stays as it is **/
	public static String setPlaceholders (Player player, String text) {
		return text.replace ("%player_name%", player.getName ());
	}

}
