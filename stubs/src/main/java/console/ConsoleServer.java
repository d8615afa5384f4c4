// Stand-in for the Minecraft server, written for this project (see README.md): it loads one
// plug-in jar, enables it and lets a person drive it from standard input.
package console;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.SmallFireball;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * One player, Steve, stands in a world. Each line read is one action (see README.md); every line
 * that the plug-in or the server shows is printed and handed back by {@link #run(String)}.
 */
public class ConsoleServer implements Server, PluginManager, BukkitScheduler {
    private static final Logger LOG = Logger.getLogger("Server");

    private final PrintStream out;
    private List<String> shown = new ArrayList<>();
    private final List<Registered> handlers = new ArrayList<>();
    private final List<Task> tasks = new ArrayList<>();
    private int taskIds;
    private long ticks;
    private final Map<String, World> worlds = new HashMap<>();
    private World world = world("world");
    private final Human player = new Human("Steve");
    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            show("to console: " + message);
        }

        @Override
        public boolean isOp() {
            return true;
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }
    };
    private final Handler logLines = new Handler() {
        @Override
        public void publish(LogRecord record) {
            Throwable thrown = record.getThrown();
            show("[" + record.getLevel() + "] " + record.getMessage() + (thrown == null ? "" : ": " + thrown));
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };
    private JavaPlugin plugin;
    private boolean stopped;

    public ConsoleServer(PrintStream out) {
        this.out = out;
        Bukkit.setServer(this);
        Logger.getLogger("").addHandler(logLines);
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("usage: java -jar stubs.jar <plug-in jar>");
            System.exit(2);
        }
        Logger root = Logger.getLogger("");
        for (Handler handler : root.getHandlers()) {
            root.removeHandler(handler);
        }
        ConsoleServer server = new ConsoleServer(System.out);
        URL jar = new File(args[0]).toURI().toURL();
        server.enable(new URLClassLoader(new URL[] {jar}, ConsoleServer.class.getClassLoader()), new File("."));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; !server.stopped && (line = in.readLine()) != null;) {
            if (!line.isBlank()) {
                server.run(line);
            }
        }
        if (!server.stopped) {
            server.run("stop");
        }
    }

    /**
     * Reads plugin.yml from the loader, creates its main class with the data folder
     * plugins/NAME under root, and enables it. Returns what was shown meanwhile.
     */
    public List<String> enable(ClassLoader loader, File root) throws Exception {
        shown = new ArrayList<>();
        PluginDescriptionFile description;
        try (InputStream yml = loader.getResourceAsStream("plugin.yml")) {
            if (yml == null) {
                throw new IllegalArgumentException("no plugin.yml");
            }
            description = new PluginDescriptionFile(yml);
        }
        plugin = Class.forName(description.getMain(), true, loader).asSubclass(JavaPlugin.class)
                .getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(root, "plugins/" + description.getName()));
        plugin.onEnable();
        return shown;
    }

    /** Carries out one console line and returns the lines it showed. */
    public List<String> run(String line) {
        shown = new ArrayList<>();
        String[] words = line.trim().split("\\s+");
        String[] rest = Arrays.copyOfRange(words, 1, words.length);
        try {
            switch (words[0]) {
                case "op" -> player.op = true;
                case "deop" -> player.op = false;
                case "perm" -> player.permissions.add(words[1]);
                case "world" -> world = world(words[1]);
                case "hit" -> hit(EntityType.valueOf(words[1].toUpperCase()), options(rest));
                case "attack" -> strike(player, living(EntityType.valueOf(words[1].toUpperCase())), options(rest));
                case "move" -> callEvent(new PlayerMoveEvent(player));
                case "tick" -> tick(Long.parseLong(words[1]));
                case "stop" -> stop();
                default -> command(words[0].startsWith("/") ? player : console, words[0].replaceFirst("^/", ""), rest);
            }
        } catch (RuntimeException e) {
            LOG.log(Level.SEVERE, "Could not carry out '" + line + "'", e);
        }
        return shown;
    }

    private void show(String line) {
        out.println(line);
        shown.add(line);
    }

    private World world(String name) {
        return worlds.computeIfAbsent(name, ConsoleWorld::new);
    }

    /** An executor that returns false has the usage, "/" and the label, sent to the sender. */
    private void command(CommandSender sender, String label, String[] args) {
        PluginCommand command = plugin.getCommand(label);
        if (command == null) {
            show("unknown command: " + label);
        } else if (!command.execute(sender, label, args)) {
            sender.sendMessage("/" + label);
        }
    }

    private static Map<String, String> options(String[] words) {
        Map<String, String> options = new HashMap<>();
        for (int i = 1; i < words.length; i++) {
            String[] pair = words[i].split("=", 2);
            options.put(pair[0], pair[1]);
        }
        return options;
    }

    private void hit(EntityType type, Map<String, String> options) {
        Entity damager;
        if (type == EntityType.ARROW || type == EntityType.FIREBALL || type == EntityType.SMALL_FIREBALL) {
            String shooter = options.get("shooter");
            damager = new Shot(type, shooter == null ? null : living(EntityType.valueOf(shooter.toUpperCase())));
        } else {
            damager = living(type);
        }
        if (damager instanceof Mob mob) {
            mob.health = Double.parseDouble(options.getOrDefault("health", "20"));
            mob.maxHealth = Double.parseDouble(options.getOrDefault("max", "20"));
        }
        strike(damager, player, options);
    }

    /** The damager hits the target for the option damage (default 1), as the event leaves it. */
    private void strike(Entity damager, LivingEntity target, Map<String, String> options) {
        EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(damager, target,
                Double.parseDouble(options.getOrDefault("damage", "1")));
        callEvent(event);
        target.damage(event.getDamage());
    }

    private LivingEntity living(EntityType type) {
        return type == EntityType.PLAYER ? new Human("Alex") : new Mob(type, type.name());
    }

    private void tick(long count) {
        for (long i = 0; i < count; i++) {
            ticks++;
            for (Task task : new ArrayList<>(tasks)) {
                if (task.due() <= ticks) {
                    tasks.remove(task);
                    task.run().run();
                }
            }
            player.effects.replaceAll((type, left) -> left - 1);
            player.effects.values().removeIf(left -> left <= 0);
            player.fireTicks = Math.max(0, player.fireTicks - 1);
        }
    }

    private void stop() {
        if (plugin != null) {
            plugin.onDisable();
        }
        stopped = true;
        Logger.getLogger("").removeHandler(logLines);
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public void registerEvents(Listener listener, Plugin owner) {
        // Only public methods, inherited ones included, are scanned here. Bukkit also scans the
        // class's own non-public methods, so a private handler is registered in Bukkit but not in
        // this stub.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                    && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                handlers.add(new Registered(listener, method, owner));
            }
        }
    }

    /** Calls every handler of the event's type; one that throws is logged and the rest still run. */
    public void callEvent(Event event) {
        // Handlers run in registration order. Bukkit also orders them by EventPriority and skips
        // cancelled events for handlers marked ignoreCancelled; this stub does neither.
        for (Registered handler : new ArrayList<>(handlers)) {
            if (!handler.method().getParameterTypes()[0].isInstance(event)) {
                continue;
            }
            try {
                handler.method().invoke(handler.listener(), event);
            } catch (InvocationTargetException e) {
                LOG.log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName() + " to "
                        + handler.owner().getDescription().getName(), e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public int scheduleSyncDelayedTask(Plugin owner, Runnable task, long delay) {
        tasks.add(new Task(ticks + delay, task));
        return ++taskIds;
    }

    private record Registered(Listener listener, Method method, Plugin owner) {
    }

    private record Task(long due, Runnable run) {
    }

    private class ConsoleWorld implements World {
        private final String name;

        ConsoleWorld(String name) {
            this.name = name;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public void playEffect(Location location, Effect effect, int data) {
            show("effect " + effect + " " + data + " at " + location);
        }
    }

    /** Anything in the player's world; it is where the player stands. */
    private class Thing implements Entity {
        final EntityType type;
        final String name;
        int fireTicks;

        Thing(EntityType type, String name) {
            this.type = type;
            this.name = name;
        }

        @Override
        public EntityType getType() {
            return type;
        }

        @Override
        public World getWorld() {
            return world;
        }

        @Override
        public Location getLocation() {
            // Every entity stands at 0, 64, 0 in the player's current world, whereas in Bukkit
            // each entity has its own position.
            return new Location(world, 0, 64, 0);
        }

        @Override
        public boolean isDead() {
            // Always false for projectiles and other non-living things here, while Bukkit reports
            // whether the entity is dead or removed.
            return false;
        }

        @Override
        public void setFireTicks(int ticks) {
            fireTicks = ticks;
            show(name + " burns for " + ticks + " ticks");
        }
    }

    private class Shot extends Thing implements Arrow, Fireball, SmallFireball {
        private final LivingEntity shooter;

        Shot(EntityType type, LivingEntity shooter) {
            super(type, type.name());
            this.shooter = shooter;
        }

        @Override
        public LivingEntity getShooter() {
            return shooter;
        }
    }

    private class Mob extends Thing implements LivingEntity {
        double health = 20;
        double maxHealth = 20;
        final Map<PotionEffectType, Integer> effects = new EnumMap<>(PotionEffectType.class);

        Mob(EntityType type, String name) {
            super(type, name);
        }

        @Override
        public boolean isDead() {
            return health <= 0;
        }

        @Override
        public double getHealth() {
            return health;
        }

        @Override
        public double getMaxHealth() {
            return maxHealth;
        }

        @Override
        public void setHealth(double value) {
            // Only the upper bound is checked; Bukkit's setHealth also throws
            // IllegalArgumentException for a value below 0.
            if (value > maxHealth) {
                throw new IllegalArgumentException("Health must be at most " + maxHealth + ", was " + value);
            }
            if (value != health) {
                show(name + " health " + value);
            }
            health = value;
        }

        @Override
        public void damage(double amount) {
            health = Math.max(0, health - amount);
            show(name + " takes " + amount + " damage, health " + health);
        }

        @Override
        public boolean addPotionEffect(PotionEffect effect) {
            effects.put(effect.getType(), effect.getDuration());
            show(name + " gets " + effect.getType() + " for " + effect.getDuration() + " ticks, amplifier "
                    + effect.getAmplifier());
            return true;
        }

        @Override
        public boolean hasPotionEffect(PotionEffectType effectType) {
            return effects.containsKey(effectType);
        }
    }

    private class Human extends Mob implements Player {
        boolean op;
        final Set<String> permissions = new HashSet<>();

        Human(String name) {
            super(EntityType.PLAYER, name);
        }

        @Override
        public void sendMessage(String message) {
            show("to " + name + ": " + message);
        }

        @Override
        public boolean isOp() {
            return op;
        }

        @Override
        public boolean hasPermission(String node) {
            // Only nodes added by a perm line count, and being op adds nothing. In Bukkit an op
            // also holds every permission whose default is op, and that includes nodes that were
            // never registered.
            return permissions.contains(node);
        }
    }
}
