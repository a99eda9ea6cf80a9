/*
 * Tests env rules on small envs built fresh in each test. Refusals are checked by the enum type of
 * the SGEException thrown, through errorOf. Each test also checks that a refused call left the env
 * holding the earlier object.
 */
package sge.env;

import static org.junit.Assert.*;

import org.junit.Test;

import sge.GenericError;
import sge.SGEException;
import sge.env.aux.EnvUtils;

/**
 * Rules of sge.env: what ModifiableEnv refuses, merging in MultipleEnv, EnvUtils.replace, and the
 * declaration check of DefaultEnvDependent.
 */
public class EnvRulesTest {

	/**
	 * Fails the test unless the action throws SGEException, and returns that exception's type for
	 * comparison.
	 */
	private static Enum<?> errorOf(Runnable action) {
		return assertThrows(SGEException.class, action::run).getType();
	}

	@Test
	public void putRefusesSecondObjectAndNonInstance() {
		ModifiableEnv env = new ModifiableEnv();
		env.put(String.class, "first");
		// A second put under the same class is refused, and the first object stays in place.
		assertEquals(GenericError.ALREADY_CONTAINS, errorOf(() -> env.put(String.class, "second")));
		assertEquals("first", env.get(String.class));
		// A value that is not an instance of its key class throws ClassCastException and is not
		// stored.
		assertThrows(ClassCastException.class, () -> env.put(Integer.class, "not an int"));
		assertFalse(env.has(Integer.class));
	}

	@Test
	public void removeAndGetOfAbsentClassFail() {
		ModifiableEnv env = new ModifiableEnv();
		env.put(String.class, "s");
		env.remove(String.class);
		// Removing an absent class fails with NOT_CONTAINED; get of it fails with
		// RESOURCE_NOT_AVAILABLE rather than returning null.
		assertEquals(GenericError.NOT_CONTAINED, errorOf(() -> env.remove(String.class)));
		assertEquals(EnvError.RESOURCE_NOT_AVAILABLE, errorOf(() -> env.get(String.class)));
	}

	@Test
	public void multipleEnvMergesAndRefusesOverlap() {
		ModifiableEnv strings = new ModifiableEnv();
		strings.put(String.class, "s");
		ModifiableEnv ints = new ModifiableEnv();
		ints.put(Integer.class, 1);
		MultipleEnv env = new MultipleEnv();
		env.addEnv(strings);
		env.addEnv(ints);
		assertEquals("s", env.get(String.class));
		assertEquals(1, env.get(Integer.class));

		ModifiableEnv overlap = new ModifiableEnv();
		overlap.put(String.class, "other");
		assertEquals(GenericError.ALREADY_CONTAINS, errorOf(() -> env.addEnv(overlap)));
		// Adding an env that is already part of it is an overlap too, since all its keys are
		// present.
		assertEquals(GenericError.ALREADY_CONTAINS, errorOf(() -> env.addEnv(ints)));
		assertEquals("s", env.get(String.class));
	}

	@Test
	public void replaceSwapsTheObject() {
		ModifiableEnv env = new ModifiableEnv();
		env.put(EnvModifier.class, env);
		env.put(String.class, "old");
		EnvUtils.replace(env, String.class, "new");
		assertEquals("new", env.get(String.class));
	}

	@Test
	public void dependentRefusesUndeclaredClassEvenIfEnvHasIt() {
		ModifiableEnv env = new ModifiableEnv();
		env.put(String.class, "s");
		DefaultEnvDependent dependent = new DefaultEnvDependent();
		dependent.setEnv(env);
		// The env holds a String, yet get fails until the class is declared with addDependency.
		assertEquals(EnvDependentError.UNDECLARED_DEPENDENCY,
				errorOf(() -> dependent.get(String.class)));
		dependent.addDependency(String.class);
		assertEquals("s", dependent.get(String.class));
	}
}
