package weldato.match;

import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiMessage;

import weldato.MidiUtil;

/**
 * Represents a user input event expected at some time.
 * The time has a tolerance.
 */
public final class MatchEvent {
   private final MidiEvent event;
   private final long tolerance;
   
   /**
    * Tolerance is in ticks on both sides of the expected tick.
    */
   public MatchEvent(MidiEvent event, long tolerance) {
      this.event = event;
      this.tolerance = tolerance;
   }
   
   public MatchEvent(MidiMessage message, long position, long tolerance) {
      this(new MidiEvent(message, position), tolerance);
   }
   
   public MatchEvent(int note, long position, long tolerance) {
      // A note-on on channel 0 with velocity 100.
      this(MidiUtil.noteOn(note, 0, 100), position, tolerance);
   }
   
   public MidiEvent getEvent() {
      return event;
   }
   
   public long getTolerance() {
      return tolerance;
   }
   
   /**
    * Shift this MatchEvent by a given number of ticks.
    */
   public MatchEvent translate(long shift) {
      // The message is cloned so the shifted event does not share a mutable message with this one.
      MidiEvent event = new MidiEvent((MidiMessage) this.event.getMessage().clone(), this.event.getTick() + shift);
      return new MatchEvent(event, tolerance);
   }
   
   public boolean isNoteOn() {
      return MidiUtil.isNoteOn(event.getMessage());
   }
   
   public boolean isNoteOff() {
      return MidiUtil.isNoteOff(event.getMessage());
   }
   
   public boolean isNote() {
      return MidiUtil.isNote(event.getMessage());
   }

}
