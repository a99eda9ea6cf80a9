/*
 * Gathers the component tests into one JUnit suite; only the DefaultComponent tests are
 * registered.
 */
package sge.component;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

public class ComponentSuite extends TestCase {
	
	public static Test suite () {
		TestSuite result = new TestSuite ("sge.component");
		
		result.addTestSuite (DefaultComponentTest.class);
		
		return result;
	}
	
}
