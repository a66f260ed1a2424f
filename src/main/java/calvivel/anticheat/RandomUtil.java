/*
 * Thin wrappers over ThreadLocalRandom, so each thread draws from its own generator without
 * sharing state. The float variants also clamp the result so it stays strictly below the upper
 * bound.
 */
package calvivel.anticheat;

import java.util.concurrent.ThreadLocalRandom;

public class RandomUtil {

    public static boolean randomBoolean() {
        return ThreadLocalRandom.current().nextBoolean();
    }

    public static double randomDouble() {
        return ThreadLocalRandom.current().nextDouble();
    }

    public static float randomFloat() {
        return ThreadLocalRandom.current().nextFloat();
    }

    public static double randomDouble(double num1, double num2) {
        return ThreadLocalRandom.current().nextDouble(num1, num2);
    }

    /**
     * Bound is exclusive, and ThreadLocalRandom throws for values of zero or less.
     */
    public static int randomInt(int num) {
        return ThreadLocalRandom.current().nextInt(num);
    }


    public static float randomFloat(float border) {
        if (border <= 0.0F) {
            throw new IllegalArgumentException("the border must be greater than zero");
        } else {
            // Float rounding can make the product equal border. In that case, decrementing
            // border's bit pattern gives the next float below it, which holds for any positive
            // border.
            float number = ThreadLocalRandom.current().nextFloat() * border;
            return number < border ? number : Float.intBitsToFloat(Float.floatToIntBits(border) - 1);
        }
    }

    public static float randomFloat(float beginning, float border) {
        if (beginning >= border) {
            throw new IllegalArgumentException("The border must be greater than the beginning");
        } else {
            float randomNumber = ThreadLocalRandom.current().nextFloat();
            // Always true once the guard above has passed; the result is scaled into [beginning,
            // border) and clamped with nextDown when rounding reaches border.
            if (beginning < border) {
                randomNumber *= border - beginning;
                randomNumber += beginning;
                if (randomNumber >= border) {
                    randomNumber = Math.nextDown(border);
                }
            }

            return randomNumber;
        }
    }

    public static double randomDouble(double border) {
        return ThreadLocalRandom.current().nextDouble(border);
    }

    /**
     * border1 is inclusive and border2 exclusive. ThreadLocalRandom throws unless border1 is less
     * than border2.
     */
    public static int randomInt(int border1, int border2) {
        return ThreadLocalRandom.current().nextInt(
            border1, border2
        );
    }

}
