/** Stand-in for Bukkit's FileConfiguration: a YAML file, parsed by SnakeYAML **/
package org.bukkit.configuration.file;

import java.io.Reader;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends ConfigurationSection {

	public FileConfiguration (Reader reader) {
		super (new Yaml ().load (reader));
	}

}
