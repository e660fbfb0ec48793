// Stand-in for the server's API: a mob's death, with the experience it drops.
package org.bukkit.event.entity;

import org.bukkit.entity.EntityType;
import org.bukkit.event.Event;

public class EntityDeathEvent extends Event {
    private final EntityType entityType;
    private int droppedExp;

    public EntityDeathEvent(EntityType entityType, int droppedExp) {
        this.entityType = entityType;
        this.droppedExp = droppedExp;
    }

    public EntityType getEntityType() { return entityType; }

    public int getDroppedExp() { return droppedExp; }

    public void setDroppedExp(int exp) { droppedExp = exp; }
}
