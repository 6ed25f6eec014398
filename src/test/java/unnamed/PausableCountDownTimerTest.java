/*
 * Exercises PausableCountDownTimer on Robolectric's main looper, moving virtual time forward with
 * idleFor. Pausing must freeze ticks and keep the remainder, resuming must count down from that
 * remainder, reset must start the full countdown again, and a pause and resume after the end must
 * not fire the finish callback a second time.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PausableCountDownTimerTest {
    /**
     * Moves the main looper's clock forward by the given time, running each task that falls due in
     * it.
     */
    private static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void pausesKeepingTheRemainderAndResumesFromIt() {
        List<Long> ticks = new ArrayList<>();
        boolean[] finished = {false};
        PausableCountDownTimer timer = new PausableCountDownTimer(1000, 100) {
            @Override
            public void onTimerTick(long millisUntilFinished) {
                ticks.add(millisUntilFinished);
            }

            @Override
            public void onTimerFinish() {
                finished[0] = true;
            }
        };
        timer.pause();
        timer.resume();
        assertFalse("a pause before the first tick is no pause", timer.isPaused());

        timer.start();
        pass(350);
        timer.pause();
        assertTrue(timer.isPaused());
        long remaining = timer.millisRemaining;
        // After 350 ms of a 1000 ms timer ticking every 100 ms, the kept remainder is expected to
        // be 700, the value at the last tick at 300 ms, rather than the 650 ms left in real time.
        assertEquals(700, remaining);
        int ticked = ticks.size();
        // Two seconds, longer than the whole countdown, must bring neither a tick nor the finish
        // while the timer is paused.
        pass(2000);
        assertEquals(ticked, ticks.size());
        assertFalse(finished[0]);

        timer.resume();
        // 650 ms after resuming, the 700 ms remainder has not yet run out; at 750 ms, after 100 ms
        // more, it has.
        pass(remaining - 50);
        assertFalse(finished[0]);
        pass(100);
        assertTrue(finished[0]);
    }

    @Test
    public void resetRestartsTheWholeCountdownAndAFinishedOneStaysFinished() {
        int[] finished = {0};
        PausableCountDownTimer timer = new PausableCountDownTimer(1000, 100) {
            @Override
            public void onTimerTick(long millisUntilFinished) {
            }

            @Override
            public void onTimerFinish() {
                finished[0]++;
            }
        };
        timer.start();
        pass(350);
        timer.pause();
        timer.resume();
        timer.reset();
        timer.start();
        // 900 ms is short of the full 1000, whereas a restart from the 700 ms left before the
        // reset would already have finished.
        pass(900);
        assertEquals(0, finished[0]);
        pass(200);
        assertEquals(1, finished[0]);

        // As a host's onPause and onResume would, after the end.
        timer.pause();
        timer.resume();
        pass(2000);
        assertEquals(1, finished[0]);
    }
}
