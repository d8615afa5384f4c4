/*
 * Starts the part-001 plug-in inside ConsoleServer and checks what it prints and writes. Each test
 * can write a config.yml under a temporary root, then enables the plug-in and feeds it console
 * lines such as "hit ZOMBIE" or "/inf load". The tests then count the "Steve gets" lines that come
 * back. Effects here are chosen at random, so the tests use 0 or 100 percent chances or count over
 * many hits rather than expect exact sequences. The AfterEach hook always sends "stop", so a test
 * that restarts must stop the first server itself.
 */
package me.renverio.infected;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import console.ConsoleServer;

/** Part 001 started in the console server, as the server starts its jar. */
class InfectedTest {
    @TempDir
    File root;
    ConsoleServer server;

    File config() {
        // The server sets each plug-in's data folder to plugins/NAME under root, with NAME taken
        // from plugin.yml, so this is where the plug-in keeps its config.
        return new File(root, "plugins/Infected/config.yml");
    }

    List<String> start(String yaml) throws Exception {
        // A null yaml writes no file, so the plug-in starts from its own defaults.
        if (yaml != null) {
            config().getParentFile().mkdirs();
            Files.writeString(config().toPath(), yaml);
        }
        // Printing goes nowhere, but enable and run still hand back every shown line.
        server = new ConsoleServer(new PrintStream(OutputStream.nullOutputStream()));
        return server.enable(getClass().getClassLoader(), root);
    }

    /** The lines that many runs of the same console line showed. */
    List<String> repeat(int times, String line) {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < times; i++) {
            shown.addAll(server.run(line));
        }
        return shown;
    }

    static long effects(List<String> shown, String type) {
        // An empty type matches every effect line, so effects(shown, "") counts all effects given.
        return shown.stream().filter(line -> line.startsWith("Steve gets " + type)).count();
    }

    @AfterEach
    void stop() {
        server.run("stop");
    }

    @Test
    void enableWritesTheDefaultsAndKeepsSetValues() throws Exception {
        // The file keeps the set PercentChance of 50 and gains the missing keys with their default
        // values.
        List<String> shown = start("PercentChance: 50\n");
        assertTrue(shown.contains("[INFO] Infected Version 1.0 is enabled!"));
        String written = Files.readString(config().toPath());
        assertTrue(written.contains("PercentChance: 50"));
        assertTrue(written.contains("DurationPoison: 10"));
        assertTrue(written.contains("Poison Only Spider: false"));
        assertTrue(server.run("stop").contains("[INFO] Infected coded by ExampleDev disabled"));
    }

    @Test
    void loadReadsTheEditedFile() throws Exception {
        start("PercentChance: 100\n");
        Files.writeString(config().toPath(), "PercentChance: 0\n");
        // Setting the chance to 0 on disk changes nothing until load; after it, 50 hits give no
        // effect at all.
        server.run("/inf load");
        assertEquals(0, effects(repeat(50, "hit ZOMBIE damage=0"), ""));
    }

    @Test
    void saveWritesTheConfigInMemory() throws Exception {
        start("PercentChance: 30\n");
        config().delete();
        // Without a leading slash the command runs as the console rather than as Steve.
        server.run("inf save");
        assertTrue(Files.readString(config().toPath()).contains("PercentChance: 30"));
    }

    @Test
    void resetWritesThePartsOwnConfigOverTheFile() throws Exception {
        start("PercentChance: 50\n");
        // Reset prints nothing and writes the default 10 over the 50 that was set, so the file is
        // replaced rather than merged.
        assertTrue(server.run("/inf reset").isEmpty());
        String written = Files.readString(config().toPath());
        assertTrue(written.contains("PercentChance: 10") && written.contains("Poison Only Spider: false"));
    }

    @Test
    void everyHitOfAListedMobGivesOneEffectAtFullChance() throws Exception {
        // DurationSlow is in seconds, and the plug-in turns it into ticks at 20 per second: 3
        // gives the 60 ticks checked below.
        start("PercentChance: 100\nDurationSlow: 3\n");
        List<String> shown = repeat(100, "hit ZOMBIE damage=0");
        // At 100 percent every hit gives exactly one effect, never two: 100 hits give exactly 100.
        assertEquals(100, effects(shown, ""));
        assertTrue(shown.contains("Steve gets SLOW for 60 ticks, amplifier 1"));
        // This relies on chance: over 100 hits each of the five types is expected to appear at
        // least once.
        for (String type : List.of("BLINDNESS", "POISON", "HUNGER", "CONFUSION")) {
            assertTrue(effects(shown, type) > 0, type);
        }
    }

    @Test
    void poisonOnlySpiderKeepsPoisonFromAZombie() throws Exception {
        start("PercentChance: 100\nPoison Only Spider: true\n");
        List<String> shown = repeat(100, "hit ZOMBIE damage=0");
        // With the switch on, a zombie never poisons, and the total falls under 100. A hit that
        // would have picked poison gives nothing instead of another effect.
        assertEquals(0, effects(shown, "POISON"));
        assertTrue(effects(shown, "") < 100);
    }

    @Test
    void aSpiderRollsAgainForPoisonWhenPoisonOnlySpider() throws Exception {
        start("PercentChance: 100\nPoison Only Spider: true\n");
        List<String> shown = repeat(100, "hit CAVE_SPIDER damage=0");
        // More than 100 effects from 100 hits means a spider hit can give poison on a second roll,
        // on top of its first effect.
        assertTrue(effects(shown, "") > 100);
        assertTrue(effects(shown, "POISON") > 0);
    }

    @Test
    void nothingForGodsUnlistedDamagersOrZeroChance() throws Exception {
        start("PercentChance: 100\n");
        // A skeleton is not among the damagers that infect, so it gives nothing even at full
        // chance.
        assertEquals(0, effects(repeat(20, "hit SKELETON damage=0"), ""));
        // The infected.god permission exempts Steve from every effect.
        server.run("perm infected.god");
        assertEquals(0, effects(repeat(20, "hit ZOMBIE damage=0"), ""));
        // The first server is stopped here because the hook stops only the one held in server at
        // the end.
        server.run("stop");
        start("PercentChance: 0\n");
        assertEquals(0, effects(repeat(50, "hit ZOMBIE damage=0"), ""));
    }
}
