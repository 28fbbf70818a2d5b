//stand-in for Bukkit's scheduler: repeating tasks run by the server's ticks
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	long now;
	//each task's next tick and period
	final List<Runnable> tasks = new ArrayList<>();
	final List<long[]> times = new ArrayList<>();

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		tasks.add(task);
		times.add(new long[] {now + Math.max(1, delay), period});
		return tasks.size();
	}

	//one server tick: runs each task that is due
	public void tick() {
		now++;
		for (int i = 0; i < tasks.size(); i++) {
			if (times.get(i)[0] <= now) {
				times.get(i)[0] += times.get(i)[1];
				tasks.get(i).run();
			}
		}
	}
}
