/*
 * Creates one named network channel that clients and servers join only when their protocol strings
 * match exactly, then registers the bulk-use message on it with ids from a counter.
 */
package com.daltenex.bulkclick.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class BulkClickNetwork {
    private static final String PROTOCOL_VERSION = "1.0";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            ResourceLocation.m_135820_("bulkclick:main"),
            () -> PROTOCOL_VERSION,
            (version) -> PROTOCOL_VERSION.equals(version),
            (version) -> PROTOCOL_VERSION.equals(version)
    );

    private static int packetId = 0;

    /**
     * Each call takes the next id from packetId, so ids follow the registration order, and both
     * sides must register in the same order for the ids to agree.
     */
    public static void register() {
        CHANNEL.registerMessage(packetId++,
                BulkUsePacket.class,
                BulkUsePacket::encode,
                BulkUsePacket::decode,
                BulkUsePacket::handle
        );
    }
}
