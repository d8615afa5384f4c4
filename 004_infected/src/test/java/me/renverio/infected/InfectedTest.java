/*
 * Starts part 004's listener under part 002's main class in ConsoleServer and checks the
 * per-effect messages and the smoke shown around an infected player. start writes an optional
 * config.yml and enables the plug-in. smoke sends one "move" and keeps only the SMOKE effect
 * lines, which the world prints when an effect is played. The tests show that smoke depends on a
 * nausea effect that is still running and on the SmokePlayer switch.
 */
package me.renverio.infected;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.IntStream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import console.ConsoleServer;

/** Part 004, its InfectedListener started by 002's Infected in the console server. */
class InfectedTest {
    @TempDir
    File root;
    ConsoleServer server;

    File config() {
        // The plug-in's data folder is plugins/Infected under root.
        return new File(root, "plugins/Infected/config.yml");
    }

    void start(String yaml) throws Exception {
        if (yaml != null) {
            config().getParentFile().mkdirs();
            Files.writeString(config().toPath(), yaml);
        }
        server = new ConsoleServer(new PrintStream(OutputStream.nullOutputStream()));
        // The lines shown while enabling are not needed here.
        server.enable(getClass().getClassLoader(), root);
    }

    List<String> smoke() {
        return server.run("move").stream().filter(line -> line.startsWith("effect SMOKE")).toList();
    }

    @AfterEach
    void stop() {
        server.run("stop");
    }

    @Test
    void enableWritesTheDefaultsWithTheZombiesMessage() throws Exception {
        start(null);
        String written = Files.readString(config().toPath());
        assertTrue(written.contains("SmokePlayer: true") && written.contains("      message: You feel sick.\n"));
        // The default zombie gives nausea and its message during the event; the server then
        // applies the hit's default 1 damage.
        assertEquals(List.of("Steve gets CONFUSION for 200 ticks, amplifier 1", "to Steve: You feel sick.",
                "Steve takes 1.0 damage, health 19.0"), server.run("hit ZOMBIE"));
    }

    @Test
    void eachEffectSendsItsMessage() throws Exception {
        // Wolf and zombie each get all five effects at chance 100. Each message names its mob and
        // effect, so a message read from the wrong entry would not match.
        StringBuilder yaml = new StringBuilder("effects:\n");
        for (String mob : List.of("wolf", "zombie")) {
            yaml.append("  ").append(mob).append(":\n    enable: true\n");
            for (String effect : List.of("nausea", "poison", "slow", "blind", "hunger")) {
                yaml.append("    ").append(effect).append(": {enable: true, chance: 100, duration: 1, multiplier: 0, message: ")
                        .append(mob).append(' ').append(effect).append("}\n");
            }
        }
        start(yaml.toString());
        List<String> messages = List.of("to Steve: wolf nausea", "to Steve: wolf poison", "to Steve: wolf slow",
                "to Steve: wolf blind", "to Steve: wolf hunger");
        // Only the message lines are compared, in the fixed effect order.
        assertEquals(messages, server.run("hit WOLF").stream().filter(line -> line.startsWith("to Steve")).toList());
        // The zombie's messages are the wolf's list with the mob name swapped.
        assertEquals(messages.stream().map(line -> line.replace("wolf", "zombie")).toList(),
                server.run("hit ZOMBIE").stream().filter(line -> line.startsWith("to Steve")).toList());
    }

    @Test
    void anInfectedPlayerSmokesWhileTheEffectLasts() throws Exception {
        start(null);
        assertEquals(List.of(), smoke());
        server.run("hit ZOMBIE");
        // One move while infected gives nine smoke effects, data 0 to 8, at the spot where every
        // entity stands.
        assertEquals(IntStream.rangeClosed(0, 8).mapToObj(i -> "effect SMOKE " + i + " at world 0.0 64.0 0.0").toList(),
                smoke());
        // The 200-tick nausea runs out after 200 ticks, so the next move shows no smoke.
        server.run("tick 200");
        assertEquals(List.of(), smoke());
    }

    @Test
    void noSmokeWhenSwitchedOffOrForSlownessAlone() throws Exception {
        // With nausea switched off and only slowness given, no smoke is shown.
        start("effects:\n  zombie:\n    nausea: {enable: false}\n    slow: {enable: true, chance: 100, duration: 10}\n");
        server.run("hit ZOMBIE");
        assertEquals(List.of(), smoke());
        // The first server is stopped before a second one is started.
        server.run("stop");
        // With SmokePlayer false the default nausea is still given, but no smoke follows.
        start("SmokePlayer: false\n");
        server.run("hit ZOMBIE");
        assertEquals(List.of(), smoke());
    }
}
