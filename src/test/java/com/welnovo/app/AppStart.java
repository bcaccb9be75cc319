package com.welnovo.app;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: launches the manifest's launcher in Robolectric against the backend
 * stand-in, waits past the splash and prints the screen it reached.
 */
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.welnovo.app");
        Activity splash = show(launch, loadClass(launch));
        print(splash);
        idleFor(3500);
        print(next());
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> loadClass(Intent intent) throws ClassNotFoundException {
        return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private static void print(Activity a) {
        System.out.println("activity: " + a.getClass().getName());
        System.out.println("fragment: " + page(a).getClass().getName());
        System.out.println("texts:    " + texts(a.getWindow().getDecorView()));
        System.out.println("toast:    " + toast());
    }
}
