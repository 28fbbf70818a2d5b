/*
 * Plain mutable record holding one named world's time settings, with no methods.
 */
package com.github.obveren.TestPlug;

public class WorldTime {
	String name;
	boolean locked;
	/**
	 * The four phase defaults sum to 24000 (1800 + 12000 + 1800 + 8400).
	 */
	int dawn = 1800;
	int day = 12000;
	int dusk = 1800;
	int night = 8400;
	long locktime = 0;
	boolean wdur = false;
}
