// Stand-in for Minecraft's CompoundTag: named int, string, list and compound values.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();

    public CompoundTag put(String key, Object value) {
        values.put(key, value);
        return this;
    }

    public Object get(String key) { return values.get(key); }

    public boolean m_128425_(String key, int type) {
        Object value = values.get(key);
        return switch (type) {
            case 3 -> value instanceof Integer;
            case 8 -> value instanceof String;
            case 9 -> value instanceof ListTag;
            case 10 -> value instanceof CompoundTag;
            default -> false;
        };
    }

    /**
     * elementType is ignored here; Minecraft's getList returns an empty list when the elements are
     * of another type.
     */
    public ListTag m_128437_(String key, int elementType) { return values.get(key) instanceof ListTag list ? list : new ListTag(); }
    public int m_128451_(String key) { return values.get(key) instanceof Integer value ? value : 0; }
}
