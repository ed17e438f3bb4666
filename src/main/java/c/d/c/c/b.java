package c.d.c.c;

public final class b {


  /**
   * Returns {@code x mod m}. This differs from the % operator in that it always returns
   * non-negative values.
   *
   * @throws ArithmeticException if {@code m <= 0}
   */
  public static int a(int x, int m) {
    if (m <= 0) {
      throw new ArithmeticException("Modulus " + m + " must be > 0");
    }
    int result = x % m;
    // The % operator keeps the sign of x, so a negative remainder is shifted up; e.g. -7 % 3 is
    // -1, returned as 2.
    return (result >= 0) ? result : result + m;
  }
}
