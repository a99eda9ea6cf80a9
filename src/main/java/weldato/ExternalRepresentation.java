package weldato;

import java.awt.Color;

import javax.sound.midi.MidiEvent;

import weldato.match.MatchEventResult;
import weldato.match.NotePair;

import sge.Command;
import sge.component.StandardComponent;

/**
 * What the maestro sees of the song: the notes to play as particles on the staff, particles
 * where notes were hit, and the score, which each note played on time raises once by its
 * tolerance less how far off it was.
 */
public class ExternalRepresentation extends StandardComponent {
	private static final int PARTICLES = 20;
	private static final float MIN_FADE_PER_TICK = 0.001f;
	private final MidiParticleEngine engine;
	private long score;
	/**
	 * The event last scored, compared by identity, so a note matched again right away counts once.
	 */
	private MidiEvent scored;
	private class ShowScore implements Command {
		public void invoke() {
			showScore();
		}
	}
	public ExternalRepresentation(MidiParticleEngine engine) {
		this.engine = engine;
		// Shown at start so the score text is there before any note is hit.
		appendToStart(new ShowScore());
	}
	public void received(NotePair notePair, long timestamp) {
		engine.generateParticles(PARTICLES, notePair, Color.cyan, MIN_FADE_PER_TICK);
	}
	/**
	 * Expired matches and note-off matches neither score nor show particles.
	 */
	public void received(MatchEventResult result, long timestamp) {
		// One note may match an event of each pattern on offer; it scores for the first only.
		if (!result.isExpired() && result.getMatchEvent().isNoteOn()
				&& result.getMidiEvent() != scored) {
			scored = result.getMidiEvent();
			// With tolerance 10 and a deviation of -3, the score rises by 7.
			score += result.getMatchEvent().getTolerance() - Math.abs(result.getDeviationFromMatch());
			int note = MidiUtil.note(result.getMidiEvent().getMessage());
			engine.generateStaticParticles(PARTICLES, result.getMidiEvent().getTick(), note, Color.yellow);
			showScore();
		}
	}
	public long getScore() {
		return score;
	}
	private void showScore() {
		engine.setString("Score: " + score);
	}
}
