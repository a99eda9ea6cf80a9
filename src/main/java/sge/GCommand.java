package sge;

/**
 * A <code>Command</code> that acts on one object, given at construction.
 */
public abstract class GCommand<T> implements Command {
	
	private final T self;
	
	/**
	 * self is fixed at construction; subclasses reach it through getSelf.
	 */
	public GCommand (T self) {
		this.self = self;
	}
	
	public T getSelf () {
		return self;
	}
	
}
