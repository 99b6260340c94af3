/*
 * Mod entry point. It attaches the recipe serializers and the techextras block registers to the
 * mod event bus and registers the common config. It sends both config loading and reloading to
 * TechExtrasConfig.onConfig, which refreshes the rate snapshots.
 */
package dev.mcproject.techextras;

import com.mojang.logging.LogUtils;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

/**
 * techextras: мосты EU{@code ↔}FE, солнечные панели и рецепт отсоединения
 * джетпака.
 */
@Mod(TechExtras.MOD_ID)
public final class TechExtras {
    public static final String MOD_ID = "techextras";

    private static final Logger LOGGER = LogUtils.getLogger();

    public TechExtras(FMLJavaModLoadingContext context) {
        TechRecipes.SERIALIZERS.register(context.getModEventBus());
        TechBlocks.register(context.getModEventBus());

        context.registerConfig(ModConfig.Type.COMMON, TechExtrasConfig.SPEC);
        // Both events are needed: without the Reloading listener, edits to the file during a
        // session would not replace the snapshots.
        context.getModEventBus().addListener((ModConfigEvent.Loading event) -> TechExtrasConfig.onConfig(event));
        context.getModEventBus().addListener((ModConfigEvent.Reloading event) -> TechExtrasConfig.onConfig(event));

        LOGGER.info("techextras загружен");
    }
}
