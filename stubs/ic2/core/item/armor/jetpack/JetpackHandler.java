// Stand-in for IC2's JetpackHandler.
package ic2.core.item.armor.jetpack;

import net.minecraft.world.item.ItemStack;

public final class JetpackHandler {
    public static boolean hasJetpackAttached(ItemStack stack) {
        return stack.m_41783_() != null && stack.m_41783_().m_128471_("hasIC2Jetpack");
    }

    public static void setJetpackAttached(ItemStack stack, boolean attached) {
        if (attached) stack.m_41784_().m_128379_("hasIC2Jetpack", true);
        else if (stack.m_41783_() != null) stack.m_41783_().m_128473_("hasIC2Jetpack");
    }
}
