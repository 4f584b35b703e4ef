/*
 * Carries the hand a client used to the server, where the message is decoded and a bulk use is
 * started for the sending player on the game thread.
 */
package com.daltenex.bulkclick.network;

import com.daltenex.bulkclick.logic.BulkClickLogic;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.network.NetworkEvent;

public class BulkUsePacket {
    private final InteractionHand hand;

    public BulkUsePacket(InteractionHand hand) {
        this.hand = hand;
    }

    public InteractionHand getHand() {
        return hand;
    }

    public static void encode(BulkUsePacket msg, FriendlyByteBuf buf) {
        buf.m_130068_(msg.hand);
    }

    public static BulkUsePacket decode(FriendlyByteBuf buf) {
        // Reads back the single enum value that encode writes, so the two methods must stay in
        // step.
        return new BulkUsePacket(buf.m_130066_(InteractionHand.class));
    }

    public static void handle(BulkUsePacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // The queued work runs on the main game thread instead of the network thread that
        // delivered the message.
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            // No sender is present when the message arrives on a client, so bulk use starts only
            // for a server player.
            if (player != null) {
                BulkClickLogic.startBulkUse(player, msg.getHand());
            }
        });
        // Marked handled at once, before the queued work has run.
        ctx.setPacketHandled(true);
    }
}
