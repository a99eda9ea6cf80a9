package weldato;

import static java.awt.event.KeyEvent.VK_DOWN;
import static java.awt.event.KeyEvent.VK_P;
import static java.awt.event.KeyEvent.VK_RIGHT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.sound.midi.Sequencer;

import org.jfugue.Pattern;
import org.jfugue.Player;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import sge.SerializableUtil;
import sge.io.FileUtils;
import weldato.core.SegmentContainer;
import weldato.match.MatchEvent;
import weldato.match.MatchUtil;
import weldato.segment.OrderedSet;

/**
 * An ordered song played to its end through the menus: with its notes typed at their ticks and a
 * pause on the way, it scores and the score is saved; with wrong notes it scores 0 and is left
 * unsaved.
 */
public class SongTest {
	@Rule
	public TemporaryFolder temporary = new TemporaryFolder();

	@Test
	public void songIsPlayedPausedScoredAndSaved() throws Exception {
		Game game = new Game(temporary.newFolder("game"));
		String[] riffs = FileUtils.getLines(new File(game.folder, "example.riffs"));
		File song = new File(game.folder, "container/example_ORDERED.container");
		// The song and accompaniment are written directly, so only the playing goes through the
		// menus.
		SerializableUtil.store(new OrderedSet(riffs), song);
		new Player().saveMidi(Pattern.loadPattern(new File(game.folder, "example.jfugue")),
				new File(game.folder, "midi/example.mid"));
		game.start();

		game.press(VK_RIGHT);
		Game.await("the accompaniments", () -> game.menu().equals(Arrays.asList("example.mid")));
		game.press(VK_RIGHT);
		// Only the ".5" tempo is checked, and the selected entry is taken.
		Game.await("the tempos", () -> game.menu().contains(".5"));
		game.press(VK_RIGHT);
		Game.await("the songs", () -> game.menu().equals(Arrays.asList(song.getName())));
		game.press(VK_RIGHT);
		// The song leads in with its last riff, then the maestro plays every riff in order.
		long start = JFugueUtil.getDuration(new Pattern(riffs[riffs.length - 1]));
		for (String riff : riffs) {
			play(game, riff, start, 0);
			// == matches the array element itself, so the pause comes once, after the first riff.
			if (riff == riffs[0]) {
				Sequencer sequencer = game.get(Sequencer.class);
				game.press(VK_P);
				Game.await("the pause menu", () -> game.menu().equals(Arrays.asList("Continue")));
				long paused = sequencer.getTickPosition();
				Thread.sleep(300);
				// The tick must not move while paused.
				assertEquals(paused, sequencer.getTickPosition());
				game.press(VK_RIGHT);
			}
			// start becomes the first tick of the next riff.
			start += JFugueUtil.getDuration(new Pattern(riff));
		}
		Game.await("the result", () -> game.menu().size() == 2);
		String save = game.menu().get(0);
		// The previous highscore is 0, and the new score is positive.
		assertTrue(save, save.matches("Save new Highscore [1-9][0-9]* \\(previously 0\\)"));
		// Word 3 of "Save new Highscore N ..." is N.
		long score = Long.parseLong(save.split(" ")[3]);
		game.press(VK_RIGHT);
		Game.await("the songs again", () -> game.menu().equals(Arrays.asList(song.getName())));
		assertEquals(score, ((SegmentContainer) SerializableUtil.restore(song)).getHighscore());

		game.press(VK_RIGHT);
		start = JFugueUtil.getDuration(new Pattern(riffs[riffs.length - 1]));
		// A tritone up, none of the notes played is one of the riffs'.
		for (String riff : riffs) {
			play(game, riff, start, 6);
			start += JFugueUtil.getDuration(new Pattern(riff));
		}
		Game.await("the result", () -> game.menu().size() == 2);
		assertEquals("Save (scored 0: highscore " + score + ")", game.menu().get(0));
		// Takes the second entry, leaving the song unsaved.
		game.press(VK_DOWN, VK_RIGHT);
		Game.await("the songs again", () -> game.menu().equals(Arrays.asList(song.getName())));
		// The saved highscore is still the first run's.
		assertEquals(score, ((SegmentContainer) SerializableUtil.restore(song)).getHighscore());
	}

	/**
	 * Types the riff's notes, shifted by the given number of semitones, when the song's sequencer
	 * reaches their ticks.
	 */
	private void play(Game game, String riff, long start, int shift) throws Exception {
		List<MatchEvent> notes = MatchUtil.fromString(riff, 0);
		for (MatchEvent note : notes) {
			// A note's tick counts from the start of its riff.
			long tick = start + note.getEvent().getTick();
			Game.await("tick " + tick, () -> {
				Sequencer sequencer = game.get(Sequencer.class);
				// While the session has no Sequencer, it waits.
				return sequencer != null && sequencer.getTickPosition() >= tick;
			});
			int pitch = MidiUtil.note(note.getEvent().getMessage()) + shift;
			// "+" stands for a note-on and "-" for a note-off, followed by the pitch.
			game.type((note.isNoteOn() ? "+" : "-") + pitch);
		}
	}
}
