package weldato;

import static org.junit.Assert.fail;

import java.awt.Robot;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import sge.SGEException;
import sge.component.AppComponent;
import sge.env.Env;
import sge.menu.Menu;
import sge.menu.StringMenuInterpretation;

/**
 * The real game, for the job tests: in a folder of its own holding the examples of game/, either
 * started in this JVM by Main, with keys pressed on the X display and notes typed to the stand-in
 * keyboard, or run as a program of its own with notes on its standard input.
 */
class Game {
	final File folder;
	private AppComponent app;
	private OutputStream keyboard;
	private Robot robot;

	Game(File folder) throws IOException {
		this.folder = folder;
		// The tests run in the game's folder.
		File examples = new File(".");
		for (String name : new String[] { "example.riffs", "example.jfugue", "images" }) {
			copy(new File(examples, name), new File(folder, name));
		}
		new File(folder, "midi").mkdir();
		new File(folder, "container").mkdir();
	}

	private static void copy(File from, File to) throws IOException {
		// For a directory, Files.copy makes an empty one, and the loop below fills it.
		Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
		if (from.isDirectory()) {
			for (File file : from.listFiles()) {
				copy(file, new File(to, file.getName()));
			}
		}
	}

	/**
	 * Starts the game in this JVM, as Main does, listing the files of the folder.
	 */
	void start() throws Exception {
		// Main works in this folder and lists its files.
		System.setProperty("user.dir", folder.getPath());
		PipedInputStream in = new PipedInputStream();
		keyboard = new PipedOutputStream(in);
		// Notes written with type reach the game through System.in.
		System.setIn(in);
		// The app's event thread waits for the thread that started it to end.
		Thread starter = new Thread(() -> app = Main.start());
		starter.start();
		// Joined so that app is set before the robot and await use it.
		starter.join();
		robot = new Robot();
		// Leaves 20 ms after every robot event.
		robot.setAutoDelay(20);
		await("the main menu", () -> menu().contains("Exit"));
	}

	void press(int... keyCodes) {
		for (int keyCode : keyCodes) {
			robot.keyPress(keyCode);
			robot.keyRelease(keyCode);
			// Gives the game 150 ms to handle each key before the next.
			robot.delay(150);
		}
	}

	void hold(int keyCode) {
		robot.keyPress(keyCode);
		// Held for a second, long enough for the key to auto-repeat.
		robot.delay(1000);
		robot.keyRelease(keyCode);
	}

	void type(String notes) throws IOException {
		// One line per group of notes.
		keyboard.write((notes + "\n").getBytes(StandardCharsets.US_ASCII));
		keyboard.flush();
	}

	/**
	 * The object the top session has in the env, or null while it has none.
	 */
	<T> T get(Class<T> clas) {
		try {
			// The env is read on every call, so this follows the session now on top.
			return clas.cast(app.getEnv().get(clas));
		} catch (SGEException e) {
			return null;
		}
	}

	/**
	 * The entries of the menu shown, or none.
	 */
	List<String> menu() {
		List<String> entries = new ArrayList<String>();
		Env env = app.getEnv();
		try {
			Menu menu = (Menu) env.get(Menu.class);
			StringMenuInterpretation names = (StringMenuInterpretation) env.get(StringMenuInterpretation.class);
			for (int i = 0; i < menu.getSize(); i++) {
				entries.add(names.getString(i));
			}
		} catch (RuntimeException e) {
			// If the Menu or the names are missing or of another type, the result is an empty list
			// rather than an error.
			entries.clear();
		}
		return entries;
	}

	static void await(String what, BooleanSupplier condition) throws InterruptedException {
		// Fails after 20 seconds and polls every 20 ms.
		long deadline = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > deadline) {
				fail("timed out waiting for " + what);
			}
			Thread.sleep(20);
		}
	}

	/**
	 * Runs the game as a program in the folder, playing the given pairs of notes, and returns its
	 * exit status.
	 */
	int run(String... notePairs) throws Exception {
		ProcessBuilder builder = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"-Dopengl.factory.class.name=" + System.getProperty("opengl.factory.class.name"),
				"-cp", System.getProperty("java.class.path"), Main.class.getName());
		builder.directory(folder);
		builder.redirectErrorStream(true);
		// The log sits beside the folder, not in it, so the folder's file list stays as the game
		// left it.
		builder.redirectOutput(new File(folder.getParentFile(), folder.getName() + ".log"));
		Process process = builder.start();
		// Leaving the try closes the game's standard input.
		try (OutputStream notes = process.getOutputStream()) {
			// Each pair is left time to act before the next, the first also time to start.
			Thread.sleep(3000);
			for (String pair : notePairs) {
				Thread.sleep(1500);
				notes.write((pair + "\n").getBytes(StandardCharsets.US_ASCII));
				notes.flush();
			}
			await("the game to end", () -> !process.isAlive());
			return process.exitValue();
		} finally {
			// Ends the game if the test stops before it does.
			process.destroyForcibly();
		}
	}
}
