package net.minecraft;

import io.netty.buffer.ByteBuf;

/** Stand-in for Minecraft's PacketByteBuf: wraps a netty buffer. */
public record class_2540(ByteBuf parent) {}
