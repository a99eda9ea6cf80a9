package sge;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;

/**
 * Stores and restores objects with Java serialization; failures surface unchecked.
 */
public abstract class SerializableUtil {
	
	/**
	 * The object is serialized before the file is opened, so an object that can't be stored
	 * writes nothing.
	 */
	public static void store (Object object, File file) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream ();
			try (ObjectOutputStream out = new ObjectOutputStream (bytes)) {
				out.writeObject (object);
			}
			// Files.write creates or truncates the file, so stored bytes replace any earlier
			// content.
			Files.write (file.toPath (), bytes.toByteArray ());
		} catch (IOException e) {
			throw new RuntimeException (e);
		}
	}
	
	/**
	 * Reads one object, which the caller casts. The stream is closed even when reading fails, and
	 * either failure becomes unchecked.
	 */
	public static Object restore (File file) {
		try (ObjectInputStream in = new ObjectInputStream (new FileInputStream (file))) {
			return in.readObject ();
		} catch (IOException | ClassNotFoundException e) {
			throw new RuntimeException (e);
		}
	}
	
}
