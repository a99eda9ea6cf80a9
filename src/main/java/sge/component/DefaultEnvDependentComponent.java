package sge.component;

import java.util.Set;

import sge.Command;
import sge.env.DefaultDependencyHolder;
import sge.env.Env;
import sge.env.EnvDependentUtils;
import sge.env.aux.DependencyHolder;

/**
 * <code>EnvDependentComponent</code> with basic
 * funcionality.
 */
public class DefaultEnvDependentComponent extends ControlComponent implements EnvDependentComponent {
	
	/**
	 * The <code>Env</code> linked to this <code>DefaultEnvDependentComponent</code>.
	 */
	private Env env;
	
	/**
	 * Modelo para el holder de dependencias.
	 */
	private DependencyHolder dependencyHolder;
	
	//--- Initialization ---//
	
	/**
	 * Initializes a <code>DefaultEnvDependentComponent</code>
	 * with a default <code>DependencyHolder</code>.
	 */
	public DefaultEnvDependentComponent () {
		// Uses a new DefaultDependencyHolder, so this component starts with no dependencies.
		this (new DefaultDependencyHolder ());
	}
	
	/**
	 * Initializes a <code>DefaultEnvDependentComponent</code>.
	 * @param dependencyHolder el objeto usado
	 * para mantener las dependencias de este componente.
	 */
	public DefaultEnvDependentComponent (DependencyHolder dependencyHolder) {
		super ();
		setDependencyHolder (dependencyHolder);
		// This Setup is the first start and activate command, so dependencies are checked before
		// any later setup runs.
		appendToBoth (new Setup ());
	}
	
	//--- Setup ---//
	
	private class Setup implements Command {
		
		public void invoke () {
			// The check uses the environment held at the time of the transition, since setEnv only
			// works while UNSTARTED.
			EnvDependentUtils.checkDependencies (DefaultEnvDependentComponent.this, getEnv ());
		}
		
	}
	
	//- EnvDependent -//
	
	public Set<Class<?>> getDependencies () {
		return getDependencyHolder ().getDependencies ();
	}
	
	//- Actions -//
	
	protected Object get (Class<?> clas) {
		ComponentUtils.checkState (this, State.ACTIVE);
		// Only ACTIVE components may read from the environment.
		return EnvDependentUtils.checkedGet (this, clas);
	}
	
	//- Access -//
	
	public Env getEnv () {
		return env;
	}
	
	public void setEnv (Env env) {
		// The environment can be replaced only before start or after exit.
		ComponentUtils.checkState (this, State.UNSTARTED);
		this.env = env;
	}
	
	protected void addDependency (Class<?> clas) {
		// Dependencies can be changed only while UNSTARTED.
		ComponentUtils.checkState (this, State.UNSTARTED);
		getDependencyHolder ().add (clas);
	}
	
	protected void removeDependency (Class<?> clas) {
		ComponentUtils.checkState (this, State.UNSTARTED);
		getDependencyHolder ().remove (clas);
	}
	
	//------------//
	
	/**
	 * Asigna un objeto encargado de mantener las dependencias.
	 * Sus dependencias son las devueltas por <code>getDependencies</code>.
	 */
	protected void setDependencyHolder (DependencyHolder dependencyHolder) {
		this.dependencyHolder = dependencyHolder;
	}
	
	/**
	 * Obtiene el objeto encargado de mantener las dependencias
	 * de este componente.
	 */
	protected DependencyHolder getDependencyHolder () {
		return dependencyHolder;
	}
	
}
