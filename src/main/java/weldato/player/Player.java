package weldato.player;

/**
 * Player nodes have certain expected values which can be used to retrieve play information.</br></br>
 * 
 * <b>Channel</b>
 * 		This is the MIDI channel on which these sounds should be played.</br>
 * 		Special case: Channel 9 is defined as percussive channel. Assigning playables to
 * 		this channel is not recommended.</br>
 * 
 * <b>Automated</b>
 * 		If this is true, then the maestro's input will be ignored for this player, and whenever it should
 * 		play itself it will perform its music automatically.</br>
 *
 * <b>Visible</b>
 * 		This signals whether or not player-specific visuals should be rendered.</br>
 */
public interface Player {

	/**
	 * Position is passed through unchanged; AbstractPlayer ignores it.
	 */
	public void startPlaying(long position);
	public void stopPlaying(long position);

	/**
	 * Channel 9 is the percussion channel, so melodic players should avoid it.
	 */
	public int getChannel();
	public void setChannel(int channel);

	/**
	 * An automated player ignores the maestro's input and plays its own music.
	 */
	public boolean isAutomated();
	public void setAutomated(boolean automated);

	public boolean isVisible();
	public void setVisible(boolean visible);
}
