// Stand-in for Minecraft's Window: only its native handle.
package com.mojang.blaze3d.platform;

public record Window(long m_85439_) {
}
