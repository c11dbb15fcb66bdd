// Stand-in for Minecraft's ResourceLocation: a "namespace:path" id, validated.
package net.minecraft.resources;

public record ResourceLocation(String m_135827_, String m_135815_) {

    public ResourceLocation {
        if (!m_135827_.matches("[a-z0-9_.-]+") || !m_135815_.matches("[a-z0-9_./-]+"))
            throw new IllegalArgumentException("Non [a-z0-9_.-] character in id " + m_135827_ + ":" + m_135815_);
    }

    /** With no colon the namespace is "minecraft". */
    public ResourceLocation(String id) {
        this(id.contains(":") ? id.substring(0, id.indexOf(':')) : "minecraft", id.substring(id.indexOf(':') + 1));
    }

    public String toString() { return m_135827_ + ":" + m_135815_; }
}
