/*
 * Plays a serialized SegmentContainer against a MIDI sequence file at a chosen tempo factor. It
 * opens a ResultSession once the sequencer's tick passes the container's end. The file's sequence
 * goes to a LoopingSequence child. The sequencer itself gets an empty sequence so its tick keeps
 * advancing as a clock. Setup and StartSequencer are queued through appendToBoth, and
 * BroadcastFirst through appendToStart announces the first segment at tick 0.
 */
package weldato;

import java.io.File;
import java.util.Random;

import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.Sequencer;
import javax.sound.midi.ShortMessage;

import weldato.core.MidiComponent;
import weldato.core.SegmentContainer;
import weldato.menu.PauseSession;
import weldato.menu.ResultSession;
import weldato.segment.Segment;
import weldato.segment.SegmentEvent;

import sge.Command;
import sge.DCommand;
import sge.SerializableUtil;
import sge.awt.KeyPressedEvent;
import sge.event.EUpdate;
import sge.session.Session;

public class SegmentSession extends GraphicalSongSession {
	private MidiComponent comp;
	private Segment first;
	private SegmentContainer container;
	private File containerFile;
	private float tempoFactor;
	/**
	 * Static and overwritten by each new session, so it holds the latest session's tempo factor.
	 */
	public static double TEMPO_FACTOR = 1.0;

	public SegmentSession(File containerFile, File sequenceFile, float tempoFactor) {
		comp = new MidiComponent();
		Random random = new Random(0);
		TEMPO_FACTOR = tempoFactor;
		this.tempoFactor = tempoFactor;
		this.containerFile = containerFile;
		this.container = (SegmentContainer) SerializableUtil.restore(containerFile);
		appendToBoth(new Setup());
		appendToBoth(new StartSequencer());
		addChild(comp);
		addChild(new AutomatedPlayer());
		addChild(new MetaHandler());
		Sequence sequence;
		try {
			sequence = MidiSystem.getSequence(sequenceFile);
		} catch (Exception e1) {
			throw new RuntimeException(e1);
		}
		addChild(new LoopingSequence(sequence));

		Sequencer seq = getSequencer();
		try {
			// The resolution matches comp's ticks per quarter so sequencer ticks line up with
			// MidiComponent timing.
			sequence = new Sequence(Sequence.PPQ, (int) comp.getTicksPerQuarterNote());
			// The track's only event sits at Long.MAX_VALUE, which makes the track that long, so
			// playback never reaches its end.
			sequence.createTrack().add(new MidiEvent(new ShortMessage(), Long.MAX_VALUE));
			seq.setSequence(sequence);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

		first = container.getFirstSegment();
		appendToStart(new BroadcastFirst());
	}
	private class Setup implements Command {
		public void invoke() {
			getSequencer().setTempoFactor(tempoFactor);
		}
	}
	private class StartSequencer implements Command {
		public void invoke() {
			getSequencer().start();
		}
	}
	private class BroadcastFirst implements Command {
		public void invoke() {
			broadcast(SegmentEvent.class, new SegmentEvent(first, 0));
		}
	}

	@Override
	public void close() {
	}

	public void received(KeyPressedEvent e, long t) {
		char ch = e.getKeyEvent().getKeyChar();
		// 'p' pushes a PauseSession over this one.
		if (ch == 'p')
			push(new PauseSession());
	}
	public void received(EUpdate e, long t) {
		// Checked on every update; once the tick reaches the container's end, the score is read
		// from ExternalRepresentation and the result session is run through a delayed command.
		if (getSequencer().getTickPosition() >= container.getEnd()) {
			ExternalRepresentation rep = (ExternalRepresentation) get(ExternalRepresentation.class);
			Result result = new Result(rep.getScore(), container, containerFile);
			Session resultSession = new ResultSession(result);
			delayedCommand(new DCommand(this, "exec", resultSession));
		}
	}

}
