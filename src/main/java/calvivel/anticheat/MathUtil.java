/*
 * Stateless numeric helpers: mean and sample standard deviation, an inclusive range test, a
 * distinct count, and several integer GCDs. Sine and cosine go through the server's MathHelper by
 * reflection and fall back to Math. It also has degree and radian conversion and a Euclidean norm.
 * hypot avoids overflow by working on the high 32 bits of each double and rescaling by powers of
 * two.
 */
package calvivel.anticheat;

import com.google.common.collect.Iterables;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public final class MathUtil {

    /**
     * {@code 2.0 ^ -600}
     */
    private static final double SPLIT_SCALE_DOWN = 2.409919865102884e-181;

    /**
     * {@code 2.0 ^ 600}
     */
    private static final double SPLIT_SCALE_UP = 4.149515568880993E180;
    private static final double DEG_TO_RAD = Math.PI / 180.0;
    private static final int EXPONENT_BIAS = 1023;
    private static final double POSITIVE_INFINITY_VALUE = 1.0 / 0.0;
    /**
     * Selects the 11 exponent bits of a double.
     */
    private static final long EXPONENT_MASK = 0x7ff0000000000000L;
    /**
     * 53 significant bits counting the implicit leading one, so the exponent is shifted left by
     * 52.
     */
    private static final int DOUBLE_MANTISSA_BITS = 52 + 1;
    private static final double RAD_TO_DEG = 180.0 / Math.PI;

    private MathUtil() {
    }

    /**
     * Walks the iterable twice, once to count and once to sum. For [1, 2, 6] this gives 9/3 = 3.
     */
    public static double mean(Iterable<? extends Number> values) {
        long count = Iterables.size(values);
        if (count == 0) {
            throw new IllegalArgumentException("Iterable is empty");
        }
        double total = 0;
        for (Number value : values) {
            total += value.doubleValue();
        }
        return total / count;
    }
    /**
     * Rounds from Float.toString's shortest decimal form, not the binary value. 2.345f to 2 places
     * gives 2.35.
     */
    private BigDecimal roundFloat(float d, int decimalPlace) {
        BigDecimal bd = new BigDecimal(Float.toString(d));
        bd = bd.setScale(decimalPlace, BigDecimal.ROUND_HALF_UP);
        return bd;
    }

    /**
     * Returns the greatest common divisor of {@code a, b}, treating a value at or
     * below {@code floor} as zero.
     */
    public static int binaryGcd(int floor, int a, int b) {
        // With floor 0, a zero or negative argument returns the other argument, so gcd(0, 0) is 0.
        if (b <= floor) {
            return a;
        }
        if (a <= floor) {
            return b;
        }
        // Strips the shared factors of two and restores them at the end. For (0, 12, 18): a=3,
        // b=9, shift=1; the loop ends at 3, and 3<<1 = 6.
        int aTwos = Integer.numberOfTrailingZeros(a);
        a >>>= aTwos;
        int bTwos = Integer.numberOfTrailingZeros(b);
        b >>>= bTwos;
        int shift = Math.min(aTwos, bTwos);

        while (a != b) {
            // Subtracting MIN_VALUE flips the sign bit. Both values stay odd, so each difference
            // is even and is shifted back to odd.
            if (a - Integer.MIN_VALUE > (b - Integer.MIN_VALUE)) { // a > b as unsigned
                a = a - b;
                a >>>= Integer.numberOfTrailingZeros(a);
            } else {
                b = b - a;
                b >>>= Integer.numberOfTrailingZeros(b);
            }
        }
        return a << shift;
    }

    /**
     * Euclidean recursion that stops once b is at or below floor. (0, 48, 18) goes to (18, 12),
     * then (12, 6), then (6, 0), giving 6.
     */
    public static long gcdLong(long floor, long a, long b) {
        return (b <= floor) ? a : gcdLong(floor, b, a % b);
    }

    /**
     * The casts drop the fractions, so (4.9f, 2.1f) becomes gcd(4, 2) = 2.0.
     */
    public static float gcdFloat(float a, float b) {
        return gcd((int) a, (int) b);
    }

    /**
     * Returns the greatest common divisor of {@code a, b}. Returns {@code 0} if
     * {@code a == 0 && b == 0}.
     */
    public static int gcd(int a, int b) {
        return binaryGcd(0, a, b);
    }

    /**
     * Sample deviation with an n−1 divisor. For [2,4,4,4,5,5,7,9] it is sqrt(32/7) ≈ 2.138. One
     * element gives 0/0, which is NaN.
     */
    public static double standardDeviation(Collection<? extends Number> values) {
        double sum = 0;
        for (Number value : values) {
            sum += value.doubleValue();
        }
        double mean = sum / values.size();

        double sumSquaredDiff = 0;
        for (Number value : values) {
            sumSquaredDiff += Math.pow(value.doubleValue() - mean, 2);
        }

        return Math.sqrt(sumSquaredDiff / (values.size() - 1));
    }

    /**
     * Both ends are inclusive, and all values are compared as doubles.
     */
    public static boolean isBetween(Number value, Number min, Number max) {
        return value.doubleValue() >= min.doubleValue() && value.doubleValue() <= max.doubleValue();
    }

    public static int countDistinct(Collection<?> values) {
        Set<Object> distinct = new HashSet<>(values);
        return distinct.size();
    }
    // Uses the server's MathHelper lookup table when available, else Math.sin
    public static float sin(float value) {
        // The method is looked up on every call. If MathHelper is unresolved and assertions are
        // off, the NullPointerException falls back to Math.sin.
        try {
            Class<?> clazz = ReflectUtil.getNmsClass("MathHelper");
            assert clazz != null;
            Method valueOfMethod = clazz.getMethod("sin", float.class);
            return (Float) valueOfMethod.invoke(clazz,value);
        } catch (Exception e) {
            return (float) Math.sin(value);
        }
    }
    public static double powerOfTwo(int n) {
        assert n >= -1022 && n <= 1023;
        // Places the biased exponent n+1023 in bits 52–62 with a zero mantissa. For n=3 the
        // exponent is 1026, giving 8.0.
        return Double.longBitsToDouble(((long) n + EXPONENT_BIAS) << (DOUBLE_MANTISSA_BITS - 1) & EXPONENT_MASK);
    }






    /**
     * The high word holds the sign, the 11 exponent bits and the top 20 mantissa bits.
     */
    private static int getHighBits(double d) {
        long bits = Double.doubleToRawLongBits(d);
        return (int) (bits >> 32);
    }

    private static double withHighBits(double d, int highBits) {
        long bits = Double.doubleToRawLongBits(d);
        return Double.longBitsToDouble(((long) highBits << 32) | (bits & 0xFFFFFFFFL));
    }
    public static double toRadians(double degrees) {
        return degrees * DEG_TO_RAD;
    }
    public static double toDegrees(double radians) {
        return radians * RAD_TO_DEG;
    }
    public static double norm(double... vec) {
        double n = 0;

        for (double partial : vec) {
            n += partial * partial;
        }

        return Math.sqrt(n);
    }

    public static strictfp double hypot(double x, double y) {
        x = Math.abs(x);
        y = Math.abs(y);
        // Infinity wins over NaN, so hypot(∞, NaN) = ∞; otherwise x+y carries the NaN through.
        if (!Double.isFinite(x) || !Double.isFinite(y)) {
            if (x == POSITIVE_INFINITY_VALUE || y == POSITIVE_INFINITY_VALUE) {
                return POSITIVE_INFINITY_VALUE;
            } else {
                return x + y;
            }
        }

        if (y > x) {
            double tmp = x;
            x = y;
            y = tmp;
        }

        assert x >= y;

        int highWord1 = getHighBits(x);

        int highWord2 = getHighBits(y);

        // 0x3c00000 in the high word is 60 in the exponent field. If x is more than 2^60 times y,
        // y² cannot change the result.
        if (highWord1 - highWord2 > 0x3c00000) {
            return x + y;
        }

        int scaleLg = 0;

        if (x > 3.2733937296446915E150) {
            // large values: scale down by 2^600
            scaleLg += 600;
            x *= SPLIT_SCALE_DOWN;
            y *= SPLIT_SCALE_DOWN;

            // 0x25800000 is 600 shifted into the exponent field, so the high words stay in step
            // with the 2^-600 scaling.
            highWord1 -= 0x25800000;
            highWord2 -= 0x25800000;
        }
        if (y < 3.054936363499605e-151) {
            // may be subnormal
            if (y < Double.MIN_NORMAL) { // subnormal
                if (y == 0.0) {
                    return x;
                }

                scaleLg -= 1022;
                // scale by 2^1022
                double scaleUp = 4.49423283715579E307;
                y *= scaleUp;
                x *= scaleUp;
            } else {

                scaleLg -= 600;
                x *= SPLIT_SCALE_UP;
                y *= SPLIT_SCALE_UP;

                highWord1 += 0x25800000;
                highWord2 += 0x25800000;
            }
        }

        // When x > 2y, x is split into xh, with its low word zeroed, and xt, using x² = xh² +
        // xt(x+xh) to limit rounding error.
        double diff = x - y;
        double rt;
        if (diff > y) {
            double xh = withHighBits(0.0, highWord1);
            double xt = x - xh;

            rt = Math.sqrt(xh * xh - (y * -y - xt * (x + xh)));
        } else {
            // Otherwise it uses x²+y² = 2xy + (x−y)². Adding 0x100000 to the high word doubles xh,
            // matching the doubled x.
            x = x + x;
            double yHigh = withHighBits(0.0, highWord2);
            double yLow = y - yHigh;
            double xh = withHighBits(0.0, highWord1 + 0x100000);
            double xt = x - xh;

            rt = Math.sqrt(xh * yHigh - (diff * -diff - (xh * yLow + xt * y)));
        }
        // Multiplies by 2^scaleLg to undo the earlier scaling, for example ×2^600 after a
        // scale-down.
        if (scaleLg != 0) {
            return powerOfTwo(scaleLg) * rt;
        } else {
            return rt;
        }
    }
    // Uses the server's MathHelper lookup table when available, else Math.cos
    public static float cos(float value) {
        // Same lookup-and-fallback as sin, using MathHelper.cos and Math.cos.
        try {
            Class<?> clazz = ReflectUtil.getNmsClass("MathHelper");
            assert clazz != null;
            Method valueOfMethod = clazz.getMethod("cos", float.class);
            return (Float) valueOfMethod.invoke(clazz,value);
        } catch (Exception e) {
            return (float) Math.cos(value);
        }
    }



}
