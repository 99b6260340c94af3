/*
 * Crafts with the recipe that the start loads from the mod's data, and checks the charge split.
 */
package dev.mcproject.techextras.jetpack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import ic2.core.ref.Ic2Items;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.Main;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JetpackDetachRecipeTest {

    @Test
    void chestplateGivesAChargedJetpackAndKeepsTheRest(@TempDir Path dir) throws Exception {
        Main main = new Main(dir);
        // The 50,000 EU split into the jetpack's 30,000 capacity, with 20,000 left in the
        // chestplate.
        List<ItemStack> out = main.craft(List.of(main.chestplate("nano_chestplate", 50_000)));
        assertEquals(Ic2Items.JETPACK_ELECTRIC, out.get(0).m_41720_());
        assertEquals("{charge=30000.0}", out.get(0).m_41783_().toString());
        assertEquals("{charge=20000.0}", out.get(1).m_41783_().toString());

        // Без своего хранилища нагрудник отдаёт весь заряд и не хранит тег.
        out = main.craft(List.of(main.chestplate("chestplate", 12_000)));
        assertEquals("{charge=12000.0}", out.get(0).m_41783_().toString());
        assertNull(out.get(1).m_41783_());

        // Two chestplates, or a bare nano chestplate without what main.chestplate sets on it,
        // match no recipe.
        assertNull(main.craft(List.of(main.chestplate("nano_chestplate", 1), main.chestplate("chestplate", 1))));
        assertNull(main.craft(List.of(new ItemStack(Ic2Items.NANO_CHESTPLATE))));
    }

    @Test
    void splitTreatsBadValuesAsZero() {
        assertEquals(new JetpackSplit(0, 0), JetpackSplit.of(Double.NaN, 30_000, true));
        assertEquals(new JetpackSplit(0, 0), JetpackSplit.of(-5, 30_000, true));
        // An infinite first argument is capped at 30,000 in the first share.
        assertEquals(new JetpackSplit(30_000, 0), JetpackSplit.of(Double.POSITIVE_INFINITY, 30_000, true));
        // An infinite second argument gives the same split as 0: nothing goes to the first share
        // and all 100 stays in the second.
        assertEquals(new JetpackSplit(0, 100), JetpackSplit.of(100, Double.POSITIVE_INFINITY, true));
        assertEquals(new JetpackSplit(0, 100), JetpackSplit.of(100, 0, true));
    }
}
