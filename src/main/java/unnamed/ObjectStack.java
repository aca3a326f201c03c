/*
 * Keeps a last-in, first-out stack in an ArrayList whose end is the top, with extra access and
 * insertion by index.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 基于ArrayList的栈，线程不安全
 */
public class ObjectStack<T> {

  public ArrayList<T> items;

  public ObjectStack() {
    items = new ArrayList<T>(4);
  }

  public void push(T value) {
    items.add(value);
  }

  public T removeAt(int pos) {
    return items.remove(pos);
  }

  /**
   * Like pop, this throws IndexOutOfBoundsException on an empty stack, so check isEmpty first.
   */
  public T peek() {
    return items.get(items.size() - 1);
  }

  public T pop() {
    return items.remove(items.size() - 1);
  }

  public int size() {
    return items.size();
  }

  public T get(int index) {
    return items.get(index);
  }

  public boolean isEmpty() {
    return items.isEmpty();
  }

  public void insert(int index, T value) {
    items.add(index, value);
  }

  /**
   * Returns the backing list itself, so changes made through it change the stack.
   */
  public List<T> getItems() {
    return items;
  }
}
