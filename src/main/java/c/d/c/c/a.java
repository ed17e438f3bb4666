package c.d.c.c;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

public final class a {

  static {
    new BigInteger("16a09e667f3bcc908b2fb1366ea957d3e3adec17512775099da2f590b0667322a", 16);
    Math.log(10.0);
    Math.log(2.0);
  }

  /**
   * Returns the result of dividing {@code p} by {@code q}, rounding using the specified
   * {@code RoundingMode}.
   *
   * @throws ArithmeticException if {@code q == 0}, or if {@code mode == UNNECESSARY} and {@code p}
   *     is not an integer multiple of {@code q}
   */
  public static BigInteger a(BigInteger p, BigInteger q, RoundingMode mode) {
    BigDecimal pDec = new BigDecimal(p);
    BigDecimal qDec = new BigDecimal(q);
    // Scale 0 rounds to a whole number, so toBigIntegerExact cannot fail; e.g. 7/2 gives 4 with
    // HALF_UP and 3 with FLOOR.
    return pDec.divide(qDec, 0, mode).toBigIntegerExact();
  }

}
