/*
 * A LinkedList capped at a fixed size that drops its oldest element to make room when a new one is
 * added.
 */
package calvivel.anticheat;

import java.util.Collection;
import java.util.LinkedList;

/**
 * Only add(Object) enforces the cap; insertion methods that do not route through it, such as
 * addFirst, can grow the list past maxSize.
 */
public final class BoundedList extends LinkedList {

    private final int maxSize;

    public BoundedList(int maxSize) {
        this.maxSize = maxSize;
    }

    /**
     * The copied collection is not trimmed, so a list may start larger than maxSize; each later
     * add then removes just one element and the list stays over the cap.
     */
    public BoundedList(Collection collection, int maxSize) {
        super(collection);
        this.maxSize = maxSize;
    }

    @Override
    public boolean add(Object e) {
        // Evicts from the head before appending. With maxSize 3 and contents [a, b, c], adding d
        // removes a and gives [b, c, d]. maxSize must be positive: at zero, the first add calls
        // removeFirst on an empty list and throws NoSuchElementException.
        if (size() >= getMaxSize()) removeFirst();
        return super.add(e);
    }

    public boolean isFull() {
        return size() >= getMaxSize();
    }

    public int getMaxSize() {
        return maxSize;
    }

}
