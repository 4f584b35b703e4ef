package com.daltenex.bulkclick;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.InteractionHand.OFF_HAND;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.daltenex.bulkclick.network.BulkClickNetwork;
import com.daltenex.bulkclick.network.BulkUsePacket;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;
import com.mojang.datafixers.util.Pair;

import java.util.Arrays;
import java.util.List;

import host.Host;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.game.ClientboundSetHealthPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PotionItem;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityTeleportEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.network.NetworkEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BulkClickTest {
    /**
     * Read right after start, so restoreConfig can put back what the loaded spec held before any
     * test changed it.
     */
    private static List<? extends String> defaultBlacklist;
    private static int chorusTeleports;
    private ServerPlayer server;
    private Player client;

    @BeforeAll
    static void startHost() {
        Host.start();
        // Registering the class object subscribes only its static handlers, which is why
        // onChorusFruitTeleport and its counter are static.
        MinecraftForge.EVENT_BUS.register(BulkClickTest.class);
        defaultBlacklist = Config.BLACKLISTED_ITEMS.get();
    }

    @SubscribeEvent
    static void onChorusFruitTeleport(EntityTeleportEvent.ChorusFruit event) {
        chorusTeleports++;
    }

    @BeforeEach
    void join() {
        server = Host.join();
        // Host.join replaced the client player as well, so this reads the new one.
        client = Minecraft.m_91087_().f_91074_;
        // Every test starts with Ctrl held; the held-key set outlives a test, so tests that
        // release it hold it again before going on.
        InputConstants.hold(Host.WINDOW, Host.LEFT_CONTROL);
    }

    @AfterEach
    void restoreConfig() {
        // Going through Host.setConfig posts Reloading, so Config refreshes what it read from the
        // spec, not only the spec value.
        Host.setConfig(Config.CAP_SATURATION_AT_20, true);
        Host.setConfig(Config.BLACKLISTED_ITEMS, defaultBlacklist);
    }

    private static boolean click(boolean useItem, InteractionHand hand) {
        // post returns true when a handler canceled the event, so true means the mod took over the
        // click.
        return MinecraftForge.EVENT_BUS.post(new InputEvent.InteractionKeyMappingTriggered(useItem, hand));
    }

    /** The server player's Ctrl + right click with this stack, used until it finishes. */
    private ItemStack bulkUse(ItemStack stack) {
        server.m_21008_(MAIN_HAND, stack);
        BulkClickNetwork.CHANNEL.sendToServer(new BulkUsePacket(MAIN_HAND));
        if (server.usingHand != null) server.completeUsingItem();
        // Read after the Finish event, which may have put a different stack in the hand.
        return server.m_21120_(MAIN_HAND);
    }

    private int countInInventory(Item item) {
        // Sums counts across all 36 slots, so returned containers count wherever they were merged
        // or placed.
        return Arrays.stream(server.m_150109_().items).filter(stack -> stack.m_150930_(item)).mapToInt(ItemStack::m_41613_).sum();
    }

    private static ItemStack withEffects(Item item, String key, CompoundTag... effects) {
        ItemStack stack = new ItemStack(item, 3);
        ListTag list = new ListTag();
        list.addAll(List.of(effects));
        // The key differs by item: stews are read under Effects and potions under
        // CustomPotionEffects, as the tests below use them.
        stack.tag = new CompoundTag().put(key, list);
        return stack;
    }

    @Test
    void startRegistersCommonConfigAndPacket() {
        // The constructor registers a single config, so it is the first in the list.
        ModConfig config = ModLoadingContext.get().configs.get(0);
        assertEquals(ModConfig.Type.COMMON, config.getType());
        assertSame(Config.SPEC, config.getSpec());
        server.m_21008_(MAIN_HAND, new ItemStack(Items.COOKED_BEEF, 10));
        BulkClickNetwork.CHANNEL.sendToServer(new BulkUsePacket(MAIN_HAND));
        // A use started on the main hand shows the packet reached the server side.
        assertEquals(MAIN_HAND, server.usingHand);
    }

    @Test
    void configLoadAndReload() {
        // With the spec not loaded isSaturationCapped is false; once loaded it reports the value,
        // true as restored after each test.
        Config.SPEC.loaded = false;
        assertFalse(Config.isSaturationCapped());
        Config.SPEC.loaded = true;
        assertTrue(Config.isSaturationCapped());
        Host.setConfig(Config.CAP_SATURATION_AT_20, false);
        assertFalse(Config.isSaturationCapped());

        assertTrue(Config.isBlacklisted(Items.SNOWBALL));
        // The unparsable id is skipped without losing the valid one, and the new list replaces the
        // one that held snowball.
        Host.setConfig(Config.BLACKLISTED_ITEMS, List.of("Not Valid!", "minecraft:cooked_beef"));
        assertFalse(Config.isBlacklisted(Items.SNOWBALL));
        assertTrue(Config.isBlacklisted(Items.COOKED_BEEF));

        // Set without a reload, then a Reloading for an unrelated CLIENT config is posted; beef
        // staying blacklisted shows Config keeps its cached list unless its own spec reloads.
        Config.BLACKLISTED_ITEMS.set(List.of());
        ModConfig other = new ModConfig(ModConfig.Type.CLIENT, new ForgeConfigSpec.Builder().build());
        MinecraftForge.EVENT_BUS.post(new ModConfigEvent.Reloading(other));
        assertTrue(Config.isBlacklisted(Items.COOKED_BEEF));
    }

    @Test
    void ctrlUseKeyWithFoodStartsBulkUseOnBothSides() throws InterruptedException {
        Thread.sleep(210); // past the 200 ms since any earlier test's request
        client.m_21008_(OFF_HAND, new ItemStack(Items.COOKED_BEEF, 10));
        server.m_21008_(OFF_HAND, new ItemStack(Items.COOKED_BEEF, 10));
        // Ctrl held with food in the off hand: the event is canceled, the hand is not swung, and
        // both client and server start using the off hand.
        InputEvent.InteractionKeyMappingTriggered event = new InputEvent.InteractionKeyMappingTriggered(true, OFF_HAND);
        assertTrue(MinecraftForge.EVENT_BUS.post(event));
        assertFalse(event.swingHand);
        assertEquals(OFF_HAND, client.usingHand);
        assertEquals(OFF_HAND, server.usingHand);

        // Clearing usingHand makes a second start visible; the click is still taken but, within
        // 200 ms of the first, the server starts nothing.
        server.usingHand = null;
        assertTrue(click(true, OFF_HAND));
        assertNull(server.usingHand);
    }

    @Test
    void ctrlRightClickOnItemOrBlockIsConsumed() {
        client.m_21008_(MAIN_HAND, new ItemStack(Items.COOKED_BEEF, 10));
        // While Ctrl is held with food, both right-click events are canceled with CONSUME so the
        // game does not run its own use as well.
        for (PlayerInteractEvent event : List.of(new PlayerInteractEvent.RightClickItem(client, MAIN_HAND), new PlayerInteractEvent.RightClickBlock(client, MAIN_HAND))) {
            assertTrue(MinecraftForge.EVENT_BUS.post(event));
            assertEquals(InteractionResult.CONSUME, event.cancellationResult);
        }
    }

    @Test
    void clientLetsOtherClicksThrough() {
        Minecraft minecraft = Minecraft.m_91087_();
        client.m_21008_(MAIN_HAND, new ItemStack(Items.COOKED_BEEF, 10));
        // Each case below must leave the click alone: attack key, Ctrl released, no window, a
        // stack of Items.f_42399_, a splash potion, and no client player.
        assertFalse(click(false, MAIN_HAND));
        InputConstants.release(Host.WINDOW, Host.LEFT_CONTROL);
        assertFalse(click(true, MAIN_HAND));
        InputConstants.hold(Host.WINDOW, Host.LEFT_CONTROL);
        minecraft.window = null;
        assertFalse(click(true, MAIN_HAND));
        minecraft.window = new Window(Host.WINDOW);
        client.m_21008_(MAIN_HAND, new ItemStack(Items.f_42399_, 10));
        assertFalse(click(true, MAIN_HAND));
        client.m_21008_(MAIN_HAND, new ItemStack(Items.register("splash_potion", new PotionItem()), 10));
        assertFalse(click(true, MAIN_HAND));
        minecraft.f_91074_ = null;
        assertFalse(click(true, MAIN_HAND));
        // None of the ignored clicks asked the server to start a use.
        assertNull(server.usingHand);
    }

    @Test
    void packetKeepsTheHandAndNeedsASender() {
        FriendlyByteBuf buf = new FriendlyByteBuf();
        // The hand survives a write and read through the buffer; handling a packet whose context
        // has no sender must return without throwing.
        BulkUsePacket.encode(new BulkUsePacket(OFF_HAND), buf);
        assertEquals(OFF_HAND, BulkUsePacket.decode(buf).getHand());
        BulkUsePacket.handle(new BulkUsePacket(MAIN_HAND), () -> new NetworkEvent.Context(null));
    }

    @Test
    void serverUsesInstantItemsAtOnceAndStartsNothingElse() {
        // A dead player's stack is left at 10.
        server.alive = false;
        assertEquals(10, bulkUse(new ItemStack(Items.COOKED_BEEF, 10)).m_41613_());
        server.alive = true;
        // An empty stack starts no use.
        bulkUse(ItemStack.f_41583_);
        assertNull(server.usingHand);
        // Blacklisted beef is left untouched, while snowballs, off the replaced blacklist, are all
        // 5 used up in one request.
        Host.setConfig(Config.BLACKLISTED_ITEMS, List.of("minecraft:cooked_beef"));
        assertEquals(10, bulkUse(new ItemStack(Items.COOKED_BEEF, 10)).m_41613_());
        assertTrue(bulkUse(new ItemStack(Items.SNOWBALL, 5)).m_41619_());
    }

    @Test
    void cappedBulkEatingStopsAt20() {
        // Food level 4 with the cap on: the stack drops from 10 to 8 and one health packet reports
        // health, food and saturation all at 20.
        server.m_36324_().m_38705_(4);
        assertEquals(8, bulkUse(new ItemStack(Items.COOKED_BEEF, 10)).m_41613_());
        assertEquals(List.of(new ClientboundSetHealthPacket(20, 20, 20)), server.f_8906_.sent);
        assertEquals(1, server.stats.get(Stats.f_12982_.m_12902_(Items.COOKED_BEEF)));
    }

    @Test
    void uncappedBulkEatingEatsTheStackWithItsEffects() {
        Host.setConfig(Config.CAP_SATURATION_AT_20, false);
        // Nutrition 6, saturation modifier 1.2 and a 100-tick speed effect at chance 1; the third
        // argument is null, where jarred_food below passes the container it leaves.
        Item carrot = Items.register("golden_carrot", new Item(64, new FoodProperties(6, 1.2f, List.of(new Pair<>(new MobEffectInstance(MobEffects.SPEED, 100), 1f))), null));
        assertTrue(bulkUse(new ItemStack(carrot, 3)).m_41619_());
        assertTrue(server.m_36324_().m_38722_() > 20);
        assertEquals(200, server.m_21124_(MobEffects.SPEED).m_19557_());
    }

    @Test
    void singleItemIsLeftToTheGameAndCreativeKeepsTheStack() {
        // One beef is left to the game: the hand empties through the normal use and no health
        // packet is sent.
        assertTrue(bulkUse(new ItemStack(Items.COOKED_BEEF, 1)).m_41619_());
        assertEquals(List.of(), server.f_8906_.sent);
        // In creative the stack stays at 10 while food still reaches 20.
        server.m_150110_().f_35937_ = true;
        server.m_36324_().m_38705_(4);
        assertEquals(10, bulkUse(new ItemStack(Items.COOKED_BEEF, 10)).m_41613_());
        assertEquals(20, server.m_36324_().m_38702_());
    }

    @Test
    void foodsGiveBackWhatTheyLeaveAndDoTheirPart() {
        Host.setConfig(Config.CAP_SATURATION_AT_20, false);
        // Honey bottles cure the poison given here and return one glass bottle each, 3 in all.
        server.m_147215_(new MobEffectInstance(MobEffects.f_19614_, 100), server);
        bulkUse(new ItemStack(Items.f_42787_, 3));
        assertNull(server.m_21124_(MobEffects.f_19614_));
        assertEquals(3, countInInventory(Items.f_42590_));

        // Entries are poison by number with 100 ticks, speed by name with no duration, and an
        // unregistered number that is skipped; 200 and 320 below are twice 100 and twice 160.
        bulkUse(withEffects(Items.SUSPICIOUS_STEW, "Effects",
                new CompoundTag().put("EffectId", 19).put("EffectDuration", 100),
                new CompoundTag().put("forge:effect_id", "minecraft:speed"),
                new CompoundTag().put("EffectId", 99)));
        assertEquals(200, server.m_21124_(MobEffects.f_19614_).m_19557_());
        assertEquals(320, server.m_21124_(MobEffects.SPEED).m_19557_());
        // Each stew leaves one Items.f_42399_; Items.f_42400_ below leaves the same, taking the
        // count to 6.
        assertEquals(3, countInInventory(Items.f_42399_));
        bulkUse(new ItemStack(Items.f_42400_, 3));
        assertEquals(6, countInInventory(Items.f_42399_));

        // A food registered with Items.f_42446_ as its third argument gives one back per item
        // eaten.
        Item jarred = Items.register("jarred_food", new Item(64, new FoodProperties(2, 0.1f), Items.f_42446_));
        bulkUse(new ItemStack(jarred, 3));
        assertEquals(3, countInInventory(Items.f_42446_));

        // Reset because the counter is static; three of Items.f_42730_ post only one chorus-fruit
        // teleport event.
        chorusTeleports = 0;
        bulkUse(new ItemStack(Items.f_42730_, 3));
        assertEquals(1, chorusTeleports);
    }

    @Test
    void potionsStackTheirEffectsAndGiveBottlesBack() {
        server.health = 2;
        // The active amplifier 2 outranks the potion's 1 and is kept with its flags, while the
        // duration is held at Integer.MAX_VALUE instead of overflowing, as two doses of
        // 1,500,000,000 already pass it.
        server.m_147215_(new MobEffectInstance(MobEffects.SPEED, 100, 2, false, true, true), server);
        ItemStack[] slots = server.m_150109_().items;
        // Every slot is full except slot 0, which has room for one glass bottle; of the 3 bottles
        // given back, 1 fills it to 64 and 2 are dropped.
        Arrays.fill(slots, new ItemStack(Items.f_42399_, 64));
        slots[0] = new ItemStack(Items.f_42590_, 63);
        assertTrue(bulkUse(withEffects(Items.POTION, "CustomPotionEffects",
                new CompoundTag().put("Id", 6),
                new CompoundTag().put("Id", 1).put("Duration", 1_500_000_000).put("Amplifier", 1))).m_41619_());
        assertEquals(10, server.health);
        assertEquals(new MobEffectInstance(MobEffects.SPEED, Integer.MAX_VALUE, 2, false, true, true), server.m_21124_(MobEffects.SPEED));
        assertEquals(64, slots[0].m_41613_());
        assertEquals(2, server.dropped.get(0).m_41613_());
    }

    @Test
    void milkCuresAndGivesBucketsInStacksOf16() {
        server.m_147215_(new MobEffectInstance(MobEffects.SPEED, 100), server);
        // All effects are cleared and 20 empty buckets come back as 16 and 4 in the first two
        // slots.
        assertTrue(bulkUse(new ItemStack(Items.MILK_BUCKET, 20)).m_41619_());
        assertTrue(server.effects.isEmpty());
        assertEquals(16, server.m_150109_().items[0].m_41613_());
        assertEquals(4, server.m_150109_().items[1].m_41613_());
    }

    @Test
    void stoppedUseIsNotBulkProcessedLater() {
        // A Stop after the bulk request cancels it, so the next plain use eats only one beef: 10
        // to 9.
        server.m_36324_().m_38705_(4);
        server.m_21008_(MAIN_HAND, new ItemStack(Items.COOKED_BEEF, 10));
        BulkClickNetwork.CHANNEL.sendToServer(new BulkUsePacket(MAIN_HAND));
        server.stopUsingItem();
        server.m_6672_(MAIN_HAND);
        server.completeUsingItem();
        assertEquals(9, server.m_21120_(MAIN_HAND).m_41613_());
        server.m_36324_().m_38705_(4);
        BulkClickNetwork.CHANNEL.sendToServer(new BulkUsePacket(MAIN_HAND));
        server.usingHand = null; // a hotbar switch ends the use and posts no Stop
        // A new Start after a use ended without Stop still gets no bulk processing: 9 to 8.
        server.m_6672_(MAIN_HAND);
        server.completeUsingItem();
        assertEquals(8, server.m_21120_(MAIN_HAND).m_41613_());
    }
}
