package weldato;

import static java.awt.event.KeyEvent.VK_DOWN;
import static java.awt.event.KeyEvent.VK_LEFT;
import static java.awt.event.KeyEvent.VK_RIGHT;
import static java.awt.event.KeyEvent.VK_UP;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import sge.menu.Menu;

/**
 * The game started as Main starts it, driven with the window's keys: the main menu's entries open
 * their menus, left comes back, and left on the main menu does nothing.
 */
public class AppMenusTest {
	@Rule
	public TemporaryFolder temporary = new TemporaryFolder();

	@Test
	public void keysMoveChooseAndGoBack() throws Exception {
		Game game = new Game(temporary.newFolder("game"));
		game.start();
		List<String> main = game.menu();
		// A held key moves once: its auto-repeat is not passed on.
		game.hold(VK_DOWN);
		// Lets the held key's events be handled before the selection is read.
		Thread.sleep(300);
		assertEquals(1, game.get(Menu.class).getSelected());
		game.press(VK_UP);
		// Each main-menu entry's expected menu, in order. Entry 0 lists nothing because the folder
		// has no midi file yet.
		List<List<String>> opened = Arrays.asList(Arrays.<String>asList(), Arrays.asList("example.riffs"),
				Arrays.asList("example.jfugue"), Arrays.asList("example.riffs"));
		for (int entry = 0; entry < opened.size(); entry++) {
			final int selected = entry;
			Game.await("entry " + entry, () -> game.get(Menu.class).getSelected() == selected);
			game.press(VK_RIGHT);
			Game.await("the menu of entry " + entry, () -> game.menu().equals(opened.get(selected)));
			game.press(VK_LEFT);
			Game.await("the main menu again", () -> game.menu().equals(main));
			// Down, down, up leaves the selection one entry lower.
			game.press(VK_DOWN, VK_DOWN, VK_UP);
		}
		// Down at the last entry stays there, so the last round ends one above it.
		game.press(VK_LEFT);
		// Gives a left press that changed the menu time to show before checking.
		Thread.sleep(500);
		assertEquals(main, game.menu());
		assertEquals(3, game.get(Menu.class).getSelected());
	}
}
