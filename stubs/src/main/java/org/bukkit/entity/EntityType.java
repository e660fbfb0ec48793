// Stand-in for the server's API: the kinds of mobs that the plug-in names.
package org.bukkit.entity;

public enum EntityType {
    ENDER_DRAGON, WITHER,
    CREEPER, SKELETON, SPIDER, GIANT, ZOMBIE, SLIME, GHAST, CAVE_SPIDER, SILVERFISH, BLAZE, MAGMA_CUBE,
    WITCH, SNOWMAN, IRON_GOLEM,
    PIG_ZOMBIE, ENDERMAN, WOLF,
    BAT, PIG, SHEEP, COW, CHICKEN, SQUID, MUSHROOM_COW, OCELOT, VILLAGER
}
