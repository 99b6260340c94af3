/*
 * Loads the mod as the start does: the creative tab that the registry events fill, and the common
 * config read from a temporary game directory on load and on reload.
 */
package dev.mcproject.techextras;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.mcproject.techextras.bridge.BridgeRates;
import dev.mcproject.techextras.solar.SolarRates;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Main;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TechExtrasTest {

    @TempDir
    Path dir;

    private Path config(int euToFe, int feToEu, String night) throws Exception {
        // Writes the common config file into the game directory's config folder; the day row is
        // always the same, and the bridge rates and night row change from test to test.
        return Files.writeString(Files.createDirectories(dir.resolve("config")).resolve("techextras-common.toml"),
                "[bridge]\neuToFe = " + euToFe + "\nfeToEu = " + feToEu + "\n[solar]\nday = [10, 20, 30]\nnight = " + night);
    }

    @Test
    void loadedModFillsItsTabInOrder() throws Exception {
        // No config file is written before this load.
        Main main = new Main(dir);
        CreativeModeTab tab = (CreativeModeTab) main.registries.get("creative_mode_tab")
                .get(new ResourceLocation("techextras:techextras"));
        assertEquals("Tech Extras", tab.title.getString());
        assertEquals("techextras:solar_ultimate", main.name(tab.icon.get().m_41720_()));
        // The tab lists the two bridges of each tier from LV to EV, then the solar panels and the
        // assembly.
        assertEquals(List.of("eu_to_fe_lv", "fe_to_eu_lv", "eu_to_fe_mv", "fe_to_eu_mv", "eu_to_fe_hv", "fe_to_eu_hv",
                        "eu_to_fe_ev", "fe_to_eu_ev", "solar_advanced", "solar_hybrid", "solar_ultimate", "solar_assembly"),
                tab.items().stream().map(item -> main.name(item).replace("techextras:", "")).toList());
    }

    @Test
    void configFileBecomesTheSnapshotsOnLoadAndReload() throws Exception {
        // The file is written before Main is created, so the first load already reads it.
        config(3, 7, "[1, 2, 3]");
        Main main = new Main(dir);
        assertEquals(new BridgeRates(3, 7), TechExtrasConfig.bridge());
        assertEquals(new SolarRates(List.of(10, 20, 30), List.of(1, 2, 3)), TechExtrasConfig.solar());
        config(2, 9, "[1, 2, 3]");
        main.command("reload");
        assertEquals(new BridgeRates(2, 9), TechExtrasConfig.bridge());

        // Событие чужого конфига ничего не меняет, даже когда SPEC уже прочёл новый файл.
        TechExtrasConfig.SPEC.load(config(1, 8, "[1, 2, 3]"));
        // This event names another mod's config with an empty spec, so onConfig must ignore it;
        // the bridge rates stay 2 and 9 although SPEC now holds 1 and 8.
        TechExtrasConfig.onConfig(new ModConfigEvent.Reloading(
                new ModConfig(ModConfig.Type.COMMON, new ForgeConfigSpec.Builder().build(), "other")));
        assertEquals(new BridgeRates(2, 9), TechExtrasConfig.bridge());
    }

    @Test
    void rejectedSectionFallsBackAlone() throws Exception {
        // 5 and 5 break the BridgeRates rule euToFe < feToEu, so the bridge section falls back to
        // DEFAULT while the valid night row is kept.
        config(5, 5, "[1, 2, 3]");
        Main main = new Main(dir);
        assertEquals(BridgeRates.DEFAULT, TechExtrasConfig.bridge());
        assertEquals(List.of(1, 2, 3), TechExtrasConfig.solar().night());
        // Список не той длины и ряд, что падает от уровня к уровню, отклоняются.
        for (String night : List.of("[1, 2]", "[1, 2, 0]")) {
            config(3, 7, night);
            main.command("reload");
            // On each pass the bridge section is accepted while only the solar section goes back
            // to its default, so each section is checked on its own.
            assertEquals(new BridgeRates(3, 7), TechExtrasConfig.bridge());
            assertEquals(SolarRates.DEFAULT, TechExtrasConfig.solar());
        }
    }
}
