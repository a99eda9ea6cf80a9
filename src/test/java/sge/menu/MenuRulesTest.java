/*
 * Drives the sge.menu components through one StandardEnv per test. started() attaches a component
 * to the env before starting it, and send() broadcasts a message at time 0 through the env's
 * EReceiver. Tests chain components that way: notes pass through MidiToIntBroadcaster to
 * DiffMenuController, whose EChoose and EMoveSelected reach Out, MenuComponent or CommandMenu. The
 * GL test records colour calls on a GLImpl built over a real context.
 */
package sge.menu;

import static org.junit.Assert.*;

import java.awt.Canvas;
import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.media.opengl.GL;
import javax.media.opengl.GLCapabilities;
import javax.media.opengl.GLContext;
import javax.media.opengl.GLDrawableFactory;
import javax.sound.midi.ShortMessage;

import org.junit.Test;

import com.sun.opengl.impl.GLContextImpl;
import com.sun.opengl.impl.GLImpl;

import sge.SGEException;
import sge.component.CommandProcessor;
import sge.component.StandardComponent;
import sge.env.StandardEnv;
import sge.event.EFlush;
import sge.event.EReceiver;
import sge.input.IntInput;
import sge.input.MidiToIntBroadcaster;
import sge.midi.BufferedMidiMessage;

/**
 * Rules of sge.menu: selection bounds and clamping in DefaultMenu and MenuComponent, the pairing of
 * inputs in DiffMenuController, the notes that reach it, the display's colours, and CommandMenu
 * running the chosen command.
 */
public class MenuRulesTest {

	/**
	 * JUnit makes a new instance for each test method, so no test sees components another test
	 * started.
	 */
	private final StandardEnv env = new StandardEnv();

	/** Records EChoose as "choose" and EMoveSelected as its distance. */
	public static class Out extends StandardComponent {
		/**
		 * Holds what Out heard in arrival order: "choose" or a move's distance.
		 */
		final List<Object> got = new ArrayList<Object>();

		public void received(EChoose e, long t) {
			got.add("choose");
		}

		public void received(EMoveSelected e, long t) {
			got.add(e.getDistance());
		}
	}

	private void send(Class<?> type, Object message) {
		((EReceiver) env.get(EReceiver.class)).send(type, message, 0);
	}

	/**
	 * setEnv must come before start, so the component starts inside this env.
	 */
	private <T extends StandardComponent> T started(T component) {
		component.setEnv(env);
		component.start();
		return component;
	}

	@Test
	public void setSelectedRefusesIndexOutsideMenu() {
		DefaultMenu menu = new DefaultMenu(3);
		// Index 2 is the last valid one, and the refused calls that follow leave it selected.
		menu.setSelected(2);
		for (int index : new int[] { -1, 3 }) {
			SGEException e = assertThrows(SGEException.class, () -> menu.setSelected(index));
			assertEquals(MenuError.OUT_OF_BOUNDS, e.getType());
		}
		assertEquals(2, menu.getSelected());
	}

	@Test
	public void setSizeClampsSelection() {
		DefaultMenu menu = new DefaultMenu(5);
		menu.setSelected(3);
		// 3 still fits in size 4, size 2 clamps it to the last index 1, and size 0 leaves 0.
		menu.setSize(4);
		assertEquals(3, menu.getSelected());
		menu.setSize(2);
		assertEquals(1, menu.getSelected());
		menu.setSize(0);
		assertEquals(0, menu.getSelected());
	}

	@Test
	public void moveSelectedIsClampedToMenu() {
		MenuComponent menu = started(new MenuComponent(5));
		int[] moves = { 2, -3, 4, 1 };
		// Trace: 0+2=2, 2-3=-1 clamps to 0, 0+4=4, and 4+1=5 clamps to 4.
		int[] expected = { 2, 0, 4, 4 };
		for (int i = 0; i < moves.length; i++) {
			send(EMoveSelected.class, new EMoveSelected(moves[i]));
			assertEquals(expected[i], menu.getSelected());
		}
	}

	@Test
	public void diffControllerTurnsInputPairsIntoChooseOrMove() {
		Out out = started(new Out());
		started(new DiffMenuController());
		// Inputs are taken in pairs: (2,5) moves by 3, and (4,4) chooses.
		for (int input : new int[] { 2, 5, 4, 4 })
			send(IntInput.class, new IntInput(input));
		assertEquals(Arrays.asList(3, "choose"), out.got);
	}

	@Test
	public void releaseSentAsNoteOnIsNoInput() throws Exception {
		Out out = started(new Out());
		started(new DiffMenuController());
		started(new MidiToIntBroadcaster());
		// 60 at velocity 0 is a release sent as NOTE_ON and gives no input, so 60 pairs with 62, a
		// move of 2.
		for (int[] note : new int[][] { { 60, 90 }, { 60, 0 }, { 62, 90 } })
			send(BufferedMidiMessage.class,
					new BufferedMidiMessage(new ShortMessage(ShortMessage.NOTE_ON, 0, note[0], note[1])));
		assertEquals(Arrays.asList(2), out.got);
	}

	@Test
	public void displayColorIsScaledToGL() {
		List<Object> calls = new ArrayList<Object>();
		// A GLImpl needs a real context, which is taken from a drawable on a plain Canvas.
		GLContext context = GLDrawableFactory.getFactory().getGLDrawable(new Canvas(), new GLCapabilities(), null)
				.createContext(null);
		GL gl = new GLImpl((GLContextImpl) context) {
			public void glColor4d(double red, double green, double blue, double alpha) {
				calls.add(Arrays.asList(red, green, blue, alpha));
			}
		};
		new DefaultStringMenuDisplay().setColor(gl, new Color(255, 51, 0));
		// Each component is divided by 255: 255 to 1.0, 51 to 0.2 and 0 to 0.0. The Color is
		// opaque, so alpha is 1.0.
		assertEquals(Arrays.asList(Arrays.asList(1.0, 0.2, 0.0, 1.0)), calls);
	}

	@Test
	public void diffControllerForgetsPairInProgressOnSuspend() {
		Out out = started(new Out());
		DiffMenuController controller = started(new DiffMenuController());
		send(IntInput.class, new IntInput(1));
		controller.suspend();
		controller.activate();
		// After the suspend, the pending 1 is gone, so this 7 starts a new pair instead of making
		// the move (1,7) of 6.
		send(IntInput.class, new IntInput(7));
		assertTrue(out.got.isEmpty());
		send(IntInput.class, new IntInput(7));
		assertEquals(Arrays.asList("choose"), out.got);
	}

	@Test
	public void commandMenuRunsSelectedCommandOnFlush() {
		List<String> ran = new ArrayList<String>();
		CommandMenu menu = new CommandMenu();
		menu.addCommand("a", () -> ran.add("a"));
		menu.addCommand("b", () -> ran.add("b"));
		// Index 1 is the second command added, "b".
		started(menu).setSelected(1);
		started(new CommandProcessor());
		menu.choose();
		// choose() only queues the command, and it runs when CommandProcessor gets the EFlush.
		assertTrue(ran.isEmpty());
		send(EFlush.class, new EFlush());
		assertEquals(Arrays.asList("b"), ran);
	}
}
