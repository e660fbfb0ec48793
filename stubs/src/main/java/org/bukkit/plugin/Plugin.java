// Stand-in for the server's API: a plug-in.
package org.bukkit.plugin;

public interface Plugin {
}
