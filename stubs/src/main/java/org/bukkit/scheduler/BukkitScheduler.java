// Stand-in for the game server: sync tasks, run only as the server ticks (20 ticks a second).
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
  private final List<Task> tasks = new ArrayList<>();
  private long currentTick;

  /** First run after delay ticks, then every period ticks. */
  public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
    tasks.add(new Task(task, currentTick + delay, period));
    return tasks.size();
  }

  /** One run after delay ticks. */
  public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
    return scheduleSyncRepeatingTask(plugin, task, delay, 0);
  }

  /** One server tick: runs the tasks that are due. A task that throws is reported. */
  public void tick() {
    currentTick++;
    for (Task t : new ArrayList<>(tasks)) {
      if (t.next > currentTick)
        continue;
      if (t.period > 0)
        t.next += t.period;
      else
        tasks.remove(t);
      try {
        t.run.run();
      } catch (RuntimeException e) {
        System.err.println("Task threw an exception at tick " + currentTick);
        e.printStackTrace();
      }
    }
  }

  private static class Task {
    final Runnable run;
    long next;
    final long period;

    Task(Runnable run, long next, long period) {
      this.run = run;
      this.next = next;
      this.period = period;
    }
  }
}
