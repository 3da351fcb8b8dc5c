/*
 * Stores values in a chain of arrays whose extra last slot links to the next array. add fills the
 * tail array, and the two visit methods walk from head along those links until the first empty
 * slot.
 */
package unnamed;

/**
 * Growable list of values in linked arrays of a fixed size; values are only added and visited.
 */
final class AppendOnlyBuffer<T> {
  private final int capacity;
  private final Object[] head;
  private Object[] tail;
  private int offset;

  AppendOnlyBuffer(int capacity) {
    this.capacity = capacity;
    this.head = new Object[capacity + 1];
    this.tail = head;
  }

  void add(T value) {
    // With capacity 2, a and b fill head[0] and head[1]; adding c finds offset 2, links a new
    // array at head[2] and puts c in its slot 0.
    if (offset == capacity) {
      Object[] next = new Object[capacity + 1];
      tail[capacity] = next;
      tail = next;
      offset = 0;
    }
    tail[offset++] = value;
  }

  @SuppressWarnings("unchecked")
  void forEachWhile(BufferVisitor<? super T> visitor) {
    for (Object[] array = head; array != null; array = (Object[]) array[capacity]) {
      for (int i = 0; i < capacity; i++) {
        Object o = array[i];
        // A null slot marks the end of the values, so an added null hides every value after it; a
        // true result from the visitor also ends the walk.
        if (o == null || visitor.test((T) o)) {
          return;
        }
      }
    }
  }

  @SuppressWarnings("unchecked")
  void accept(Subject<? super T> subject) {
    for (Object[] array = head; array != null; array = (Object[]) array[capacity]) {
      for (int i = 0; i < capacity; i++) {
        Object o = array[i];
        if (o == null) {
          return;
        }
        subject.accept((T) o);
      }
    }
  }

  interface BufferVisitor<T> {
    boolean test(T value);
  }
}
