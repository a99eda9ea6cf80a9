/*
 * Registers each event of a received sequence and broadcasts it for matching, then gathers
 * incoming results per sequence and broadcasts the results collected so far as a PartialResult.
 * Both maps are keyed by the same match events and are cleared for a sequence once every one of
 * its events has a result.
 */
package weldato.match;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import weldato.core.MidiComponent;

/**
 * Matches a sequence of MatchEvents.
 * Broadcasts each match event of a received sequence, and a
 * PartialResult for the sequence whenever one of its events gets a result.
 */
public class SequenceMatcher extends MidiComponent {
   /**
    * MatchEvent does not override equals or hashCode, so keys compare by identity.
    */
   private Map<MatchEvent, MatchSequence> eventToSequence = new HashMap<MatchEvent, MatchSequence>();
   
   private Map<MatchEvent, MatchEventResult> eventToResult = new HashMap<MatchEvent, MatchEventResult>();
   
   @SuppressWarnings("unused")
   public void received(MatchSequence sequence, long timestamp) {
      for (MatchEvent event : sequence.getMatchEvents()) {
         eventToSequence.put(event, sequence);
         broadcast(MatchEvent.class, event);
      }
   }
   
   @SuppressWarnings("unused")
   public void received(MatchEventResult result, long timestamp) {
      MatchEvent event = result.getMatchEvent();
      // A result for an event that was not registered through a sequence is ignored.
      if (eventToSequence.containsKey(event)) {
         eventToResult.put(event, result);
         MatchSequence sequence = eventToSequence.get(event);
         boolean complete = true;
         for (MatchEvent matchEvent : sequence.getMatchEvents()) {
            if (!eventToResult.containsKey(matchEvent)) {
               complete = false;
            }
         }
         
         List<MatchEventResult> results = new ArrayList<MatchEventResult>();
         for (MatchEvent matchEvent : sequence.getMatchEvents()) {
            if (eventToResult.containsKey(matchEvent)) {
               results.add(eventToResult.get(matchEvent));
               // Entries are removed only after a result is collected, so the final PartialResult
               // still lists every result.
               if (complete) {
                  eventToResult.remove(matchEvent);
                  eventToSequence.remove(matchEvent);
               }
            }
         }
         PartialResult sequenceResult = new PartialResult(sequence, results);
         broadcast(PartialResult.class, sequenceResult);
       }
   }
}
