package sge.component;

import sge.env.EnvResource;

/**
 * Generic <code>Component</code> that depends on an environment
 * and provides resources to it.
 * @see sge.env.EnvResource
 */
public interface EnvComponent extends EnvDependentComponent, EnvResource {}
