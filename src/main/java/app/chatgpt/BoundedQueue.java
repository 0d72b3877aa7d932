package app.chatgpt;

import java.util.LinkedList;

/**
 * A FIFO queue that evicts the oldest element when full.
 *
 * <p>If the queue already has reached {@link BoundedQueue#capacity}, each new addition
 * removes the head before appending the new value.
 *
 * @param <E> element type
 */
public final class BoundedQueue<E> extends LinkedList<E> {

    public final int capacity = 5;   // Set the desired circular queue capacity

    /**
     * Ensures the list size never exceeds {@link #capacity} by removing the head first.
     *
     * @param element value to append
     * @return always {@code true}
     */
    @Override
    public final boolean add(E element) {
        // Checked before appending, so with capacity 5 a sixth add drops the oldest element and
        // size never passes 5.
        while (size() == capacity) {
            remove();  // Remove the head element to maintain the circular queue
        }

        super.add(element);

        // Reports success every time, including when an element was evicted.
        return true;
    }
}
