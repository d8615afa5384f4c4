/*
 * Starts the part-003 plug-in in ConsoleServer, whose config is keyed by world name, then damager
 * name, then effect. Besides potions it has burn, lifesteal, crit, damage and reflect, plus
 * messages whose & colour codes arrive as §. The WORLD text sets every chance to 100 so each hit
 * gives a fixed result. Tests check the default file and the older flat keys, the command replies,
 * cure messages sent after an effect ends, matching by world and by damager, and how damage
 * changes are ordered. effects keeps only the "Steve gets" lines of one console line.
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

/** Part 003 started in the console server, as the server starts its jar. */
class InfectedTest {
    /** The roll is in [0, 100), so a chance of 100 always fires. */
    static final String WORLD = "effects:\n  world:\n"
            + "    zombie:\n      nausea: {chance: 100, duration: 5, multiplier: 2, infmsg: '&aSick', curemsg: '&aBetter'}\n"
            + "      burn: {chance: 100, duration: 3}\n"
            + "    blaze:\n      lifesteal: {chance: 100}\n"
            + "    giant:\n      crit: {chance: 100, damage: 7}\n      damage: {chance: 100, damage: 2}\n"
            + "    skeleton:\n      poison: {chance: 100, duration: 1, multiplier: 0}\n      lifesteal: {chance: 100}\n"
            + "    fireball:\n      slow: {chance: 100, duration: 2, multiplier: 0}\n"
            + "    pigzombie:\n      reflect: {chance: 100, infmsg: '&cBack at you'}\n"
            + "    arrow:\n      hunger: {chance: 100, duration: 1, multiplier: 0}\n"
            + "    magmacube:\n      blind: {chance: 100, duration: 1, multiplier: 0}\n"
            + "    player:\n      slow: {chance: 100, duration: 1, multiplier: 0}\n";

    @TempDir
    File root;
    ConsoleServer server;

    File config() {
        // The data folder is plugins/Infected under root, as the server derives it from
        // plugin.yml.
        return new File(root, "plugins/Infected/config.yml");
    }

    List<String> start(String yaml) throws Exception {
        if (yaml != null) {
            config().getParentFile().mkdirs();
            Files.writeString(config().toPath(), yaml);
        }
        // Output is not printed but is still returned by enable and run.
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
    void enableWritesTheHeaderAndRegistersBothListeners() throws Exception {
        assertTrue(start(null).contains("[INFO] Infected Version 1.0 is enabled!"));
        // The written default file opens with this comment line.
        assertTrue(Files.readString(config().toPath())
                .startsWith("# Look at the DevBukkit page for a configuration tutorial!\n"));
        // With the defaults a zombie gives nothing.
        assertEquals(List.of(), effects("hit ZOMBIE"));
        // These flat keys are read by the second listener; each duration of 1 second becomes 20
        // ticks.
        Files.writeString(config().toPath(), "PercentChance: 1\nDurationBlind: 1\nDurationSlow: 1\n"
                + "DurationHungry: 1\nDurationNausea: 1\n");
        // "reload" is passed as the argument to the inf command.
        server.run("inf reload");
        for (int i = 0; i < 20; i++) {
            // Damage 0 keeps Steve at 20 health; twenty default hits of 1 would bring him to 0.
            List<String> given = effects("hit SLIME damage=0");
            assertEquals(1, given.size());
            // Each slime hit gives exactly one of the four flat-key effects, with amplifier 1.
            assertTrue(given.get(0).matches("Steve gets (BLINDNESS|SLOW|HUNGER|CONFUSION) for 20 ticks, amplifier 1"));
        }
    }

    @Test
    void commandsReplyAndResetEmptiesTheConfig() throws Exception {
        start(WORLD);
        // A command without a slash replies to the console, and one with a slash replies to Steve.
        assertEquals(List.of("to console: Config reloaded."), server.run("inf load"));
        assertEquals(List.of("to Steve: Config saved."), server.run("/inf save"));
        assertEquals(1, effects("hit ZOMBIE").size());
        // Unlike earlier parts, reset deletes the file and also empties the config in memory, so
        // the next zombie hit gives nothing.
        assertEquals(List.of("to Steve: Config resetted."), server.run("/inf reset"));
        assertFalse(config().exists());
        assertEquals(List.of(), effects("hit ZOMBIE"));
    }

    @Test
    void aDamagerGivesItsWorldsEffectsAndMessages() throws Exception {
        start(WORLD);
        List<String> shown = server.run("hit ZOMBIE damage=0");
        // Duration 5 becomes 100 ticks and multiplier 2 becomes amplifier 2; &a is shown as §a.
        assertTrue(shown.contains("Steve gets CONFUSION for 100 ticks, amplifier 2"));
        assertTrue(shown.contains("to Steve: §aSick"));
        // The burn duration of 3 becomes 60 fire ticks.
        assertTrue(shown.contains("Steve burns for 60 ticks"));
        // The cure message is scheduled for the end of the nausea. After 99 ticks it has not come;
        // the 100th tick sends it.
        assertFalse(server.run("tick 99").contains("to Steve: §aBetter"));
        assertEquals(List.of("to Steve: §aBetter"), server.run("tick 1"));
    }

    @Test
    void noCureMessageForADeadPlayer() throws Exception {
        start(WORLD);
        // Damage 20 brings Steve to 0 health, so he counts as dead, and the cure task that runs at
        // tick 100 sends nothing.
        server.run("hit ZOMBIE damage=20");
        assertEquals(List.of(), server.run("tick 100"));
    }

    @Test
    void nothingInAnotherWorldOrFromAPlayer() throws Exception {
        start(WORLD);
        // A player damager gives nothing even though a player key is configured.
        assertEquals(List.of(), effects("hit PLAYER"));
        // Every entity reports the player's current world. In nether, no key for that world
        // exists, so the zombie gives nothing.
        server.run("world nether");
        assertEquals(List.of(), effects("hit ZOMBIE"));
    }

    @Test
    void lifestealHealsTheDamagerUpToItsMaximum() throws Exception {
        start(WORLD);
        // Lifesteal adds the damage dealt to the damager's health, capped at its maximum. 10+3
        // gives 13; 15+8 is capped at 20; 10+8 is capped at a maximum of 16; 25+8 gives 33 under a
        // maximum of 40.
        assertTrue(server.run("hit BLAZE health=10 damage=3").contains("BLAZE health 13.0"));
        assertTrue(server.run("hit BLAZE health=15 damage=8").contains("BLAZE health 20.0"));
        assertTrue(server.run("hit BLAZE health=10 damage=8 max=16").contains("BLAZE health 16.0"));
        assertTrue(server.run("hit BLAZE health=25 damage=8 max=40").contains("BLAZE health 33.0"));
        // The skeleton shooter starts at 20 of 20 health. A heal past that maximum would make
        // setHealth throw and be logged as SEVERE, so no SEVERE line shows the heal stays within
        // the cap.
        assertTrue(server.run("hit ARROW shooter=SKELETON").stream().noneMatch(line -> line.startsWith("[SEVERE]")));
    }

    @Test
    void aPlayersHitOnAReflectingMobComesBack() throws Exception {
        start(WORLD);
        // Steve strikes the pig zombie for 3. Reflect turns the 3 onto Steve (20−3=17) and sends
        // the message, and the event's damage drops to 0, which the server then applies to the pig
        // zombie.
        assertEquals(List.of("Steve takes 3.0 damage, health 17.0", "to Steve: §cBack at you",
                "PIG_ZOMBIE takes 0.0 damage, health 20.0"), server.run("attack PIG_ZOMBIE damage=3"));
        // A zombie has no reflect entry, so it takes the full 3.
        assertEquals(List.of("ZOMBIE takes 3.0 damage, health 17.0"), server.run("attack ZOMBIE damage=3"));
    }

    @Test
    void critSetsTheDamageBeforeDamageAddsToIt() throws Exception {
        start(WORLD);
        // Crit sets the damage to 7 and damage then adds 2, for 9 in total (20−9=11). In the other
        // order the result would be 7, and the hit's own 1 is dropped either way.
        assertTrue(server.run("hit GIANT damage=1").contains("Steve takes 9.0 damage, health 11.0"));
    }

    @Test
    void theDamagerKeyFollowsTheShooter() throws Exception {
        start(WORLD);
        // A shot from a skeleton uses the skeleton's entry, whatever the projectile is. An arrow
        // from a player falls back to the arrow entry, the enum name is lowercased without
        // underscores (MAGMA_CUBE to magmacube), and a fireball with no shooter uses fireball with
        // 2 seconds giving 40 ticks.
        assertEquals(List.of("Steve gets POISON for 20 ticks, amplifier 0"), effects("hit ARROW shooter=SKELETON"));
        assertEquals(List.of("Steve gets POISON for 20 ticks, amplifier 0"), effects("hit SMALL_FIREBALL shooter=SKELETON"));
        assertEquals(List.of("Steve gets HUNGER for 20 ticks, amplifier 0"), effects("hit ARROW shooter=PLAYER"));
        assertEquals(List.of("Steve gets BLINDNESS for 20 ticks, amplifier 0"), effects("hit MAGMA_CUBE"));
        assertEquals(List.of("Steve gets SLOW for 40 ticks, amplifier 0"), effects("hit FIREBALL"));
    }
}
