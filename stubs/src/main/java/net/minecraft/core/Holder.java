// Stand-in for Minecraft's Holder: a value, with its key if it has one.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public record Holder<T>(ResourceKey<T> key, T value) {

    public Optional<ResourceKey<T>> m_203543_() { return Optional.ofNullable(key); }
}
