// Stand-in for the game client: loads the mod as Forge does, then runs commands from standard input.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;

import com.example.lightaura.DynamicLightingConfig;
import com.example.lightaura.DynamicLightingMod;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

public class Main {
    public static void main(String[] args) throws Exception {
        System.setProperty("log4j2.level", "INFO");
        Path gameDir = Path.of(args.length > 1 && args[0].equals("--gameDir") ? args[1] : ".");

        new DynamicLightingMod();
        EventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        // Registers only DynamicLightingConfig, whereas Forge registers every class of the mod
        // that carries EventBusSubscriber.
        Mod.EventBusSubscriber subscriber = DynamicLightingConfig.class.getAnnotation(Mod.EventBusSubscriber.class);
        (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS)
                .register(DynamicLightingConfig.class);
        ForgeConfigSpec config = ModLoadingContext.configs.get(ModConfig.Type.CLIENT);
        String modId = DynamicLightingMod.class.getAnnotation(Mod.class).value();
        Path configFile = gameDir.resolve("config/" + modId + "-client.toml");
        config.load(configFile);
        modBus.post(new ModConfigEvent.Loading());
        modBus.post(new FMLClientSetupEvent());

        ClientLevel level = Minecraft.m_91087_().f_91073_ = new ClientLevel();
        LocalPlayer player = Minecraft.m_91087_().f_91074_ = new LocalPlayer();

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            switch (words[0]) {
                case "main", "off" -> {
                    Item item = words[1].equals("empty") ? Items.f_41852_
                            : ForgeRegistries.ITEMS.getValue(ResourceLocation.m_135820_(words[1]));
                    if (item == null) {
                        System.out.println("unknown item " + words[1]);
                    } else {
                        player.hands[words[0].equals("main") ? 0 : 1] = new ItemStack(item);
                    }
                }
                case "move" -> player.position = position(words);
                case "block" -> level.m_7731_(position(words), new Block().m_49966_(), 3);
                case "tick" -> {
                    // Ticks happen only on a tick command, not twenty times a second as in
                    // Minecraft's game loop.
                    for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
                        level.gameTime++;
                        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
                    }
                    System.out.println("time " + level.gameTime);
                    level.m_5518_().blockLight.forEach((pos, light) -> {
                        if (light > 0) {
                            System.out.println("light " + light + " at " + pos.x() + " " + pos.y() + " " + pos.z());
                        }
                    });
                }
                case "reload" -> {
                    config.load(configFile);
                    modBus.post(new ModConfigEvent.Reloading());
                }
            }
        }
    }

    private static BlockPos position(String[] words) {
        return new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
    }
}
