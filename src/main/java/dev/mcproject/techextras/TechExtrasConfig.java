/*
 * Builds the common config spec with bridge and solar sections and turns its values into
 * BridgeRates and SolarRates snapshots. onConfig runs on every load and reload and builds new rate
 * objects. Each section falls back to its default by itself when its constructor throws
 * IllegalArgumentException. bridge() and solar() return whatever snapshot was stored last.
 */
package dev.mcproject.techextras;

import com.mojang.logging.LogUtils;

import dev.mcproject.techextras.bridge.BridgeRates;
import dev.mcproject.techextras.solar.SolarRates;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.event.config.ModConfigEvent;

import org.slf4j.Logger;

/**
 * Настройки techextras: курсы обмена моста EU{@code ↔}FE и ставки солнечных
 * панелей. Значения по умолчанию — {@link BridgeRates#DEFAULT} и
 * {@link SolarRates#DEFAULT}; они же остаются, если настройки не проходят проверку.
 */
public final class TechExtrasConfig {
    private static final Logger LOGGER = LogUtils.getLogger();

    public static final ForgeConfigSpec SPEC;

    private static final ForgeConfigSpec.IntValue EU_TO_FE;
    private static final ForgeConfigSpec.IntValue FE_TO_EU;
    private static final ForgeConfigSpec.ConfigValue<List<? extends Integer>> SOLAR_DAY;
    private static final ForgeConfigSpec.ConfigValue<List<? extends Integer>> SOLAR_NIGHT;

    /** Снимки настроек; обновляются в {@link #onConfig}. */
    private static volatile BridgeRates bridge = BridgeRates.DEFAULT;
    /**
     * Both fields are volatile, so a snapshot stored by onConfig is seen by readers on other
     * threads. Until the first load they hold the defaults, so the getters never return null.
     */
    private static volatile SolarRates solar = SolarRates.DEFAULT;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        builder.comment("Мост EU и FE: круг EU -> FE -> EU обязан терять энергию"
                        + " (euToFe меньше feToEu)")
                .push("bridge");
        // The range bounds each value on its own. Any rule that links both values shows up only as
        // an IllegalArgumentException from BridgeRates, which onConfig catches.
        EU_TO_FE = builder
                .comment("FE за 1 EU")
                .defineInRange("euToFe", BridgeRates.DEFAULT.euToFe(), 1, 1000);
        FE_TO_EU = builder
                .comment("FE за 1 EU в обратную сторону")
                .defineInRange("feToEu", BridgeRates.DEFAULT.feToEu(), 1, 1000);
        builder.pop();

        builder.comment("Солнечные панели: EU/т для solar_advanced, solar_hybrid, solar_ultimate")
                .push("solar");
        // isCount checks every element, but the list length is not checked here. For example, [10,
        // -1] fails validation because of the -1.
        SOLAR_DAY = builder
                .comment("Днём без дождя")
                .defineList("day", SolarRates.DEFAULT.day(), TechExtrasConfig::isCount);
        SOLAR_NIGHT = builder
                .comment("Ночью, в дождь и в грозу")
                .defineList("night", SolarRates.DEFAULT.night(), TechExtrasConfig::isCount);
        builder.pop();

        SPEC = builder.build();
    }

    private TechExtrasConfig() {
    }

    private static boolean isCount(Object value) {
        // Rejects anything that is not an Integer, and any negative number. Zero is allowed.
        return value instanceof Integer number && number >= 0;
    }

    public static BridgeRates bridge() {
        return bridge;
    }

    public static SolarRates solar() {
        return solar;
    }

    public static void onConfig(ModConfigEvent event) {
        // Ignores events for any other spec, so only this config's load or reload replaces the
        // snapshots.
        if (event.getConfig().getSpec() != SPEC) {
            return;
        }
        // Each section has its own try, so a rejected bridge setting does not stop the solar
        // values from applying.
        try {
            bridge = new BridgeRates(EU_TO_FE.get(), FE_TO_EU.get());
        } catch (IllegalArgumentException e) {
            bridge = BridgeRates.DEFAULT;
            LOGGER.error("techextras: настройки моста не применены ({}),"
                    + " работают значения по умолчанию {}", e.getMessage(), BridgeRates.DEFAULT);
        }
        try {
            // List.copyOf copies the current values, so the snapshot does not depend on the config
            // lists later.
            solar = new SolarRates(List.copyOf(SOLAR_DAY.get()), List.copyOf(SOLAR_NIGHT.get()));
        } catch (IllegalArgumentException e) {
            solar = SolarRates.DEFAULT;
            LOGGER.error("techextras: настройки панелей не применены ({}),"
                    + " работают значения по умолчанию {}", e.getMessage(), SolarRates.DEFAULT);
        }
        // Logs the values in effect after any fallback, including bridge.circle().
        LOGGER.info("techextras: мост 1 EU = {} FE, {} FE = 1 EU (круг {}), панели днём {}, ночью {} EU/т",
                bridge.euToFe(), bridge.feToEu(), bridge.circle(), solar.day(), solar.night());
    }
}
