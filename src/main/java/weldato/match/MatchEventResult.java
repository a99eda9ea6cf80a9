package weldato.match;

import javax.sound.midi.MidiEvent;

/**
 * Represents the result of a {@link MatchEvent}. 
 * If the match expired, midiEvent will be null. 
 */
public class MatchEventResult {
   private final MatchEvent matchEvent;
   private final MidiEvent midiEvent;
   private final boolean expired;
   
   /**
    * Expired results always have a null MIDI event and expired set; matched results carry the
    * input event.
    */
   private MatchEventResult(MatchEvent matchEvent, MidiEvent midiEvent, boolean expired) {
      this.matchEvent = matchEvent;
      this.midiEvent = midiEvent;
      this.expired = expired;
   }
   
   public MatchEventResult(MatchEvent matchEvent) {
      this(matchEvent, null, true);
   }
   
   public MatchEventResult(MatchEvent matchEvent, MidiEvent midiEvent) {
      this(matchEvent, midiEvent, false);
   }
   
   public MatchEvent getMatchEvent() {
      return matchEvent;
   }
   
   public MidiEvent getMidiEvent() {
      return midiEvent;
   }
   
   public boolean isExpired() {
      return expired;
   }
   
   /**
    * Get the number of ticks from the perfect midiEvent time.
    */
   public long getDeviationFromMatch() {
      // Positive means the input came late, negative early. Only valid for matched results; on an
      // expired one the null event throws.
      return midiEvent.getTick() - matchEvent.getEvent().getTick();
   }
}
