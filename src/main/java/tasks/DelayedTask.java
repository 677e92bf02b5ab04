package tasks;

import androidx.fragment.app.r_2;

/** SKELETON */
public final class DelayedTask implements Runnable {
    public DelayedTask(int kind, r_2 fragment) {
    }

    @Override
    public void run() {
    }
}
