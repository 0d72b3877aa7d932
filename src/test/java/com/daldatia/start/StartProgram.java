package com.daldatia.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the launcher as its users do, under Robolectric: the Application that the manifest names, then the HOME
 * activity (or the activity named as the first argument). StartScreen prints the screen's view tree with its texts
 * and saves a PNG screenshot to the path of the second argument (default target/screen.png).
 */
public class StartProgram {
    public static void main(String[] args) {
        if (args.length > 0) System.setProperty("start.activity", args[0]);
        if (args.length > 1) System.setProperty("start.png", args[1]);
        Result result = new JUnitCore().run(StartScreen.class);
        for (Failure f : result.getFailures()) {
            String why = String.valueOf(f.getMessage());
            if (f.getException() instanceof ClassNotFoundException || why.contains("ClassNotFoundException")) {
                why = "the start chain does not compile yet (README, 'Not yet built'): " + why;
            }
            System.err.println(why);
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
