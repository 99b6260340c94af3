// Stand-in for Minecraft's NonNullList.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Unlike Minecraft's lists, these accept null and can grow.
 */
public class NonNullList<E> extends ArrayList<E> {
    @SafeVarargs
    public static <E> NonNullList<E> m_122783_(E defaultElement, E... elements) {
        NonNullList<E> list = new NonNullList<>();
        Collections.addAll(list, elements);
        return list;
    }

    public static <E> NonNullList<E> m_122780_(int size, E defaultElement) {
        NonNullList<E> list = new NonNullList<>();
        list.addAll(Collections.nCopies(size, defaultElement));
        return list;
    }
}
