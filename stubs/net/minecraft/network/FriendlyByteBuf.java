// Stand-in for Minecraft's FriendlyByteBuf: enums written and read back as bytes.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private int readIndex;

    public void m_130068_(Enum<?> value) { bytes.write(value.ordinal()); }
    public <T extends Enum<T>> T m_130066_(Class<T> type) { return type.getEnumConstants()[bytes.toByteArray()[readIndex++]]; }
}
