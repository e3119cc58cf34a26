package io.quarkus.runner;

import io.quarkus.runtime.Quarkus;

import sun.misc.Signal;

public class GeneratedMain {

    public static void main(String[] args) {
        // Ctrl-C and SIGTERM stop the application in order and exit with code 0.
        for (String name : new String[] { "INT", "TERM" }) {
            Signal.handle(new Signal(name), signal -> Quarkus.asyncExit(0));
        }
        Quarkus.run(args);
    }
}
