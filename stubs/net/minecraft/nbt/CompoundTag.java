// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.Map;
import java.util.TreeMap;

public class CompoundTag {
    private final Map<String, Object> values = new TreeMap<>();

    public void m_128379_(String key, boolean value) { values.put(key, value); }
    public boolean m_128471_(String key) { return Boolean.TRUE.equals(values.get(key)); }
    public void m_128347_(String key, double value) { values.put(key, value); }
    public double m_128459_(String key) { return values.get(key) instanceof Double value ? value : 0; }
    public void m_128473_(String key) { values.remove(key); }
    public boolean m_128456_() { return values.isEmpty(); }
    /**
     * Prints map text such as {charge=30000.0}, where Minecraft writes {charge:30000.0d}.
     */
    @Override public String toString() { return values.toString(); }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        copy.values.putAll(values);
        return copy;
    }
}
