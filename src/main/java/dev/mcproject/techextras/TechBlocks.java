/*
 * Registers the techextras blocks, their block items, the block entity types and the creative tab
 * through four deferred registers, all filled in during static initialization. Each bridge and
 * solar tier gets its own block and a block item of the same name, collected per tier into enum
 * maps. The block entity types and the tab read those maps only inside suppliers, so they resolve
 * only after the blocks exist. register must be given the mod event bus, or none of these entries
 * is ever created.
 */
package dev.mcproject.techextras;

import dev.mcproject.techextras.bridge.BridgeBlock;
import dev.mcproject.techextras.bridge.BridgeTier;
import dev.mcproject.techextras.bridge.EuToFeBlockEntity;
import dev.mcproject.techextras.bridge.FeToEuBlockEntity;
import dev.mcproject.techextras.solar.SolarPanelBlock;
import dev.mcproject.techextras.solar.SolarPanelBlockEntity;
import dev.mcproject.techextras.solar.SolarTier;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Блоки и предметы techextras: мосты EU{@code ↔}FE и солнечные панели,
 * их блок-сущности и вкладка творческого режима.
 */
public final class TechBlocks {
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, TechExtras.MOD_ID);
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, TechExtras.MOD_ID);
    public static final DeferredRegister<BlockEntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, TechExtras.MOD_ID);
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.f_279569_, TechExtras.MOD_ID);

    /**
     * EnumMap iterates in enum declaration order, so blocks() returns the tiers in that fixed
     * order; the maps are filled only once, in the static block.
     */
    public static final Map<BridgeTier, RegistryObject<Block>> EU_TO_FE = new EnumMap<>(BridgeTier.class);
    public static final Map<BridgeTier, RegistryObject<Block>> FE_TO_EU = new EnumMap<>(BridgeTier.class);
    public static final Map<SolarTier, RegistryObject<Block>> SOLAR = new EnumMap<>(SolarTier.class);

    /**
     * A standalone item with no block, registered after every block, so it comes last in the tab.
     */
    public static final RegistryObject<Item> SOLAR_ASSEMBLY;

    public static final RegistryObject<BlockEntityType<EuToFeBlockEntity>> EU_TO_FE_ENTITY;
    public static final RegistryObject<BlockEntityType<FeToEuBlockEntity>> FE_TO_EU_ENTITY;
    public static final RegistryObject<BlockEntityType<SolarPanelBlockEntity>> SOLAR_ENTITY;

    public static final RegistryObject<CreativeModeTab> TAB;

    /** Предметы вкладки: блоки techextras и свои предметы, в порядке регистрации. */
    private static final List<RegistryObject<Item>> TAB_ITEMS = new ArrayList<>();

    static {
        // Мосты EU -> FE и FE -> EU для каждого тира.
        for (BridgeTier tier : BridgeTier.values()) {
            // Names come from tier.id(), so every tier id must be distinct within a register.
            // machine() runs inside the supplier, so each block gets its own Properties object
            // when the registry creates it.
            EU_TO_FE.put(tier, block("eu_to_fe_" + tier.id(),
                    () -> new BridgeBlock(machine(), tier, BridgeBlock.Kind.EU_TO_FE)));
            FE_TO_EU.put(tier, block("fe_to_eu_" + tier.id(),
                    () -> new BridgeBlock(machine(), tier, BridgeBlock.Kind.FE_TO_EU)));
        }

        // Солнечные панели.
        for (SolarTier tier : SolarTier.values()) {
            // Solar blocks are named by tier.id() alone, with no prefix, unlike the bridge blocks.
            SOLAR.put(tier, block(tier.id(), () -> new SolarPanelBlock(machine(), tier)));
        }

        // Registered last, after both block loops, so solar_assembly comes after every block item
        // in TAB_ITEMS.
        SOLAR_ASSEMBLY = item("solar_assembly");

        // Один тип блок-сущности на все тиры своего вида.
        EU_TO_FE_ENTITY = ENTITIES.register("eu_to_fe", () ->
                BlockEntityType.Builder.m_155273_(EuToFeBlockEntity::new,
                        blocks(EU_TO_FE)).m_58966_(null));
        // As with the type above, blocks(...) runs only when the registry invokes this supplier,
        // and every block in the map must already be registered by then.
        FE_TO_EU_ENTITY = ENTITIES.register("fe_to_eu", () ->
                BlockEntityType.Builder.m_155273_(FeToEuBlockEntity::new,
                        blocks(FE_TO_EU)).m_58966_(null));
        SOLAR_ENTITY = ENTITIES.register("solar_panel", () ->
                BlockEntityType.Builder.m_155273_(SolarPanelBlockEntity::new,
                        blocks(SOLAR)).m_58966_(null));

        // The icon is the ULTIMATE solar panel. Display items walk TAB_ITEMS when the tab is
        // filled, in this order: for each bridge tier the EU-to-FE block then the FE-to-EU block,
        // then the solar tiers, then solar_assembly.
        TAB = TABS.register("techextras", () -> CreativeModeTab.builder()
                .m_257941_(Component.m_237115_("itemGroup.techextras"))
                .m_257737_(() -> new ItemStack(SOLAR.get(SolarTier.ULTIMATE).get()))
                .m_257501_((parameters, output) -> TAB_ITEMS.forEach(item -> output.m_246326_(item.get())))
                .m_257652_());
    }

    private TechBlocks() {
    }

    /**
     * Calling this loads the class and runs the static block, so every entry is queued on the
     * registers before they are attached to the bus.
     */
    public static void register(IEventBus bus) {
        BLOCKS.register(bus);
        ITEMS.register(bus);
        ENTITIES.register(bus);
        TABS.register(bus);
    }

    /** Свойства машинных блоков. */
    private static BlockBehaviour.Properties machine() {
        // Builds a new Properties on each call, so no two blocks share one builder.
        return BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283906_)
                .m_60913_(3.0F, 6.0F)
                .m_60918_(SoundType.f_56743_)
                .m_60999_();
    }

    /**
     * The BlockItem supplier calls block.get() only when items are registered, after the block
     * register has resolved. Adding the item to TAB_ITEMS puts every block registered here into
     * the tab.
     */
    private static RegistryObject<Block> block(String name, Supplier<Block> factory) {
        RegistryObject<Block> block = BLOCKS.register(name, factory);
        TAB_ITEMS.add(ITEMS.register(name,
                () -> new BlockItem(block.get(), new Item.Properties())));
        return block;
    }

    /**
     * Plain item with default properties; it is added to the tab list the same way as block items.
     */
    private static RegistryObject<Item> item(String name) {
        RegistryObject<Item> item = ITEMS.register(name, () -> new Item(new Item.Properties()));
        TAB_ITEMS.add(item);
        return item;
    }

    /**
     * Resolves every RegistryObject in the map's iteration order; it is valid only after the
     * blocks have been registered, which is why it is called only inside suppliers.
     */
    private static Block[] blocks(Map<?, RegistryObject<Block>> map) {
        return map.values().stream().map(RegistryObject::get).toArray(Block[]::new);
    }
}
