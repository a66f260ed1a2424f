package calvivel.anticheat;

import java.util.LinkedList;

/**
 * LinkedList capped at capacity. When full, add either drops the oldest element or clears the
 * whole list, then appends the new one.
 */
public final class ClearingBoundedList extends LinkedList {

    private final boolean evictOldest;
    private final int capacity;

    public ClearingBoundedList(final int capacity, final boolean evictOldest) {
        this.capacity = capacity;
        this.evictOldest = evictOldest;
    }

    @Override
    public boolean add(final Object o) {
        // Example: capacity 3 without evictOldest. The fourth add clears the three stored items
        // and leaves only the new one.
        if (super.size() >= capacity) {
            if (evictOldest) {
                super.removeFirst();
            } else {
                super.clear();
            }
        }
        return super.add(o);
    }

    /**
     * This constructor clears the whole list when full.
     */
    public ClearingBoundedList(final int capacity) {
        this.capacity = capacity;
        this.evictOldest = false;
    }

  public boolean isFull(){
      return this.size() >= capacity;
  }
}
