// Stand-in for the server's API: a human, such as a player.
package org.bukkit.entity;

public class HumanEntity {
    private final String name;

    public HumanEntity(String name) { this.name = name; }

    public String getName() { return name; }
}
