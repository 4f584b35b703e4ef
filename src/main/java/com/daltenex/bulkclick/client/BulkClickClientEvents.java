/*
 * Runs on the client and turns a use click made while either Control key is held into a bulk-use
 * request to the server. All three input handlers go through tryStartBulkUse. It checks the held
 * stack with canBulkUse and Config, sends a BulkUsePacket at most once per 200 ms window, and
 * reports whether the click should be swallowed. lastTriggerTime is the only state, and every hand
 * and handler shares it.
 */
package com.daltenex.bulkclick.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.daltenex.bulkclick.Config;
import com.daltenex.bulkclick.network.BulkClickNetwork;
import com.daltenex.bulkclick.network.BulkUsePacket;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.MilkBucketItem;
import net.minecraft.world.item.PotionItem;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bulkclick", value = Dist.CLIENT)
public class BulkClickClientEvents {

    /**
     * Time in milliseconds of the last request sent. Starting at 0 lets the first request through
     * at once.
     */
    private static long lastTriggerTime = 0;

    public static boolean isBulkKeyHeld() {
        Minecraft mc = Minecraft.m_91087_();
        // With no window there is nothing to poll, so bulk mode counts as off.
        if (mc.m_91268_() == null) {
            return false;
        }

        long window = mc.m_91268_().m_85439_();

        // GLFW key codes for left and right control
        return InputConstants.m_84830_(window, 341) || InputConstants.m_84830_(window, 345);
    }

    /**
     * The answer depends only on the stack. A non-blacklisted, non-empty stack passes when
     * m_41614_ holds or its item is a potion or milk bucket, whatever the player.
     */
    public static boolean canBulkUse(Player player, ItemStack stack) {
        if (stack.m_41619_() || Config.isBlacklisted(stack.m_41720_())) {
            return false;
        }

        return stack.m_41614_() ||
                stack.m_41720_() instanceof PotionItem ||
                stack.m_41720_() instanceof MilkBucketItem;
    }

    private static boolean tryStartBulkUse(Minecraft mc, InteractionHand hand) {
        if (mc.f_91074_ == null || !isBulkKeyHeld()) return false;

        ItemStack stack = mc.f_91074_.m_21120_(hand);
        if (!canBulkUse(mc.f_91074_, stack)) return false;

        // Only send a request every 200 ms; the click is still consumed in between
        long now = System.currentTimeMillis();
        // Example: clicks at t, t+150 and t+250 send requests at t and t+250, because
        // lastTriggerTime only moves on a send. The click at t+150 is swallowed without a packet.
        if (now - lastTriggerTime > 200) {
            lastTriggerTime = now;
            BulkClickNetwork.CHANNEL.sendToServer(new BulkUsePacket(hand));
            mc.f_91074_.m_6672_(hand);

        }

        // This returns true even when throttled, so callers cancel every qualifying click and the
        // vanilla use never runs while Control is held.
        return true;
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onInteractionKeyMapping(InputEvent.InteractionKeyMappingTriggered event) {
        if (!event.isUseItem()) {
            return;
        }

        Minecraft mc = Minecraft.m_91087_();
        // Cancelling stops the vanilla use-item action, and setSwingHand(false) keeps the arm from
        // swinging for it.
        if (tryStartBulkUse(mc, event.getHand())) {
            event.setCanceled(true);
            event.setSwingHand(false);
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // Acts only when the event's level reports m_5776_ and Control is held, and the cancelled
        // click reports CONSUME as its result.
        if (event.getLevel().m_5776_() && isBulkKeyHeld()) {
            Minecraft mc = Minecraft.m_91087_();
            if (tryStartBulkUse(mc, event.getHand())) {
                event.setCanceled(true);

                event.setCancellationResult(InteractionResult.CONSUME);
            }
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        // Same handling as onRightClickBlock, applied to the item-use event.
        if (event.getLevel().m_5776_() && isBulkKeyHeld()) {
            Minecraft mc = Minecraft.m_91087_();
            if (tryStartBulkUse(mc, event.getHand())) {
                event.setCanceled(true);

                event.setCancellationResult(InteractionResult.CONSUME);
            }
        }
    }
}
