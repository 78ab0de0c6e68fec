package cn.norrovia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric as Android would: the application, the game's plain activity,
 * the splash activity, the main looper; then prints the log.
 * Run: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() {
        // Prints the log even when the splash did not finish within start()'s looper rounds.
        new App().start();
        System.out.print(App.log());
    }
}
