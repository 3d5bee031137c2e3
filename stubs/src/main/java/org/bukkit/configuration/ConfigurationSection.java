/** Stand-in for Bukkit's ConfigurationSection: values of a YAML map, found by dotted paths **/
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {

	private final Map<?, ?> map;

	protected ConfigurationSection (Map<?, ?> map) {
		this.map = map == null ? Map.of () : map;
	}

	/** Follows a path such as settings.logcommands through the nested maps; null when it leads nowhere **/
	private Object get (String path) {
		Object value = map;
		for (String key : path.split ("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get (key) : null;
		}
		return value;
	}

	public ConfigurationSection getConfigurationSection (String path) {
		Object value = get (path);
		return value instanceof Map ? new ConfigurationSection ((Map<?, ?>) value) : null;
	}

	/** The keys of this section's own map **/
	public Set<String> getKeys (boolean deep) {
		Set<String> keys = new LinkedHashSet<String>();
		for (Object key : map.keySet ()) keys.add (String.valueOf (key));
		return keys;
	}

	public int getInt (String path) {
		Object value = get (path);
		return value instanceof Number ? ((Number) value).intValue () : 0;
	}

	public boolean getBoolean (String path) {
		return Boolean.TRUE.equals (get (path));
	}

	public String getString (String path) {
		Object value = get (path);
		return value == null ? null : value.toString ();
	}

	public List<String> getStringList (String path) {
		List<String> list = new ArrayList<String>();
		Object value = get (path);
		if (value instanceof List) {
			for (Object item : (List<?>) value) list.add (String.valueOf (item));
		}
		return list;
	}

}
