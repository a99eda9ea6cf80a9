/*
 * Draws a scrolling two-staff score in OpenGL and animates colored particles over it. Everything
 * is placed against the MIDI tick position of the child MidiComponent. Callers add particles
 * through generateParticles or generateStaticParticles. Each display call advances every particle
 * by the ticks elapsed since the previous frame and moves faded ones to the inactive pool for
 * reuse. Both generators and display lock on the active list, and that lock also guards the
 * inactive list. Horizontal placement comes from getX relative to the current tick, vertical
 * placement from getY's white-key step.
 */
package weldato;

import java.awt.Color;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.Set;

import javax.media.opengl.GL;
import javax.media.opengl.GLAutoDrawable;
import javax.sound.midi.Sequencer;

import weldato.core.MidiComponent;
import weldato.match.NotePair;

import sge.jogl.GLComponent;
import sge.jogl.GLUtil;

public class MidiParticleEngine extends GLComponent {
	private String particleImage = "images/particle.png";
	private String backgroundImage = "images/5HT-2A.jpg";
	private String tileImage = backgroundImage;
	private Random random = new Random();
	/**
	 * A pooled particle. tickOffset is clamped to [minTickOffset, maxTickOffset], which default to
	 * the full long range, so no clamp bites unless they are set. ticki/yi/zi are per-tick
	 * velocities and tickg/yg/zg their accelerations. life starts at 1, is used as alpha, and the
	 * particle is recycled once it drops below 0.
	 */
	private static class Particle {
		long minTickOffset = Long.MIN_VALUE, maxTickOffset = Long.MAX_VALUE;
		int note;
		boolean active;
		float life;
		float fadePerTick;
		float ticksPerTick;
		float r, g, b;
		long tick;
		float tickOffset, y, z;
		float ticki, yi, zi;
		float tickg, yg, zg;
	}
	private final List<Particle> active;
	private final List<Particle> inactive;
	/**
	 * Entries are pruned in display once their start tick is more than four measures behind the
	 * playhead; this set is locked separately from active.
	 */
	private final Set<NoteEvent> ledgers;
	private MidiComponent midiComp;
	private long position;

	public MidiParticleEngine() {
		active = new LinkedList<Particle>();
		inactive = new LinkedList<Particle>();
		ledgers = new HashSet<NoteEvent>();
		midiComp = new MidiComponent();
		position = 0;
		addChild(midiComp);
		string = "Test string";
	}

	public Sequencer getSequencer() {
		return (Sequencer) get(Sequencer.class);
	}
	@Override
	protected void init(GLAutoDrawable gLDrawable) {
		super.init(gLDrawable);
		getSequencer().start();
	}
	/**
	 * Twelve RGB triples picked by hand-chosen index in display; alpha is supplied at each use.
	 */
	private float[][] colors = {
			{0.1f, 1, 0.3f},
			{1, 0.75f, 0.5f},
			{1, 1, 0.5f},
			{0.75f, 1, 0.5f},
			{0.5f, 1, 0.5f},
			{0.5f, 1, 0.75f},
			{0.5f, 1, 1f},
			{0.5f, 0.75f, 1},
			{0.5f, 0.5f, 1},
			{0.75f, 0.5f, 1},
			{1, 0.5f, 1},
			{1, 0.5f, 0.75f}
	};
	private void line(GL gl, float x1, float y1, float x2, float y2) {
		gl.glBegin(GL.GL_LINES);
		gl.glVertex2f(x1, y1);
		gl.glVertex2f(x2, y2);
		gl.glEnd();
	}
	@Override
	protected void display(GLAutoDrawable gLDrawable) {
		super.display(gLDrawable);
		synchronized (active) {
			long now = System.currentTimeMillis();
			// elapsed is the tick delta since the previous frame, and position is then advanced so
			// the next frame measures from here; every particle's motion and fade scale with it.
			long time = midiComp.getTickPosition();
			long elapsed = time - position;
			position = time;
			long tpq = midiComp.getTicksPerQuarterNote();
			int qpm = midiComp.getQuarterNotesPerMeasure();
			// Ticks per measure, e.g. 480 ticks per quarter times 4 quarters gives 1920.
			long tpm = tpq * qpm;
			GL gl = gLDrawable.getGL();
			gl.glTranslatef(-5, 0, -20);
			gl.glColor3d(0.15, 0.1, 0.1);
			drawTexture(gl, backgroundImage, -25, -25, 50, 50);
			gl.glDisable(GL.GL_TEXTURE_2D);
			gl.glColor3d(0.8, 0.5, 0.5);
			drawString(gl, string, 0, getY(80));
			{
				int colorIndex = 6;
				gl.glColor4f(colors[colorIndex][0], colors[colorIndex][1], colors[colorIndex][2], 0.8f);
			}
			gl.glLineWidth(3);
			for (int note: MidiUtil.STAFF_LINES) {
				float y = getY(note);
				line(gl, -100, y, 100, y);
			}
			{
				int colorIndex = 5;
				gl.glColor4f(colors[colorIndex][0], colors[colorIndex][1], colors[colorIndex][2], 0.8f);
			}
			gl.glLineWidth(1);
			{
				// Note 60 is drawn as a thin line between the two staves.
				float y = getY(60);
				line(gl, -100, y, 100, y);
			}
			synchronized (ledgers) {
				for (Iterator<NoteEvent> it = ledgers.iterator(); it.hasNext();) {
					NoteEvent event = it.next();
					int note = event.getNotePair().getNote();
					long tick = event.getNotePair().getStart();
					// Removes events that started more than four measures back, e.g. with tpm 1920
					// anything older than 7680 ticks before position.
					if (tick > position - tpm * 4) {
						float y = getY(note);
						long offset = 10;
						float leftX = getX(tick - offset, position), rightX = getX(tick + offset, position);
					} else
						it.remove();
				}
			}
			{
				int colorIndex = 7;
				gl.glColor4f(colors[colorIndex][0], colors[colorIndex][1], colors[colorIndex][2], 0.2f);
			}
			// Rounds position down to a whole quarter and backs up 10 quarters, e.g. position 1000
			// with tpq 480 gives (2 - 10) * 480 = -3840, so the grid starts ten beats left of the
			// playhead.
			int start = (int) ((position / tpq - 10) * tpq);
			// Two staves: staff 0 spans STAFF_LINES[5]..[9], staff 1 spans [0]..[4]; upper[j] and
			// lower[j] are staff j's top and bottom lines.
			int[] upper = {MidiUtil.STAFF_LINES[9], MidiUtil.STAFF_LINES[4]};
			int[] lower = {MidiUtil.STAFF_LINES[5], MidiUtil.STAFF_LINES[0]};
			float[] upperY = {getY(upper[0]), getY(upper[1])};
			float[] lowerY = {getY(lower[0]), getY(lower[1])};
			// Steps one quarter at a time until x passes 100; ticks on a measure boundary (i % tpm
			// == 0) get a textured tile on each staff up to the next bar plus a thick barline,
			// other beats a thin line.
			for (int i = start; getX(i, position) < 100; i += tpq) {
				float x = getX(i, position);
				if (i % tpm == 0) {
					float nextX = getX(i + tpm, position);
				
					gl.glLineWidth(5);
					gl.glEnable(GL.GL_TEXTURE_2D);
					gl.glColor3d(0.7, 0.3, 0.3);
					
					for (int j = 0; j < upper.length; j++) {
						drawTexture(gl, tileImage, x, lowerY[j], nextX - x, upperY[j] - lowerY[j]);
					}
					gl.glDisable(GL.GL_TEXTURE_2D);
				} else
					gl.glLineWidth(1);
				line(gl, x, upperY[0], x, lowerY[0]);
				line(gl, x, upperY[1], x, lowerY[1]);
			}
			
			// getX(position, position) is 0, so the playhead cursor is always drawn at x = 0.
			double xNow = getX(position, position);
			gl.glLineWidth(5);
			drawLine(gl, xNow, upperY[0], xNow, lowerY[0]);
			drawLine(gl, xNow, upperY[1], xNow, lowerY[1]);

			gl.glEnable(GL.GL_TEXTURE_2D);
			// The particle texture is bound once here and reused by drawCurrentTexture for every
			// particle in the loop.
			Iterator<Particle> iterator = active.iterator();
			GLUtil.setTexture(gl, particleImage);
			while (iterator.hasNext()) {
				Particle p = iterator.next();
				// x follows the note's start tick plus its drifting offset, so each particle
				// scrolls with its note.
				float x = getX((long) (p.tick + p.tickOffset), position);
				float y = p.y + getY(p.note);
				gl.glColor4f(p.r, p.g, p.b, p.life);
				drawCurrentTexture(gl, x - 0.25, y - 0.25, 0.5, 0.5);
				// Movement is integrated over elapsed ticks, and the tick offset is clamped to the
				// particle's range.
				p.tickOffset += p.ticki * elapsed;
				if (p.tickOffset > p.maxTickOffset)
					p.tickOffset = p.maxTickOffset;
				else if (p.tickOffset < p.minTickOffset)
					p.tickOffset = p.minTickOffset;
				p.y += p.yi * elapsed;
				p.z += p.zi * elapsed;
				p.ticki += p.tickg * elapsed;
				// Outside the band of ±0.05 around the note line, yg pushes the vertical speed
				// back toward it, and the speed is then damped by 5%; both steps apply once per
				// frame rather than per tick.
				if (p.y > 0.05)
					p.yi -= p.yg;
				else if (p.y < -0.05)
					p.yi += p.yg;
				p.yi *= 0.95;
				p.zi += p.zg;
				// Life drops by fadePerTick per tick, e.g. 0.0005 per tick empties it after 2000
				// ticks, and the particle then goes back to the pool.
				p.life -= p.fadePerTick * elapsed;
				if (p.life < 0) {
					iterator.remove();
					inactive.add(p);
				}
			}
		}
	}
	/**
	 * A quarter note spans 4 units: with 30 ticks per quarter, 15 ticks ahead gives x = 2.
	 */
	public float getX(long tick, long now) {
		long diff = tick - now;
		float x = (float) diff / midiComp.getTicksPerQuarterNote();
		return x * 4;
	}
	/**
	 * White keys map to their index in C_MAJOR. A black key is not found (binarySearch returns a
	 * negative), so it takes the next-higher key's index minus 0.5 and sits half a step below it.
	 * Halving makes each white key 0.5 units apart, and the whole staff is offset down by 12.
	 */
	private float getY(int note) {
		float step = MidiUtil.find(note, MidiUtil.C_MAJOR);
		if (step < 0)
			step = (float) (MidiUtil.find(note + 1, MidiUtil.C_MAJOR) - 0.5);
		step /= 2;
		return step - 12;
	}
	/**
	 * Reuses a pooled particle when one is available. Takes pitch and start tick from the note
	 * pair and gives the particle a random drift along the time axis.
	 */
	public void generateParticles(int number, NotePair notePair, Color color, float minFadePerTick) {
		synchronized (active) {
			for (int i = 0; i < number; i++) {
				Particle particle;
				if (inactive.isEmpty())
					particle = new Particle();
				else
					particle = inactive.remove(0);
				particle.note = notePair.getNote();
				particle.tick = notePair.getStart();
				particle.active = true;
				particle.life = 1;
				// A random fade in [0, 1/duration) makes the particle last at least the note's
				// duration in ticks; the minFadePerTick floor caps the lifetime at
				// 1/minFadePerTick ticks, e.g. duration 480 with a floor of 0.001 gives 480 to
				// 1000 ticks.
				particle.fadePerTick = (float) (Math.random() / notePair.getDuration());
				if (particle.fadePerTick < minFadePerTick)
					particle.fadePerTick = minFadePerTick;
				float[] components = color.getRGBColorComponents(null);
				// Each channel is scaled by a random factor between 0.75 and 1.0 so particles of
				// one color vary slightly.
				particle.r = (float) (components[0] * (0.75 + Math.random() / 4));
				particle.g = (float) (components[1] * (0.75 + Math.random() / 4));
				particle.b = (float) (components[2] * (0.75 + Math.random() / 4));
				particle.tickOffset = 0;
				particle.y = (float) random.nextGaussian() / 10;
				particle.z = 0;
				// Initial time drift lies in [-0.025, 0.025) ticks per tick, and tickg then
				// accelerates it toward later ticks, i.e. rightward. Vertical speed starts within
				// ±0.00625.
				particle.ticki = (random.nextFloat() - 0.5f) / 20;
				particle.yi = (float) (50 * Math.random() - 25) / 4000;
				particle.tickg = 0.003f;
				particle.yg = 0.005f;
				particle.zg = 0;
				active.add(particle);
			}
		}
	}
	/**
	 * Like generateParticles but pinned in time (no tick drift). Fade lies between 0.0005 and
	 * 0.001 per tick, so each particle lasts 1000 to 2000 ticks.
	 */
	public void generateStaticParticles(int number, long tick, int note, Color color) {
		synchronized (active) {
			for (int i = 0; i < number; i++) {
				Particle particle = getParticle();
				particle.note = note;
				particle.tick = tick;
				particle.active = true;
				particle.life = 1;
				particle.fadePerTick = (float) (Math.random() / 1000);
				float min = 0.0005f;
				if (particle.fadePerTick < min)
					particle.fadePerTick = min;
				float[] components = color.getRGBColorComponents(null);
				particle.r = (float) (components[0] * (0.75 + Math.random() / 4));
				particle.g = (float) (components[1] * (0.75 + Math.random() / 4));
				particle.b = (float) (components[2] * (0.75 + Math.random() / 4));
				particle.tickOffset = 0;
				particle.y = (float) random.nextGaussian() / 10;
				particle.z = 0;
				particle.ticki = 0;
				particle.yi = (float) (50 * Math.random() - 25) / 4000;
				particle.tickg = 0;
				particle.yg = 0.005f;
				particle.zg = 0;
				active.add(particle);
			}
		}
	}
	private String string;
	/**
	 * Takes the head of the pool or allocates a new particle; both callers hold the active lock,
	 * which also guards inactive.
	 */
	private Particle getParticle() {
		Particle p;
		if (inactive.isEmpty())
			p = new Particle();
		else
			p = inactive.remove(0);
		return p;
	}
	/**
	 * The text is drawn every frame at the height of note 80.
	 */
	public void setString(String string) {
		this.string = string;
	}
}
