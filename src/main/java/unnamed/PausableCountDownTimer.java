package unnamed;

import android.os.CountDownTimer;
import android.util.Log;

/**
 * PausableCountDownTimer is a handy class built to mimic the functionality of {@link CountDownTimer}
 * with the added flexibility of pausing the timer when required and resuming it again.
 * <p>
 * Interval is in milliseconds
 *
 * @param millisInFuture    The number of millis in the future from the call
 *                          to {@link #start()} until the countdown is done and {@link #onTimerFinish()}
 *                          is called.
 * @param countDownInterval The interval along the way to receive
 *                          {@link #onTimerTick(long)} callbacks.
 */
public abstract class PausableCountDownTimer {

    public final long millisInFuture;
    public final long countDownInterval;

    public CountDownTimer timer;

    public long millisRemaining;
    public boolean running;

    public PausableCountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;

        // Minus one marks "never ticked", so isPaused stays false until the first tick records a
        // positive remainder.
        this.millisRemaining = -1;

        this.timer = createTimer(millisInFuture, countDownInterval);
    }

    /**
     * Resets the timer.
     */
    public final void reset() {
        millisRemaining = -1;
        // Cancels without changing running, so a running flag may stay true after reset.
        timer.cancel();
        // A resume may have left a shorter timer; the next start runs the full millisInFuture.
        timer = createTimer(millisInFuture, countDownInterval);
    }

    /**
     * Determine if the timer is in paused state
     *
     * @return true if the timer has started, but is stopped in between, false otherwise
     */
    public final boolean isPaused() {
        // A pause before the first tick leaves millisRemaining at -1, so such a timer counts as
        // not paused and resume does nothing.
        return millisRemaining > 0 && !running;
    }

    public final CountDownTimer createTimer(long millisInFuture, long countDownInterval) {
        return new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Recorded before the callback so a pause from inside onTimerTick sees the current
                // remainder.
                setMillisRemaining(millisUntilFinished);

                onTimerTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // Nothing remains, so a later pause and resume does not run it again.
                setMillisRemaining(0);
                onTimerFinish();
            }
        };
    }

    /**
     * Callback fired on regular interval.
     *
     * @param millisUntilFinished The amount of time until finished.
     */
    public abstract void onTimerTick(long millisUntilFinished);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onTimerFinish();

    /**
     * Pause the count down timer
     */
    public final void pause() {
        // The remainder kept is the last tick's value, so up to one interval of elapsed time is
        // lost on resume.
        timer.cancel();
        running = false;
        Log.d("PausableCountDownTimer", "Timer paused with " + millisRemaining
                + " remaining, Interval at " + countDownInterval);
    }

    /**
     * Resume the count down timer
     */
    public final void resume() {
        if (isPaused()) {
            running = true;
            Log.d("PausableCountDownTimer", "Timer resuming with " + millisRemaining
                    + " remaining, Interval at " + countDownInterval);

            // A CountDownTimer cannot change its duration, so a fresh one is built from the
            // remainder; start then sets running true again.
            timer = createTimer(millisRemaining, countDownInterval);
            start();
        }
    }

    public final void setMillisRemaining(long millisUntilFinished) {
        millisRemaining = millisUntilFinished;
    }

    /**
     * Start the count down timer.
     *
     * @return PausableCountDownTimer for which countdown is in progress now
     */
    public final PausableCountDownTimer start() {
        Logger.log("PausableCountDownTimer", "Timer starting");

        // Starting the timer built in the constructor or by reset runs the full millisInFuture;
        // calling again restarts that same timer.
        timer.start();
        running = true;
        return this;
    }
}
