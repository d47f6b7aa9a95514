// Stand-in for the Neeve Rumi (X Platform) runtime, which no registry serves: only the members this project uses.
package com.neeve.server;

import com.neeve.aep.AepEngine;
import com.neeve.cli.annotations.Argument;
import com.neeve.cli.annotations.Command;
import com.neeve.sma.MessageViewFactory;
import com.neeve.sma.MessageViewFactoryRegistry;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;

/**
 * Starts an app: java com.neeve.server.Launcher appClass serviceName [messageFactoryClass ...]. Then runs the admin
 * commands read from standard input, one a line (the @Command name, then its @Argument values by position), and prints
 * what each returns or its error.
 */
public final class Launcher {
    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("usage: Launcher appClass serviceName [messageFactoryClass ...]");
            System.exit(1);
        }
        for (int i = 2; i < args.length; i++) {
            MessageViewFactoryRegistry.getInstance().registerMessageViewFactory(
                (MessageViewFactory) Class.forName(args[i]).getDeclaredConstructor().newInstance());
        }
        Object app = Class.forName(args[0]).getDeclaredConstructor().newInstance();
        AepEngine engine = AepEngine.start(app, args[1]);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) System.out.println(runCommand(app, line));
        }
        engine.stop();
    }

    /** Runs one admin command line on the app; returns what it printed, or its error. */
    public static String runCommand(Object app, String line) {
        String[] tokens = line.trim().split("\\s+");
        for (Method m : app.getClass().getMethods()) {
            Command command = m.getAnnotation(Command.class);
            if (command == null || !command.name().equals(tokens[0])) continue;
            try {
                Parameter[] params = m.getParameters();
                Object[] values = new Object[params.length];
                for (int i = 0; i < params.length; i++) {
                    Argument arg = params[i].getAnnotation(Argument.class);
                    String value = arg.position() < tokens.length ? tokens[arg.position()] : arg.defaultValue();
                    if (value.isEmpty()) throw new IllegalArgumentException("missing argument '" + arg.name() + "'");
                    values[i] = convert(params[i].getType(), value);
                }
                return String.valueOf(m.invoke(app, values));
            } catch (InvocationTargetException e) {
                return "error: " + e.getCause();
            } catch (Exception e) {
                return "error: " + e;
            }
        }
        return "error: unknown command '" + tokens[0] + "'";
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object convert(Class<?> type, String value) {
        if (type.isEnum()) return Enum.valueOf((Class<Enum>) type, value);
        if (type == int.class) return Integer.parseInt(value);
        if (type == long.class) return Long.parseLong(value);
        if (type == boolean.class) return Boolean.parseBoolean(value);
        return value;
    }
}
