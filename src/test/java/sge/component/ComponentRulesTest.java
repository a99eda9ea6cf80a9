package sge.component;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import sge.GenericError;
import sge.SGEException;
import sge.env.EnvError;
import sge.env.StandardEnv;
import sge.event.EReceiver;

/**
 * Rules of components on an env: the dependency check on start, resources entering and leaving the
 * env with the life cycle, event delivery only while ACTIVE, and children refused by
 * ParentComponent.
 */
public class ComponentRulesTest {

	private final StandardEnv env = new StandardEnv();

	/** Provides the String "resource" and may depend on one more class. */
	public static class Provider extends DefaultEnvComponent {
		/**
		 * null adds no extra dependency, so start needs nothing from the env.
		 */
		public Provider(Class<?> extraDependency) {
			if (extraDependency != null)
				addDependency(extraDependency);
			register(String.class, "resource");
		}
	}

	/** Records the String events it receives. */
	public static class Listener extends StandardComponent {
		final List<String> got = new ArrayList<String>();

		public void received(String e, long t) {
			got.add(e);
		}
	}

	@Test
	public void startFailsOnMissingDependencyBeforeResourcesEnterEnv() {
		// Integer is never put into the env, so the dependency check must fail.
		Provider provider = new Provider(Integer.class);
		provider.setEnv(env);
		SGEException e = assertThrows(SGEException.class, provider::start);
		assertEquals(EnvError.RESOURCE_NOT_AVAILABLE, e.getType());
		// String must not be in the env, since the check runs before the resources are registered.
		assertFalse(env.has(String.class));
	}

	@Test
	public void registeredResourcesFollowTheLifeCycle() {
		Provider provider = new Provider(null);
		provider.setEnv(env);
		// Two rounds show that a component can start again after exit with the same result.
		for (int round = 0; round < 2; round++) {
			assertFalse(env.has(String.class));
			provider.start();
			assertEquals("resource", env.get(String.class));
			provider.suspend();
			// Suspending takes the resource out of the env; activating puts it back.
			assertFalse(env.has(String.class));
			provider.activate();
			assertEquals("resource", env.get(String.class));
			provider.exit();
		}
		assertFalse(env.has(String.class));
	}

	@Test
	public void eventsReachReceivedMethodsOnlyWhileActive() {
		Listener listener = new Listener();
		listener.setEnv(env);
		// Events go straight into the env's receiver, with times 0 to 5.
		EReceiver receiver = (EReceiver) env.get(EReceiver.class);
		receiver.send(String.class, "before start", 0);
		listener.start();
		receiver.send(String.class, "started", 1);
		listener.suspend();
		receiver.send(String.class, "suspended", 2);
		listener.activate();
		receiver.send(String.class, "activated", 3);
		listener.exit();
		receiver.send(String.class, "exited", 4);
		// Started again after exit, the listener must get each later event once.
		listener.start();
		receiver.send(String.class, "restarted", 5);
		// Exactly once each: a transmitter left open would deliver twice after a reopening.
		assertEquals(Arrays.asList("started", "activated", "restarted"), listener.got);
	}

	@Test
	public void parentRefusesTwoChildrenProvidingTheSameResource() {
		// Both children register String, so the second addChild is refused inside the constructor.
		SGEException e = assertThrows(SGEException.class, () -> new ParentComponent() {
			{
				addChild(new Provider(null));
				addChild(new Provider(null));
			}
		});
		assertEquals(GenericError.ALREADY_CONTAINS, e.getType());
	}
}
