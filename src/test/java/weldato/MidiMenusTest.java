package weldato;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The game, run with notes typed to the MIDI keyboard: two notes move the selection by their
 * difference, within the list, the same note twice chooses, in the main menu and a file menu,
 * and "Exit" ends the game with status 0.
 */
public class MidiMenusTest {
	@Rule
	public TemporaryFolder temporary = new TemporaryFolder();

	@Test
	public void notesMoveAndChoose() throws Exception {
		Game game = new Game(temporary.newFolder("game"));
		// Down two to the accompaniment entry, make one, back up two and down one to the mutating
		// song entry, make one, then down past the end to "Exit".
		assertEquals(0, game.run("60 62", "60 60", "60 60", "60 60", "62 60", "60 61", "60 60", "60 60",
				"60 60", "60 72", "60 60"));
		assertTrue(new File(game.folder, "midi/example.mid").isFile());
		// Only the mutating song was made, so it is the single file there.
		assertArrayEquals(new String[] { "example_MUTATING.container" }, new File(game.folder, "container").list());
	}
}
