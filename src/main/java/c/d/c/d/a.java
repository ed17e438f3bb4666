package c.d.c.d;

import c.d.b.b.d.p.d_2;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

import javax.annotation.CheckForNull;

/**
 * List view backed by an {@code int[]}, or a sub-range of it. {@link #set} writes through to the
 * backing array.
 */
public class a extends AbstractList implements Serializable, RandomAccess  {
  /** The backing array for this view. */
  public final int[] f;

  /** The offset of the sub-array for this instance into {@link #f}. */
  public final int g;

  /**
   * The end of the sub-array for this instance. {@code h - 1} is the last index of
   * {@link #f} that this view can see.
   */
  public final int h;

  /** Creates a view over all indices of a backing array. */
  public a(int array[]) {
    int arrayLength = array.length;
    this.f = array;
    this.g = 0;
    this.h = arrayLength;
  }

  /**
   * Creates a view over a sub-array.
   */
  public a(int array[], int start, int end) {
    // Callers must pass 0 <= start < end <= array.length; isEmpty always reports false and
    // toString reads f[start] unchecked.
    this.f = array;
    this.g = start;
    this.h = end;
  }

  @Override
  public boolean contains(@CheckForNull Object target) {
    if (target instanceof Integer) {
      int value = (Integer) target;
      for (int i = g; i < h; i++) {
        if (f[i] == value) {
          return true;
        }
      }
    }
    return false;
  }

  @Override
  public Object get(int index) {
    d_2.a(index, size());
    return Integer.valueOf(f[index + g]);
  }

  @Override
  public int indexOf(@CheckForNull Object target) {
    if (!(target instanceof Integer)) {
      return -1;
    }
    int value = (Integer) target;
    for (int i = g; i < h; i++) {
      if (f[i] == value) {
        // Results are relative to the view, so the offset is removed; e.g. g=2 and a match at i=5
        // returns 3.
        return i - g;
      }
    }
    return -1;
  }

  @Override
  public int lastIndexOf(@CheckForNull Object target) {
    if (!(target instanceof Integer)) {
      return -1;
    }
    int value = (Integer) target;
    // Scans from the end so the last match in the range wins.
    for (int i = h - 1; i >= g; i--) {
      if (f[i] == value) {
        return i - g;
      }
    }
    return -1;
  }

  @Override
  public Object set(int index, Object element) {
    // The cast runs before anything is written, so a non-Integer fails with ClassCastException; a
    // null fails on unboxing below.
    Integer value = (Integer) element;
    d_2.a(index, size());
    int oldValue = f[g + index];
    f[g + index] = value;
    return Integer.valueOf(oldValue);
  }

  @Override
  public boolean equals(@CheckForNull Object object) {
    if (object == this) {
      return true;
    }
    // Two views compare their int ranges directly without boxing; any other list falls back to
    // element-wise AbstractList.equals.
    if (object instanceof a) {
      a that = (a) object;
      int size = size();
      if (that.size() != size) {
        return false;
      }
      for (int i = 0; i < size; i++) {
        if (this.f[this.g + i] != that.f[that.g + i]) {
          return false;
        }
      }
      return true;
    }
    return super.equals(object);
  }

  @Override
  public int hashCode() {
    int hash = 1;
    for (int i = this.g; i < this.h; i++) {
      // Integer.hashCode is the value itself, so this matches List.hashCode of an equal boxed
      // list.
      hash = 31 * hash + f[i];
    }
    return hash;
  }

  @Override
  public boolean isEmpty() {
    return false; // Empty ranges are returned as Collections.emptyList() instead of a view.
  }

  @Override
  public int size() {
    return h - g;
  }

  @Override
  public List<Integer> subList(int fromIndex, int toIndex) {
    d_2.a(fromIndex, toIndex, size());
    // Equal bounds give the shared empty list because a view of this class must never be empty.
    if (fromIndex == toIndex) {
      return Collections.emptyList();
    }
    // Indices are relative to this view, so g is added to reach positions in the backing array.
    return new a(f, fromIndex + g, toIndex + g);
  }

  @Override
  public String toString() {
    // Capacity guesses about five characters per element.
    StringBuilder builder = new StringBuilder(size() * 5);
    builder.append('[').append(f[g]);
    for (int i = g + 1; i < h; i++) {
      builder.append(", ").append(f[i]);
    }
    return builder.append(']').toString();
  }

}
