/*
 * Keeps the last 20 location snapshots in arrival order and finds those whose timestamps lie
 * nearest a moment offset milliseconds in the past. The copy-on-write list lets readers stream it
 * while another thread adds.
 */
package calvivel.anticheat;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Location;

public class LocationHistory {
   private final List<LocationSnapshot> history = new CopyOnWriteArrayList<>();

   public void add(LocationSnapshot snapshot) {
      // At 20 entries, the oldest one at index 0 is dropped before the new one is added.
      if (this.history.size() >= 20) {
         this.history.remove(0);
      }

      this.history.add(snapshot);
   }

   public void add(Location location) {
      if (this.history.size() >= 20) {
         this.history.remove(0);
      }

      this.history.add(new LocationSnapshot(location));
   }

   /**
    * Returns the live list itself, so later adds show up in it.
    */
   public List getHistory() {
      return this.history;
   }

   /**
    * Results come nearest first and keep only snapshots within margin ms of the target time. For
    * example, offset 100 and margin 50 keep snapshots taken 51 to 149 ms ago.
    */
   public List<LocationSnapshot> getEntriesWithin(long offset, long margin) {
      List<LocationSnapshot> list = new ArrayList<>();
      this.history.stream().sorted(Comparator.comparingLong((s) -> {
         return Math.abs(s.getTimestamp() - (System.currentTimeMillis() - offset));
      })).filter((s) -> {
         return Math.abs(s.getTimestamp() - (System.currentTimeMillis() - offset)) < margin;
      }).forEach(list::add);
      return list;
   }

   /**
    * An empty history gives null.
    */
   public LocationSnapshot getClosest(long offset) {
      return this.history.stream().min(Comparator.comparingLong((s) -> {
         return Math.abs(s.getTimestamp() - (System.currentTimeMillis() - offset));
      })).orElse(null);
   }
}
