/*
 * Tests the BanXP plug-in against the stub server, one creative and one survival player per test.
 * Before each test, newServer deletes the saved config.yml and installs a fresh Server, so no
 * earlier test's listeners or settings carry over. Each test then writes its own settings through
 * enable, which loads the plug-in. It fires stub events through the server's plugin manager and
 * checks what the plug-in's handlers changed: whether the event was cancelled, which result was
 * set, or how much experience remains.
 */
package me.Pew446.BanXP;

import static org.bukkit.GameMode.*;
import static org.bukkit.Material.*;
import static org.bukkit.entity.EntityType.*;
import static org.bukkit.event.block.Action.*;
import static org.junit.Assert.*;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.*;
import java.util.*;
import java.util.logging.Logger;

import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.entity.*;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.enchantment.*;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.junit.Before;
import org.junit.Test;

public class BanXPTest {
    /**
     * This relative path is where the stub JavaPlugin reads and saves settings ("plugins/" + the
     * name from plugin.yml + "/config.yml"), resolved against the working directory.
     */
    private static final Path CONFIG = Path.of("plugins/BanXP/config.yml");
    /**
     * JUnit 4 builds a new instance for each test, so these players, their messages and their open
     * inventories start empty in every test.
     */
    private final Player creative = new Player("Steve", CREATIVE);
    private final Player survival = new Player("Alex", SURVIVAL);
    /**
     * A single bottle stack is shared by the hand, click, pickup, drop and enchant events of a
     * test.
     */
    private final ItemStack bottle = new ItemStack(EXP_BOTTLE);
    private BanXP plugin;

    @Before
    public void newServer() throws IOException {
        // Without this, a file left by an earlier test would be read as settings, and
        // saveDefaultConfig would skip copying, breaking the byte comparison in the first test.
        Files.deleteIfExists(CONFIG);
        // The fresh server has its own plugin manager, so only the BanXP enabled in this test
        // receives events, not one enabled in an earlier test.
        Bukkit.setServer(new Server());
        // The players are added after setServer so they join the new server, not the one being
        // replaced.
        Bukkit.getServer().addPlayer(creative);
        Bukkit.getServer().addPlayer(survival);
    }

    // Starts BanXP as the server does, with an owner's config.yml of these lines over the defaults.
    private void enable(String yaml) {
        // The file must exist before onEnable because the stub reads the config once and caches
        // it. An empty yaml loads as no values, so every key then comes from the packed defaults.
        try {
            Files.createDirectories(CONFIG.getParent());
            Files.writeString(CONFIG, yaml);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        plugin = new BanXP();
        plugin.onEnable();
    }

    /**
     * The event is returned so the caller can read what the handlers changed; the type parameter
     * keeps its concrete type.
     */
    private <E extends Event> E fire(E event) {
        Bukkit.getServer().getPluginManager().callEvent(event);
        return event;
    }

    private static ItemStack enchanted(Material type) {
        ItemStack item = new ItemStack(type);
        // One enchantment of any level is enough for the drop test to expect the item to be
        // treated as enchanted gear.
        item.addEnchantment("unbreaking", 1);
        return item;
    }

    private boolean clickCancelled(Player p, InventoryType type, ItemStack item) {
        return fire(new InventoryClickEvent(p, new Inventory(type), item)).isCancelled();
    }

    private boolean dropCancelled(Player p, ItemStack item) {
        return fire(new PlayerDropItemEvent(p, new Item(item))).isCancelled();
    }

    private int mobExp(EntityType type) {
        // A base of 5 makes a zeroed drop (0) easy to tell apart from an untouched one (5).
        return fire(new EntityDeathEvent(type, 5)).getDroppedExp();
    }

    @Test
    public void enableSavesDefaultConfigRegistersListenerAndLogs() throws IOException {
        List<String> logged = new ArrayList<>();
        // The filter returns the result of add, which is true, so the records are still logged
        // while being captured. It is removed after the calls so later tests do not keep
        // collecting.
        Logger.getLogger("Minecraft").setFilter(record -> logged.add(record.getMessage()));
        plugin = new BanXP();
        plugin.onEnable();
        plugin.onDisable();
        Logger.getLogger("Minecraft").setFilter(null);
        // No config.yml exists at this point, so the saved file must be a byte-for-byte copy of
        // the packed default.
        assertArrayEquals(BanXP.class.getResourceAsStream("/config.yml").readAllBytes(), Files.readAllBytes(CONFIG));
        assertEquals(List.of("BanXP version 1.0 is enabled.", "BanXP is now disabled."), logged);
        // The handler still applies after onDisable, since the stub manager has no way to remove a
        // listener.
        assertEquals(0, fire(new PlayerExpChangeEvent(creative, 7)).getAmount());
    }

    @Test
    public void checkgmBarsTheModesThatTheValueNames() {
        // Each key names itself: c, s, b, n, and an unknown value x.
        enable("Permissions: {c: c, s: s, b: b, n: n, x: x}");
        List<Boolean> inCreative = new ArrayList<>(), inSurvival = new ArrayList<>();
        for (String key : List.of("c", "s", "b", "n", "x")) {
            inCreative.add(plugin.checkgm(key, creative));
            inSurvival.add(plugin.checkgm(key, survival));
        }
        // Traced per key: c bars only creative, s only survival, b both, n neither, and x neither,
        // because an unknown value bars no mode.
        assertEquals(List.of(true, false, true, false, false), inCreative);
        assertEquals(List.of(false, true, true, false, false), inSurvival);
    }

    @Test
    public void checkgmBypassCountsOnlyInTheModeItNames() {
        // The value b bars both modes, so any difference between the players below comes only from
        // their permissions.
        enable("Permissions: {throw: b}");
        // BanXP.c.throw lifts the bar for a creative player (A) but not for a survival player (B);
        // BanXP.s.throw does the reverse for C and D. These players are never put online.
        assertFalse(plugin.checkgm("throw", new Player("A", CREATIVE, "BanXP.c.throw")));
        assertTrue(plugin.checkgm("throw", new Player("B", SURVIVAL, "BanXP.c.throw")));
        assertFalse(plugin.checkgm("throw", new Player("C", SURVIVAL, "BanXP.s.throw")));
        assertTrue(plugin.checkgm("throw", new Player("D", CREATIVE, "BanXP.s.throw")));
    }

    @Test
    public void checkgmAllowsNullArgumentsAndThrowsOnMissingKey() {
        enable("");
        assertFalse(plugin.checkgm(null, creative));
        assertFalse(plugin.checkgm("throw", null));
        // "missing" is in neither the written yaml nor the packed defaults.
        assertThrows(NullPointerException.class, () -> plugin.checkgm("missing", creative));
    }

    @Test
    public void throwingBottleIsCancelledAndItsUseDenied() {
        enable("");
        creative.setItemInHand(bottle);
        // A right-click in the air with a bottle in hand counts as a throw. For a creative player
        // the test expects the event to be cancelled and the item's use to be denied.
        PlayerInteractEvent thrown = fire(new PlayerInteractEvent(creative, RIGHT_CLICK_AIR, null));
        assertTrue(thrown.isCancelled());
        assertEquals(Event.Result.DENY, thrown.useItemInHand());
        survival.setItemInHand(bottle);
        assertFalse(fire(new PlayerInteractEvent(survival, RIGHT_CLICK_AIR, null)).isCancelled());
    }

    @Test
    public void enchantingIsCancelledWithMessageAndTableClosed() {
        enable("");
        Block table = new Block(ENCHANTMENT_TABLE);
        // Clicking the table block is itself cancelled, before any enchanting starts.
        assertTrue(fire(new PlayerInteractEvent(creative, RIGHT_CLICK_BLOCK, table)).isCancelled());
        // An open inventory is set so the test can see that the handler closes it.
        creative.openInventory(new Inventory(InventoryType.ENCHANTING));
        assertTrue(fire(new PrepareItemEnchantEvent(creative, bottle)).isCancelled());
        assertNull(creative.getOpenInventory());
        creative.openInventory(new Inventory(InventoryType.ENCHANTING));
        assertTrue(fire(new EnchantItemEvent(creative, bottle)).isCancelled());
        assertNull(creative.getOpenInventory());
        // Three messages are expected, one each for the table click, the prepare event and the
        // enchant event. The deny-message text comes from the defaults because the yaml is empty.
        assertEquals(Collections.nCopies(3, plugin.getConfig().getString("deny-message")), creative.getMessages());
        assertFalse(fire(new EnchantItemEvent(survival, bottle)).isCancelled());
    }

    @Test
    public void enchantingSendsNoMessageWhenOffAndIgnoresNoItem() {
        enable("send-message: false");
        assertTrue(fire(new PlayerInteractEvent(creative, RIGHT_CLICK_BLOCK, new Block(ENCHANTMENT_TABLE))).isCancelled());
        // With no item on the table, the prepare event is left alone. The table click above is
        // still cancelled, but send-message false means no message at all.
        assertFalse(fire(new PrepareItemEnchantEvent(creative, null)).isCancelled());
        assertEquals(List.of(), creative.getMessages());
    }

    @Test
    public void bottleClickInInventoryIsCancelled() {
        enable("");
        assertTrue(clickCancelled(creative, InventoryType.CHEST, bottle));
        // Neither an empty slot (null), a non-bottle item nor a survival player is cancelled.
        assertFalse(clickCancelled(creative, InventoryType.CHEST, null));
        assertFalse(clickCancelled(creative, InventoryType.CHEST, new ItemStack(DIAMOND_SWORD)));
        assertFalse(clickCancelled(survival, InventoryType.CHEST, bottle));
    }

    @Test
    public void bottleClickFollowsOnlyItsInventoryTypesKey() {
        // Under add-exp, each inventory type has its own lowercase key. Dispenser n frees
        // creative; chest b bars survival, which the defaults do not.
        enable("Permissions: {add-exp: {dispenser: n, chest: b}}");
        assertFalse(clickCancelled(creative, InventoryType.DISPENSER, bottle));
        assertTrue(clickCancelled(survival, InventoryType.CHEST, bottle));
    }

    @Test
    public void bottlePickupIsCancelled() {
        enable("");
        assertTrue(fire(new PlayerPickupItemEvent(creative, new Item(bottle))).isCancelled());
        assertFalse(fire(new PlayerPickupItemEvent(creative, new Item(new ItemStack(DIAMOND_AXE)))).isCancelled());
        assertFalse(fire(new PlayerPickupItemEvent(survival, new Item(bottle))).isCancelled());
    }

    @Test
    public void droppingBottlesAndEnchantedGearIsCancelled() {
        enable("");
        assertTrue(dropCancelled(creative, bottle));
        assertTrue(dropCancelled(creative, enchanted(DIAMOND_AXE)));
        assertFalse(dropCancelled(creative, new ItemStack(DIAMOND_AXE)));
        assertFalse(dropCancelled(survival, enchanted(DIAMOND_AXE)));
    }

    @Test
    public void droppingGearFollowsOnlyItsOwnKey() {
        // The drop rule is looked up by material, split into nested keys: DIAMOND_AXE under
        // drop-items.diamond.axe, LEATHER_BOOTS under drop-items.leather.boots.
        enable("Permissions: {drop-items: {diamond: {axe: n}, leather: {boots: b}}}");
        assertFalse(dropCancelled(creative, enchanted(DIAMOND_AXE)));
        assertTrue(dropCancelled(survival, enchanted(LEATHER_BOOTS)));
    }

    @Test
    public void oreExperienceIsSetFromItsRangeOrZeroed() {
        enable("ore-exp-drop: {redstone: {drop: false}}");
        Set<Integer> seen = new TreeSet<>();
        // Sixty breaks collect the distinct values; the event's own 9 must be replaced each time
        // by a value from coal's range.
        for (int i = 0; i < 60; i++) seen.add(fire(new BlockBreakEvent(new Block(COAL_ORE), 9)).getExpToDrop());
        // Coal's range, with its default settings, is expected to produce exactly 0, 1 and 2.
        assertEquals(Set.of(0, 1, 2), seen);
        // Glowing redstone ore follows the redstone key, so drop false gives 0.
        assertEquals(0, fire(new BlockBreakEvent(new Block(GLOWING_REDSTONE_ORE), 3)).getExpToDrop());
        // An enchantment table is not an ore, so its 9 is left unchanged.
        assertEquals(9, fire(new BlockBreakEvent(new Block(ENCHANTMENT_TABLE), 9)).getExpToDrop());
    }

    @Test
    public void furnaceExperienceIsZeroedWhenOff() {
        enable("furnace-drop: false");
        // The furnace block is null, so the handler must zero the experience without reading the
        // block.
        assertEquals(0, fire(new FurnaceExtractEvent(null, 5)).getExpToDrop());
    }

    @Test
    public void experienceGainIsZeroed() {
        enable("");
        assertEquals(0, fire(new PlayerExpChangeEvent(creative, 7)).getAmount());
        assertEquals(7, fire(new PlayerExpChangeEvent(survival, 7)).getAmount());
    }

    @Test
    public void mobExperienceIsZeroedByCategory() {
        // The newline separates two top-level keys. Wither (boss) and wolf (neutral) drop 0, while
        // creeper and cow keep their 5.
        enable("boss-exp: false\nneutral-exp: false");
        assertEquals(List.of(0, 0, 5, 5), List.of(mobExp(WITHER), mobExp(WOLF), mobExp(CREEPER), mobExp(COW)));
    }

    @Test
    public void fishingExperienceIsZeroedWhenOff() {
        enable("fish-drop: false");
        assertEquals(0, fire(new PlayerFishEvent(5)).getExpToDrop());
    }
}
