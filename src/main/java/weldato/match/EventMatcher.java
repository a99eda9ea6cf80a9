package weldato.match;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.ShortMessage;

import weldato.MidiUtil;
import weldato.core.MidiComponent;
import weldato.core.MidiInput;

import sge.event.EUpdate;

/**
 * Watches for matches on MIDI events.
 */
public class EventMatcher extends MidiComponent {
   /**
    * Keeps track of the ticks positions. Used to find matches quickly. 
    * We broadcast events when time exceeds the end caused tolerance.
    */
   private final SortedMap<Long, List<MatchEvent>> startMap = new TreeMap<Long, List<MatchEvent>>();
   
   /**
    * Receives a MatchEvent.
    */
   public void received(MatchEvent event, long timestamp) {
      // The map is also scanned and changed by MIDI input and update callbacks, so every access
      // holds this lock.
      synchronized (startMap) {
         MidiEvent midiEvent = event.getEvent();
         long tick = midiEvent.getTick();
         long tolerance = event.getTolerance();
         
         // Register the match event at the earliest tick it can be matched.
         long start = tick - tolerance;
         // Events with the same start tick share one list; a duplicate event object is added again
         // and can be matched twice.
         if (!startMap.containsKey(start)) {
            List<MatchEvent> list = new ArrayList<MatchEvent>();
            startMap.put(start, list);
         }
         assert startMap.containsKey(start);
         startMap.get(start).add(event);
      }
      
   }
   
   /**
    * Receives input from the MIDI device.
    */
   public void received(MidiInput input, long timestamp) {
      synchronized (startMap) {
         // Results are buffered and broadcast after the scan so listeners never see the map
         // mid-change.
         List<MatchEventResult> results = new LinkedList<MatchEventResult>();
         
         MidiEvent event = input.getEvent();
         long tick = event.getTick();
 
         // Scan the start map for matches.
         Iterator<Long> iterator = startMap.keySet().iterator();
         while (iterator.hasNext()) {
            // Keys come in ascending order, which is what lets the loop stop at the first start
            // after the input tick.
            Long start = iterator.next();
            
            // If the event can match, continue looking.
            // Else, terminate the search.
            if (start <= tick) {
               assert tick >= start;
            } else {
               // The start map is sorted, so no later start tick can match.
               break;
            }
            
            // Scan the match events registered at this start tick.
            List<MatchEvent> matches = startMap.get(start);
            Iterator<MatchEvent> matchIterator = matches.iterator();
            while (matchIterator.hasNext()) {
               MatchEvent match = matchIterator.next();
               MidiEvent e = match.getEvent();
               // The window closes at the expected tick plus tolerance, for example 480 + 30 =
               // 510; an input at 510 still matches.
               long end = e.getTick() + match.getTolerance();
               
               // If the input event occurred in the time tolerance and the 
               // the MIDI messages match, the input event matched.
               boolean matched = false;
               if (tick <= end) {
                  // Every candidate in the window is checked, so one input can satisfy several
                  // pending events with the same note and kind.
                  if (match(event.getMessage(), e.getMessage())) {
                     matched = true;
                  }
               }
               
               // Remove the matched event and buffer a result.
               if (matched) {
                  matchIterator.remove();
                  assert !startMap.get(start).contains(match);
                  
                  // Build a result.
                  MatchEventResult result = new MatchEventResult(match, event);
                  
                  // Buffer the result.
                  results.add(result);
               }
            } // End of event scan.
            
            // If we've emptied this tick queue, remove it from start map.
            if (startMap.get(start).isEmpty()) {
               // Empty lists are dropped through the key iterator so the map never holds keys
               // without pending events.
               iterator.remove();
               assert !startMap.containsKey(start);
            }
         } // Continue scanning pending match events.
         
         // Process the results and broadcast.
         if (!results.isEmpty()) {
            // A single input may produce several results, each broadcast separately.
            for (MatchEventResult r : results) {
               broadcast(MatchEventResult.class, r);
            }
         } else {
            // No results, so report unmatched input.
            broadcast(UnmatchedInput.class, new UnmatchedInput(input));
         }
      }
   }
   
   /**
    * Receives an update and broadcasts expired match events.
    */
   public void received(EUpdate update, long timestamp) {
      synchronized (startMap) {
         List<MatchEventResult> results = new LinkedList<MatchEventResult>();
         // Expiry is measured against the component's current tick position, not the update
         // timestamp.
         long position = getTickPosition();
         
         // Scan the start map for expired events.
         Iterator<Long> startIterator = startMap.keySet().iterator();
         while (startIterator.hasNext()) {
            Long start = startIterator.next();
            
            // If the time can expire an event, continue looking.
            // Else, terminate the search.
            if (start <= position) {
               assert position >= start;
            } else {
               // The start map is sorted, so no later start tick can expire.
               break;
            }
            
            // Scan the match events registered at this start tick.
            Iterator<MatchEvent> iterator = startMap.get(start).iterator();
            while (iterator.hasNext()) {
               MatchEvent matchEvent = iterator.next();
               long tolerance = matchEvent.getTolerance();
               MidiEvent event = matchEvent.getEvent();
               long tick = event.getTick();
               
               // If the time in this update exceeds the match tolerance,
               // then broadcast an expired result.
               if (position > tick + tolerance) {
                  // Remove the pending match event.
                  iterator.remove();
                  assert !startMap.get(start).contains(matchEvent);
                  
                  // Buffer the result. We can't broadcast here because we're
                  // iterating over pending ticks.
                  MatchEventResult result = new MatchEventResult(matchEvent);
                  results.add(result);
               } 
            } // Match event iteration.
            
            // If we've emptied this tick queue, remove it from start map.
            if (startMap.get(start).isEmpty()) {
               startIterator.remove();
               assert !startMap.containsKey(start);
            }
         } // Iterate over number of pending matches.
         
         // Process the results and broadcast.
         for (MatchEventResult r : results) {
            broadcast(MatchEventResult.class, r);
         }
      }
   }
   
   /**
    * Check if two MIDI messages match each other.
    */
   protected boolean match(MidiMessage msg1, MidiMessage msg2) {
      // Only short messages can match; any other kind of message never matches anything.
      if (msg1 instanceof ShortMessage && msg2 instanceof ShortMessage) {
         ShortMessage message1 = (ShortMessage) msg1;
         ShortMessage message2 = (ShortMessage) msg2;
         
         boolean on1 = isNoteOn(message1);
         boolean on2 = isNoteOn(message2);
        
         // Messages match when both are note on or both note off events
         // and they have the same note.
         if (on2 == on1 && MidiUtil.isNote(message1) && MidiUtil.isNote(message2)) {
            if (message1.getData1() == message2.getData1()) {
               return true;
            } else {
               return false;
            }
         }
      }
      return false;
   }
   
   /**
    * Check if a MIDI message is a note on event or not.
    */
   protected boolean isNoteOn(MidiMessage message) {
      if (message instanceof ShortMessage) {
         ShortMessage msg = (ShortMessage) message;
         if (msg.getCommand() == ShortMessage.NOTE_ON) {
            // Velocity 0 is treated as a release, as MIDI allows.
            if (msg.getData2() != 0) {
               return true;
            }
         }
      }
      return false;
   }

}
