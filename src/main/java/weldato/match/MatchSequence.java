/*
 * Keeps an ordered list of match events and derives note pairs from it by matching each note-on
 * with the next note-off of the same note, following list order rather than tick order.
 */
package weldato.match;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiMessage;

import weldato.MidiUtil;

/**
 * A sequence of match events.
 */
public class MatchSequence {
   private final List<MatchEvent> matchEvents;
   
   private final List<NotePair> notePairs; 
   
   public MatchSequence(List<MatchEvent> matchEvents) {
      this.matchEvents = matchEvents;
      
      // Generate the note pairs.
      notePairs = new ArrayList<NotePair>();
      // Holds, for each note number, the note-on that is still waiting for its note-off.
      HashMap<Integer, MatchEvent> noteToMatch = new HashMap<Integer, MatchEvent>();
     
      for (MatchEvent event : this.matchEvents) {
         MidiEvent midiEvent = event.getEvent();
         MidiMessage message = midiEvent.getMessage();
         if (MidiUtil.isNote(message)) {
            int note = MidiUtil.note(message);
            if (MidiUtil.isNoteOn(message)) {
               if (noteToMatch.containsKey(note)) {
                  // A second note-on for a note that is still open fails only when assertions are
                  // enabled; otherwise it is dropped and the first note-on stays open.
                  assert false;
               } else {
                  noteToMatch.put(note, event);
               }
            } else {
               assert MidiUtil.isNoteOff(message);
               // A note-off with no open note-on is skipped, and a note-on that is never closed
               // yields no pair.
               if (noteToMatch.containsKey(note)) {
                  MatchEvent onEvent = noteToMatch.remove(note);
                  NotePair notePair = new NotePair(onEvent, event);
                  notePairs.add(notePair);
               }
            }
         }
      }
   }
   
   /**
    * Get the sequence of match events.
    */
   public List<MatchEvent> getMatchEvents() {
      return matchEvents;
   }
   
   /**
    * Translate all the match events by some ticks.
    */
   public MatchSequence translate(long shift) {
      List<MatchEvent> newMatchEvents = new ArrayList<MatchEvent>();
      for (MatchEvent m : matchEvents) {
         newMatchEvents.add(m.translate(shift));
      }
      // The new sequence recomputes its note pairs from the shifted copies.
      return new MatchSequence(newMatchEvents);
   }
   
   /**
    * Returns the note pairs in this match sequence.
    */
   public List<NotePair> getNotePairs() {
      return notePairs;
   }
}
