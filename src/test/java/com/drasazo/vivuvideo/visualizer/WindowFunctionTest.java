/*
 * Checks the Nuttall window's values at the first sample and at the middle sample.
 */
package com.drasazo.vivuvideo.visualizer;

import static org.junit.Assert.assertEquals;

import com.drasazo.vivuvideo.visualizer.utils.WindowFunction;

import org.junit.Test;

public class WindowFunctionTest {

    @Test
    public void nuttallFallsToZeroAtTheEdgesAndPeaksAtOne() {
        // An odd length makes n / 2, here 2048, the exact middle index of 0 to 4096.
        int n = 4097;
        assertEquals(0.0, WindowFunction.INSTANCE.nuttall(0, n), 0.001);
        assertEquals(1.0, WindowFunction.INSTANCE.nuttall(n / 2, n), 0.001);
    }
}
