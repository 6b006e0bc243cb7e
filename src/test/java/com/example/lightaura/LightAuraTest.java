/*
 * Runs net.minecraft.client.main.Main in a child JVM, feeds commands to its standard input and
 * compares the time and light lines it prints with the expected ones. start must run first,
 * because send and readUntil use the client and out fields it sets. Closing the process's input
 * ends the client's command loop and, with it, its output.
 */
package com.example.lightaura;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Each test boots the client in a JVM of its own: the mod keeps static state.
class LightAuraTest {
    /**
     * A fresh directory for each test keeps one test's config file away from the other test's
     * client.
     */
    @TempDir
    Path gameDir;
    private Process client;
    private BufferedReader out;

    @Test
    void heldItemsLightThePlayersBlock() throws IOException {
        start("""
                main minecraft:torch
                tick 2
                off minecraft:glowstone
                tick 2
                off empty
                tick 2
                move 1 64 0
                tick 2
                tick 2
                main empty
                tick 2
                block 2 64 0
                move 2 64 0
                main minecraft:torch
                tick 2
                """);
        // Without this the client never exits, and readUntil(null) blocks.
        client.getOutputStream().close();
        // Each tick command gives one time line, then a light line for each checked position whose
        // light is above zero; so time 8 lists both 0 64 0 and 1 64 0 after the move.
        assertEquals(List.of("time 2", "light 14 at 0 64 0", "time 4", "light 15 at 0 64 0",
                "time 6", "light 15 at 0 64 0", "time 8", "light 15 at 0 64 0", "light 14 at 1 64 0",
                "time 10", "light 14 at 1 64 0", "time 12", "time 14"), readUntil(null));
    }

    @Test
    void configFileTakesEffectAndAgainOnReload() throws IOException {
        Path file = Files.createDirectories(gameDir.resolve("config")).resolve("lightaura-client.toml");
        Files.writeString(file, "updateFrequency = 5\ncleanupDelay = 20\nlightItems = [\"minecraft:torch=3\", "
                + "\"minecraft:glowstone=bright\", \"minecraft:nothing=9\", \"no level here\"]");
        start("main minecraft:torch\ntick 4\ntick 1\n");
        // Stops as soon as time 5 is read, before its light line; the later readUntil(null) reads
        // that line, so the expected order still holds.
        List<String> lines = readUntil("time 5");
        // The client reads the file again only on reload, so torch=6 shows from time 10 on.
        Files.writeString(file, "updateFrequency = 5\nlightItems = [\"minecraft:torch=6\"]");
        send("reload\ntick 5\n");
        client.getOutputStream().close();
        lines.addAll(readUntil(null));
        assertEquals(List.of("time 4", "time 5", "light 3 at 0 64 0", "time 10", "light 6 at 0 64 0"), lines);
    }

    private void start(String commands) throws IOException {
        client = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"), "net.minecraft.client.main.Main",
                "--gameDir", gameDir.toString()).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        out = new BufferedReader(new InputStreamReader(client.getInputStream()));
        send(commands);
    }

    private void send(String commands) throws IOException {
        client.getOutputStream().write(commands.getBytes());
        // Without a flush the client may keep waiting on commands left in the buffer.
        client.getOutputStream().flush();
    }

    // The time and light lines, up to the line last (or to the end when last is null).
    private List<String> readUntil(String last) throws IOException {
        List<String> lines = new ArrayList<>();
        // The check runs before each read, so the loop ends right after last is added; null is
        // never in the list, so with null reading runs to the end of the stream.
        for (String line; !lines.contains(last) && (line = out.readLine()) != null; ) {
            if (line.startsWith("time ") || line.startsWith("light ")) {
                lines.add(line);
            }
        }
        return lines;
    }
}
