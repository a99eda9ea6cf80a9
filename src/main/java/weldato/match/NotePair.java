/*
 * Joins a note-on match event with its note-off: start and end are their ticks, and the note
 * number is read from the note-on message.
 */
package weldato.match;

import weldato.MidiUtil;

/**
 * Represents a NOTE_ON, NOTE_OFF pair.
 */
public class NotePair {
   private final MatchEvent noteOn;
   private final MatchEvent noteOff;
   
   public NotePair(MatchEvent noteOn, MatchEvent noteOff) {
      assert noteOn != null;
      assert noteOff != null;
      this.noteOn = noteOn;
      this.noteOff = noteOff;
   }
   
   public MatchEvent getNoteOff() {
      return noteOff;
   }
   
   public MatchEvent getNoteOn() {
      return noteOn;
   }
   
   public long getStart() {
      return noteOn.getEvent().getTick();
   }
   
   public long getEnd() {
      return noteOff.getEvent().getTick();
   }
   
   /**
    * A note-on at tick 480 and a note-off at tick 960 give a duration of 480.
    */
   public long getDuration() {
      return getEnd() - getStart();
   }
   
   /**
    * Get the note involved in the note pair.
    */
   public int getNote() {
      return MidiUtil.note(noteOn.getEvent().getMessage());
   }
}
