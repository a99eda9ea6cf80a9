package weldato.player;

/**
 * Contains functions common to all players.
 * Methods may (and do) do nothing. Implementers note this, extenders taketh away.
 * 
 */
public abstract class AbstractPlayer implements Player {

	/**
	 * Fields start at their Java defaults: channel 0, not automated, not visible, until a setter
	 * runs.
	 */
	private int channel;
	private boolean automated;
	private boolean visible;

	@Override
	public int getChannel() {
		return channel;
	}

	@Override
	public boolean isAutomated() {
		return automated;
	}

	@Override
	public boolean isVisible() {
		return visible;
	}

	@Override
	public void setAutomated(boolean automated) {
		this.automated = automated;
	}

	@Override
	public void setChannel(int channel) {
		this.channel = channel;
	}

	@Override
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * No-op defaults, so subclasses only override the playback hooks they need.
	 */
	@Override
	public void startPlaying(long position) {
		// Does nothing
	}

	@Override
	public void stopPlaying(long position) {
		// Does nothing
	}
}
