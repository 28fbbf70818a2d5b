/*
 * Drives the skates plugin end to end on the stub server. run builds the server on first use,
 * loads the plugin from target/classes and feeds it console lines, and every message lands in out
 * for the asserts. Each test sets up Ann, her boots and an ICE block, then checks her SPEED effect
 * after a move, after the type is changed by name or id, and after a stop and restart that must
 * keep the saved type.
 */
package com.github.obveren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ISTest {
	/**
	 * Printed after each rejected type; its pipes are regex metacharacters, so the count in
	 * wrongArgumentsShowUsage escapes them.
	 */
	static final String USAGE = "/skates type <leather|iron|gold|chain|diamond|301|305|309|313|317>";

	@TempDir
	File dir;
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;

	// starts the server with the plugin as it loads a jar, then runs the console lines
	void run(String... lines) throws Exception {
		// Built lazily so a test can write config.yml into dir before the plugin enables, and so
		// setting server to null starts a fresh server that reads the same folder.
		if (server == null) {
			server = new Server(dir, new PrintStream(out, true), "world");
			server.load(new File("target/classes"));
		}
		for (String line : lines)
			server.line(line);
	}

	// Ann steps onto the ice at 0 63 0
	boolean skates() throws Exception {
		// The move fires PlayerMoveEvent; from y 64 the block below is 0 63 0, where the tests
		// place the ICE.
		run("tp Ann 0 64 0");
		return server.getPlayer("Ann").hasPotionEffect(PotionEffectType.SPEED);
	}

	@Test
	void enableReadsSavedTypeAndStartsMetrics() throws Exception {
		Path config = dir.toPath().resolve("plugins/IS/config.yml");
		Files.createDirectories(config.getParent());
		// Written before the first run so the plugin reads it at enable; the mixed-case Gold is
		// expected to match GOLD_BOOTS.
		Files.writeString(config, "boot_type: Gold\n");
		run("join Ann", "wear Ann GOLD_BOOTS", "block world 0 63 0 ICE");
		assertTrue(out.toString().contains("[INFO] [IS] Metrics would report IS 1.0"));
		assertTrue(skates());
	}

	@Test
	void bundledIronBootsSkateOnIceOnly() throws Exception {
		run("join Ann", "wear Ann IRON_BOOTS", "block world 0 63 0 ICE");
		assertTrue(skates());
		run("tp Ann 0 64 1");
		assertFalse(server.getPlayer("Ann").hasPotionEffect(PotionEffectType.SPEED));
		run("wear Ann DIAMOND_BOOTS");
		assertFalse(skates());
	}

	@Test
	void typeByNameFromConsoleAndPlayer() throws Exception {
		run("join Ann", "wear Ann GOLD_BOOTS", "block world 0 63 0 ICE", "skates type GoLd");
		assertTrue(skates());
		// A rejected name is expected to take Ann's speed away at once yet keep gold as the type,
		// as the later skates() shows.
		run("skates type wood");
		assertFalse(server.getPlayer("Ann").hasPotionEffect(PotionEffectType.SPEED));
		assertTrue(out.toString().contains("[INFO] [IS] The Armor type: wood doesn't exist!\n" + USAGE + "\n"));
		run("as Ann skates type stone");
		assertTrue(out.toString().contains("[to Ann] The Armor type: stone doesn't exist!\n[to Ann] " + USAGE + "\n"));
		assertTrue(skates());
		run("as Ann skates type diamond");
		assertFalse(skates());
	}

	@Test
	void typeByIdFromConsoleAndPlayer() throws Exception {
		run("join Ann", "wear Ann GOLD_BOOTS", "block world 0 63 0 ICE", "skates type 317");
		assertTrue(skates());
		run("skates type 302", "as Ann skates type -309");
		assertFalse(server.getPlayer("Ann").hasPotionEffect(PotionEffectType.SPEED));
		assertTrue(out.toString().contains("[INFO] [IS] The Armor ID: 302 is not valid!\n" + USAGE + "\n"));
		assertTrue(out.toString().contains("[to Ann] The Armor ID: -309 is not valid!\n[to Ann] " + USAGE + "\n"));
		assertTrue(skates());
		run("skates type 309");
		assertFalse(skates());
	}

	@Test
	void wrongArgumentsShowUsage() throws Exception {
		run("skates", "skates kind gold", "skates type gold now");
		// With limit -1, n matches give n+1 pieces, so the three bad lines must print exactly
		// three usage lines.
		assertEquals(3, out.toString().split(USAGE.replace("|", "\\|"), -1).length - 1);
	}

	@Test
	void disableSavesTypeForNextEnable() throws Exception {
		run("skates type chain");
		server.stop();
		assertTrue(Files.readString(dir.toPath().resolve("plugins/IS/config.yml")).contains("boot_type: chain"));
		server = null;
		run("join Ann", "wear Ann CHAINMAIL_BOOTS", "block world 0 63 0 ICE");
		assertTrue(skates());
	}
}
