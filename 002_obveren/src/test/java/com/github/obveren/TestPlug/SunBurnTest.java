/*
 * Exercises the SunBurn plugin on the stub server with two worlds, world and nether. run builds
 * the server on first use, so a test can first write config.yml or a world file under
 * plugins/SunBurn, and every message is kept in out for said to search. The tests check how enable
 * rebuilds old or broken files, who is set on fire in sunlight and who is spared, how time and
 * weather run per world, what each burn and usmite command does, and what stop saves.
 */
package com.github.obveren.TestPlug;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SunBurnTest {
	/**
	 * The four phases add up to 1800 + 12000 + 1800 + 8400 = 24000 ticks, one full day on the stub
	 * clock.
	 */
	static final String WORLD = "sunrise_length: 1800\nday_length: 12000\nsunset_length: 1800\nnight_length: 8400\n";

	@TempDir
	File dir;
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;

	// starts the server (world burns, nether not) with the plugin as it loads a jar, then runs the console lines
	void run(String... lines) throws Exception {
		if (server == null) {
			server = new Server(dir, new PrintStream(out, true), "world", "nether");
			server.load(new File("target/classes"));
		}
		for (String line : lines)
			server.line(line);
	}

	Player ann() {
		return server.getPlayer("Ann");
	}

	Path file(String name) {
		return dir.toPath().resolve("plugins/SunBurn/" + name);
	}

	void write(String name, String text) throws Exception {
		Files.createDirectories(file(name).getParent());
		Files.writeString(file(name), text);
	}

	boolean said(String text) {
		return out.toString().contains(text);
	}

	// sun fire is the 99999999 mark, counted down a tick at a time
	boolean sunFire(LivingEntity e) {
		// 100000 separates the plugin's mark from fire set by the burn command, which is expected
		// to stop at 99999.
		return e.getFireTicks() >= 100000;
	}

	@Test
	void enableRebuildsOldConfigAndWritesWorldFiles() throws Exception {
		// An old config holding locked, a world.yml whose wdur is a number, and a nether.yml that
		// is not valid YAML; the asserts expect locked dropped, the number turned to false and
		// nether.yml rewritten with its name and default lengths.
		write("config.yml", "locked: true\nburn_players: true\nburn_animals: false\nburn_damage: 3\nDurability: 2\nArmor_Type: gold\nworlds: [nether]\nexclude_players: []\n");
		write("world.yml", WORLD + "locked: false\nlocktime: 0\nwdur: 5\n");
		write("nether.yml", "day_length: [1800\n");
		run();
		assertTrue(said("[INFO] [SunBurn] Worlds Loaded:\n[INFO] [SunBurn] nether\n"));
		String config = Files.readString(file("config.yml"));
		assertFalse(config.contains("locked"));
		assertTrue(config.contains("burn_damage: 3") && config.contains("Armor_Type: gold") && config.contains("burn_animals: false"));
		assertTrue(Files.readString(file("world.yml")).contains("wdur: false"));
		assertTrue(Files.readString(file("nether.yml")).contains("WorldName: nether\nsunrise_length: 1800\nday_length: 12000"));
	}

	@Test
	void playerBurnsInSunUntilArmorShadeOrExclusion() throws Exception {
		// Ann joins at 0 64 0 under open sky at light 15, and one tick is enough for the first
		// pass to set the mark.
		run("join Ann", "tick 1");
		assertTrue(sunFire(ann()));
		run("wear Ann IRON_BOOTS", "tick 10");
		assertEquals(0, ann().getFireTicks());
		// Gold is not the configured armor, and sky light 14 above still counts as sun.
		run("wear Ann GOLD_BOOTS", "block world 0 65 0 AIR 14 0", "tick 10");
		assertTrue(sunFire(ann()));
		// Stone with sky light 0 and block light 13 shades her, so the next pass is expected to
		// put the fire out.
		run("block world 0 65 0 STONE 0 13", "tick 10");
		assertEquals(0, ann().getFireTicks());
		// Back in full sun, but burn Ann has just put her on the excluded list.
		run("block world 0 65 0 AIR 15 0", "burn Ann", "tick 10");
		assertEquals(0, ann().getFireTicks());
	}

	@Test
	void waterAndManualFireAreLeftAlone() throws Exception {
		// The water is the block Ann stands in, not the one below her.
		run("join Ann", "block world 0 64 0 WATER", "tick 11");
		assertEquals(0, ann().getFireTicks());
		// The stub counts fire down one per tick, so 500 becomes 490 in shade and 480 after ten
		// more in sun: the plugin neither clears nor replaces fire below its mark.
		run("block world 0 65 0 STONE 0 0", "burn Ann 500", "tick 10");
		assertEquals(490, ann().getFireTicks());
		run("block world 0 65 0 AIR 15 0", "block world 0 64 0 AIR", "tick 10");
		assertEquals(480, ann().getFireTicks());
	}

	@Test
	void sunFireCostsBurnDamageEachPassWithoutFireResistance() throws Exception {
		run("join Ann", "tick 1");
		// 20 health less one burn_damage per pass; with fire resistance, the two passes in the
		// next 20 ticks cost nothing.
		assertEquals(19, ann().getHealth());
		run("tick 10");
		assertEquals(18, ann().getHealth());
		run("effect Ann FIRE_RESISTANCE", "tick 20");
		assertEquals(18, ann().getHealth());
	}

	@Test
	void mobsBurnWhileAnimalBurningIsOn() throws Exception {
		run("join Ann", "spawn world Zombie 5 64 5", "spawn nether Pig 0 64 0", "tick 1");
		// Index 1, because Ann joined the world first.
		LivingEntity zombie = server.getWorld("world").getLivingEntities().get(1);
		assertTrue(sunFire(zombie));
		assertEquals(0, server.getWorld("nether").getLivingEntities().get(0).getFireTicks());
		// Turning animal burning off is expected to clear the zombie's fire too.
		run("burn animal", "tick 10");
		assertEquals(0, zombie.getFireTicks());
	}

	@Test
	void configuredArmorWearsEvery17thCountUntilRemoved() throws Exception {
		run("join Ann", "join Bob nether", "wear Ann IRON_HELMET", "wear Ann GOLD_CHESTPLATE", "tick 160");
		// As the damage test shows, passes fall at ticks 1, 11, 21 and so on; the 17th lands at
		// tick 161, the first that wears the helmet.
		assertEquals(0, ann().getInventory().getHelmet().getDurability());
		run("tick 1");
		assertTrue(ann().getInventory().getHelmet().getDurability() > 0);
		run("tick 340");
		// By tick 501 the worn helmet is gone, while the gold chestplate, not the configured type,
		// was never worn.
		assertNull(ann().getInventory().getHelmet());
		assertEquals(0, ann().getInventory().getChestplate().getDurability());
	}

	@Test
	void unlockedTimeRunsAtSetSpeedsAndLockedKeepsTimeAndWeather() throws Exception {
		write("world.yml", WORLD.replace("day_length: 12000", "day_length: 6000") + "locked: false\nlocktime: 0\nwdur: false\n");
		write("nether.yml", WORLD + "locked: true\nlocktime: 6000\nwdur: true\n");
		run("tick 100");
		// day_length 6000 is half of 12000, so world's clock runs two ticks per tick: 100 ticks
		// give 200.
		assertEquals(200, server.getWorld("world").getTime());
		run("join Ann", "join Bob", "tick 100");
		assertEquals(400, server.getWorld("world").getTime());
		run("storm nether off", "tick 91");
		// Locked nether stays at 6000, and with wdur true the storm turned off is expected back
		// within 91 ticks.
		assertEquals(6000, server.getWorld("nether").getTime());
		assertTrue(server.getWorld("nether").hasStorm());
	}

	@Test
	void burnTogglesAllBurning() throws Exception {
		run("join Ann", "burn", "tick 1");
		assertTrue(said("SunBurn: Disabled\n"));
		assertEquals(0, ann().getFireTicks());
		run("burn", "tick 10");
		assertTrue(said("SunBurn: Enabled\n"));
		assertTrue(sunFire(ann()));
	}

	@Test
	void burnPlayerAndAnimalToggleEach() throws Exception {
		run("join Ann", "spawn world Zombie 5 64 5", "burn player", "tick 1");
		assertTrue(said("SunBurn: Players Disabled\n"));
		assertEquals(0, ann().getFireTicks());
		assertTrue(sunFire(server.getWorld("world").getLivingEntities().get(1)));
		run("burn player", "burn animal", "burn animal", "tick 10");
		assertTrue(said("SunBurn: Players Enabled\nSunBurn: Animals Disabled\nSunBurn: Animals Enabled\n"));
		assertTrue(sunFire(ann()));
	}

	@Test
	void burnPlayerNameTogglesSavedExclusion() throws Exception {
		run("join Ann", "burn Ann");
		assertTrue(Files.readString(file("config.yml")).contains("exclude_players:\n- Ann\n"));
		run("burn Ann");
		assertTrue(Files.readString(file("config.yml")).contains("exclude_players: []"));
	}

	@Test
	void burnLockTogglesAndSavesWorldLock() throws Exception {
		// Only an op may lock; Ann's world is held near the time it was locked at, 50, so after
		// 200 more ticks it still reads under 60.
		run("join Ann", "op Ann", "tick 50", "as Ann burn lock", "tick 200");
		assertTrue(said("World world locked!\n"));
		assertTrue(Files.readString(file("world.yml")).contains("locked: true"));
		assertTrue(server.getWorld("world").getTime() < 60);
		run("burn lock world", "tick 100");
		assertTrue(said("World world unlocked!\n"));
		assertTrue(Files.readString(file("world.yml")).contains("locked: false"));
		assertTrue(server.getWorld("world").getTime() > 100);
		run("burn lock nowhere");
		assertTrue(said("/burn [player|animal|lock|<player>] or /burn <world|armor|lock|<player>> <value>\n"));
	}

	@Test
	void burnWorldTogglesSavedBurningWorld() throws Exception {
		run("join Ann nether", "burn world nether", "tick 1");
		assertTrue(sunFire(ann()));
		// snakeyaml writes lists in block style, one "- " entry per line.
		assertTrue(Files.readString(file("config.yml")).contains("worlds:\n- world\n- nether\n"));
		run("burn world nether", "tick 20");
		// Nether no longer burns, so the 19 left by the first pass holds through two more passes.
		assertEquals(19, ann().getHealth());
		assertTrue(Files.readString(file("config.yml")).endsWith("worlds:\n- world\n"));
	}

	@Test
	void burnArmorSetsTypeOrDurability() throws Exception {
		run("join Ann", "wear Ann GOLD_HELMET", "burn armor gold", "burn armor 2", "tick 1");
		assertEquals(0, ann().getFireTicks());
		String config = Files.readString(file("config.yml"));
		assertTrue(config.contains("Armor_Type: gold") && config.contains("Durability: 2"));
		run("burn armor 0", "tick 170");
		// With durability 0, the 17th pass comes within 170 ticks without any wear.
		assertEquals(0, ann().getInventory().getHelmet().getDurability());
	}

	@Test
	void burnPlayerTicksSetsFireBelowSunFireMark() throws Exception {
		run("join Ann", "join Bob nether", "op Bob", "burn Ann 50", "as Bob burn Ann 99999", "burn Ann 100000");
		// Ticks show as whole seconds over 20, so 50 gives 2.0 and 99999 gives 4999.0; 100000 is
		// refused, and its usage line follows Bob's message.
		assertTrue(said("[to Ann] You were set on fire for: 2.0 seconds by: [CONSOLE]\n"));
		assertTrue(said("[to Ann] You were set on fire for: 4999.0 seconds by: Bob\n/burn "));
		assertEquals(99999, ann().getFireTicks());
	}

	@Test
	void nonOpIsRefused() throws Exception {
		run("join Ann", "as Ann burn", "as Ann usmite Ann 1", "tick 1");
		assertEquals(2, out.toString().split("\\[to Ann\\] You do not have permission to use this command!", -1).length - 1);
		assertFalse(said("SunBurn: Disabled") || said("Lightning"));
	}

	@Test
	void usmiteStrikesCountTimesOrUntilDead() throws Exception {
		run("join Ann nether", "usmite Ann 2", "tick 31");
		// Ann stands in nether at 0 64 0, so each strike is printed there; two strikes leave her
		// with 10 health.
		assertEquals(2, out.toString().split("Lightning strikes nether at 0 64 0", -1).length - 1);
		assertEquals(10, ann().getHealth());
		run("usmite Ann 5", "tick 100");
		// Of the five asked, only three come (five in all), since the strikes stop once her health
		// reaches 0.
		assertEquals(5, out.toString().split("Lightning strikes", -1).length - 1);
		assertEquals(0, ann().getHealth());
	}

	@Test
	void disableSavesEachWorldsTime() throws Exception {
		run("join Ann", "tick 100", "storm world on", "tick 10");
		// stop runs onDisable, which is expected to log the save and write each world's time and
		// storm flag into its file.
		server.stop();
		assertTrue(said("[INFO] [SunBurn] Saving Configuration...\n"));
		assertTrue(Files.readString(file("world.yml")).contains("locked: false\nlocktime: 101\nwdur: true\n"));
	}
}
