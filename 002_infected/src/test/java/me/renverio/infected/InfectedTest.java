/*
 * Starts the part-002 plug-in in ConsoleServer, where each effect has its own settings under
 * effects.<mob>.<effect>, and checks the given effects line by line. start writes an optional
 * config.yml and enables the plug-in. effects runs one console line and keeps its "Steve gets"
 * lines in order, so tests compare exact lists. With chances of 0 or 100 the results are fixed.
 * The tests cover the written defaults, a config that cannot be read, load, save and reset, who
 * may run the command, how projectiles are matched and the god permission.
 */
package me.renverio.infected;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import console.ConsoleServer;

/** Part 002 started in the console server, as the server starts its jar. */
class InfectedTest {
    /**
     * The default zombie nausea lasts 10 seconds, which at 20 ticks a second gives 200 ticks. Its
     * multiplier of 1 becomes the amplifier.
     */
    static final String NAUSEA = "Steve gets CONFUSION for 200 ticks, amplifier 1";

    @TempDir
    File root;
    ConsoleServer server;

    File config() {
        // The plug-in's data folder is plugins/Infected under root, as the server builds it from
        // plugin.yml.
        return new File(root, "plugins/Infected/config.yml");
    }

    List<String> start(String yaml) throws Exception {
        if (yaml != null) {
            config().getParentFile().mkdirs();
            Files.writeString(config().toPath(), yaml);
        }
        // Output is discarded on screen but still returned by enable and run.
        server = new ConsoleServer(new PrintStream(OutputStream.nullOutputStream()));
        return server.enable(getClass().getClassLoader(), root);
    }

    List<String> effects(String line) {
        return server.run(line).stream().filter(shown -> shown.startsWith("Steve gets")).toList();
    }

    @AfterEach
    void stop() {
        server.run("stop");
    }

    @Test
    void enableWritesTheDefaultsAndAZombieGivesNausea() throws Exception {
        assertTrue(start(null).contains("[INFO] Infected Version 1.0 is enabled!"));
        String written = Files.readString(config().toPath());
        // The four-space indent puts nausea under a mob block inside effects, and the ocelot block
        // is written switched off.
        assertTrue(written.contains("    nausea:\n      enable: true\n      multiplier: 1\n      chance: 100\n"));
        assertTrue(written.contains("  ocelot:\n    enable: false\n"));
        assertTrue(written.contains("SmokePlayer: true"));
        assertEquals(List.of(NAUSEA), effects("hit ZOMBIE"));
        // A spider gives nothing with the defaults.
        assertEquals(List.of(), effects("hit SPIDER"));
    }

    @Test
    void aFailingConfigIsOnlyLogged() throws Exception {
        // A directory at the config path makes reading the file fail. The plug-in logs a SEVERE
        // line yet still enables itself with its defaults in memory.
        config().mkdirs();
        assertTrue(start(null).stream().anyMatch(line -> line.startsWith("[SEVERE]")));
        assertEquals(List.of(NAUSEA), effects("hit ZOMBIE"));
        // The server prints "unknown command: inf" only when the plug-in has no such command, so
        // its absence shows the command was still registered.
        assertFalse(server.run("inf save").contains("unknown command: inf"));
    }

    @Test
    void loadAppliesTheEditedFileFromTheNextHit() throws Exception {
        start(null);
        // The file sets only the zombie's nausea chance, to 0; after load the next zombie hit
        // gives nothing.
        Files.writeString(config().toPath(), "effects:\n  zombie:\n    nausea:\n      chance: 0\n");
        server.run("inf load");
        assertEquals(List.of(), effects("hit ZOMBIE"));
    }

    @Test
    void saveAndResetWriteTheFile() throws Exception {
        start(null);
        config().delete();
        server.run("inf save");
        assertTrue(Files.readString(config().toPath()).contains("SmokePlayer: true"));
        // Reset prints nothing and writes SmokePlayer: true back over the edited false.
        Files.writeString(config().toPath(), "SmokePlayer: false\n");
        assertTrue(server.run("inf reset").isEmpty());
        assertTrue(Files.readString(config().toPath()).contains("SmokePlayer: true"));
    }

    @Test
    void onlyOpsAndAdminsReachTheCommand() throws Exception {
        start(null);
        config().delete();
        // Steve is neither op nor holder of infected.admin, so his reset is refused and the
        // deleted file stays gone. Once he is given the permission, the same line writes it.
        server.run("/inf reset");
        assertFalse(config().exists());
        server.run("perm infected.admin");
        server.run("/inf reset");
        assertTrue(config().exists());
    }

    @Test
    void eachEffectReadsItsOwnKeys() throws Exception {
        // Each effect gets a different duration and multiplier, so if two effects read each
        // other's keys, the expected lines would differ. Duration n becomes n × 20 ticks, from 1
        // giving 20 up to 5 giving 100, and the multiplier becomes the amplifier.
        start("effects:\n  wolf:\n    enable: true\n"
                + "    nausea: {enable: true, chance: 100, duration: 1, multiplier: 0}\n"
                + "    poison: {enable: true, chance: 100, duration: 2, multiplier: 1}\n"
                + "    slow: {enable: true, chance: 100, duration: 3, multiplier: 2}\n"
                + "    blind: {enable: true, chance: 100, duration: 4, multiplier: 3}\n"
                + "    hunger: {enable: true, chance: 100, duration: 5, multiplier: 4}\n");
        // The list comparison also fixes the order: nausea, poison, slow, blind, hunger.
        assertEquals(List.of("Steve gets CONFUSION for 20 ticks, amplifier 0", "Steve gets POISON for 40 ticks, amplifier 1",
                "Steve gets SLOW for 60 ticks, amplifier 2", "Steve gets BLINDNESS for 80 ticks, amplifier 3",
                "Steve gets HUNGER for 100 ticks, amplifier 4"), effects("hit WOLF"));
    }

    @Test
    void switchesAndChancesDecide() throws Exception {
        // The zombie has nausea switched off, poison at chance 0 and slow at chance 100. The blaze
        // has slow on but the whole mob switched off.
        start("effects:\n  zombie:\n    nausea:\n      enable: false\n    poison: {enable: true, chance: 0}\n"
                + "    slow: {enable: true, chance: 100, duration: 1, multiplier: 0}\n"
                + "  blaze:\n    enable: false\n    slow: {enable: true, chance: 100}\n");
        // Twenty hits leave room for a chance of 0 or an off switch to fire by accident; only slow
        // ever appears.
        for (int i = 0; i < 20; i++) {
            assertEquals(List.of("Steve gets SLOW for 20 ticks, amplifier 0"), effects("hit ZOMBIE damage=0"));
        }
        assertEquals(List.of(), effects("hit BLAZE"));
    }

    @Test
    void projectilesCountOnlyFromTheirMob() throws Exception {
        String nausea = "    nausea: {enable: true, chance: 100, duration: 10, multiplier: 1}\n";
        // Only skeleton and ghast are set up here, each with certain nausea of 10 seconds.
        start("effects:\n  skeleton:\n    enable: true\n" + nausea + "  ghast:\n    enable: true\n" + nausea);
        // An arrow counts as its skeleton shooter and a fireball as its ghast shooter.
        assertEquals(List.of(NAUSEA), effects("hit ARROW shooter=SKELETON"));
        assertEquals(List.of(NAUSEA), effects("hit FIREBALL shooter=GHAST"));
        // A shot with no shooter, or from any other mob, gives nothing.
        for (String line : List.of("hit ARROW", "hit ARROW shooter=ZOMBIE", "hit FIREBALL", "hit FIREBALL shooter=BLAZE")) {
            assertEquals(List.of(), effects(line), line);
        }
    }

    @Test
    void godsGetNothing() throws Exception {
        start(null);
        // The god permission blocks even the default zombie nausea.
        server.run("perm infected.god");
        assertEquals(List.of(), effects("hit ZOMBIE"));
    }
}
