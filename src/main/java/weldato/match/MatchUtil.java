package weldato.match;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.Track;

import weldato.MidiUtil;
import weldato.pattern.PartialSequence;

import org.jfugue.Pattern;
import org.jfugue.Player;

/**
 * Static utility class for working with MatchEvent.
 */
public abstract class MatchUtil {
   private static final Player player = new Player();
   
   /**
    * Construct MatchEvents from a pattern. 
    */
   public static List<MatchEvent> fromPattern(Pattern pattern, long tolerance) {
      Sequence seq = player.getSequence(pattern);
      
      // Convert the sequence using JFugue's units.
      return fromMidi(seq, new int[1], 0, Long.MAX_VALUE, tolerance, 1);
   }
   
   /**
    * Construct MatchEvents from a string pattern. 
    */
   public static List<MatchEvent> fromString(String string, long tolerance) {
      Pattern pattern = new Pattern(string);
      return fromPattern(pattern, tolerance);
   }
   
   /**
    * Construct uniformly spaced MatchEvents.
    * @param notes The notes in the sequence.
    * @param start The first starting tick.
    * @param diff The tick delta between successive notes in the sequence.
    * @param tolerance The maximum number of ticks a guess can be off.
    */
   public static List<MatchEvent> uniform(int[] notes, 
         long start, 
         long diff, 
         long tolerance) {
      List<MatchEvent> list = new ArrayList<MatchEvent>();
      for (int i = 0; i < notes.length; i++) {
         int note = notes[i];
         // Example: start 0 and diff 120 place notes at ticks 0, 120, 240 and so on.
         MatchEvent m = new MatchEvent(note, start + diff * i, tolerance);
         list.add(m);
      }
      return list;
   } 
   
   /**
    * Construct MatchEvents from a sequence.
    * @param seq The sequence to construct matches from.
    * @param start The lower cutoff.
    * @param end The upper cutoff.
    * @param tolerance The maximum number of ticks a guess can be off.
    * @param scaleFactor The amount to scale the ticks.
    */
   public static List<MatchEvent> fromMidi(Sequence seq, 
         int[] tracks, 
         long start,
         long end,
         long tolerance, 
         float scaleFactor) {
      try {
         List<MatchEvent> list = new ArrayList<MatchEvent>();
         // Shared across all tracks, so a note left on in one track affects the next track read.
         Set<Integer> notesOn = new HashSet<Integer>();
         for (int trackNum : tracks) {
            Track track = seq.getTracks()[trackNum];
            for (int j = 0; j < track.size(); j++) {
               MidiEvent event = track.get(j);

               MidiMessage message = event.getMessage();

               long tick = event.getTick();

               // Note on events before the start cutoff are skipped.
               if (MidiUtil.isNoteOn(message)) {
                  if (tick >= start) {
                     // We came to the end cutoff.
                     if (tick >= end) {
                        // No notes are still on, so stop reading this track.
                        if (notesOn.isEmpty()) {
                           break;
                        } 
                     } else {
                        int note = MidiUtil.note(message);

                        // Skip the note if it's already on.
                        if (!notesOn.contains(note)) {
                           notesOn.add(note);

                           // Adjust the tick by the start and scale it.
                           long adj = (long) ((tick - start) * scaleFactor);
                           list.add(new MatchEvent(new MidiEvent((MidiMessage) message.clone(), 
                                 adj), tolerance));
                        }
                     }
                  }
               } else if (MidiUtil.isNoteOff(message)) {
                  // Ensure the note isn't already off.
                  int note = MidiUtil.note(message);
                  // Note-offs for notes never accepted, such as ones before the start cutoff, are
                  // skipped.
                  if (notesOn.contains(note)) {
                     notesOn.remove(note);
                     // Adjust the tick by the start and scale it.
                     long adj = (long) ((tick - start) * scaleFactor);
                     list.add(new MatchEvent(new MidiEvent((MidiMessage) message.clone(), 
                           adj), tolerance));
                  }
               }
            }
         }
         return list;
      } catch (Exception e) {
         throw new RuntimeException(e);
      }
   }
   
   /**
    * Construct MatchEvents from a sequence.
    * @param file The path of the MIDI file.
    * @param tracks The tracks to include match events for.
    * @param start The lower cutoff.
    * @param end The upper cutoff.
    * @param tolerance The maximum number of ticks a guess can be off.
    * @param scaleFactor The amount to scale the ticks.
    */
   public static List<MatchEvent> fromMidi(String file, 
         int[] tracks,
         long start, 
         long end, 
         long tolerance, 
         float scaleFactor) {
      File f = new File(file);
      try {
         Sequence seq = MidiSystem.getSequence(f);
         return fromMidi(seq, tracks, start, end, tolerance, scaleFactor);
      } catch (Exception e) {
         throw new RuntimeException(e);
      }
   }
   
   /**
    * Get the last event from a pattern. 
    */
   public static long lastEvent(weldato.pattern.Pattern pattern) {
      MatchSequence seq = pattern.getMatchSequence();
      List<MatchEvent> list = seq.getMatchEvents();
      // Throws if the pattern's sequence has no events; assumes the last event in the list has the
      // latest tick.
      return list.get(list.size() -1).getEvent().getTick();
   }
   
   public static weldato.pattern.Pattern toDefaultPattern(List<MatchEvent> list) {
      MatchSequence seq = new MatchSequence(list);
      return new PartialSequence(seq);
   }
   
   public static List<weldato.pattern.Pattern> toDefaultPatterns(List<List<MatchEvent>> list) {
      List<weldato.pattern.Pattern> patterns = new ArrayList<weldato.pattern.Pattern>();
      for (List<MatchEvent> sub : list) {
         patterns.add(toDefaultPattern(sub));
      }
      return patterns;
   }
   
   
}
