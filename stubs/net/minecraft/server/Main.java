// Stand-in for the game server with Forge: loads the mod, then runs console commands.
package net.minecraft.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.mcproject.techextras.TechExtras;

import ic2.core.item.armor.jetpack.JetpackHandler;
import ic2.core.ref.Ic2Items;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public final class Main {
    public final Map<String, Map<ResourceLocation, Object>> registries = new HashMap<>();
    public final List<Recipe<Container>> recipes = new ArrayList<>();
    public final Level level = new Level(new Biome(Biome.Precipitation.RAIN));
    private final FMLJavaModLoadingContext context;
    private final Path configDir;

    @SuppressWarnings("unchecked")
    public Main(Path gameDir) throws Exception {
        String modId = TechExtras.class.getAnnotation(Mod.class).value();
        context = new FMLJavaModLoadingContext(modId);
        new TechExtras(context);
        for (ResourceKey<?> key : List.of(ForgeRegistries.BLOCKS.getRegistryKey(), ForgeRegistries.ITEMS.getRegistryKey(),
                ForgeRegistries.BLOCK_ENTITY_TYPES.getRegistryKey(), ForgeRegistries.RECIPE_SERIALIZERS.getRegistryKey(),
                Registries.f_279569_)) {
            RegisterEvent event = new RegisterEvent(key);
            context.getModEventBus().post(event);
            registries.put(key.location().path(), event.entries);
        }
        registries.get("item").putAll(Map.of(new ResourceLocation("ic2:jetpack_electric"), Ic2Items.JETPACK_ELECTRIC,
                new ResourceLocation("ic2:nano_chestplate"), Ic2Items.NANO_CHESTPLATE,
                new ResourceLocation("chestplate"), new Item(new Item.Properties())));

        configDir = gameDir.resolve("config");
        reload(ModConfigEvent.Loading::new);
        json(resource("assets/" + modId + "/lang/en_us.json")).entrySet()
                .forEach(entry -> Component.LANGUAGE.put(entry.getKey(), entry.getValue().getAsString()));
        for (Path file : Files.list(resource("data/" + modId + "/recipes")).toList()) {
            JsonObject recipe = json(file);
            RecipeSerializer<?> serializer = (RecipeSerializer<?>) registries.get("recipe_serializer")
                    .get(new ResourceLocation(recipe.get("type").getAsString()));
            String name = file.getFileName().toString().replace(".json", "");
            recipes.add((Recipe<Container>) serializer.m_6729_(new ResourceLocation(modId, name), recipe));
        }
    }

    public static void main(String[] args) throws Exception {
        Main server = new Main(Path.of("run"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.strip().equals("stop"); ) {
            try {
                if (!line.isBlank()) server.command(line.strip().split("\\s+"));
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
        }
    }

    public void command(String... args) throws IOException {
        switch (args[0]) {
            case "tab" -> registries.get("creative_mode_tab").values().forEach(value -> {
                CreativeModeTab tab = (CreativeModeTab) value;
                System.out.println(tab.title.getString() + ", icon " + name(tab.icon.get().m_41720_()));
                tab.items().forEach(item -> System.out.println("  " + name(item)));
            });
            case "setblock" -> level.setBlock(pos(args), (Block) registries.get("block").get(new ResourceLocation(args[4])));
            // Unlike the game's time command, every word other than day sets 13000, so noon,
            // midnight or a number is never read.
            case "time" -> level.dayTime = args[1].equals("day") ? 1000 : 13000;
            case "weather" -> {
                // Any word other than clear turns rain on, where the game's weather command
                // rejects words it does not know.
                level.raining = !args[1].equals("clear");
                level.thundering = args[1].equals("thunder");
            }
            case "tick" -> {
                for (int i = 0; i < Integer.parseInt(args[1]); i++) level.tick();
            }
            case "use" -> {
                BlockState state = level.getBlockState(pos(args));
                // The hit result is null and the player is new on each use, where the game passes
                // the clicked face and the acting player.
                state.m_60734_().m_6227_(state, level, pos(args), new Player(), InteractionHand.MAIN_HAND, null);
            }
            case "data" -> System.out.println(level.m_7702_(pos(args)).m_187482_());
            case "craft" -> {
                List<ItemStack> grid = new ArrayList<>();
                for (int i = 1; i + 1 < args.length; i += 2) grid.add(chestplate(args[i], Double.parseDouble(args[i + 1])));
                List<ItemStack> out = craft(grid);
                System.out.println(out == null ? "no recipe" : out.stream().filter(stack -> !stack.m_41619_())
                        .map(stack -> name(stack.m_41720_()) + " " + Objects.requireNonNullElse(stack.m_41783_(), "{}"))
                        .toList());
            }
            case "reload" -> reload(ModConfigEvent.Reloading::new);
            default -> System.out.println("unknown command: " + args[0]);
        }
    }

    public ItemStack chestplate(String item, double charge) {
        ItemStack stack = new ItemStack((Item) registries.get("item").entrySet().stream()
                .filter(entry -> entry.getKey().path().equals(item)).findFirst().orElseThrow().getValue());
        JetpackHandler.setJetpackAttached(stack, true);
        stack.m_41784_().m_128347_("charge", charge);
        return stack;
    }

    public List<ItemStack> craft(List<ItemStack> slots) {
        CraftingContainer grid = new Grid(slots);
        for (Recipe<Container> recipe : recipes) {
            if (!recipe.m_5818_(grid, level)) continue;
            // Null stands where the game passes the registry access it takes from the level.
            List<ItemStack> out = new ArrayList<>(List.of(recipe.m_5874_(grid, null)));
            out.addAll(recipe.m_7457_(grid));
            return out;
        }
        return null;
    }

    public String name(Object value) {
        return registries.values().stream().flatMap(entries -> entries.entrySet().stream())
                .filter(entry -> entry.getValue() == value).findFirst().orElseThrow().getKey().toString();
    }

    private void reload(Function<ModConfig, ModConfigEvent> event) throws IOException {
        for (ModConfig config : context.configs) {
            config.getSpec().load(configDir.resolve(config.getFileName()));
            context.getModEventBus().post(event.apply(config));
        }
    }

    private static BlockPos pos(String[] args) {
        return new BlockPos(Integer.parseInt(args[1]), Integer.parseInt(args[2]), Integer.parseInt(args[3]));
    }

    private static Path resource(String name) throws Exception {
        return Path.of(Main.class.getClassLoader().getResource(name).toURI());
    }

    private static JsonObject json(Path file) throws IOException {
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }

    private record Grid(List<ItemStack> slots) implements CraftingContainer {
        @Override public int m_6643_() { return 9; }
        @Override public ItemStack m_8020_(int slot) { return slot < slots.size() ? slots.get(slot) : ItemStack.f_41583_; }
    }
}
