package sge.component;

import sge.env.EnvDependent;

/**
 * Environment-based <code>Components</code>.
 */
public interface EnvDependentComponent extends Component, EnvDependent {}
