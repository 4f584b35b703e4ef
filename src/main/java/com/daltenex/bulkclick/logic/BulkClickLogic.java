/*
 * Runs on the server and makes one use of a consumable act on the whole held stack. startBulkUse
 * either starts a normal timed use and records the player's UUID in bulkUsingPlayers, or, for
 * stacks with no use time, calls the item's use repeatedly at once. When a recorded use finishes,
 * onUseItemFinish removes the entry and applies the remaining items: extra nutrition and
 * saturation, stacked effects, returned containers, statistics and the leftover stack. The Start
 * and Stop handlers remove entries so that a use which is interrupted or replaced is not expanded.
 */
package com.daltenex.bulkclick.logic;

import com.mojang.datafixers.util.Pair;
import com.daltenex.bulkclick.Config;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.protocol.game.ClientboundSetHealthPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.MilkBucketItem;
import net.minecraft.world.item.PotionItem;
import net.minecraft.world.item.SuspiciousStewItem;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.entity.EntityTeleportEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bulkclick")
public class BulkClickLogic {

    // Players currently using an item in bulk mode, mapped to the hand they use
    private static final Map<UUID, InteractionHand> bulkUsingPlayers = new ConcurrentHashMap<>();

    public static void startBulkUse(ServerPlayer player, InteractionHand hand) {
        // Does nothing for a null player or one for whom m_6084_ is false. The blacklist is
        // checked here on the server, apart from the client's own check.
        if (player == null || !player.m_6084_()) return;

        ItemStack stack = player.m_21120_(hand);
        if (stack.m_41619_() || Config.isBlacklisted(stack.m_41720_())) return;

        // Stacks with a positive m_41779_ are recorded and handled in onUseItemFinish. All others
        // are applied at once by handleInstantBulkUse. The use starts first, so its Start event
        // clears only an entry left by an earlier use.
        if (stack.m_41779_() > 0) {
            player.m_6672_(hand);

            bulkUsingPlayers.put(player.m_20148_(), hand);
        } else {
            handleInstantBulkUse(player, hand);
        }
    }

    // A use can end with no Stop event, as when the player switches hotbar slot, so every new use
    // clears the entry.
    @SubscribeEvent
    public static void onUseItemStart(LivingEntityUseItemEvent.Start event) {
        LivingEntity entity = event.getEntity();
        // Each handler below ignores events whose level reports m_5776_ and entities that are not
        // ServerPlayer, so the map only ever holds server players.
        if (entity.m_9236_().m_5776_() || !(entity instanceof ServerPlayer player)) return;

        bulkUsingPlayers.remove(player.m_20148_());
    }

    @SubscribeEvent
    public static void onUseItemStop(LivingEntityUseItemEvent.Stop event) {
        LivingEntity entity = event.getEntity();
        if (entity.m_9236_().m_5776_() || !(entity instanceof ServerPlayer player)) return;

        // Removing the entry on Stop means a use released early is never expanded by a later
        // Finish.
        bulkUsingPlayers.remove(player.m_20148_());
    }

    @SubscribeEvent
    public static void onUseItemFinish(LivingEntityUseItemEvent.Finish event) {
        LivingEntity entity = event.getEntity();
        if (entity.m_9236_().m_5776_() || !(entity instanceof ServerPlayer player)) return;

        // remove both reads and clears the entry, so each recorded use is expanded at most once. A
        // null hand means the use was not started in bulk mode.
        InteractionHand hand = bulkUsingPlayers.remove(player.m_20148_());
        if (hand == null) return;

        ItemStack originalStack = event.getItem();
        if (originalStack.m_41619_() || Config.isBlacklisted(originalStack.m_41720_())) return;

        // totalCount includes the item the normal finish already used, which is why the extras
        // below are totalCount - 1.
        int totalCount = originalStack.m_41613_();
        if (totalCount <= 1) {
            // For a lone food item, syncFoodAndSaturation gets totalCount 1, so the gain it adds
            // and the amount it subtracts are equal. With the cap off it only resends the health
            // packet.
            if (originalStack.m_41614_()) {
                syncFoodAndSaturation(player, originalStack, 1, 0);
            }

            return;
        }

        Item item = originalStack.m_41720_();

        if (originalStack.m_41614_()) {
            FoodProperties food = originalStack.getFoodProperties(player);
            if (food == null) return;

            FoodData foodData = player.m_36324_();
            int nutritionPerItem = food.m_38744_();
            // Per-item saturation is nutrition times m_38745_ times 2, for example 6 * 0.6 * 2 =
            // 7.2.
            float saturationGainPerItem = nutritionPerItem * food.m_38745_() * 2.0f;

            int itemsToConsume = totalCount;
            if (Config.isSaturationCapped()) {
                float currentSat = foodData.m_38722_();
                int currentFood = foodData.m_38702_();

                // Example: food 14, saturation 5 after the first item, nutrition 6, 7.2 per item.
                // Food needs ceil(6/6) = 1 more item and saturation ceil(15/7.2) = 3, so 1 + 3 = 4
                // items are eaten if the stack has that many.
                float neededSat = Math.max(0.0f, 20.0f - currentSat);
                int neededFood = Math.max(0, 20 - currentFood);

                // A zero divisor counts as needing no items, which avoids dividing by zero.
                int itemsForFood = nutritionPerItem > 0 ? (int) Math.ceil((double) neededFood / nutritionPerItem) : 0;

                int itemsForSat = saturationGainPerItem > 0 ? (int) Math.ceil((double) neededSat / saturationGainPerItem) : 0;

                int needed = Math.max(itemsForFood, itemsForSat);
                // The first item has already been eaten, so it counts on top of the items needed,
                // even when the player is already full.
                itemsToConsume = Math.min(totalCount, 1 + needed);
            }

            // The first item is handled by the normal eating logic
            int extraItems = itemsToConsume - 1;

            int extraNutrition = nutritionPerItem * extraItems;
            float extraSaturation = saturationGainPerItem * extraItems;

            // Food is always clamped to 20. Saturation is clamped to 20 only while the cap is on
            // and may go above it otherwise.
            if (Config.isSaturationCapped()) {
                foodData.m_38705_(Math.min(20, foodData.m_38702_() + extraNutrition));
                foodData.m_38717_(Math.min(20.0f, foodData.m_38722_() + extraSaturation));
            } else {
                foodData.m_38705_(Math.min(20, foodData.m_38702_() + extraNutrition));
                foodData.m_38717_(foodData.m_38722_() + extraSaturation);
            }

            // The packet sends the new food and saturation to the client at once, together with
            // current health.
            player.f_8906_.m_9829_(new ClientboundSetHealthPacket(player.m_21223_(), foodData.m_38702_(), foodData.m_38722_()));

            if (extraItems > 0) {
                for (Pair<MobEffectInstance, Float> pair : food.m_38749_()) {
                    MobEffectInstance template = pair.getFirst();
                    float probability = pair.getSecond();
                    if (template == null) continue;

                    int hits = 0;
                    // Each extra item rolls each effect's probability on its own, and the hits
                    // stack. Example: probability 0.3 over 10 extra items gives about 3 hits on
                    // average, so about 3 times the template duration is added.
                    for (int i = 0; i < extraItems; i++) {
                        if (player.m_217043_().m_188501_() < probability) hits++;
                    }

                    if (hits > 0) applyStackedEffect(player, template, hits);
                }
            }

            if (item instanceof SuspiciousStewItem) {
                if (extraItems > 0) applySuspiciousStewEffects(player, originalStack, extraItems);

                if (!player.m_150110_().f_35937_) {
                    // The result is emptied, and one f_42399_ per eaten item, the first included,
                    // is handed back.
                    event.setResultStack(ItemStack.f_41583_);
                    returnOrDropItems(player, Items.f_42399_, itemsToConsume);
                }
            } else if (originalStack.m_150930_(Items.f_42787_)) {
                player.m_21195_(MobEffects.f_19614_);

                // The first bottle was already given back by the normal finish.
                if (!player.m_150110_().f_35937_) {
                    event.setResultStack(ItemStack.f_41583_);
                    returnOrDropItems(player, Items.f_42590_, extraItems);
                }
            } else if (originalStack.m_150930_(Items.f_42730_)) {
                // Teleports once, however many fruits are eaten.
                teleportChorusFruit(player);
            } else if (originalStack.m_150930_(Items.f_42400_) || originalStack.m_150930_(Items.f_42699_) || originalStack.m_150930_(Items.f_42734_)) {
                if (!player.m_150110_().f_35937_) {
                    event.setResultStack(ItemStack.f_41583_);
                    returnOrDropItems(player, Items.f_42399_, itemsToConsume);
                }
            } else if (item.hasCraftingRemainingItem(originalStack)) {
                ItemStack remainder = item.getCraftingRemainingItem(originalStack);
                if (!remainder.m_41619_() && !player.m_150110_().f_35937_) {
                    event.setResultStack(ItemStack.f_41583_);
                    // Remainders are given per eaten item, so 5 items with a remainder of count 1
                    // give back 5.
                    returnOrDropItems(player, remainder.m_41720_(), itemsToConsume * remainder.m_41613_());
                }
            }

            // The count added is extraItems, which leaves out the first item.
            player.m_6278_(Stats.f_12982_.m_12902_(item), extraItems);

            if (!player.m_150110_().f_35937_) {
                if (itemsToConsume >= totalCount) {
                    // When the whole stack is eaten, items whose branch above already emptied the
                    // result and returned containers are skipped. Every other item gets an empty
                    // result here.
                    if (!(item instanceof SuspiciousStewItem) && !originalStack.m_150930_(Items.f_42787_) && !originalStack.m_150930_(Items.f_42400_) && !originalStack.m_150930_(Items.f_42699_) && !originalStack.m_150930_(Items.f_42734_) && !item.hasCraftingRemainingItem(originalStack)) {
                        event.setResultStack(ItemStack.f_41583_);
                    }
                } else {
                    // Otherwise the leftovers become the result, replacing even an empty result
                    // set above, while containers already returned stay given. Example: totalCount
                    // 16 with itemsToConsume 4 leaves a copy with 12.
                    ItemStack remaining = originalStack.m_41777_();
                    remaining.m_41764_(totalCount - itemsToConsume);
                    event.setResultStack(remaining);
                }
            }
            player.f_36096_.m_38946_();
            return;
        }

        if (item instanceof PotionItem) {
            int extraItems = totalCount - 1;
            // Every effect of the potion is stacked for the extra bottles. The result is emptied
            // and totalCount f_42590_ are returned, one per potion.
            List<MobEffectInstance> effects = PotionUtils.m_43547_(originalStack);
            for (MobEffectInstance effect : effects) {
                applyStackedEffect(player, effect, extraItems);
            }
            player.m_6278_(Stats.f_12982_.m_12902_(item), extraItems);
            if (!player.m_150110_().f_35937_) {
                event.setResultStack(ItemStack.f_41583_);
                returnOrDropItems(player, Items.f_42590_, totalCount);
            }
            player.f_36096_.m_38946_();
            return;
        }

        if (item instanceof MilkBucketItem) {
            int extraItems = totalCount - 1;
            // curePotionEffects runs once for the whole stack, while totalCount f_42446_ are
            // returned.
            player.curePotionEffects(originalStack);
            player.m_6278_(Stats.f_12982_.m_12902_(item), extraItems);
            if (!player.m_150110_().f_35937_) {
                event.setResultStack(ItemStack.f_41583_);
                returnOrDropItems(player, Items.f_42446_, totalCount);
            }
            player.f_36096_.m_38946_();
        }
    }

    private static void syncFoodAndSaturation(ServerPlayer player, ItemStack stack, int totalCount, int extraItems) {
        FoodProperties food = stack.getFoodProperties(player);
        if (food == null) return;

        if (!Config.isSaturationCapped()) {
            FoodData foodData = player.m_36324_();
            int nutrition = food.m_38744_();
            float saturationGain = nutrition * food.m_38745_() * 2.0f * totalCount;

            foodData.m_38717_(foodData.m_38722_() + saturationGain - (nutrition * food.m_38745_() * 2.0f));
            player.f_8906_.m_9829_(new ClientboundSetHealthPacket(player.m_21223_(), foodData.m_38702_(), foodData.m_38722_()));
        }
    }

    private static void handleInstantBulkUse(ServerPlayer player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        int count = stack.m_41613_();

        // Calls the item's m_7203_ up to count times, counted from the starting stack, and puts
        // each result back in the hand. The loop stops early when the hand is empty, holds a
        // blacklisted item, or a result's m_19077_ is false, so a hand that changes item mid-loop
        // is still checked.
        for (int i = 0; i < count; i++) {
            if (player.m_21120_(hand).m_41619_()) break;

            ItemStack handStack = player.m_21120_(hand);
            if (Config.isBlacklisted(handStack.m_41720_())) break;

            InteractionResultHolder<ItemStack> result = handStack.m_41720_().m_7203_(player.m_9236_(), player, hand);
            if (!result.m_19089_().m_19077_()) break;

            player.m_21008_(hand, result.m_19095_());
        }

        player.f_36096_.m_38946_();
    }

    /**
     * Used for food, potion and stew effects. A null template or a multiplier of zero or less does
     * nothing.
     */
    public static void applyStackedEffect(ServerPlayer player, MobEffectInstance template, int multiplier) {
        if (template == null || multiplier <= 0) return;

        MobEffect effect = template.m_19544_();
        if (effect.m_8093_()) {
            // Instant effects are applied once per item
            for (int i = 0; i < multiplier; i++) {
                // Passes the player for all three entity arguments, with a factor of 1.0 and the
                // template's amplifier.
                effect.m_19461_(player, player, player, template.m_19564_(), 1.0);
            }
        } else {
            int baseDuration = template.m_19557_();
            // Durations are summed as long so a large multiplier cannot overflow int. Example:
            // base 600 with multiplier 3 adds 1800, and with 400 left on an existing effect the
            // new one lasts 2200, capped at Integer.MAX_VALUE.
            long addedDuration = (long) baseDuration * multiplier;

            MobEffectInstance existing = player.m_21124_(effect);
            long totalDuration = (existing != null ? existing.m_19557_() : 0L) + addedDuration;

            int finalDuration = (int) Math.min(totalDuration, Integer.MAX_VALUE);
            // The higher amplifier of the existing and the template effect is kept, and the
            // remaining flags come from the template.
            int amplifier = existing != null ? Math.max(existing.m_19564_(), template.m_19564_()) : template.m_19564_();

            player.m_147215_(new MobEffectInstance(effect, finalDuration, amplifier, template.m_19571_(), template.m_19572_(), template.m_19575_()), player);
        }
    }

    private static void applySuspiciousStewEffects(ServerPlayer player, ItemStack stack, int count) {
        CompoundTag compoundTag = stack.m_41783_();
        // Tag types 9, 10 and 3 are the NBT list, compound and int types. An entry without an int
        // EffectDuration lasts 160.
        if (compoundTag != null && compoundTag.m_128425_("Effects", 9)) {
            ListTag listTag = compoundTag.m_128437_("Effects", 10);

            for (int i = 0; i < listTag.size(); i++) {
                CompoundTag effectTag = listTag.m_128728_(i);
                int duration = effectTag.m_128425_("EffectDuration", 3) ? effectTag.m_128451_("EffectDuration") : 160;

                MobEffect mobEffect = MobEffect.m_19453_(effectTag.m_128451_("EffectId"));
                // ForgeHooks.loadMobEffect may replace the effect found by EffectId with one read
                // from the forge:effect_id key. Entries that resolve to null are skipped.
                mobEffect = ForgeHooks.loadMobEffect(effectTag, "forge:effect_id", mobEffect);

                if (mobEffect != null) {
                    applyStackedEffect(player, new MobEffectInstance(mobEffect, duration), count);
                }
            }
        }
    }

    /**
     * Hands back count items in chunks no bigger than the item's m_41741_ and drops any chunk that
     * m_36054_ refuses. Example: 20 items with a limit of 16 go back as chunks of 16 and 4. A
     * count of zero or less, or the item f_41852_, does nothing.
     */
    private static void returnOrDropItems(ServerPlayer player, Item item, int count) {
        if (count > 0 && item != Items.f_41852_) {
            int maxStack = new ItemStack(item).m_41741_();

            while (count > 0) {
                int toAdd = Math.min(count, maxStack);
                ItemStack returnStack = new ItemStack(item, toAdd);

                if (!player.m_150109_().m_36054_(returnStack)) {
                    player.m_36176_(returnStack, false);
                }

                count -= toAdd;
            }
        }
    }

    private static void teleportChorusFruit(ServerPlayer player) {
        // The start position is kept so the sound plays where the player stood before moving.
        double startX = player.m_20185_();
        double startY = player.m_20186_();
        double startZ = player.m_20189_();

        // Makes up to 16 attempts. Each aims within 8 blocks of the current position on X and Z,
        // and from 8 below to 7 above on Y, clamped between m_141937_ and m_141937_ plus m_143344_
        // minus 1.
        for (int i = 0; i < 16; i++) {
            double targetX = player.m_20185_() + (player.m_217043_().m_188500_() - 0.5D) * 16.0D;
            double targetY = Mth.m_14008_(player.m_20186_() + (player.m_217043_().m_188503_(16) - 8), player.m_9236_().m_141937_(), player.m_9236_().m_141937_() + ((ServerLevel) player.m_9236_()).m_143344_() - 1);
            double targetZ = player.m_20189_() + (player.m_217043_().m_188500_() - 0.5D) * 16.0D;

            if (player.m_20159_()) {
                player.m_8127_();
            }

            player.m_9236_().m_214171_(GameEvent.f_238175_, player.m_20182_(), GameEvent.Context.m_223717_(player));

            EntityTeleportEvent.ChorusFruit event = ForgeEventFactory.onChorusFruitTeleport(player, targetX, targetY, targetZ);
            // A cancelled Forge ChorusFruit event ends all attempts. Otherwise the event's target,
            // which a listener may change, is used for the move.
            if (event.isCanceled()) return;

            // The first successful m_20984_ plays the sound and stops trying.
            if (player.m_20984_(event.getTargetX(), event.getTargetY(), event.getTargetZ(), true)) {
                SoundEvent soundevent = SoundEvents.f_11757_;

                player.m_9236_().m_6263_(null, startX, startY, startZ, soundevent, SoundSource.PLAYERS, 1.0F, 1.0F);
                player.m_5496_(soundevent, 1.0F, 1.0F);
                break;
            }
        }
    }
}
