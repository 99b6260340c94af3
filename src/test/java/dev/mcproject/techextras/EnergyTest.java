/*
 * Runs solar panels and bridges in the start's level as the game ticks and uses them.
 */
package dev.mcproject.techextras;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.mcproject.techextras.bridge.FeToEuBlockEntity;
import dev.mcproject.techextras.solar.SolarPanelBlockEntity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.Main;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EnergyTest {

    @TempDir
    Path dir;

    private Main main;

    @BeforeEach
    void load() throws Exception {
        // A new Main over a fresh temporary directory gives each test its own level, so blocks
        // placed and weather set in one test do not reach the next.
        main = new Main(dir);
    }

    private BlockEntity place(int x, int y, String block) throws Exception {
        // All blocks go at z = 0, so x and y alone pick the place, and blocks one step apart in x
        // touch each other.
        main.command("setblock", "" + x, "" + y, "0", "techextras:" + block);
        return main.level.m_7702_(new BlockPos(x, y, 0));
    }

    /**
     * Reads the "energy" double that the buffer's writeToNBT puts in the saved tag; the
     * CompoundTag stub gives 0 when that key is missing.
     */
    private static double energy(BlockEntity entity) {
        return entity.m_187482_().m_128459_("energy");
    }

    /** Ставит ultimate-панель и возвращает её выработку за тик после первой проверки неба. */
    private double output() throws Exception {
        BlockEntity panel = place(0, 64, "solar_ultimate");
        main.command("tick", "20");
        // The one-tick difference equals the panel's output only while nothing takes energy from
        // it and its buffer still has room.
        double before = energy(panel);
        main.command("tick", "1");
        return energy(panel) - before;
    }

    @Test
    void clearDayFillsTheBufferAndUseShowsIt() throws Exception {
        assertEquals(1024, output());
        PrintStream console = System.out;
        ByteArrayOutputStream shown = new ByteArrayOutputStream();
        // The use command's message is read back from standard output, so the stream is swapped
        // for a buffer around that one command.
        System.setOut(new PrintStream(shown));
        main.command("use", "0", "64", "0");
        System.setOut(console);
        // The stored amount is cut to a whole number by the long cast to match the message;
        // 1000000 and 2048 are the buffer size and output limit the message shows.
        assertEquals("Solar panel: 1024 EU/t, stored " + (long) energy(main.level.m_7702_(new BlockPos(0, 64, 0)))
                + " of 1000000 EU, max output 2048 EU/t", shown.toString().strip());
    }

    @Test
    void weatherAndSkyChangeTheOutput() throws Exception {
        main.command("weather", "rain");
        assertEquals(128, output());
        main.command("weather", "thunder");
        // With a biome that has no precipitation, thunder no longer lowers the output, so the
        // clear-day 1024 comes back.
        main.level.biome = new Biome(Biome.Precipitation.NONE);
        assertEquals(1024, output());
        // A block two above the panel covers its sky, so output() then measures 0.
        place(0, 66, "solar_advanced");
        assertEquals(0, output());
    }

    @Test
    void panelOffersUpToMaxOutputAndKeepsItsBuffer() throws Exception {
        output();
        main.command("tick", "10");
        BlockEntity panel = main.level.m_7702_(new BlockPos(0, 64, 0));
        // Loading the saved tag into a new entity at the same place must give the same stored
        // energy, so the buffer survives a save and load.
        BlockEntity loaded = new SolarPanelBlockEntity(panel.m_58899_(), main.level.getBlockState(panel.m_58899_()));
        loaded.m_142466_(panel.m_187482_());
        assertEquals(energy(panel), energy(loaded));

        // Два пустых моста EV вместили бы 4096 EU, но панель отдаёт не больше 2048 EU за тик.
        BlockEntity east = place(1, 64, "eu_to_fe_ev");
        BlockEntity west = place(-1, 64, "eu_to_fe_ev");
        main.command("tick", "2");
        // Only the sum is checked, so it does not matter how the offer splits between the east and
        // west bridge.
        assertEquals(2048, energy(east) + energy(west));
    }

    @Test
    void energyCrossesEveryBridgeAtTheConfiguredRates() throws Exception {
        // Панель -> EU->FE -> FE->EU -> EU->FE: последний мост получает EU только через FE.
        place(0, 64, "solar_ultimate");
        place(-1, 64, "eu_to_fe_lv");
        BlockEntity last = place(-3, 64, "eu_to_fe_lv");
        // The FE->EU bridge at -2 offers EU to the sinks on both sides, so some may go back to -1;
        // the test asserts only that -3 gets a positive amount.
        place(-2, 64, "fe_to_eu_lv");
        main.command("tick", "100");
        assertTrue(energy(last) > 0);

        // 10 EU -> 40 FE -> 8 EU; на следующем тике 8 EU проходят круг и становятся 6.4 EU.
        BlockEntity feToEu = place(10, 64, "fe_to_eu_lv");
        BlockEntity euToFe = place(11, 64, "eu_to_fe_lv");
        CompoundTag tag = new CompoundTag();
        tag.m_128347_("energy", 10);
        // m_142466_ loads the 10 EU straight into the sink through readFromNBT, without passing
        // through the net.
        euToFe.m_142466_(tag);
        main.command("tick", "1");
        assertEquals(0, energy(euToFe));
        assertEquals(8, energy(feToEu));
        main.command("tick", "1");
        // 6.4 is 8 times circle() for the default rates, 4 / 5 = 0.8; the tolerance allows for
        // rounding in double arithmetic.
        assertEquals(6.4, energy(feToEu), 1e-9);
    }

    @Test
    void feToEuTakesNoMoreThanItsRoomAndNothingWhenSimulating() throws Exception {
        FeToEuBlockEntity bridge = (FeToEuBlockEntity) place(0, 64, "fe_to_eu_lv");
        // An LV bridge holds 32 EU, which at the default feToEu of 5 is room for 160 FE, so the
        // 1000 offered is cut to 160 even when only simulating.
        assertEquals(160, bridge.receiveEnergy(1000, true));
        assertEquals(0, bridge.getEnergyStored());
        assertEquals(160, bridge.receiveEnergy(1000, false));
        // With the buffer full, getFreeCapacity is 0, so nothing more is taken.
        assertEquals(0, bridge.receiveEnergy(10, false));
        // 160 FE / 5 = 32 EU, the whole LV buffer.
        assertEquals(32, energy(bridge));
    }

    @Test
    void removedBridgeTakesNoEnergy() throws Exception {
        place(0, 64, "solar_ultimate");
        BlockEntity bridge = place(1, 64, "eu_to_fe_ev");
        main.command("tick", "1");
        // The single tick lets the bridge's sink join the net first; invalidation removes it, and
        // the stub never adds it back because its joined flag stays set, so the panel has no sink
        // to fill during the 40 ticks.
        bridge.m_7651_();
        main.command("tick", "40");
        assertEquals(0, energy(bridge));
    }
}
