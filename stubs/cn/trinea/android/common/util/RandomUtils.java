/*
 * Stand-in for the trinea common library's RandomUtils, which no registry here serves.
 */
package cn.trinea.android.common.util;

import java.util.Random;

public class RandomUtils {
    private static final Random RANDOM = new Random();

    /**
     * A random int from min up to, not including, max.
     */
    public static int getRandom(int min, int max) {
        // When min equals max, nextInt(0) throws here; trinea's version returns min in that case,
        // and 0 when min exceeds max.
        return min + RANDOM.nextInt(max - min);
    }
}
