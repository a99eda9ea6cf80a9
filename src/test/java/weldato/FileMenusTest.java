package weldato;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.Track;

import org.jfugue.Pattern;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import sge.SerializableUtil;
import sge.io.FileUtils;
import weldato.match.MatchEvent;
import weldato.match.MatchUtil;
import weldato.segment.OrderedSet;
import weldato.segment.PlayableContainer;
import weldato.segment.Segment;

/**
 * The game, run in its folder, makes a mutating song, an ordered song and an accompaniment from
 * the example files through its menus, or, without the output folders, writes nothing, and each
 * time comes back to the main menu and ends.
 */
public class FileMenusTest {
	/**
	 * Each entry from the main menu: choose the entry, choose the file, continue; the notes first
	 * move the selection, from the entry chosen before.
	 */
	private static final String[] MAKE_ALL = { "60 61", "60 60", "60 60", "60 60", "60 62", "60 60", "60 60",
			"60 60", "61 60", "60 60", "60 60", "60 60", "60 62", "60 60" };

	@Rule
	public TemporaryFolder temporary = new TemporaryFolder();

	@Test
	public void menusMakeSongsAndAccompanimentFromFiles() throws Exception {
		Game game = new Game(temporary.newFolder("game"));
		// Status 0 also shows the notes reached "Exit".
		assertEquals(0, game.run(MAKE_ALL));

		String[] riffs = FileUtils.getLines(new File(game.folder, "example.riffs"));
		long first = JFugueUtil.getDuration(new Pattern(riffs[0]));
		long last = JFugueUtil.getDuration(new Pattern(riffs[1]));
		OrderedSet ordered = (OrderedSet) SerializableUtil.restore(new File(game.folder,
				"container/example_ORDERED.container"));
		// The ordered song ends after a lead-in with the last riff and then each riff once.
		assertEquals(first + last + last, ordered.getEnd());
		Segment segment = ordered.getFirstSegment();
		// Follows choice 0 from the first segment, expecting riffs[1], then riffs[2] and so on,
		// wrapping round by i % length.
		for (int i = 1; i <= riffs.length; i++) {
			assertEquals(riffs[i % riffs.length], segment.getPattern().getMusicString());
			segment = segment.getChoices(1, 0).get(0);
		}
		PlayableContainer mutating = (PlayableContainer) SerializableUtil.restore(new File(game.folder,
				"container/example_MUTATING.container"));
		// The mutating song is four times the length of the two riffs together.
		assertEquals(4 * (first + last), mutating.getEnd());
		assertEquals(riffs[0], mutating.getFirstSegment().getChoices(1, 0).get(0).getPattern().getMusicString());

		List<Integer> expected = new ArrayList<Integer>();
		// The expected pitches are the note-ons of example.jfugue's first line, in order.
		for (MatchEvent note : MatchUtil.fromString(FileUtils.getLines(new File(game.folder, "example.jfugue"))[0], 0)) {
			if (note.isNoteOn()) {
				expected.add(MidiUtil.note(note.getEvent().getMessage()));
			}
		}
		List<Integer> played = new ArrayList<Integer>();
		Sequence accompaniment = MidiSystem.getSequence(new File(game.folder, "midi/example.mid"));
		// Note-ons are gathered track by track and must match the expected pitches in the same
		// order.
		for (Track track : accompaniment.getTracks()) {
			for (int i = 0; i < track.size(); i++) {
				MidiEvent event = track.get(i);
				if (MidiUtil.isNoteOn(event.getMessage())) {
					played.add(MidiUtil.note(event.getMessage()));
				}
			}
		}
		assertEquals(expected, played);
	}

	@Test
	public void withoutOutputFoldersNothingIsWritten() throws Exception {
		Game game = new Game(temporary.newFolder("game"));
		// The folders are empty as Game made them, so delete removes them.
		new File(game.folder, "midi").delete();
		new File(game.folder, "container").delete();
		String[] files = game.folder.list();
		assertEquals(0, game.run(MAKE_ALL));
		// Same names in the same order, so nothing was added.
		assertArrayEquals(files, game.folder.list());
	}
}
